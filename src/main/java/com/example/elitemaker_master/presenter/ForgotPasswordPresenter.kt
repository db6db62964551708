/*
 * Runs the forgot-password request between a screen and the backend. getValues rejects an empty
 * email; otherwise it shows progress and calls postData, which sends the address through Retrofit
 * without blocking. Results come back through LoginView: loginSuccess only when the response
 * body's code equals "1", and loginError for any other code, a missing body or a failed call. Each
 * of these outcome paths also calls hideProgress.
 */
package com.example.elitemaker_master.presenter

import android.text.TextUtils
import android.util.Log

import com.example.elitemaker_master.api.RetroInteterface
import com.example.elitemaker_master.api.RetrofitClient
import com.example.elitemaker_master.data.LoginResponseData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordPresenter internal constructor(private val loginView: LoginView) {
    interface LoginView {
        fun loginError(message: String?)
        fun loginSuccess(message: String?)
        fun showProgress()
        fun hideProgress()
        fun gotoNext()
    }

    /**
     * TextUtils.isEmpty only catches a zero-length string, so a string of spaces passes unless the
     * caller trims it first.
     */
    fun getValues(email : String) {
        if (TextUtils.isEmpty(email)) {
            loginView.loginError("Enter Your Email")
        }else {
            loginView.showProgress()
            postData(email)
        }
    }

    private fun postData(emailStr: String) {

        // The request carries a single "email" entry built from this map.
        val params = java.util.HashMap<String, Any>()
        params["email"] = emailStr

         val apiService = RetrofitClient.getClientRetro().create(RetroInteterface::class.java)
                apiService.forgotPassword(params).enqueue(object : Callback<LoginResponseData> {
                    override fun onResponse(
                        call: Call<LoginResponseData>,
                        response: Response<LoginResponseData>
                    ) {
                        // Because of the safe calls, a null body (as Retrofit returns for a
                        // non-2xx reply) gives null here, so it falls to the else branch and
                        // reports a null message.
                        if (response.body()?.code == "1") {

                            Log.e("data", "" + response.body()?.data)
                            try {
                                loginView.hideProgress()
                                loginView.loginSuccess(response.body()?.message)

                            } catch (expection: Exception) {
                            }
                        } else {
                            loginView.loginError(response.body()?.message)
                            loginView.hideProgress()
                        }
                    }

                    // Called when the request could not complete, for example with no network;
                    // t.message may be null.
                    override fun onFailure(call: Call<LoginResponseData>, t: Throwable) {
                        loginView.loginError(t.message)
                        loginView.hideProgress()
                    }

                })


    }
}
