/*
 * Loads a shop profile from the server into edit fields, lets the user pick a new profile picture,
 * and sends the edited fields back as a multipart request. onCreate reads the user id from the
 * "ORDER" preferences, builds the shared progress dialog, starts the fetch whose result fills the
 * form in updateUI, and then wires the clicks. Picking an image runs through a permission check,
 * the picker and onActivityResult, which leaves a ready multipart part in filePart. updateProfile
 * later validates the fields, sends them together with filePart, and on success
 * saveDataInSharePrefrences writes the returned profile back to the same preferences.
 */
package com.example.elitemaker_master.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog
import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.features.ReturnMode
import com.example.elitemaker_master.R
import com.example.elitemaker_master.api.RetroInteterface
import com.example.elitemaker_master.api.RetrofitClient
import com.example.elitemaker_master.data.Data
import com.example.elitemaker_master.data.ProfileResponce
import com.example.elitemaker_master.data.Shop
import com.example.elitemaker_master.utils.FileUtils
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_update_profile.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateProfile : AppCompatActivity() {

    var mediaColumn = arrayOf(MediaStore.Video.Media._ID)
    var mediaPath: String? = null
    /**
     * Points at the "ORDER" preference file, which also holds the USERID that QRActivity reads.
     */
    var sharedPreferences: SharedPreferences? = null
    /**
     * One dialog is reused for both the initial fetch and the update; updateProfile retitles it
     * before showing it again.
     */
    var progressDialog: AwesomeProgressDialog? = null
    /**
     * These fields are filled from the edit texts each time updateProfile runs, just before
     * validation.
     */
    var name: String? = null
    var contact: String? = null
    var email: String? = null
    var address: String? = null
    var city: String? = null
    var country: String? = null
    var gender: String? = null
    var password: String? = null
    var confirmpassword: String? = null


    /**
     * Stays null until an image is picked; a later pick replaces it, and updateProfile sends
     * whatever it holds at that moment.
     */
    private var filePart: MultipartBody.Part? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_profile)

        sharedPreferences = getSharedPreferences("ORDER", Context.MODE_PRIVATE)
        // When no id was ever saved, the default "No Data" string is what gets passed on as the
        // id.
        val userid = sharedPreferences!!.getString("USERID", "No Data")


        // Must run before getUserDetails, which shows the dialog through a safe call; if the
        // dialog did not exist yet, no progress indicator would appear.
        progressDialogBox()

        getUserDetails(userid)


        clickListners()
    }

    /**
     * Builds the dialog without showing it. Any exception is swallowed, so later safe calls on
     * progressDialog simply do nothing.
     */
    private fun progressDialogBox() {
        try {
            progressDialog = AwesomeProgressDialog(this)
            progressDialog?.setTitle("Fetching data")
            progressDialog?.setMessage("Please wait...")
            progressDialog?.setColoredCircle(R.color.dialogInfoBackgroundColor)
            progressDialog?.setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
            progressDialog?.setCancelable(false)
        } catch (e: Exception) {

        }
    }

    /**
     * Shows the progress dialog, then fetches the shop profile asynchronously. Retrofit on Android
     * delivers the callbacks on the main thread, so they can touch views directly.
     */
    private fun getUserDetails(userID: String?) {
        progressDialog?.show()

        val apiService = RetrofitClient.getClientRetro().create(RetroInteterface::class.java)

        val call = apiService.shopProfile(userID)

        call.enqueue(object : Callback<Shop> {
            override fun onResponse(call: Call<Shop>, response: Response<Shop>) {
                if (response.isSuccessful) {

                    // A successful HTTP reply with no data object is treated as a missing shop.
                    if (response.body()?.data != null) {
                        val userData = response.body()!!.data


                        // The dialog is hidden only after updateUI returns; updateUI catches its
                        // own exceptions, so the hide is still reached.
                        try {
                            updateUI(userData)

                            progressDialog?.hide()
                        } catch (e: Exception) {

                        }

                    } else {
                        progressDialog?.hide()
                        // Not cancelable, and its button finishes the activity, so the user cannot
                        // edit a profile that failed to load.
                        AwesomeErrorDialog(this@UpdateProfile)
                                .setTitle("Failed!")
                                .setMessage("Shop doesn't exist, Please try again!")
                                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                                .setCancelable(false)
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setErrorButtonClick { finish() }
                                .show()
                    }
                }
            }

            // Covers network errors and responses that could not be converted; it shows the same
            // close-on-OK dialog as a missing shop.
            override fun onFailure(call: Call<Shop>, t: Throwable) {

                try {
                    progressDialog?.hide()
                    AwesomeErrorDialog(this@UpdateProfile)
                            .setTitle("Failed")
                            .setMessage("Server not responding, Please try again!")
                            .setColoredCircle(R.color.dialogErrorBackgroundColor)
                            .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                            .setCancelable(false)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setErrorButtonClick { finish() }
                            .show()
                } catch (e: Exception) {

                }

            }
        })
    }

    /**
     * Copies the profile into the form. The !! on a null userData throws into the catch, which
     * leaves every field empty. The picture URL is the fixed storage base followed by
     * profileImage, and Glide loads it asynchronously into profileImageUpdate.
     */
    internal fun updateUI(userData: Data?) {
        try {

            nameEt.setText(userData!!.name)
            emailEt.setText(userData.email)
            contactEt.setText(userData.contact)
            addressEt.setText(userData.address)


            val imageURL = "https://projects.example/storage/app/" + userData.profileImage


            Glide.with(this).load(imageURL).into(profileImageUpdate)

            cityEt.setText(userData.city)
            countryEt.setText(userData.country)


        } catch (e: Exception) {

        }

    }

    /**
     * The back arrow closes the screen, tapping the avatar starts image selection, and the update
     * button sends the form.
     */
    private fun clickListners() {
        backImage.setOnClickListener { finish() }

        profileImageUpdate.setOnClickListener { checkRunTimePermission() }

        updateBtn.setOnClickListener { updateProfile() }
    }

    /**
     * Requests storage read permission at runtime and opens the gallery only once it is granted.
     * Only onGranted is overridden here, so this screen adds no handling of its own for a denial.
     */
    private fun checkRunTimePermission() {

        val permissionHandler = object : PermissionHandler() {
            override fun onGranted() {
                openGallery()
            }
        }
        Permissions.check(this, Manifest.permission.READ_EXTERNAL_STORAGE, null, permissionHandler)

    }


    /**
     * Opens a single-image picker limited to images, with folder browsing and no camera. The
     * picked image comes back through onActivityResult.
     */
    private fun openGallery() {
        ImagePicker.create(this)
                .returnMode(ReturnMode.NONE)
                .folderMode(true) // folder mode
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .toolbarArrowColor(Color.BLACK) // Toolbar 'up' arrow color
                .includeVideo(false) // images only
                .single() // single mode
                .showCamera(false)
                .theme(R.style.AppTheme)
                .enableLog(false) // disabling log
                .start() // start image picker activity

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // shouldHandle picks out the picker's own results. Anything else goes straight to the
        // super call.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            try {
                val images = ImagePicker.getImages(data)

                // Single mode yields at most one image, so this loop normally runs once. If
                // several images came back, the last one would set filePart.
                for (i in 0 until images!!.size) {
                    val path = images[i].path

                    // Converts the picked path to a Uri and back through FileUtils to get the File
                    // used for the upload.
                    val file = FileUtils.getFile(this, FileUtils.getUri(File(path)))


                    // "profile_image" is the multipart field name that the picked file is sent
                    // under.
                    filePart = prepareFilePart("profile_image", file)


                    val profileImage = findViewById<CircleImageView>(R.id.profileImageUpdate)

                    if (profileImage != null)
                        // Previews the picked file locally; the server copy only changes after a
                        // successful update.
                        profileImage.setImageURI(Uri.fromFile(File(images[i]?.path!!)))

                }
            } catch (e: Exception) {
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the file part, taking the content type from FileUtils' MIME guess and the part's
     * filename from the file. For example, photo.jpg becomes the field profile_image with filename
     * photo.jpg.
     */
    private fun prepareFilePart(partName: String?, file: File?): MultipartBody.Part {
        val requestFile = RequestBody.create(MediaType.parse(FileUtils.getMimeType(file!!)), file)
        return MultipartBody.Part.createFormData(partName!!, file.name, requestFile)
    }

    /**
     * Wraps one text value as a request body with type multipart/form-data, so it can go into the
     * part map sent by updateProfile.
     */
    fun toRequestBody(value: String?): RequestBody? {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value)
    }

    /**
     * Collects the form, stops at the first empty required field, and otherwise sends the text
     * fields plus any picked image. The outcome is shown in a dialog.
     */
    private fun updateProfile() {


        // The id is read again from preferences at send time.
        val useridOld = sharedPreferences!!.getString("USERID", "No Data")
        Log.e("useridUpdate", useridOld.toString())


        // Trimming makes whitespace-only input count as empty, so "  " fails the check below.
        name = nameEt?.text.toString().trim()
        email = emailEt?.text.toString().trim()
        contact = contactEt?.text.toString().trim()
        address = addressEt?.text.toString().trim()
        city = cityEt?.text.toString().trim()
        country = countryEt?.text.toString().trim()
        password = passwordEt?.text.toString().trim()
        confirmpassword = confirmpasswordEt?.text.toString().trim()

        // Gender is the label text of the checked radio button, read before any field is
        // validated.
        val selectedId = genderRadioGroup.checkedRadioButtonId
        val radioButton: RadioButton = findViewById(selectedId)
        gender = radioButton.text.toString()


        // The checks run in a fixed order: name, email, contact, address, city, country. Only the
        // first empty field gets an error and focus, and the method returns before any request is
        // made.
        if (TextUtils.isEmpty(name)) {
            nameEt?.error = "Enter name"
            nameEt!!.requestFocus()
            return
        } else if (TextUtils.isEmpty(email)) {
            emailEt?.error = "Enter Email Address"
            emailEt!!.requestFocus()
            return
        } else if (TextUtils.isEmpty(contact)) {
            contactEt?.error = "Enter Contact Number"
            contactEt!!.requestFocus()
            return
        } else if (TextUtils.isEmpty(address)) {
            addressEt?.error = "Enter Address"
            addressEt!!.requestFocus()
            return
        } else if (TextUtils.isEmpty(city)) {
            cityEt?.error = "Enter City"
            cityEt!!.requestFocus()
            return
        } else if (TextUtils.isEmpty(country)) {
            countryEt?.error = "Enter Country"
            countryEt!!.requestFocus()
            return
        } else {
            // Reached only when every required field is filled; the dialog is retitled from its
            // "Fetching data" setup.
            try {
                progressDialog!!.setTitle("Updating")
                progressDialog!!.setMessage("Please wait...")
                progressDialog!!.show()
            } catch (e2: Exception) {

            }

        }


        // The keys are the multipart field names; each value is wrapped by toRequestBody.
        val map = HashMap<String, RequestBody>()
        map["name"] = toRequestBody(name)!!
        map["contact"] = toRequestBody(contact)!!
        map["country"] = toRequestBody(country)!!
        map["gender"] = toRequestBody(gender)!!
        map["city"] = toRequestBody(city)!!
        map["address"] = toRequestBody(address)!!

        Log.e("datamap", map.toString())


        val apiService = RetrofitClient.getClientRetro().create(RetroInteterface::class.java)
        val call = apiService.updateProfileNew(useridOld, map, filePart)

        call.enqueue(object : Callback<ProfileResponce> {
            override fun onResponse(call: Call<ProfileResponce>, response: Response<ProfileResponce>) {


                Log.e("code", response.body()?.code.toString())

                // Success is decided by the body's code being "1", not by the HTTP status. A null
                // body compares as null and falls into the error branch.
                if (response.body()?.code == "1") {

                    val userDataToSave = response.body()?.data

                    // Preferences are written before the success dialog appears, so the new values
                    // are stored even if the user leaves without pressing Done.
                    saveDataInSharePrefrences(userDataToSave)


                    progressDialog?.hide()
                    AwesomeSuccessDialog(this@UpdateProfile)
                            .setTitle("Congratulation")
                            .setMessage("User Profile Updated Successfully!")
                            .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                            .setDialogIconAndColor(R.drawable.ic_success, R.color.white)
                            .setCancelable(false)
                            .setPositiveButtonText("Done")
                            .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                            .setPositiveButtonTextColor(R.color.white)
                            .setPositiveButtonClick { finish() }
                            .show()

                } else {
                    // This dialog is cancelable and its button does nothing, which keeps the user
                    // on the filled form to retry.
                    progressDialog?.hide()
                    AwesomeErrorDialog(this@UpdateProfile)
                            .setTitle("Profile Updation Failed!")
                            .setMessage("Something went wrong, Please try again!")
                            .setColoredCircle(R.color.dialogErrorBackgroundColor)
                            .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                            .setCancelable(true)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setErrorButtonClick { }
                            .show()
                }

            }

            // A transport failure shows the same retry dialog as a rejected update.
            override fun onFailure(call: Call<ProfileResponce>, t: Throwable) {

                progressDialog?.hide()
                AwesomeErrorDialog(this@UpdateProfile)
                        .setTitle("Profile Updation Failed!")
                        .setMessage("Something went wrong, Please try again!")
                        .setColoredCircle(R.color.dialogErrorBackgroundColor)
                        .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                        .setCancelable(true)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setErrorButtonClick { }
                        .show()
            }
        })
    }


    /**
     * Overwrites the stored profile keys in "ORDER" with the server's copy. The id is stored as
     * the string form of data.id.toInt(). The other fields use toString, so a null city is stored
     * as the text "null".
     */
    internal fun saveDataInSharePrefrences(data: Data?) {
        sharedPreferences = getSharedPreferences("ORDER", Context.MODE_PRIVATE)
        Log.e("datainsave", data.toString())

        val editor = sharedPreferences?.edit()

        Log.e("id", data!!.id.toInt().toString())


        editor?.putString("USERID", data.id.toInt().toString())
        editor?.putString("USER_NAME", data.name.toString())
        editor?.putString("USER_EMAIL", data.email.toString())
        editor?.putString("PROFILE_IMAGE", data.profileImage.toString())
        editor?.putString("USER_CONTACT", data.contact.toString())
        editor?.putString("USER_ADDRESS", data.address.toString())
        editor?.putString("USER_CITY", data.city.toString())
        editor?.putString("USER_COUNTRY", data.country.toString())

        Log.e("editor", editor.toString())


        // apply queues the write to disk asynchronously; the in-memory preferences update right
        // away.
        editor?.apply()
    }
}

private fun CheckData() {

    }
