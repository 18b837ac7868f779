/*
 * Login screen that takes a phone number with a dial code and country, sends them to a login
 * endpoint through a view model, and opens the OTP screen when the login succeeds. onCreate builds
 * the view model and binding and restores a saved country from DataStorage, falling back to the
 * United States. initView then sets up the toolbar, the country picker and the result launcher,
 * and asks the Play services hint picker for a number. onSubmit checks the field before
 * onApiSubmit sends the request; a "1" status forwards the user data to OTPActivity through
 * resultLauncher, and a RESULT_OK from there finishes this screen with RESULT_OK. The fields
 * userCountry, userCountryCode, userPhoneCountryCode and flagResId are shared state written by
 * onCreate, the picker listener and onApiSubmit, then read when the request and the OTP intent are
 * built.
 */
package com.galrilor.ui.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.elmedor.utils.helper.DataStorage
import com.galrilor.R
import com.galrilor.databinding.ActivityLoginBinding
import com.galrilor.ui.activity.otp.OTPActivity
import com.galrilor.utils.country_code.Country
import com.galrilor.utils.country_code.CountryPicker
import com.galrilor.utils.country_code.CountryPickerListener
import com.galrilor.utils.helper.AppHelper
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

import kotlinx.coroutines.Deferred

public class LoginActivity : AppCompatActivity() {
    /**
     * Drawable id of the flag being shown, passed to OTPActivity as "userCountryflag".
     */
    private  var flagResId :Int = R.drawable.country_us
    /**
     * Dial code with its leading plus, shown in countryCodeTv and sent as "userPhoneCode". Both
     * onCreate branches overwrite the "+91" default.
     */
    private  var userCountryCode : String = "+91"
    /**
     * Stays empty unless the no-saved-country branch or the picker sets it. onApiSubmit fills it
     * from storage if it is still empty at submit time.
     */
    private var userPhoneCountryCode : String = ""
    /**
     * The "India" default only survives when a saved country code matches no entry in
     * Country.getAllCountries().
     */
    private  var userCountry : String = "India"
    private lateinit var binding: ActivityLoginBinding
    private lateinit var ll_countryFlagIv: LinearLayout
    private lateinit var countryFlagIv: ImageView
    private lateinit var resultLauncher : ActivityResultLauncher<Intent>
    private lateinit var model: LoginViewModel
    companion object {
        var instance: Activity? = null
    }
    private lateinit var picker: CountryPicker
    /**
     * Request code that onActivityResult matches to recognise the hint picker result.
     */
    private val CREDENTIAL_PICKER_REQUEST = 1

    var verificationCode = ""
    lateinit var auth: FirebaseAuth
    var job: Deferred<Unit>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

           // The factory wraps the Retrofit API service so LoginViewModel can make the login call.
           // ViewModelProvider returns the same instance across configuration changes.
           model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(LoginViewModel::class.java)
          binding =
            DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
          try {
              picker = CountryPicker.newInstance("Select Country")
          }
          catch (e:Exception){ }
        countryFlagIv = findViewById(R.id.countryFlagIv)
        ll_countryFlagIv  = findViewById(R.id.ll_countryFlagIv)
        val countryCode = DataStorage(this).getInt("country_flag")
        val code = DataStorage(this).getString("dial_code")

