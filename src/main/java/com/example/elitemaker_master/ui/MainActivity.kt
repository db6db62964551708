/*
 * Runs the home screen. It reads the stored user id from the "ORDER" preferences and sends users
 * who have none to login. It fetches the shop profile, saves it to those preferences and then
 * redraws the navigation drawer header from them, so updateUI only ever reads stored values. A
 * second request loads a horizontal slider that a Timer scrolls on its own. Home buttons and
 * drawer items open other screens, and the "No Data" marker is checked before the screens that
 * need a login.
 */
package com.example.elitemaker_master.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager.widget.ViewPager
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog
import com.bumptech.glide.Glide
import com.example.elitemaker_master.R
import com.example.elitemaker_master.adapter.SliderAdapter
import com.example.elitemaker_master.api.RetroInteterface
import com.example.elitemaker_master.api.RetrofitClient
import com.example.elitemaker_master.data.AddResponse
import com.example.elitemaker_master.data.Data
import com.example.elitemaker_master.data.MyAddData
import com.example.elitemaker_master.data.Shop
import com.google.android.material.navigation.NavigationView
import com.master.funtash.tailor.ui.QRActivity
import java.net.URLEncoder
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also acts as the drawer's item listener, registered at the end of onCreate.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {


    var menu: Menu? = null

    /**
     * Holds the "USERID" preference, or the marker "No Data" when none is stored. It is set in
     * onCreate and again in onResume, and read by getWallet and the button handlers.
     */
    var userID: String? = ""

    var mPager: ViewPager? = null
    var urls: ArrayList<String>? = null

    var current_page: Int? = 0
    var num_of_pages: Int? = 0

    var totalAmount1 = 0
    var tenPercent = 0

    /**
     * Set in onCreate to the "ORDER" file. The logout dialog clears this instance, which removes
     * USERID, so the "No Data" checks then route the user to login.
     */
    var sharedPreferences: SharedPreferences? = null
    var sharedPreferences1: SharedPreferences? = null

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        sharedPreferences = getSharedPreferences("ORDER", Context.MODE_PRIVATE)
        // The "No Data" default doubles as the logged-out marker that the rest of this class
        // compares against.
        userID = sharedPreferences!!.getString("USERID", "No Data")

        // With no stored id, login opens and this activity finishes. FLAG_ACTIVITY_CLEAR_TOP
        // removes activities above an existing login instance. finish() does not return, so the
        // rest of onCreate still runs.
        if(userID == "No Data"){
            val loginIntent = Intent(this, LoginActivity::class.java)
            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(loginIntent)
            finish()
        }
        // getWallet is asynchronous and updateUI runs right away, so the header first shows values
        // saved by an earlier response; the response redraws it.
        getWallet()
        // Starts the slider request; its response builds the adapter and starts the auto-scroll
        // Timer.
        myAddShow()


        updateUI()





        val navView = findViewById<NavigationView>(R.id.nav_view)
        val headerView = navView.getHeaderView(0)
        // With a stored id of 42 the header reads "ID: 42"; when logged out it reads "ID: No
        // Data".
        headerView.findViewById<TextView>(R.id.to_pay).text = "ID: " + userID

        // The drawer follows the same marker. The title set here is the text that
        // onNavigationItemSelected later tests to choose between login and logout.
        if (userID == "No Data") {
            val nav: Menu = navView.getMenu()
            nav.findItem(R.id.nav_login).title = "Login"
            nav.findItem(R.id.nav_profile).isVisible = false
        } else {
            val nav: Menu = navView.getMenu()
            nav.findItem(R.id.nav_login).title = "Logout"
            nav.findItem(R.id.nav_profile).isVisible = true
        }


        // This button and the account and QR buttons share one guard: with no id they show a
        // toast, open login and finish this activity; otherwise they open their screen.
        findViewById<ImageView>(R.id.home_btn_my_reffered_client).setOnClickListener{
            var getID = userID!!
            if(getID == "No Data"){
                Toast.makeText(this@MainActivity,"Please Login, Before Going Forward!",Toast.LENGTH_LONG).show()
                var intent = Intent(this@MainActivity, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }else{
                showMyReferedClient()
            }

        }
        findViewById<ImageView>(R.id.home_btn_my_account).setOnClickListener{
            var getID = userID!!
            if(getID == "No Data"){
                Toast.makeText(this@MainActivity,"Please Login, Before Going Forward!",Toast.LENGTH_LONG).show()
                var intent = Intent(this@MainActivity, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }else{
                showMyAccount()
            }
        }

        findViewById<ImageView>(R.id.btn_tool_menu).setOnClickListener {
            showNavigation()
        }

        findViewById<ImageView>(R.id.home_btn_qr_code).setOnClickListener{
            var getID = userID!!
            if(getID == "No Data"){
                Toast.makeText(this@MainActivity,"Please Login, Before Going Forward!",Toast.LENGTH_LONG).show()
                var intent = Intent(this@MainActivity, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }else{
                gotoQr()
            }
        }

        findViewById<ImageView>(R.id.btn_tool_chat).setOnClickListener {
            openWhatsAppChat()
        }
        // Routes drawer taps to onNavigationItemSelected in this class.
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }

    /**
     * Fills the header only from stored preferences. Wallet and name fall back to "0" and the
     * image to "No Data", so before any profile response the header reads "Wallet: 0". The image
     * name is appended to a fixed base address and loaded by Glide.
     */
    private fun updateUI() {
        val sharedPreferences = getSharedPreferences("ORDER",
            Context.MODE_PRIVATE
        )
        val navView = findViewById<NavigationView>(R.id.nav_view)
        val headerView = navView.getHeaderView(0)
        headerView.findViewById<TextView>(R.id.reward).text = "Wallet: " + sharedPreferences.getString("WALLET", "0")
        headerView.findViewById<TextView>(R.id.u_name).text = sharedPreferences.getString("USER_NAME", "0")
            userImage = sharedPreferences.getString("PROFILE_IMAGE", "No Data")
            val image = "https://app.example/public/"+userImage
            Glide.with(this).load(image)
                .into(headerView.findViewById<ImageView>(R.id.imageView))


    }

    /**
     * Last PROFILE_IMAGE value that updateUI read.
     */
    var userImage: String? = ""
    /**
     * Requests the shop profile for the current userID through Retrofit's enqueue, whose callbacks
     * arrive on the main thread on Android. Only a successful response with non-null data is saved
     * and redrawn. Failures and empty bodies change nothing, so the header keeps its stored
     * values.
     */
    private fun getWallet() {
        RetrofitClient.getClientRetro().create(RetroInteterface::class.java).shopProfile(userID)
            .enqueue(object : Callback<Shop> {
                override fun onResponse(call: Call<Shop>, response: Response<Shop>) {
                    if (response.isSuccessful) {
                        if (response.body()?.data != null) {

                            saveData(response.body()!!.data)
                            // Skips the view lookups once the activity is destroyed, for example
                            // after the login redirect has finished it.
                            if (!isDestroyed) updateUI()
                        }
                    }
                }

                override fun onFailure(call: Call<Shop>, t: Throwable) {

                }
            });
    }

    /**
     * The let block ends with putString, which returns the editor, so commit() runs on that same
     * editor. commit() writes synchronously, so the updateUI call right after it reads the new
     * values. USERID passes through toInt() before it is stored.
     */
    private fun saveData(data: Data?) {
        val sharedPreferences = getSharedPreferences("ORDER",
            Context.MODE_PRIVATE
        )
        sharedPreferences?.edit()?.let {
            it.putString("USERID", data!!.id.toInt().toString())
            it.putString("USER_NAME", data.name.toString())
            it.putString("USER_EMAIL", data.email.toString())
            it.putString("PROFILE_IMAGE", data.profileImage.toString())
            it.putString("USER_CONTACT", data.contact.toString())
            it.putString("USER_ADDRESS", data.address.toString())
            it.putString("USER_CITY", data.city.toString())
            it.putString("USER_COUNTRY", data.country.toString())
            it.putString("WALLET", data.wallet.toString())


        }?.commit()
    }

    /**
     * Fetches the slider items. On success it sets up the RecyclerView horizontally with
     * SliderAdapter and starts the auto-scroll. The cast throws when the body or its data is null
     * or not an ArrayList; the catch only logs this, and the slider stays empty.
     */
    private fun myAddShow() {
        RetrofitClient.getClientRetro().create(RetroInteterface::class.java).AddShow()
            .enqueue(object : Callback<AddResponse> {
                override fun onResponse(call: Call<AddResponse>, response: Response<AddResponse>) {
                    Log.e("call", call.toString())

                    if (response.isSuccessful) {
                        try {
                            val responseBody = response.body()
                            val dataArrayList = responseBody?.data as ArrayList<MyAddData>
                            recyclerView = findViewById(R.id.home_slider)
                            layoutManager =
                                LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)
                            recyclerView.layoutManager = layoutManager
                            viewAdapter = SliderAdapter(dataArrayList, this@MainActivity)
                            // The first tick is posted to the main thread, which is busy running
                            // this callback, so it runs only after the adapter is set below.
                            startAutoScroll()
                            recyclerView.adapter = viewAdapter
                        } catch (e: Exception) {
                            Log.e("Exception", e.toString())
                        }
                    } else {
                        Log.e("Exception", "response: "+response.isSuccessful)
                    }


                }

                override fun onFailure(call: Call<AddResponse>, t: Throwable) {

                    Log.e("failed", t.toString())

                }

            })
    }

    // Auto-scrolls the slider every 3 seconds, jumping back to the first item at the end.
    private fun startAutoScroll(){
        try {
            // LinearSnapHelper settles the slider so that one item sits centred after each scroll
            // or fling.
            val snapHelper: SnapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            timer = Timer()
            // TimerTask runs on the Timer's own thread every 3000 ms, starting at once, and hands
            // the scroll to the main thread. Each myAddShow response creates a new Timer.
            timer!!.schedule(object : TimerTask() {
                override fun run() = runOnUiThread {
                    // Worked case with 4 items: while the last fully visible position is 0 to 2,
                    // it scrolls to that position plus 1; at 3 it returns to 0. When no item is
                    // fully visible the position is -1, which is below 3, so it scrolls to -1 + 1
                    // = 0.
                    if (layoutManager!!.findLastCompletelyVisibleItemPosition() < viewAdapter.itemCount-1) {
                        layoutManager!!.smoothScrollToPosition(
                            recyclerView, RecyclerView.State(),
                            layoutManager!!.findLastCompletelyVisibleItemPosition() + 1
                        )
                    } else if (layoutManager!!.findLastCompletelyVisibleItemPosition() ==
                        viewAdapter.itemCount-1
                    ) {
                        layoutManager!!.smoothScrollToPosition(
                            recyclerView, RecyclerView.State(),
                            0
                        )
                    }
                }
            }, 0, 3000)
        }catch (e:java.lang.Exception){

        }
    }

    private fun gotoQr() {
        startActivity(Intent(this, QRActivity::class.java))
    }

    private fun showNavigation() {
        // The drawer opens from and closes to Gravity.LEFT.
        if (!findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.LEFT)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.LEFT)
        } else {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
        }
    }

    private fun showMyAccount() {
        startActivity(Intent(this, MyAccountActivity::class.java))
    }

    private fun showMyReferedClient() {
        startActivity(Intent(this, MyRefferedClient::class.java))
    }


    private var layoutManager: LinearLayoutManager? = null
    private var timer: Timer? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    var progressDialog: AwesomeProgressDialog? = null
    /**
     * Opens the profile, contact or FAQ screen, or switches between login and logout by title. It
     * then closes the drawer and returns true so the tapped item is shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        val id = item.itemId


        val navView = findViewById<NavigationView>(R.id.nav_view)
        val nav: Menu = navView.getMenu()
        this.menu = nav
        // Always nav_login, whichever item was tapped.
        var loginItem = nav.findItem(R.id.nav_login)

        when (id) {

            R.id.nav_profile -> {
                startActivity(Intent(this@MainActivity, UpdateProfile::class.java))
            }
            R.id.nav_contact -> {
                startActivity(Intent(this@MainActivity, ContactUsActivity::class.java))
            }
            R.id.nav_faqs -> {
                startActivity(Intent(this@MainActivity, FAQs::class.java))
            }

            R.id.nav_login -> {
                // The branch depends on the current title text, not on stored login state.
                if(loginItem.title == "Login"){
                    startActivity(Intent(this, LoginActivity::class.java))
                    this.finish()

                    loginItem.title = "Logout"
                }else if(loginItem.title == "Logout"){
                    LogoutFormApp()
                }
            }

        }
        // GravityCompat.START is the same side as Gravity.LEFT in left-to-right layouts.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }


    @Suppress("NAME_SHADOWING")
    @SuppressLint("WrongConstant")
    private fun LogoutFormApp() {
        val builder = AlertDialog.Builder(this@MainActivity)
        try {
            builder.setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Alert!")
                .setMessage(
                    "Are you sure to Logout"
                )
                .setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, i ->
                    sharedPreferences?.edit()?.clear()?.apply()
                    startActivity(
                        Intent(this@MainActivity, MainActivity::class.java)
                            .setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                    )
                    this@MainActivity.finish()

                })
                .setNegativeButton("No", null)
                .show()


        } catch (e: Exception) {

        }
    }

    /**
     * Builds a view intent for a chat link with the greeting URL-encoded, restricted to one
     * messaging app's package. resolveActivity returns null when no installed activity in that
     * package can handle the link, so a toast appears instead of startActivity throwing.
     */
    private fun openWhatsAppChat() {
        val pm: PackageManager = packageManager
        try {
            val message: String = URLEncoder.encode("Hi", "UTF-8")
            val s = "https://api.whatsapp.com/send?phone=+10000000000&text=$message"
            val waIntent = Intent(Intent.ACTION_VIEW)
            waIntent.setPackage("com.whatsapp")
            waIntent.data = Uri.parse(s)
            val resolvedActivity = waIntent.resolveActivity(pm)
            if (resolvedActivity == null) {
                Toast.makeText(this, "Please install whatsapp first!", Toast.LENGTH_LONG).show()
            } else {
                startActivity(waIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Runs after onCreate and on every return to this screen. It reloads userID so a login done
     * elsewhere is picked up, then refetches the profile. On first launch getWallet and updateUI
     * therefore run twice. Unlike onCreate, this redirect neither clears top nor finishes the
     * activity.
     */
    override fun onResume() {
        super.onResume()

        val sharedPreferences = getSharedPreferences(
            "ORDER",
            Context.MODE_PRIVATE
        )
        userID = sharedPreferences.getString("USERID", "No Data")

        if(userID == "No Data"){
            startActivity(Intent(this, LoginActivity::class.java))
        }
        getWallet()
        updateUI()

    }

    /**
     * Cancelling the Timer held in the field stops its ticks from posting scrolls to this activity
     * after it is destroyed.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
}
