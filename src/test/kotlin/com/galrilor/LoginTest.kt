/*
 * Drives the phone-login flow in Robolectric: the login screen, the OTP screen it opens, code
 * checking, retrieval of the code from an SMS, resending and the picked device number.
 * submitNumber types a number, presses Continue, waits for the OTP intent and builds that
 * activity, so most tests begin from a filled OTP screen. The stub server is reset before each
 * test, and results are read from stored preferences, the started intents and the text shown in
 * the window.
 */
package com.galrilor

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.elmedor.utils.helper.DataStorage
import com.elmedor.utils.helper.Keys
import com.galrilor.ui.activity.login.LoginActivity
import com.galrilor.ui.activity.otp.OTPActivity
import com.galrilor.ui.activity.profile.ProfileActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Phone login, the OTP screen and the code that fills it. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter, so each access builds a new DataStorage over the application context.
     */
    private val storage get() = DataStorage(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        TestShop.server.reset()
    }

    /** The texts the activity's window shows, alerts included. */
    private fun shown(activity: Activity) = TestShop.texts(activity.window.decorView)

    /**
     * Depth-first search for the first TextView whose text matches exactly; the Continue button is
     * found by its label.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** Types [number] on the login screen, presses Continue and returns the OTP screen it opens. */
    private fun submitNumber(login: LoginActivity, number: String): OTPActivity {
        login.findViewById<EditText>(R.id.number).setText(number)
        withText(login.window.decorView, "Continue")!!.performClick()
        // peek leaves the intent in place, so it can still be followed to build the OTP activity.
        TestShop.waitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == OTPActivity::class.java.name }
        return TestShop.follow(login, OTPActivity::class.java).get()
    }

    private fun otpField(otp: OTPActivity) = otp.findViewById<EditText>(R.id.otp_view)

    @Test
    fun newNumberLogsInThroughTheSentCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The country code defaults to +1.
        assertEquals("+1", login.findViewById<TextView>(R.id.countryCodeTv).text.toString())
        withText(login.window.decorView, "Continue")!!.performClick()
        TestShop.idle()
        assertTrue(shown(login).contains("Please enter mobile number"))
        // An intent without a component is not counted as a navigation.
        assertNull(shadowOf(login).peekNextStartedActivity()?.takeIf { it.component != null })

        val otp = submitNumber(login, "5550123")
        // The login screen started the OTP screen for a result; the intent is kept so that result
        // can be fed back below.
        val loginIntent = shadowOf(login).nextStartedActivityForResult
        assertEquals("+1 5550123", otp.findViewById<TextView>(R.id.number).text.toString())
        // the sign-in service issues a code and delivers it as automatic retrieval does
        TestShop.waitUntil { otpField(otp).text.length == 6 }
        otp.findViewById<View>(R.id.submit).performClick()
        TestShop.waitUntil { otp.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        assertTrue(storage.getBoolean("login"))
        val userId = storage.getString(Keys.userId)!!
        // Rules out both an empty id and the value "1".
        assertTrue(userId.isNotEmpty() && userId != "1")
        // The phone number is stored without its dial code, and the dial code is stored
        // separately.
        assertEquals("5550123", storage.getString(login.getString(R.string.userPhone)))
        assertEquals("+1", storage.getString("dial_code"))
        // the OTP screen's success closes the login screen too
        shadowOf(login).receiveResult(loginIntent.intent, Activity.RESULT_OK, Intent())
        assertTrue(login.isFinishing)

        // do_signup_verified marked the new number verified: the profile screen says so
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val verified = profile.findViewById<TextView>(R.id.phone_verify_txt)
        TestShop.waitUntil { profile.findViewById<EditText>(R.id.number).text.toString() == "5550123" }
        assertEquals(profile.getString(R.string.Verified), verified.text.toString())
    }

    @Test
    fun emptyOrWrongCodeIsRefused() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val otp = submitNumber(login, "5550100")
        TestShop.waitUntil { otpField(otp).text.length == 6 }
        val sent = otpField(otp).text.toString()

        otpField(otp).setText("")
        otp.findViewById<View>(R.id.submit).performClick()
        TestShop.idle()
        assertTrue(shown(otp).contains("Please enter otp"))

        // Picks a code that surely differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        otpField(otp).setText(if (sent == "000000") "111111" else "000000")
        otp.findViewById<View>(R.id.submit).performClick()
        TestShop.waitUntil { ShadowToast.getTextOfLatestToast() == "Please enter correct otp" }
        assertFalse(otp.isFinishing)
        assertFalse(storage.getBoolean("login"))
        // A refused code leaves the user id as the empty string.
        assertEquals("", storage.getString(Keys.userId))
    }

    @Test
    fun offlineLoginIsRefused() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The network is cut after setup, so only the press of Continue meets the offline state.
        shadowOf(login.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        login.findViewById<EditText>(R.id.number).setText("5550100")
        withText(login.window.decorView, "Continue")!!.performClick()
        TestShop.idle()
        assertTrue(shown(login).contains(login.getString(R.string.check_network)))
        assertNull(shadowOf(login).peekNextStartedActivity()?.takeIf { it.component != null })
    }

    @Test
    fun retrievedSmsFillsTheCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val otp = submitNumber(login, "5550100")
        TestShop.waitUntil { otpField(otp).text.length == 6 }
        // Chooses a code different from the one already filled, so the assert can only pass if the
        // broadcast replaced it.
        val code = if (otpField(otp).text.toString() == "482913") "482914" else "482913"
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your shop code is $code FA+9qCX9VSu")
        otp.sendBroadcast(sms)
        TestShop.idle()
        assertEquals(code, otpField(otp).text.toString())
    }

    @Test
    fun resendBeforeAnyCodeWasSentShowsNoLoader() {
        // The OTP screen is started directly, with no login screen before it and no code ever
        // requested.
        val started = Robolectric.buildActivity(OTPActivity::class.java, Intent(RuntimeEnvironment.getApplication(), OTPActivity::class.java)
            .putExtra("userdata", "{}").putExtra("number", "5550123").putExtra("userCountryCode", "+1").putExtra("userPhoneCountryCode", "US"))
        // get() returns the activity before setup, so the network is down from its first lifecycle
        // step.
        shadowOf(started.get().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val otp = started.setup().get()
        // Runs 60 seconds of main-looper time so the resend link becomes visible.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(otp.findViewById<View>(R.id.resend_otp).isShown)
        otp.findViewById<View>(R.id.resend_otp).performClick()
        // No loader dialog may be left showing after the press.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun pickedDeviceNumberLosesOnlyItsDialCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val picked = Intent().putExtra(com.google.android.gms.auth.api.credentials.Credential.EXTRA_KEY,
            com.google.android.gms.auth.api.credentials.Credential.Builder("+15550123").build())
        // Delivered as the result for request code 1; only the +1 dial code is stripped, leaving
        // 5550123.
        shadowOf(login).callOnActivityResult(1, Activity.RESULT_OK, picked)
        assertEquals("5550123", login.findViewById<EditText>(R.id.number).text.toString())
    }
}
