/*
 * Lists every order placed by clients the current user referred and stores summary totals in
 * preferences. onCreate configures a progress dialog and calls initRecycleView, which shows it,
 * reads USERID from the "ORDER" preferences and enqueues a refferedOrder request. On success,
 * processThisList flattens each client's packages in the response's data list into ReferalModel
 * rows. It also writes the package count, the total price and ten percent of that total to the
 * "COUNT" preferences, and then the rows are handed to RefferedClientAdapter. An exception inside
 * that try block and a network failure both end in the same error dialog through onFailure.
 */
package com.example.elitemaker_master.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog
import com.example.elitemaker_master.R
import com.example.elitemaker_master.ReferalModel
import com.example.elitemaker_master.adapter.RefferedClientAdapter
import com.example.elitemaker_master.api.RetroInteterface
import com.example.elitemaker_master.api.RetrofitClient
import com.example.elitemaker_master.data.Datum
import com.example.elitemaker_master.data.RefferedClientData
import kotlinx.android.synthetic.main.activity_my_reffered_client.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyRefferedClient : AppCompatActivity() {
    var sharedPreferences: SharedPreferences? = null
    var sharedPreferences1: SharedPreferences? = null
    var progressDialog: AwesomeProgressDialog? = null
    var listReffered  = ArrayList<RefferedClientData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_reffered_client)
        // The dialog is only configured here, and initRecycleView shows it.
        try {
            progressDialog = AwesomeProgressDialog(this)
            progressDialog?.setTitle("Data Fetching")
            progressDialog?.setMessage("Please wait...")
            progressDialog?.setColoredCircle(R.color.colorAccent)
            progressDialog?.setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
            progressDialog?.setCancelable(false)
        } catch (e: Exception) {
            Log.e("Shah", e.toString())
        }
        initRecycleView()
        okBtn.setOnClickListener {
            finish()
        }
    }

    private fun initRecycleView() {
        progressDialog?.show()
        recycleview?.layoutManager = LinearLayoutManager(this)
        // setHasFixedSize tells the RecyclerView that its own size does not depend on the adapter
        // contents.
        recycleview?.setHasFixedSize(true)
        sharedPreferences = getSharedPreferences("ORDER", Context.MODE_PRIVATE)
        // A missing key yields the fallback value, so the !! does not fire for an absent USERID.
        val userID = sharedPreferences!!.getString("USERID", "ir")!!
        Log.e("userid", userID)
        val apiService = RetrofitClient.getClientRetro().create(RetroInteterface::class.java)
        val call = apiService.refferedOrder(userID)
        // The callback type is fully qualified because this activity has the same simple name as
        // the response model.
        call.enqueue(object : Callback<com.example.elitemaker_master.data.MyRefferedClient?> {
            override fun onResponse(call: Call<com.example.elitemaker_master.data.MyRefferedClient?>, response: Response<com.example.elitemaker_master.data.MyRefferedClient?>) {
                Log.e("call", call.toString())
                if (response.isSuccessful) {
                    try {

                        progressDialog?.hide()
                        // If data is null the cast throws. The catch below logs it and shows the
                        // error dialog; the progress dialog has already been hidden.
                        val listOfReffered = response.body()?.data as ArrayList<Datum>

                        // The adapter gets the flattened per-package rows, not the client list.
                        // processThisList has already written the totals to preferences before the
                        // adapter is set.
                        val adapter = RefferedClientAdapter(processThisList(listOfReffered), this@MyRefferedClient)
                        recycleview.adapter = adapter

                    } catch (e: Exception) {
                        Log.e("Exception", e.toString())
                        // Routing the exception through onFailure reuses the network-failure error
                        // dialog for a bad or unexpected body.
                        onFailure(call, e)
                    }
                } else {
                    // A non-success status shows no error dialog, and the list stays without an
                    // adapter.
                    progressDialog?.hide()
                    Log.e("Exception", "response: " + response.isSuccessful)
                }
            }

            override fun onFailure(call: Call<com.example.elitemaker_master.data.MyRefferedClient?>, t: Throwable) {
                Log.e("failed", t.toString())
                try {
                    progressDialog?.hide()
                    AwesomeErrorDialog(this@MyRefferedClient)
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

    /**
     * Walks each client's packages in order and adds one row per package with its order id,
     * creation date and price, so two clients with three and two packages give five rows. The same
     * pass counts packages and sums prices. All three totals are written once after the loop, and
     * an empty list writes zeros for each of them.
     */
    private fun processThisList(listOfReferred: ArrayList<Datum>): ArrayList<ReferalModel> {
        var myRefferModelList = ArrayList<ReferalModel>()
        var count = 0
        var tenPer = 0
        var totalAmount = 0
        sharedPreferences1 = getSharedPreferences("COUNT", Context.MODE_PRIVATE)
        val editor = sharedPreferences1?.edit()
        for (client in listOfReferred){
            for (order in client.getPackage()){
                // count counts packages, not clients.
                count++
                val invoiveNo = order.orderId
                val date = order.createdAt
                val amount = order.price
                myRefferModelList.add(ReferalModel(invoiveNo, date, amount))
                totalAmount = totalAmount + order.price
                // This is recomputed from the running total each pass, so only the value after the
                // last package is kept. It is ten percent of the total as a whole number: prices 150
                // and 120 give 270, then (270*10)/100 = 27.
                tenPer = (totalAmount * 10) / 100

            }
        }
        Log.e("count", totalAmount.toString())
        Log.e("ten",tenPer.toString())
        // Anything reading this count must use the key exactly as written here.
        editor?.putInt("Coount", count)
        editor?.putInt("TEN_PERCENT", tenPer)
        editor?.putInt("TOTAL_AMOUNT", totalAmount)
        // apply stores the edits asynchronously, so this method does not wait for the disk write.
        editor?.apply()
        return myRefferModelList
    }

    private fun setData(){

    }
}
