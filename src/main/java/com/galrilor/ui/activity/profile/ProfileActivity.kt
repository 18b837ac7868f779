/*
 * Shows the signed-in user's profile and sends edits back through ProfileViewModel. onCreate
 * builds the view model and data binding, then initView wires the toolbar, country picker, gender
 * rows and submit button. Each onResume calls getMyProfile, which fills the fields and seeds
 * userPhoneCode, userPhoneCountryCode and genderTitle from the server; picker choices and gender
 * taps overwrite these. Submit runs updateProfile, which sends the text fields plus that state
 * and, on success, reloads through getMyProfile. The four select methods keep the gender tick
 * images consistent and need binding to be set first.
 */
package com.galrilor.ui.activity.profile

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galrilor.R
import com.galrilor.databinding.ActivityProfileBinding
import com.galrilor.ui.fragments.profile.ProfileViewModel
import com.galrilor.utils.country_code.Country
import com.galrilor.utils.country_code.CountryPicker
import com.galrilor.utils.country_code.CountryPickerListener
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class ProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProfileBinding
    private lateinit var model: ProfileViewModel
    private lateinit var picker: CountryPicker
    /**
     * Dial code sent as userPhoneCode: empty until getMyProfile seeds it, then replaced by each
     * country pick.
     */
    private var userPhoneCode : String = ""
    /**
     * Country code sent as userPhoneCountryCode, filled the same way as userPhoneCode.
     */
    private var userPhoneCountryCode : String = ""
    /**
     * Gender sent to the server: "Male", "Female" or "Others" after a tap, otherwise whatever
     * string the server returned.
     */
    private var genderTitle : String = ""
    /**
     * Flag resource of the last picked country, starting at the US flag.
     */
    private var flagResId : Int = R.drawable.country_us

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this activity, so the same ProfileViewModel is returned across
        // configuration changes; the factory gives it an ApiHelper over the Retrofit service.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(ProfileViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        // The lifecycle owner lets LiveData used in the layout's binding expressions update the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = model
        // Applies pending bindings now, before initView starts reading and changing the bound
        // views.
        binding.executePendingBindings()
        // Must come after binding is assigned, because every listener set up there reads binding.
        initView()
    }

    private fun initView(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar);
        val titleTv = toolbar.findViewById<TextView>(R.id.toolbar_title);
        val backIv = findViewById<AppCompatImageView>(R.id.back_iv);
        // The toolbar becomes the action bar with its default title hidden, and the custom title
        // view shows the screen name instead.
        setSupportActionBar(toolbar);
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false);
            titleTv.text = "My Profile";
        }
        backIv.setOnClickListener{
            onBackPressed()
        }

        try {
            // One dialog is created here and shown again on each tap of the flag row.
            picker = CountryPicker.newInstance("Select Country")
        } catch (e: Exception) {
        }

        binding.llTop.setOnClickListener {
        }
        binding.submit.setOnClickListener {
            updateProfile()
        }

        binding.flagLay.setOnClickListener {
            picker.show(supportFragmentManager, "COUNTRY_PICKER");
        }

        // A selection stores the dial and country codes that updateProfile sends, shows the dial
        // code and flag, and closes the dialog.
        picker.setListener(object : CountryPickerListener {
            override fun onSelectCountry(name: String, code: String, dialCode: String, flagDrawableResID: Int, position: Int) {
                flagResId = flagDrawableResID
                userPhoneCode = dialCode
                binding.countryCodeTv.text = dialCode
                userPhoneCountryCode = code
                binding.countryFlagIv.setImageResource(flagDrawableResID)
                picker.dismiss()
            }
        })

        // Each gender row stores the exact literal sent to the server, then updates the tick
        // images to match.
        binding.maleLay.setOnClickListener {
            genderTitle = "Male"
            maleSelect()
        }
        binding.femaleLay.setOnClickListener {
            genderTitle = "Female"
            femaleSelect()
        }
        binding.othersLay.setOnClickListener {
            genderTitle = "Others"
            othersSelect()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the screen when the user returns to it.
        getMyProfile()
    }

    private fun getMyProfile() {
        // Offline, an alert is shown and no request is made; online, the loader stays up until a
        // SUCCESS or ERROR result hides it.
        if(AppHelper.isNetworkConnected(this)){
            AppHelper.showLoader(this)
        }else{
            val error = this@ProfileActivity.getString(R.string.check_network)
            AppHelper.showAlertDefault(this@ProfileActivity,error)
            return
        }
        val data = ArrayMap<String, String>()
        data["id"] = AppHelper.userID(this)
        // Statuses other than SUCCESS and ERROR fall into the empty else branch, so the loader
        // stays visible while they arrive.
        model.getProfileInfo(data).observe(this, Observer {
            when(it.status){
                Status.SUCCESS -> {
                    it.data!!.let { data ->
                        if (data.status == "1"){
                            AppHelper.hideLoader()
                            // Only the first record in userData is stored locally and shown.
                            AppHelper.saveUserData(this@ProfileActivity,data.userData[0])

                            binding.fname.setText(data.userData[0].userFirstName)
                            binding.lname.setText(data.userData[0].userLastName)
                            binding.email.setText(data.userData[0].userEmail)
                            binding.number.setText(data.userData[0].userPhone)

                            // Phone verification comes from the flag "1": verified shows green
                            // text, a check icon and "Change"; any other value shows the error
                            // colour, an unchecked icon and "Verify Now".
                            if (data.userData[0].userPhoneVerified == "1"){
                                binding.phoneVerifyTxt.text = getString(R.string.Verified)
                                binding.phoneVerifyTxt.setTextColor(ContextCompat.getColor(this,
                                    R.color.green
                                ))
                                binding.phoneImg.setImageResource(R.drawable.ic_baseline_check_circle_24)
                                binding.phoneSubmit.text = "Change"
                            }else{
                                binding.phoneVerifyTxt.text = getString(R.string.UnVerified)
                                binding.phoneVerifyTxt.setTextColor(ContextCompat.getColor(this,
                                    R.color.alert_default_error_background
                                ))
                                binding.phoneImg.setImageResource(R.drawable.ic_baseline_un_check_circle_24)
                                binding.phoneSubmit.text = "Verify Now"
                            }
                            // Email counts as verified whenever it is non-empty, with no separate
                            // flag.
                            if (data.userData[0].userEmail.isNotEmpty()){
                                binding.emailVerifyTxt.text = getString(R.string.Verified)
                                binding.emailVerifyTxt.setTextColor(ContextCompat.getColor(this,
                                    R.color.green
                                ))
                                binding.emailImg.setImageResource(R.drawable.ic_baseline_check_circle_24)
                                binding.emailSubmit.text = "Change"
                            }else{
                                binding.emailVerifyTxt.text = getString(R.string.UnVerified)
                                binding.emailVerifyTxt.setTextColor(ContextCompat.getColor(this,
                                    R.color.alert_default_error_background
                                ))
                                binding.emailImg.setImageResource(R.drawable.ic_baseline_un_check_circle_24)
                                binding.emailSubmit.text = "Verify Now"
                            }

                            // Gender must match one of the three literals exactly; a non-empty
                            // value matching none leaves the tick images as they were.
                            if (data.userData[0].userGender.isNotEmpty()){
                                if (data.userData[0].userGender == "Male"){
                                    maleSelect()
                                }
                                if (data.userData[0].userGender == "Female"){
                                    femaleSelect()
                                }
                                if (data.userData[0].userGender == "Others"){
                                    othersSelect()
                                }
                            }else{
                                emptySelect()
                            }

                            // show the flag of the country whose dial code matches the saved one
                            if (data.userData[0].userPhoneCode != null){
                                // Every match sets the flag, so when several countries share a
                                // dial code the last one in the list wins; trimming lets a stored
                                // value with surrounding spaces still match.
                                for (i in Country.getAllCountries()){
                                    if (data.userData[0].userPhoneCode.trim() == i.dialCode){
                                        binding.countryFlagIv.setImageResource(i.getcountry())
                                    }
                                }
                            }
                            // Seed the fields sent by updateProfile from the server, so an update
                            // without a new picker choice or gender tap resends the stored dial
                            // and country codes and gender.
                            userPhoneCode = data.userData[0].userPhoneCode
                            userPhoneCountryCode = data.userData[0].countryCode
                            genderTitle = data.userData[0].userGender
                            // All "+" signs are removed and one is added back, so a stored "+44"
                            // and a stored "44" both display as "+44".
                            val number = data.userData[0].userPhoneCode!!.replace("+","")
                            binding.countryCodeTv.text = "+$number"

                            // Each load replaces this listener rather than adding another one.
                            binding.mobileLay.setOnClickListener{
                            }

                        }else{
                            AppHelper.hideLoader()
                        }
                    }
                }
                Status.ERROR -> {
                    AppHelper.hideLoader()
                    // The toast shows the result object's toString text.
                    Toast.makeText(this, it.toString(), Toast.LENGTH_LONG).show()
                }
                else -> {
                }
            }
        })
    }

    private fun updateProfile() {
        // Uses the same network gate as getMyProfile, so offline the alert shows and nothing is
        // sent.
        if(AppHelper.isNetworkConnected(this)){
            AppHelper.showLoader(this)
        }else{
            val error = this@ProfileActivity.getString(R.string.check_network)
            AppHelper.showAlertDefault(this@ProfileActivity,error)
            return
        }
        val data = ArrayMap<String, String>()
        // The map keys are the request field names; names, email and number are read from the text
        // fields at submit time.
        data["id"] = AppHelper.userID(this)
        data["userFirstName"] = binding.fname.text.toString()
        data["userLastName"] = binding.lname.text.toString()
        data["userEmail"] = binding.email.text.toString()
        // genderTitle holds the loaded gender until the user taps another.
        data["userGender"] = genderTitle
        // These are the values getMyProfile seeded or the picker replaced, so an unchanged country
        // is sent as loaded.
        data["userPhoneCode"] = userPhoneCode
        data["userPhoneCountryCode"] = userPhoneCountryCode
        data["userPhone"] = binding.number.text.toString()
        // A status of "1" shows the server message on a success background when it is non-empty
        // and then reloads; any other status shows the message with the default alert style.
        model.updateProfile(data).observe(this, Observer {
            when(it.status){
                Status.SUCCESS -> {
                    it.data!!.let { data ->
                        if (data.status == "1"){
                            AppHelper.hideLoader()
                            data.message?.let { it1 ->
                                if(it1.isNotEmpty())
                                    AppHelper.showAlertDefault(this@ProfileActivity, it1
                                        ,R.color.alerter_default_success_background)
                            }
                            // Reloading re-seeds the dial code, country code and gender from the
                            // stored record, so local state matches the server after a save.
                            getMyProfile()
                        }else{
                            data.message?.let { it1 ->
                                if(it1.isNotEmpty())
                                    AppHelper.showAlertDefault(this@ProfileActivity, it1)
                            }
                            AppHelper.hideLoader()
                        }
                    }
                }
                Status.ERROR -> {
                    AppHelper.hideLoader()
                    Toast.makeText(this, it.toString(), Toast.LENGTH_LONG).show()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Each select method ticks one of the three gender images and unticks the other two, so at
     * most one looks selected.
     */
    fun maleSelect(){
        binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_bg)
        binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
    }

    fun femaleSelect(){
        binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_bg)
        binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
    }

    fun othersSelect(){
        binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_bg)
    }

    /**
     * Used when the server has no gender, leaving all three unticked.
     */
    fun emptySelect(){
        binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
    }

}
