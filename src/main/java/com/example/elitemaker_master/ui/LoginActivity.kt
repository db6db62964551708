/*
 * Signs a user in with a mobile number and password, then keeps the returned profile on the device
 * and opens MainActivity. A tap on the login button runs checkData, which reads and trims both
 * fields and marks the first empty one with an error; otherwise it shows the progress dialog and
 * calls loginPost. loginPost sends both values through RetroInteterface.loginUser and handles the
 * reply asynchronously. An approved user goes on to saveData, and every other outcome hides the
 * progress dialog and shows an error dialog. The progress dialog is built once in onCreate and is
 * shared by all of these paths.
 */
package com.example.elitemaker_master.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog
import com.example.elitemaker_master.R
import com.example.elitemaker_master.api.RetroInteterface
import com.example.elitemaker_master.api.RetrofitClient
import com.example.elitemaker_master.data.Data
import com.example.elitemaker_master.data.PostList
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    /**
     * Filled by checkData on each tap with the trimmed field text; loginPost receives the values
     * as arguments instead of reading these fields.
     */
    var mobile: String? = null
    var password: String? = null
    /**
     * Created in onCreate; if construction throws it stays null, and every later ?. call on it
     * quietly does nothing.
     */
    var progressDialog: AwesomeProgressDialog? = null
    /**
     * Assigned only in saveData, where it points to the private "ORDER" preferences file.
     */
    var sharedPreferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<AppCompatButton>(R.id.loginBtn).setOnClickListener {
            checkData()
        }
        findViewById<AppCompatTextView>(R.id.foretPasswordLabel)?.setOnClickListener { gotoForgotActivity() }
        findViewById<AppCompatButton>(R.id.signupBtn).setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        // A failure while building the dialog is only logged, so the screen still opens and
        // progressDialog stays null.
        try {
            progressDialog = AwesomeProgressDialog(this)
            progressDialog?.setTitle("Authenticating")
                ?.setMessage("Please wait...")
                ?.setColoredCircle(R.color.colorAccent)
                ?.setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                ?.setCancelable(false)
        } catch (e: Exception) {
            Log.e("Shah", e.toString())
        }
    }

    /**
     * The mobile field is checked first, so when both fields are empty only the mobile field shows
     * an error. For example, mobile "" with password "x" marks the mobile field, and mobile "555"
     * with password "   " marks the password field once trimming leaves it empty.
     */
    private fun checkData() {
        mobile = findViewById<AppCompatEditText>(R.id.mobileEt)?.text.toString().trim()
        password = findViewById<AppCompatEditText>(R.id.passwordEt)?.text.toString().trim()

        val pattern = Pattern.compile("^[0-9-]+$")

        // TextUtils.isEmpty treats null and "" alike, and because the values were trimmed, input
        // made only of spaces counts as empty.
        if (TextUtils.isEmpty(mobile)) {
            findViewById<AppCompatEditText>(R.id.mobileEt)?.error = "Mobile Number required!"
        } else if (TextUtils.isEmpty(password)) {
            findViewById<AppCompatEditText>(R.id.passwordEt)?.error = "Password Required!"
        } else {
            try {
                // The dialog is shown before the request starts so it covers the whole wait; each
                // reply path hides it again.
                progressDialog?.show()
                loginPost(mobile, password)
            } catch (e: Exception) {

            }
        }
    }

    private fun gotoForgotActivity() {
        startActivity(Intent(this, ForgotActivity::class.java))
    }

    /**
     * Both values are non-null here because checkData calls this only after its empty checks; the
     * !! below would throw otherwise. The mobile number is sent under the "email" key.
     */
    private fun loginPost(mobile: String?, password: String?) {
        val hashMap = HashMap<String, Any>()
        hashMap["password"] = password!!
        hashMap["email"] = mobile!!

        val retroInteterface = RetrofitClient.getClientRetro()
            .create(RetroInteterface::class.java)
        // enqueue runs the request in the background and delivers onResponse or onFailure through
        // Retrofit's callback executor, which on Android is the main thread, so the dialogs can be
        // shown directly from the callbacks.
        val call = retroInteterface.loginUser(hashMap)
        call.enqueue(object : Callback<PostList> {
            override fun onResponse(call: Call<PostList>, response: Response<PostList>) {
                // isSuccessful means an HTTP status from 200 to 299; even then the login can still
                // fail, and the body's code decides that.
                if (response.isSuccessful) {
                    Log.e("successfull", call.toString())
                    // A code of "1" with a data status of 1 is the only path that saves the user
                    // and leaves this screen. Any other status is treated as an account that is
                    // not approved yet; a code of "1" without data shows the message as an error.
                    if (response.body()?.code == "1" && response.body()?.data != null) {
                        // Repeats the null check that was just made, so the !! on the next line
                        // cannot throw.
                        if (response.body()?.data != null) {
                            when (response.body()?.data!!.status) {
                                1 -> {
                                    Log.e("success", response.body()?.data.toString())
                                    saveData(response.body()?.data)
                            }
                                else -> {
                                    try {
                                        // The hide runs before the error dialog is built, so the
                                        // progress dialog closes even if building the error dialog
                                        // throws.
                                        progressDialog?.hide()
                                        AwesomeErrorDialog(this@LoginActivity)
                                            .setTitle("Verification Failed!")
                                            .setMessage("Your Account is not approved yet, Please Contact admin!")
                                            .setColoredCircle(R.color.dialogErrorBackgroundColor)
                                            .setDialogIconAndColor(
                                                R.drawable.ic_dialog_error,
                                                R.color.white
                                            )
                                            .setCancelable(true)
                                            .setButtonText(getString(R.string.dialog_ok_button))
                                            .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                                            .setButtonText(getString(R.string.dialog_ok_button))
                                            .setErrorButtonClick { }.show()
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when the code is not "1" or data is null; the server's own
                        // message is shown unchanged.
                        try {
                            progressDialog?.hide()
                            AwesomeErrorDialog(this@LoginActivity)
                                .setTitle("Verification Failed!")
                                .setMessage(response.body()!!.message)
                                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                                .setCancelable(true)
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setErrorButtonClick { }.show()
                        } catch (e: Exception) {

                        }
                    }
                } else {

                    Log.e("unsuccessful", response.message())
                    Log.e("unsuccessful1", response.errorBody().toString())
                    // HTTP error statuses are wrapped in HttpException and passed to the same
                    // onFailure handler, so the user sees the same fixed message as for a network
                    // error.
                    onFailure(call, HttpException(response))
                }
            }

            // Handles network and conversion errors, plus the HTTP error statuses routed here from
            // onResponse; each case shows one fixed message.
            override fun onFailure(call: Call<PostList>, t: Throwable) {
                Log.e("shah", t.message.toString())
                Log.e("shah", call.toString())
                try {
                    progressDialog?.hide()
                    AwesomeErrorDialog(this@LoginActivity)
                        .setTitle("Verification Failed")
                        .setMessage("Server not responding at the moment, Please try again!")
                        .setColoredCircle(R.color.dialogErrorBackgroundColor)
                        .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                        .setCancelable(true)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setErrorButtonClick { }.show()
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Writes the profile fields as strings into the "ORDER" file. The id goes through toInt first,
     * so the stored USERID never has a fractional part.
     */
    private fun saveData(data: Data?) {
        Log.e("data", data.toString())
        sharedPreferences = this.getSharedPreferences("ORDER", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
        editor?.putString("USERID", data!!.id.toInt().toString())
        editor?.putString("USER_NAME", data!!.name.toString())
        editor?.putString("USER_EMAIL", data!!.email.toString())
        editor?.putString("PROFILE_IMAGE", data!!.profileImage.toString())
        editor?.putString("USER_CONTACT", data!!.contact.toString())
        editor?.putString("USER_ADDRESS", data!!.address.toString())
        editor?.putString("USER_CITY", data!!.city.toString())
        editor?.putString("USER_COUNTRY", data!!.country.toString())
        // commit writes synchronously and returns only after the file is saved, so MainActivity
        // can read these keys as soon as it starts.
        editor?.commit()
        progressDialog?.hide()

        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the back stack, CLEAR_TOP removes the activities above it.
        // finish then removes this login screen, so Back does not return to it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
}
