/*
 * Verifies a phone number with Firebase phone authentication, taking the user record, number and
 * country data from the launching intent. A code request goes out as soon as the screen is built,
 * and a 59-second countdown hides the resend link until it ends. A code can be typed, filled in by
 * an SMS Retriever broadcast, or filled in by Firebase auto-retrieval; submit pairs it with the
 * verificationId saved by onCodeSent. After sign-in, gotoHome runs at once when userPhoneVerified
 * is "1"; otherwise a signup-verified API call must first return status "1". gotoHome saves login
 * and country data and finishes with RESULT_OK.
 */
package com.galrilor.ui.activity.otp

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.elmedor.utils.helper.DataStorage
import com.galrilor.R
import com.galrilor.databinding.ActivityOTPBinding
import com.galrilor.ui.base.SMSReceiver
import com.galrilor.utils.data.model.BaseModel
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status

import java.util.Locale
import java.util.concurrent.TimeUnit

class OTPActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOTPBinding
    /**
     * Parsed from the "userdata" JSON extra in initView and written to storage only by gotoHome.
     */
    private lateinit var item: ResData
    val TAG = "OTPActivity"
    /**
     * Stays empty until onCodeSent assigns it; verifyCode uses whatever value is held at submit
     * time.
     */
    private var verificationId: String = ""
    private var number: String = ""
    private var userCountryCode: String = ""
    private var userPhoneCountryCode: String = ""
    private var userCountryFlag: Int = 0
    /**
     * Only the exact value "1" lets a successful sign-in skip the signup-verified API call.
     */
    private var userPhoneVerified: String = ""
    private lateinit var resendOtpTv: TextView
    private lateinit var otpTimerTv: TextView
    private lateinit var otpTimerTxt: TextView
    private lateinit var otpTimer: TextView
    /**
     * Null until onCodeSent runs; the resend click does nothing while it is null.
     */
    private var mResendToken: ForceResendingToken? = null
    private var mAuth: FirebaseAuth? = null
    /**
     * Handed back to the caller as the "result" extra in gotoHome.
     */
    var otpclassname: String = ""
    private lateinit var model: OTPViewModel

    private var smsReceiver: SMSReceiver? = null
    private var countTimer: CountDownTimer? = null
    private lateinit var intentFilter: IntentFilter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProvider(
                this,
                ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        ).get(OTPViewModel::class.java)
        // The view model is created first so it can be bound to the layout straight away.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_o_t_p)
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        mAuth = FirebaseAuth.getInstance()

        initView()
        // The retriever is started before the receiver exists; the receiver is only registered
        // later, in onResume.
        initSmsListener()
        initBroadCast()
    }

    private fun initBroadCast() {
        intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        smsReceiver = SMSReceiver()
        smsReceiver!!.setOTPListener(object : SMSReceiver.OTPReceiveListener {
            override fun onOTPReceived(otp: String?) {
                AppHelper.showToast(this@OTPActivity, "OTP Received: $otp")
                binding.otpView.setText(otp)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // intentFilter and smsReceiver are set in onCreate, which runs before every onResume, and
        // each registration is paired with the unregister in onPause.
        registerReceiver(smsReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(smsReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // smsReceiver is only nulled here; unregistering has already happened in onPause. The
        // countdown is stopped so it no longer updates this screen.
        smsReceiver = null
        countTimer?.cancel()
    }

    private fun initSmsListener() {
        val client = SmsRetriever.getClient(this)
        // Starts the SMS Retriever listening window for this app; the returned task is not
        // observed, so a failed start goes unnoticed.
        client.startSmsRetriever()
    }

    private fun initView() {
        item = Gson().fromJson(
            intent.getStringExtra("userdata"), ResData::class.java
        )

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val backIv: AppCompatImageView = findViewById(R.id.back_iv)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbarTitle.setText("OTP")
        }
        backIv.setOnClickListener {
            onBackPressed()
        }
        // Calling toString on a null String? gives the text "null", so a missing "class" extra is
        // returned to the caller as "null".
        otpclassname = (intent.getStringExtra("class") as String?).toString()
        // The same toString rule applies here and to both country extras below: a missing extra
        // becomes the text "null".
        number = intent.getStringExtra("number").toString()
        // Unlike the other extras, a missing value becomes an empty string, which takes the
        // signup-verified path after sign-in.
        userPhoneVerified =
                if (intent.getStringExtra("userPhoneVerified") != null) intent.getStringExtra("userPhoneVerified")
                    .toString() else ""
        userCountryCode = intent.getStringExtra("userCountryCode").toString()
        userPhoneCountryCode = intent.getStringExtra("userPhoneCountryCode").toString()
        // A missing flag extra gives 0, and that 0 is stored by gotoHome.
        userCountryFlag = intent.getIntExtra("userCountryflag", 0)
        // Shown as dial code and number with a space between them, for example "+1 5550100".
        binding.number.setText(userCountryCode + " " + number)
        otpTimerTv = binding.otpTimer
        otpTimerTxt = binding.otpTimerTxt
        // Bound to the same view as otpTimerTv.
        otpTimer = binding.otpTimer
        resendOtpTv = binding.resendOtp
        // The countdown starts before the first code request is even made.
        showCountTimer()
        resendOtpTv.setOnClickListener {
            // Resend does nothing until onCodeSent has stored a token, so the loader is shown only
            // when a request is made.
            mResendToken?.let { it1 ->
                AppHelper.showLoader(this)
                binding.otpView.setText("")
                resendVerificationCode(userCountryCode + number, it1)
            }
        }
        onstartOTP()
        binding.submit.setOnClickListener {
            // Only an empty field is rejected; any other text goes to Firebase, which decides
            // whether it is correct.
            if (binding.otpView.text.toString().isEmpty()) {
                AppHelper.showAlertDefault(
                    this,
                    "Please enter otp"
                )
                return@setOnClickListener
            }
            verifyCode(binding.otpView.text.toString())
        }
    }

    /**
     * The full number is the dial code joined directly to the local number, so "+1" and "5550100"
     * become "+15550100". If the network is down, no request is made, so no onCodeSent arrives,
     * verificationId stays empty and resend stays inert.
     */
    private fun onstartOTP() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(
                this, getString(R.string.check_network)
            )
            return
        }
        AppHelper.showLoader(this)
        Log.e("valuesofsms",userCountryCode+number)
        val options = PhoneAuthOptions.newBuilder(mAuth!!)
            .setPhoneNumber(userCountryCode + number)
            .setTimeout(60L, TimeUnit.SECONDS)
            .setActivity(this)
            .setCallbacks(mCallBack)
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    private fun verifyCode(code: String) {
        AppHelper.showLoader(this)
        // The credential pairs the id from onCodeSent with the typed or auto-filled code.
        val credential = PhoneAuthProvider.getCredential(verificationId, code)
        signInWithCredential(credential)
    }

    /**
     * Every branch hides the loader shown by verifyCode. Success goes straight home or to the API
     * call, depending on userPhoneVerified.
     */
    private fun signInWithCredential(credential: PhoneAuthCredential) {
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (userPhoneVerified == "1") {
                        AppHelper.hideLoader()
                        gotoHome()
                    } else {
                        AppHelper.hideLoader()
                        onCallVerified()
                    }
                } else {
                    AppHelper.hideLoader()
                    Toast.makeText(this, "Please enter correct otp", Toast.LENGTH_LONG).show()
                }
            }
    }

    /**
     * Sends only the stored user id. gotoHome hides the loader on status "1", and the else branch
     * hides it for any other status.
     */
    private fun onCallVerified() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(
                this, getString(R.string.check_network)
            )
            return
        }
        val params: MutableMap<String, Any> = ArrayMap()
        params["user_id"] = AppHelper.userID(this)
        model.doSignupVerified(params)
            .observe(this@OTPActivity) { it: Resource<BaseModel> ->
                when (it.status) {
                    Status.SUCCESS -> {
                        val item: BaseModel = it.data as BaseModel
                        if (item.status == "1") {
                            gotoHome()
                        } else {
                            AppHelper.hideLoader()
                        }
                    }

                    Status.ERROR -> {
                        AppHelper.hideLoader()
                        Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                    }

                    // Loading states are ignored, so no loader is shown for this call.
                    Status.LOADING -> {}

                }
            }
    }

    /**
     * The initial request and every resend use this one callback object, so state from either one
     * lands in the same fields.
     */
    private val mCallBack: OnVerificationStateChangedCallbacks =
        object : OnVerificationStateChangedCallbacks() {
            override fun onCodeSent(
                s: String,
                forceResendingToken: ForceResendingToken
            ) {
                AppHelper.hideLoader()
                super.onCodeSent(s, forceResendingToken)
                // A later resend triggers this again and replaces both the id and the token, so
                // submit pairs the code with the latest request.
                verificationId = s
                mResendToken = forceResendingToken
            }

            // Auto-retrieval only fills the field; sign-in still waits for the user to press
            // submit. A credential without an SMS code leaves the field and the loader untouched.
            override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                phoneAuthCredential.smsCode?.let {
                    AppHelper.hideLoader()
                    binding.otpView.setText(it)
                }
                // Only whether a code arrived is logged, never the code itself
                Log.e("autoreadcode",(phoneAuthCredential.smsCode != null).toString())
            }

            // verificationId and the resend token keep their earlier values, so a failed resend
            // still allows a code from an earlier request.
            override fun onVerificationFailed(e: FirebaseException) {
                AppHelper.hideLoader()
                Toast.makeText(this@OTPActivity, e.message, Toast.LENGTH_LONG).show()
            }
        }

    private fun showCountTimer() {
        otpTimerTv.visibility = View.VISIBLE
        otpTimerTxt.visibility = View.VISIBLE
        resendOtpTv.visibility = View.GONE
        // Runs 59 seconds, ticking each second. The first tick shows about 59000 / 1000 = "00 :
        // 59"; later ticks land just under whole seconds, for example 57998 shows "00 : 57". Each
        // call assigns a new timer to countTimer.
        countTimer = object : CountDownTimer(59000, 1000) {
            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {
                otpTimerTv.text = String.format(
                    Locale.getDefault(),
                    "00 : %02d",
                    millisUntilFinished / 1000
                )
            }

            // Callback function, fired
            // when the time is up
            override fun onFinish() {
                // When time is up, the countdown text and its label are hidden and the resend link
                // appears.
                otpTimerTv.visibility = View.GONE
                resendOtpTv.visibility = View.VISIBLE
                otpTimerTxt.visibility = View.GONE
            }
        }.start()
    }

    /**
     * Returns to the previous screen, the same action as the back icon.
     */
    fun onEdit(view: View) {
        onBackPressed()
    }

    private fun resendVerificationCode(
        phoneNumber: String,
        token: ForceResendingToken
    ) {
        // Same options as onstartOTP plus the force-resending token, so Firebase sends a new SMS
        // for the number already in use; the number is again built from the fields, not the
        // phoneNumber argument.
        val options = PhoneAuthOptions.newBuilder(mAuth!!)
            .setPhoneNumber(userCountryCode + number)
            .setTimeout(60L, TimeUnit.SECONDS)
            .setActivity(this)
            .setCallbacks(mCallBack)
            .setForceResendingToken(token)
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
        // Restarts the countdown, which hides the resend link again for 59 seconds.
        showCountTimer()
    }

    fun gotoHome() {
        // Stores the user record parsed from the intent, then marks the session as logged in with
        // the country data the intent supplied.
        AppHelper.saveUserData(this, item)
        DataStorage(this).saveBoolean("login", true)
        Log.e("dial_code", userCountryCode)
        Log.e("country_code", userPhoneCountryCode)
        DataStorage(this).saveInt("country_flag", userCountryFlag)
        DataStorage(this).saveString("dial_code", userCountryCode)
        DataStorage(this).saveString("country_code", userPhoneCountryCode)
        AppHelper.hideLoader()
        Log.e("close", "1")
        // The caller gets back the "class" extra it passed in, so it can tell which flow this
        // verification finished.
        setResult(RESULT_OK, Intent().putExtra("result", otpclassname))
        finish()
    }
}