        Log.e("flagval",countryCode.toString())
        Log.e("code",code.toString())
        // A stored flag of 0 means no country was saved, so the screen falls back to the initial
        // flag drawable and the United States, overriding the "+91" and "India" field defaults.
        if (countryCode==0){
            countryFlagIv.setImageResource(flagResId)
            binding.countryCodeTv.text = "+1"
            userCountryCode = "+1"
            userCountry = "United States"
            userPhoneCountryCode = "US"
        }
        else {
            flagResId = countryCode
            countryFlagIv.setImageResource(countryCode)
            binding.countryCodeTv.text = code
             // When a flag is saved, a "dial_code" is expected beside it; a null here throws.
             userCountryCode = code!!
             val savedCountryCode = DataStorage(this).getString("country_code")
             // For example, a saved "country_code" of "GB" picks the Country whose code is "GB"
             // and uses its name. With no match, userCountry keeps its current value.
             userCountry = Country.getAllCountries().firstOrNull { it.code == savedCountryCode }?.name ?: userCountry
        }
        initView()
    }

    private fun initView() {
        // Kept in a static field so other screens can reach this activity while it is alive;
        // cleared in onDestroy.
        instance = this
        findViewById<Toolbar>(R.id.toolbar).also {
            val text = it.findViewById<TextView>(R.id.toolbar_title)
            val back_iv = findViewById<AppCompatImageView>(R.id.back_iv)
            setSupportActionBar(it)
                // The title is set to "Login" only when setSupportActionBar produced an action
                // bar.
                if (getSupportActionBar() != null) {
                    supportActionBar!!.setDisplayShowTitleEnabled(false)
                    text!!.text = "Login"
                }
            back_iv!!.setOnClickListener{
                onBackPressed()
            }
        }
        // The hint picker opens as soon as the screen starts, so the user can fill the number
        // without typing it.
        showHint()

        binding.flagLay.setOnClickListener{
            picker.show(supportFragmentManager, "COUNTRY_PICKER")
        }
        // A pick overwrites all four shared fields and both views, replacing anything restored in
        // onCreate.
        picker.setListener(object : CountryPickerListener {
            override fun onSelectCountry(
                name: String,
                code: String,
                dialCode: String,
                flagDrawableResID: Int,
                position: Int
            ) {
               userCountry = name
                flagResId = flagDrawableResID
               userCountryCode = dialCode
                binding.countryCodeTv.text = dialCode
                 userPhoneCountryCode = code
                binding.countryFlagIv.setImageResource(flagDrawableResID)
                picker.dismiss()
            }
        })
        // registerForActivityResult has to run before the activity reaches STARTED. Calling it
        // from onCreate through initView meets that rule.
        openActivityResult()
    }

     /**
      * An empty field shows an alert, moves focus back to the number and offers the hint picker
      * again. Otherwise the raw text is sent as-is, without trimming or a dial code.
      */
     fun onSubmit(view: View) {
        if (binding.number.text.isEmpty()) {
            AppHelper.showAlertDefault(this, "Please enter mobile number")
            binding.number.clearFocus()
            binding.number.isFocusableInTouchMode = true
            binding.number.requestFocus()
            showHint()


        } else {
            onApiSubmit(binding.number.text.toString())

        }
    }

    /**
     * Asks for a phone-number hint. The chosen credential arrives in onActivityResult under
     * CREDENTIAL_PICKER_REQUEST.
     */
    private fun showHint() {

        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val intent = Credentials.getClient(this).getHintPickerIntent(hintRequest)
        startIntentSenderForResult(
            intent.intentSender,
            CREDENTIAL_PICKER_REQUEST, null, 0, 0, 0
        )
    }

    private fun onApiSubmit(phoneNumber: String) {

        // The check returns before showLoader, so a missing connection never leaves a loader on
        // screen.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            return
        }
        Log.e("userCountry1", userPhoneCountryCode)
            Log.e("userCountry", DataStorage(this).getString("country_code").toString())
        // When a saved country was shown and none picked in this session, the saved "country_code"
        // is sent.
        if (userPhoneCountryCode.isEmpty()) {
            userPhoneCountryCode = DataStorage(this).getString("country_code").toString()
            Log.e("userCountry2", userPhoneCountryCode)
        }
        val countryCode = DataStorage(this).getInt("country_flag")
        Log.e("flagval",countryCode.toString())
        // flagResId is only 0 if the picker reported a 0 drawable id; the stored flag replaces it
        // then.
        if (flagResId==0){
             flagResId = countryCode
        }
        Log.e("userCountry3", userPhoneCountryCode)
        AppHelper.showLoader(this)
        // The form fields for the login call: the number, the country fields, an empty userGCM,
        // loginWith fixed to "otp", and the app version code.
        val params: MutableMap<String, String> = ArrayMap()
        params["loginusername"] = phoneNumber
        params["userCountry"] = userCountry
        params["userPhoneCode"] = userCountryCode.toString()
        params["userPhoneCountryCode"] = userPhoneCountryCode
        params["userGCM"] = ""
        params["loginWith"] = "otp"
        params["userAppVersion"] = AppHelper.getVersionCodeOfApp(this)!!
        // Every branch that ends handling hides the loader. Statuses other than SUCCESS and ERROR
        // do nothing, so the loader stays up while the call is in progress.
        model.login(params).observe(this, {

            when (it.status) {
                Status.SUCCESS -> {
                    val baseModel = it.data
                    // The server status string picks the branch: "1" means proceed to OTP, "0"
                    // shows the server message, and anything else just hides the loader.
                    when (baseModel!!.status) {
                        "1" -> {
                            AppHelper.hideLoader()
                            // Only the first userData entry is used, both as JSON for OTPActivity
                            // and for its userPhoneVerified flag.
                            val resData = baseModel.userData[0]
                            Log.e("resdataval",Gson().toJson(resData))
                            val intent = Intent(this, OTPActivity::class.java)
                            intent.putExtra("userdata", Gson().toJson(resData))
                            intent.putExtra("number", phoneNumber)
                            intent.putExtra("userCountryCode", userCountryCode)
                            intent.putExtra("userPhoneCountryCode", userPhoneCountryCode)
                            intent.putExtra("userCountryflag", flagResId)
                            intent.putExtra(
                                "userPhoneVerified",
                                baseModel.userData[0].userPhoneVerified
                            )
                            // Launching through resultLauncher rather than startActivity lets an
                            // OTP success close this screen too.
                            resultLauncher.launch(intent)
                        }
                        "0" -> {
                            AppHelper.showToast(this, baseModel.message.toString())
                            AppHelper.hideLoader()
                        }
                        else -> AppHelper.hideLoader()
                    }
                }
                Status.ERROR -> {
                    AppHelper.hideLoader()
                    Toast.makeText(this, it.toString(), Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        })
    }


    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops a newer login instance from being cleared when an older one is
        // destroyed.
        if (instance === this) instance = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a completed pick is used; a cancelled picker or another request code leaves the
        // field untouched.
        if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == RESULT_OK && data != null) {
            val credential: Credential? = data.getParcelableExtra(Credential.EXTRA_KEY)
            // Drops the shown dial code prefix of the picked number
            val phoneNumber: String = credential!!.id.removePrefix(userCountryCode)
            binding.number.setText(phoneNumber)
        }
    }
    private fun openActivityResult() {
        // A RESULT_OK from the OTP screen is passed on with an empty Intent and closes login. Any
        // other result keeps this screen open so the user can retry.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result!!.resultCode == RESULT_OK) {
                setResult(RESULT_OK, Intent())
                finish()
            }
        }
    }
}
