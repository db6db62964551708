/*
 * Registration screen that collects profile details, an optional profile picture and a city picked
 * from a server-loaded list, then sends them as one multipart Retrofit request. The sign-up button
 * runs CheckData, which reads every field, stops at the first invalid one, and otherwise shows the
 * spinner and calls postData. State is shared across callbacks: filePart is set when an image is
 * picked and read at submit time, and cities is filled by the city request and then indexed by the
 * row click listener. A success dialog from postData clears the form and moves on to the login
 * screen.
 */
package com.example.elitemaker_master.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.features.ReturnMode
import com.example.elitemaker_master.R
import com.example.elitemaker_master.adapter.CitiesAdapter
import com.example.elitemaker_master.api.RetroInteterface
import com.example.elitemaker_master.api.RetrofitClient
import com.example.elitemaker_master.data.AllCities
import com.example.elitemaker_master.data.Cities
import com.example.elitemaker_master.data.CitiesData
import com.example.elitemaker_master.data.User
import com.example.elitemaker_master.utils.FileUtils
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class RegisterActivity : AppCompatActivity() {
    /**
     * Built in onCreate; every use goes through ?., so if construction throws the screen works
     * without a spinner. The same instance is shown and hidden for each submit.
     */
    var progressDialog: AwesomeProgressDialog? = null
    /**
     * These values are rewritten by CheckData on every sign-up tap, from the trimmed view text;
     * getToken reads them as CheckData last stored them.
     */
    var name: String? = null
    var email: String? = null
    var contact: String? = null
    var address: String? = null
    var city: String? = null
    var country: String? = null
    var password: String? = null
    var confirmpassword: String? = null
    var gender: String? = null
    /**
     * Starts as an empty list and is replaced by setCities with the server body, which may be
     * null.
     */
    var list: MutableList<CitiesData>? = ArrayList()
    /**
     * Holds the last list from the cities request; the same list backs the adapter, so a row's
     * adapter position indexes straight into it.
     */
    private var cities: List<Cities.CitiesData>? = null
    /**
     * Holds only the latest dialog, because openCities replaces it on each tap; the row listener
     * dismisses whichever dialog this holds.
     */
    private var citiesDialog: Dialog? = null
    /**
     * Overwritten by each openCities call with that dialog's progress bar.
     */
    private var progressBar: ProgressBar? = null

    /**
     * Null until an image is picked; it keeps the last picked image until another pick replaces
     * it, and is passed to postData as is.
     */
    private var filePart: MultipartBody.Part? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)


        // Nothing is sent from this tap unless every check in CheckData passes.
        val button = findViewById<AppCompatButton>(R.id.signupBtn)
        button.setOnClickListener {

            CheckData()

        }



        // Any exception during dialog setup is swallowed, so progressDialog may stay null or keep
        // only part of its settings.
        try {
            progressDialog = AwesomeProgressDialog(this)
            progressDialog?.setTitle("Acme Works")
            progressDialog?.setMessage("Please wait...")
            progressDialog?.setColoredCircle(R.color.colorAccent)
            progressDialog?.setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
            // The user cannot dismiss the spinner; only the postData callbacks hide it.
            progressDialog?.setCancelable(false)
        } catch (exp: Exception) {
        }


        // Tapping the avatar first asks for storage permission, and the gallery opens only once it
        // is granted.
        val profileImage = findViewById<CircleImageView>(R.id.profileImage)
        profileImage.setOnClickListener {
            checkRunTimePermission()

        }

        val backBtn = findViewById<AppCompatImageView>(R.id.backImage)

        backBtn.setOnClickListener {
            finish()
        }

        // The city is a text view rather than an edit field, so its value comes only from a row
        // tap in the cities dialog.
        val cityEt = findViewById<AppCompatTextView>(R.id.cityEt)
        cityEt.setOnClickListener {
            openCities()
        }


    }


    /**
     * Builds a fresh dialog on every tap and replaces citiesDialog, which the row listener later
     * dismisses.
     */
    private fun openCities() {
        try {
            citiesDialog = Dialog(this, R.style.dialog_theme)
            citiesDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            citiesDialog!!.setCanceledOnTouchOutside(true)
            citiesDialog!!.setContentView(R.layout.custom_class_dialog)
            citiesDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val recyclerView =
                citiesDialog!!.findViewById<RecyclerView>(R.id.recyclerView)
            val typetitle =
                citiesDialog!!.findViewById<AppCompatTextView>(R.id.serviceTypeLabel)
            // This stores the new dialog's bar in the field and passes it on, so the request
            // callback hides the bar of the dialog it was started for.
            progressBar = citiesDialog!!.findViewById(R.id.progressBar)
            progressBar!!.visibility = View.VISIBLE
            typetitle.text = getString(R.string.select_cities)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.addItemDecoration(
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            )
            // The request is queued before show(); the list fills in asynchronously while the
            // spinner is visible.
            getCitiesList(recyclerView, progressBar)
            citiesDialog!!.show()
        } catch (ex: Exception) {
            // On any setup failure the error is only logged and the dialog is not shown.
            Log.e("error", ex.toString())
        }
    }

    /**
     * Queues the cities request. On success it stores the list in cities and builds the adapter
     * from that same list, so tap positions line up with entries. It attaches the shared row
     * listener and hides the spinner; every error path ends in the toast inside onFailure.
     */
    private fun getCitiesList(recyclerView: RecyclerView, progressBar: ProgressBar?) {
        val apiService =
            RetrofitClient.getClientRetro().create(RetroInteterface::class.java)
        // The !! throws at once if the service returns a null call, before anything is queued;
        // openCities' catch logs it.
        apiService.cities!!.enqueue(object : Callback<Cities?> {
            override fun onResponse(
                call: Call<Cities?>,
                response: Response<Cities?>
            ) {
                // A non-success response, or a null body that throws at the !! below, is handled as
                // a failure: the progress bar hides and a toast tells why.
                if (response.isSuccessful) {
                    try {
                        // A null body throws here, and the catch below turns that into the failure
                        // path.
                        cities = response.body()!!.data
                        Log.e("cities", cities.toString())

                        progressBar?.visibility = View.GONE
                        val citiesAdapter = CitiesAdapter(
                            this@RegisterActivity,
                            cities
                        )
                        recyclerView.adapter = citiesAdapter
                        citiesAdapter.setOnRecycleItemClick(citiesOnItemClickListener)
                        progressBar?.visibility = View.GONE
                    } catch (exp: Exception) {
                        // Calling the callback's own onFailure sends parse errors through the same
                        // hide-and-toast path as network errors.
                        onFailure(call, exp)
                    }
                } else onFailure(call, HttpException(response))
            }

            override fun onFailure(call: Call<Cities?>, t: Throwable) {
                progressBar?.visibility = View.GONE
                Toast.makeText(this@RegisterActivity, t.toString(), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Each row's tag must be its ViewHolder for this cast to work. Any failure is swallowed and
     * leaves the dialog open: a bad tag, a position outside cities, or a null dialog.
     */
    private val citiesOnItemClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                // adapterPosition is -1 when the row is no longer bound; get(-1) then throws into
                // the silent catch.
                val position = (v.tag as RecyclerView.ViewHolder).adapterPosition
                val citiesData = cities?.get(position)
                val cityName = citiesData?.name


                // A city with a null name leaves the field empty, so CheckData's city check then
                // stops the submit.
                findViewById<AppCompatTextView>(R.id.cityEt).text = cityName
                citiesDialog!!.dismiss()

            } catch (ex: Exception) {
            }
        }
    }


    /**
     * No rationale text is passed. Only the granted case is handled here, so a denial does not
     * open the picker.
     */
    private fun  checkRunTimePermission(){
        Permissions.check(this, Manifest.permission.READ_EXTERNAL_STORAGE,null,
            object : PermissionHandler(){
                override fun onGranted() {
                    openGallery()
                }
            })
    }

    @SuppressLint("ResourceAsColor")
    private fun openGallery(){
        // Opens the picker for one image only, with no camera and no videos. The choice comes back
        // through onActivityResult, not through a callback here.
        ImagePicker.create(this)
            .returnMode(ReturnMode.NONE)
            .folderMode(true)
            .toolbarFolderTitle("Folder")
            .toolbarImageTitle("Tap to select")
            .toolbarArrowColor(Color.BLACK)
            .includeVideo(false)
            .single()
            .showCamera(false)
            .theme(R.style.AppTheme)
            .enableLog(false)
            .start()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // shouldHandle filters out results that did not come from the picker; those go straight to
        // super.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)){
            try{
                val images = ImagePicker.getImages(data)
                // In single mode this loop sees one image. If there were more, each would
                // overwrite filePart and the preview, so the last one wins.
                for (i in images.indices){
                    val imagePath = images[i].path
                    // The picker path is turned into a File, then a Uri, then resolved back to a
                    // File through FileUtils before it is uploaded.
                    val file: File = FileUtils.getFile(this, FileUtils.getUri(File(imagePath)))
                    filePart = prepareFilePart("profile_image", file)
                    val profileImage: CircleImageView? = findViewById(R.id.profileImage)
                    if(profileImage !=null){
                        profileImage.setImageURI(Uri.fromFile(File(images[i].path)))
                    }
                }
            }catch (exp:Exception){}
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The part's content type is the MIME type FileUtils gives for the file. For example, with
     * partName "profile_image" and file "IMG_1.jpg", the part header reads form-data;
     * name="profile_image"; filename="IMG_1.jpg".
     */
    private fun prepareFilePart(partName: String, file: File): MultipartBody.Part {

        val requestFile: RequestBody =
            RequestBody.create(MediaType.parse(FileUtils.getMimeType(file)), file)

        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    /**
     * The checks run in a fixed order and the first one that fails sets an error on its field.
     * Only when all of them pass does it show the spinner and hand the values to postData.
     */
    private fun CheckData() {
        val nameEt = findViewById<AppCompatEditText>(R.id.nameEt)
        // The trim predicate strips leading and trailing characters at or below U+0020, so "
        // Ann\t" becomes "Ann".
        name = nameEt?.text.toString().trim { it <= ' ' }
        val emailEt = findViewById<AppCompatEditText>(R.id.emailEt)
        email = emailEt?.text.toString().trim { it <= ' ' }
        val contactEt = findViewById<AppCompatEditText>(R.id.contactEt)
        contact = contactEt?.text.toString().trim { it <= ' ' }
        val addressEt = findViewById<AppCompatEditText>(R.id.addressEt)
        address = addressEt?.text.toString().trim { it <= ' ' }
        val cityEt = findViewById<AppCompatTextView>(R.id.cityEt)
        city = cityEt?.text.toString().trim { it <= ' ' }
        val countryEt = findViewById<AppCompatEditText>(R.id.countryEt)
        country = countryEt?.text.toString().trim { it <= ' ' }
        val passwordEt = findViewById<AppCompatEditText>(R.id.passwordEt)
        password = passwordEt?.text.toString().trim { it <= ' ' }
        val confirmpasswordEt = findViewById<AppCompatEditText>(R.id.confirmpasswordEt)
        confirmpassword = confirmpasswordEt?.text.toString().trim { it <= ' ' }
        // Gender is read from the group's checked button before any field is checked.
        val selectedID = findViewById<RadioGroup>(R.id.genderRadioGroup).getCheckedRadioButtonId()
        val radioB = findViewById<RadioButton>(selectedID)
        gender = radioB.text.toString()
        if (TextUtils.isEmpty(name)) {
            findViewById<AppCompatEditText>(R.id.nameEt)?.setError("Enter name")
            findViewById<AppCompatEditText>(R.id.nameEt)?.requestFocus()
        } else if (TextUtils.isEmpty(email)) {
            findViewById<AppCompatEditText>(R.id.emailEt)?.setError("Enter Email Address")
            findViewById<AppCompatEditText>(R.id.emailEt)?.requestFocus()
        } else if (TextUtils.isEmpty(contact)) {
            findViewById<AppCompatEditText>(R.id.contactEt)?.setError("Enter Contact Number")
            findViewById<AppCompatEditText>(R.id.contactEt)?.requestFocus()
        } else if (TextUtils.isEmpty(address)) {
            findViewById<AppCompatEditText>(R.id.addressEt)?.setError("Enter Address")
            findViewById<AppCompatEditText>(R.id.addressEt)?.requestFocus()
        } else if (TextUtils.isEmpty(findViewById<AppCompatTextView>(R.id.cityEt).text.toString())) {
            findViewById<AppCompatTextView>(R.id.cityEt)?.setError("Select City")
            findViewById<AppCompatTextView>(R.id.cityEt)?.requestFocus()
        } else if (TextUtils.isEmpty(country)) {
            findViewById<AppCompatEditText>(R.id.countryEt)?.setError("Enter Country")
            findViewById<AppCompatEditText>(R.id.countryEt)?.requestFocus()
        } else if (TextUtils.isEmpty(password)) {
            findViewById<AppCompatEditText>(R.id.passwordEt)?.setError("Enter Password")
            findViewById<AppCompatEditText>(R.id.passwordEt)?.requestFocus()
        } else if (password!!.length < 8){
            findViewById<AppCompatEditText>(R.id.passwordEt)?.setError("Password length must be greater then 8")
            findViewById<AppCompatEditText>(R.id.passwordEt)?.requestFocus()
        }else if (TextUtils.isEmpty(confirmpassword)) {
            findViewById<AppCompatEditText>(R.id.confirmpasswordEt)?.setError("Enter Confirm Password")
            findViewById<AppCompatEditText>(R.id.confirmpasswordEt)?.requestFocus()
        } else if (confirmpassword!!.length < 8){
            findViewById<AppCompatEditText>(R.id.confirmpasswordEt)?.setError("Password length must be greater then 8")
            findViewById<AppCompatEditText>(R.id.confirmpasswordEt)?.requestFocus()
        } else if (password != confirmpassword) {
            findViewById<AppCompatEditText>(R.id.confirmpasswordEt)?.setError("Password Mismatch")
        } else {
            try {
                progressDialog?.show()
                // The city argument is re-read from the view and trimmed with the default
                // whitespace trim, not taken from the stored city field.
                postData(
                    name!!,
                    email!!,
                    gender!!,
                    contact!!,
                    address!!,
                    findViewById<AppCompatTextView>(R.id.cityEt).text.toString().trim(),
                    country!!,
                    password!!,
                        filePart
                )
            } catch (ex: Exception) {

            }
        }
    }


    /**
     * Waits for the Firebase instance ID, then shows the spinner and posts the field values
     * CheckData last stored. It uses the stored city field rather than the view, and any exception
     * in the listener is swallowed.
     */
    private fun getToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
            .addOnSuccessListener(OnSuccessListener<InstanceIdResult> { instanceIdResult ->
                try {
                    progressDialog?.show()
                    val token = instanceIdResult.getToken()
                    postData(
                        name!!,
                        email!!,
                        gender!!,
                        contact!!,
                        address!!,
                        city!!,
                        country!!,
                        password!!,
                        filePart
                    )
                } catch (ex: Exception) {

                }
            })
    }

    /**
     * Sends the registration as multipart. The eight text fields become form parts and
     * profile_image, which may be null, is passed as the file part. A 2xx response whose body code
     * is "1" counts as success. Any other body, a non-2xx status or a transport failure each shows
     * its own error dialog.
     */
    private fun postData(
        name: String,
        email: String,
        gender: String,
        contact: String,
        address: String,
        city: String,
        country: String,
        password: String,
        profile_image: MultipartBody.Part?
    ) {
        // Each key here becomes the part name the server sees; for example "email" becomes a part
        // named email.
        val data = HashMap<String, String>()
        data["name"] = name
        data["contact"] = contact
        data["address"] = address
        data["city"] = city
        data["country"] = country
        data["email"] = email
        data["gender"] = gender
        data["password"] = password
        // Subtracting the key gives a copy of the map without "password", so the logged map leaves
        // the password out.
        Log.e("reg_data", (data - "password").toString())
        val apiService = RetrofitClient.getClientRetro().create(
            RetroInteterface::class.java
        )
        // The fields go as text parts, and the picked image, if any, as the profile_image file part.
        apiService.registerUser(HashMap(data.mapValues {
            // Each text value is wrapped as a RequestBody with the multipart/form-data media type
            // before the map is passed to the service.
            RequestBody.create(MediaType.parse("multipart/form-data"), it.value)
        }), profile_image).enqueue(object : Callback<User> {
            override fun onResponse(
                call: Call<User>,
                response: Response<User>
            ) {
                if (response.isSuccessful) {
                    val user = response.body()
                    // A null body, or any code other than "1", falls to the "already exist" dialog
                    // below.
                    if (user?.code == "1") {
                        // hide() keeps the dialog object, so the next submit can show the same
                        // instance again.
                        progressDialog?.hide()

                        AwesomeSuccessDialog(this@RegisterActivity)
                            .setTitle("Notice")
                            .setMessage("Thank you for registration. Soon our team will contact you.")
                            .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                            .setDialogIconAndColor(
                                R.drawable.ic_success,
                                R.color.white
                            )
                            .setCancelable(false)
                            .setPositiveButtonText("OK")
                            .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                            .setPositiveButtonTextColor(R.color.white)
                            .setPositiveButtonClick(object : Closure {
                                override fun exec() {
                                    // Only the OK button finishes the flow: it clears the form and
                                    // opens the login screen.
                                    emptyFields()
                                }
                            })
                            .show()

                    } else {

                        progressDialog?.hide()
                        AwesomeErrorDialog(this@RegisterActivity)
                            .setTitle("Registration Failed!")
                            .setMessage("User Already exist, Please try again!")
                            .setColoredCircle(R.color.dialogErrorBackgroundColor)
                            .setDialogIconAndColor(
                                R.drawable.ic_dialog_error,
                                R.color.white
                            )
                            .setCancelable(true)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setErrorButtonClick(object : Closure {
                                override fun exec() {
                                }
                            })
                            .show()
                    }
                } else {

                    // A non-2xx status shows a general retry message and leaves the form as it is.
                    progressDialog?.hide()
                    AwesomeErrorDialog(this@RegisterActivity)
                        .setTitle("Registration Failed!")
                        .setMessage("Please try again!")
                        .setColoredCircle(R.color.dialogErrorBackgroundColor)
                        .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                        .setCancelable(true)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setErrorButtonClick(object : Closure {
                            override fun exec() {
                            }
                        })
                        .show()
                }
            }

            // Runs when no HTTP response arrives or the body cannot be converted; the form is left
            // as it is for another try.
            override fun onFailure(call: Call<User>, t: Throwable) {
                progressDialog?.hide()

                AwesomeErrorDialog(this@RegisterActivity)
                    .setTitle("Authentication Failed")
                    .setMessage("Server not responding, Please try again!")
                    .setColoredCircle(R.color.dialogErrorBackgroundColor)
                    .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                    .setCancelable(true)
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(object : Closure {
                        override fun exec() {}
                    })
                    .show()


            }
        })
    }

    /**
     * Clears the name, email, contact, password, confirm and address fields. City, country, gender
     * and the picked image are left as they are. It then opens the login screen and closes this
     * one.
     */
    fun emptyFields() {


        val nameEt = findViewById<AppCompatEditText>(R.id.nameEt)
        nameEt?.text?.clear()
        val emailEt = findViewById<AppCompatEditText>(R.id.emailEt)
        emailEt?.text?.clear()
        val contactEt = findViewById<AppCompatEditText>(R.id.contactEt)
        contactEt?.text?.clear()
        val passwordEt = findViewById<AppCompatEditText>(R.id.passwordEt)
        passwordEt?.text?.clear()
        val confirmpasswordEt = findViewById<AppCompatEditText>(R.id.confirmpasswordEt)
        confirmpasswordEt?.text?.clear()
        val addressEt = findViewById<AppCompatEditText>(R.id.addressEt)
        addressEt?.text?.clear()

        val intent = Intent(this, LoginActivity::class.java)
        // With CLEAR_TOP, an existing LoginActivity in the task is brought forward and the
        // activities above it are removed.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Loads the city list into list and puts a placeholder entry first. For example, server data
     * [A, B] becomes [A, B, P] after add and [P, B, A] after reverse, so the server's order is
     * also flipped.
     */
    private fun setCities() {
        val apiService =
            RetrofitClient.getClientRetro().create(RetroInteterface::class.java)
        apiService.CityShow()?.enqueue(object : Callback<AllCities?> {
            override fun onResponse(
                call: Call<AllCities?>,
                response: Response<AllCities?>
            ) {
                if (response.isSuccessful) {
                    try {
                        // A null body sets list to null, and the ?. calls below then skip the add
                        // and the reverse.
                        list = response.body()?.data
                        // The placeholder has id 0 and empty strings for its last two fields.
                        list?.add(CitiesData(0, "Choose your City", "", ""))
                        Log.e("data", list.toString())
                        list?.reverse()
                        Log.e("alex", list.toString())
                    } catch (exp: Exception) {
                        Log.e("Exception", exp.toString())
                    }
                } else {
                    // A non-2xx status is only logged, and list keeps its previous value.
                    Log.e("Exception", "response: " + response.isSuccessful)
                }
            }

            override fun onFailure(call: Call<AllCities?>, t: Throwable) {
                // Transport failures are only logged; list is left unchanged.
                Log.e("failed", t.toString())
            }
        })
    }


}
