/*
 * Shows the stored user id as a QR code image. onCreate reads USERID from the "ORDER" preferences,
 * with "No Data" when absent, and has QRGen render it into an image file. It wires the back button
 * to close the screen and loads that file into the image view by its file Uri.
 */
package com.master.funtash.tailor.ui

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.example.elitemaker_master.R
import net.glxn.qrgen.android.QRCode
import java.io.File

class QRActivity : AppCompatActivity() {
    var sharedPreferences : SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)

        sharedPreferences = getSharedPreferences("ORDER", MODE_PRIVATE)
        // QRGen's file() renders the encoded text to an image file, whose path is then turned into
        // a Uri below.
        val myFile: File = QRCode.from(sharedPreferences?.getString("USERID", "No Data")).file()
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        // Any failure loading the image is swallowed, leaving the image view empty while the
        // screen still works.
        try {
            findViewById<AppCompatImageView>(R.id.qrImage).setImageURI(Uri.fromFile(myFile))
        }catch (e : Exception){

        }
    }
}
