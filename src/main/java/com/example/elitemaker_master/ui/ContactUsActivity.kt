/*
 * Static contact page that shows its layout and calls finish when the back image is tapped. It
 * keeps no state and returns no result.
 */
package com.example.elitemaker_master.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.example.elitemaker_master.R

class ContactUsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        findViewById<AppCompatImageView>(R.id.backImage).setOnClickListener { finish() }
    }
}
