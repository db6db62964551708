/*
 * Shows an account summary for the user whose id is stored under "USERID" in the "ORDER"
 * preferences. onCreate reads that id, builds and shows a non-cancelable progress dialog, then
 * calls getData, which enqueues an asynchronous Retrofit shopDetails request. When the callback
 * runs, it hides the dialog. On success it fills three counters from the ShopDetails body, and on
 * a network failure it shows an error dialog instead. The received and pending counters also open
 * their detail activities when tapped.
 */
package com.example.elitemaker_master.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog
import com.example.elitemaker_master.R
import com.example.elitemaker_master.api.RetroInteterface
import com.example.elitemaker_master.api.RetrofitClient
import com.example.elitemaker_master.data.ShopDetails
import kotlinx.android.synthetic.main.activity_my_account.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyAccountActivity : AppCompatActivity() {
    var sharedPreferences: SharedPreferences? = null
    var sharedPreferences1: SharedPreferences? = null
    var progressDialog: AwesomeProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account)
        sharedPreferences = getSharedPreferences("ORDER", Context.MODE_PRIVATE)
        // If no USERID was saved, the fallback value given here is sent to the server unchanged.
        val useId = sharedPreferences!!.getString("USERID", "ir")
        // Dialog setup is wrapped so that a failure while building or showing it is only logged,
        // and the request below still runs.
        try {
            progressDialog = AwesomeProgressDialog(this)
            progressDialog?.setTitle("Data Fetching")
            progressDialog?.setMessage("Please wait...")
            progressDialog?.setColoredCircle(R.color.colorAccent)
            progressDialog?.setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
            progressDialog?.setCancelable(false)
            progressDialog?.show()
        } catch (e: Exception) {
            Log.e("Shah", e.toString())
        }
        // getData returns at once, and the counters are filled later by the Retrofit callback.
        getData(useId)

        okBtn.setOnClickListener{
            finish()
        }
        // Both counters are clickable before data arrives, so the detail screens can be opened
        // while the request is still pending.
        total_recived_count.setOnClickListener { startActivity(Intent(this, RecivedAmountDetailActivity::class.java)) }
        total_pending_count.setOnClickListener { startActivity(Intent(this, PendingAmountDetailActivity::class.java)) }

    }

    /**
     * id may be null, and it is passed to shopDetails as is.
     */
    private fun getData(id: String?) {
        progressDialog?.show()
        val apiService = RetrofitClient.getClientRetro().create(RetroInteterface::class.java)
        val call = apiService.shopDetails(id)
        call.enqueue(object : Callback<ShopDetails?> {
            override fun onResponse(call: Call<ShopDetails?>, response: Response<ShopDetails?>) {
                Log.e("call", call.toString())
                // A non-2xx status only hides the dialog and logs. The counters keep their layout
                // text, and no error dialog appears.
                if (response.isSuccessful) {
                    try {

                        progressDialog?.hide()
                        // A null body makes !! throw, and the catch only logs it. The dialog is
                        // already hidden at that point because hide runs first.
                        total_reffered_count.text = response.body()!!.refferalsCount.toString()
                        total_recived_count.text=response.body()!!.totalEarnings
                        total_pending_count.text=response.body()!!.wallet

                    } catch (e: Exception) {
                        Log.e("Exception", e.toString())
                    }
                } else {
                    progressDialog?.hide()
                    Log.e("Exception", "response: " + response.isSuccessful)
                }
            }

            override fun onFailure(call: Call<ShopDetails?>, t: Throwable) {
                Log.e("failed", t.toString())
                try {
                    progressDialog?.hide()
                    // The error dialog is built against this activity, and any exception while
                    // showing it is swallowed by the empty catch.
                    AwesomeErrorDialog(this@MyAccountActivity)
                            .setTitle("Data Fetching Failed")
                            .setMessage("Server not responding at the moment, Please try again!")
                            .setColoredCircle(R.color.dialogErrorBackgroundColor)
                            .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                            .setCancelable(true)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setErrorButtonClick { }
                            .show()
                } catch (e: Exception) {
                }
            }
        })
    }

}
