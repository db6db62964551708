/*
 * Screen where a user asks for a password reset. onCreate builds the presenter and a
 * non-cancelable progress dialog, and the reset button sends the trimmed email text to the
 * presenter. As the presenter's LoginView, the screen shows errors and success messages as long
 * toasts and closes itself after success. Progress calls show and hide the dialog.
 */
package com.example.elitemaker_master.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog
import com.example.elitemaker_master.R
import com.example.elitemaker_master.presenter.ForgotPasswordPresenter

class ForgotActivity : AppCompatActivity(), ForgotPasswordPresenter.LoginView {

    /**
     * Stays null if construction in initProgressDialog threw; the safe calls in showProgress and
     * hideProgress then do nothing.
     */
    var progressDialog: AwesomeProgressDialog? = null
    private var forgotPasswordPresenter: ForgotPasswordPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot)
        // Created before the click listener is set, so the non-null assertion in onClick holds.
        forgotPasswordPresenter = ForgotPasswordPresenter(this)
        initProgressDialog()

        findViewById<AppCompatButton>(R.id.resetBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Trimming turns an email of only spaces into an empty string, which getValues
                // then rejects.
                forgotPasswordPresenter!!.getValues(findViewById<AppCompatEditText>(R.id.emailEt).text.toString().trim())
            }
        })
    }

    private fun initProgressDialog() {
        try {
            progressDialog = AwesomeProgressDialog(this)
            progressDialog?.setTitle("Authenticating")
            progressDialog?.setMessage("Please wait...")
            progressDialog?.setColoredCircle(R.color.colorAccent)
            progressDialog?.setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
            // Non-cancelable, so the user cannot dismiss it while a request is pending.
            progressDialog?.setCancelable(false)
        } catch (e: Exception) {
            Log.e("Shah", e.toString())
        }
    }

    override fun loginError(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Ends this screen once the reset request succeeds; the toast is queued first.
     */
    override fun loginSuccess(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showProgress() {
        progressDialog?.show()
    }

    override fun hideProgress() {
        progressDialog?.hide()
    }

    override fun gotoNext() {

    }
}
