/*
 * Robolectric tests of the web page screen, which is opened with url and title extras. The tests
 * take the WebViewClient and WebChromeClient the activity installed from Robolectric's WebView
 * shadow, then call them directly as a page load would. The payment test first places an order
 * through the app's Retrofit service against the stub server to get a real payment link. The other
 * tests cover in-place links, tel: links, back on an ordinary page, and the payment popup.
 */
package com.galrilor

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.galrilor.ui.activity.web.WebNew
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
class WebNewTest {
    /**
     * Set in setUp(), after the server reset, so every test and the open() helper see the
     * application.
     */
    private lateinit var context: Context

    @Before
    fun setUp() {
        TestShop.server.reset()
        context = RuntimeEnvironment.getApplication()
    }

    /** The payment page, opened as CheckOut opens it: the completion link locks back, the page's home link returns to MainActivity. */
    @Test
    fun paymentCompletionLinkReturnsHome() {
        TestShop.signIn(context)
        // Both service calls are made inside runBlocking, so the order exists before the screen
        // opens. The add result is ignored, and the link comes from the checkout result.
        val link = runBlocking {
            RetrofitBuilder.apiService.addToCart(
                mapOf("user_id" to "1", "arr_cart" to """[{"itm_id":"113","product_options":"","product_qty":"1"}]""")
            )
            RetrofitBuilder.apiService.proceedCheckout(mapOf("user_id" to "1", "order_id" to ""))
        }.payment_link!!
        // open() passes the link and the "Payment" title, as CheckOut does.
        val web = open(link, "Payment")
        val webView = web.webView!!
        val client = shadowOf(webView).webViewClient
        assertEquals("Payment", web.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        // The screen's WebView never allows mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)

        // The link with /order_completed appended still loads in place, but it hides back_iv. From
        // then on, neither back press nor the back key finishes the screen or calls goBack.
        client.shouldOverrideUrlLoading(webView, "$link/order_completed")
        assertEquals("$link/order_completed", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, web.findViewById<View>(R.id.back_iv).visibility)
        web.onBackPressed()
        assertFalse("back no longer leaves a completed order", web.isFinishing)
        web.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse("nor does the back key", web.isFinishing)
        assertEquals(0, shadowOf(webView).goBackInvocations)

        // A link to the app-home host finishes the screen and starts MainActivity.
        client.shouldOverrideUrlLoading(webView, "https://app-home.example/")
        assertTrue(web.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(web).nextStartedActivity.component?.className)
    }

    /** Links inside a page load in place, a tel: link opens the dialer, and back leaves an ordinary page. */
    @Test
    fun pageLinksAndBack() {
        val base = TestShop.server.baseUrl
        val web = open(base + "app-contact-us", "Contact")
        val webView = web.webView!!
        val client = shadowOf(webView).webViewClient

        // true means the client handled the link itself by loading it in the same WebView, without
        // starting any activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, base + "app-faq"))
        assertEquals(base + "app-faq", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(web).nextStartedActivity)

        // A tel: link becomes an ACTION_DIAL intent carrying the same URI.
        client.shouldOverrideUrlLoading(webView, "tel:+15550100")
        val dial = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+15550100", dial.dataString)

        // On an ordinary page, back finishes the screen.
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    /** The payment popup hands a finished web page to another app, but not its blank start page. */
    @Test
    fun paymentPopupHandsOnlyWebPagesOn() {
        val web = open(TestShop.server.baseUrl + "app-faq", "Payment")
        val webView = web.webView!!
        // Builds the Message that WebView hands to onCreateWindow, with a WebViewTransport as its
        // obj. The call below passes isDialog false and isUserGesture true.
        val msg = Message.obtain(Handler(Looper.getMainLooper()))
        msg.obj = webView.WebViewTransport()
        shadowOf(webView).webChromeClient!!.onCreateWindow(webView, false, true, msg)
        // The popup WebView is added as the first child of the page's WebView.
        val popup = webView.getChildAt(0) as WebView
        // A finished about:blank page starts nothing, but a finished https page is handed on as an
        // intent with that URL as its data.
        shadowOf(popup).webViewClient.onPageFinished(popup, "about:blank")
        assertNull(shadowOf(web).nextStartedActivity)
        shadowOf(popup).webViewClient.onPageFinished(popup, "https://shop.example/upi")
        assertEquals("https://shop.example/upi", shadowOf(web).nextStartedActivity.dataString)
    }

    /**
     * Builds WebNew with the url and title extras and runs it through setup().
     */
    private fun open(url: String, title: String): WebNew = Robolectric.buildActivity(
        WebNew::class.java,
        Intent(context, WebNew::class.java).putExtra("url", url).putExtra("title", title)
    ).setup().get()
}
