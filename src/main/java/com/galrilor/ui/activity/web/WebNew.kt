/*
 * Shows a web page in a full-screen WebView, taking its address and toolbar title from the
 * launching intent's "url" and "title" extras. Callback, the main WebViewClient, handles each
 * navigation. A URL containing "order_completed" sets order_completed to "1", which hides the back
 * icon and stops onBackPressed and onKeyDown from leaving. A tel: link opens the dialer, and a
 * link to one of the listed site-root URLs clears the task and starts MainActivity. Pages that
 * script a new window get a popup WebView from the WebChromeClient, and onActivityResult hands a
 * picked Uri, or null, to a pending file-chooser callback.
 */
package com.galrilor.ui.activity.web

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import com.galrilor.MainActivity
import com.galrilor.R
import com.galrilor.utils.helper.AppHelper

import java.io.IOException
import java.util.HashMap
import java.util.Locale

class WebNew : AppCompatActivity() {
    /**
     * Assigned in initview and dereferenced with !! everywhere, so it must not be touched before
     * onCreate has run.
     */
    var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private lateinit var back_iv: AppCompatImageView
    /**
     * Starts empty and is replaced only when the "url" extra is non-null, so the url!! passed to
     * loadUrl never throws.
     */
    private var url: String? = ""
    /**
     * Holds "0" or "1"; nothing in this class sets it back to "0", so once an order completes,
     * back navigation stays disabled for the life of the activity.
     */
    private var order_completed = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain the progressBar, webView1, toolbar, toolbar_title and back_iv
        // ids, otherwise the !! calls in initview throw.
        setContentView(R.layout.activity_web_view)
        initview()
    }

    private fun initview() {
        if (intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url")
        }
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
        webView = findViewById<WebView>(R.id.webView1)
        val ws = webView!!.settings
        ws.javaScriptEnabled = true
        // Multiple-window support together with automatic window opening lets script window
        // requests reach onCreateWindow in the chrome client below.
        ws.setSupportMultipleWindows(true)
        ws.javaScriptCanOpenWindowsAutomatically = true
        ws.allowFileAccess = false
        // On API 21 and up, http subresources on https pages are blocked and a hardware layer is
        // used; on 19–20 only the hardware layer is set; below 19 the view renders in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // Installed before loadUrl so navigations from the first page onward pass through
        // Callback.
        webView!!.webViewClient = Callback()
        webView!!.loadUrl(url!!)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbartext = findViewById<TextView>(R.id.toolbar_title)
        back_iv = findViewById<AppCompatImageView>(R.id.back_iv)
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbartext.text = intent.getStringExtra("title")
        // Routing the icon through onBackPressed means it does nothing once order_completed is
        // "1".
        back_iv.setOnClickListener { onBackPressed() }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and up enables third-party cookies for this WebView only; older versions have
            // only the global cookie switch.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        } else {
            CookieManager.getInstance().setAcceptCookie(true)
        }
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // Drops any child views earlier added to the main WebView, so a new popup does not
                // stack on an old one.
                webView!!.removeAllViews()
                CookieManager.getInstance().setAcceptCookie(true)
                val mWebview = WebView(this@WebNew)
                mWebview.isVerticalScrollBarEnabled = false
                mWebview.isHorizontalScrollBarEnabled = false
                // A plain client is used for now and is replaced after the transport hand-off
                // below.
                mWebview.webViewClient = WebViewClient()
                val ws = mWebview.settings
                ws.javaScriptEnabled = true
                ws.javaScriptCanOpenWindowsAutomatically = true
                ws.setSupportMultipleWindows(true)
                mWebview.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                mWebview.isVerticalScrollBarEnabled = true
                mWebview.isHorizontalScrollBarEnabled = true

               // The popup is added as a child of the requesting WebView and fills it through its
               // MATCH_PARENT params.
               view!!.addView(mWebview)
                // Setting the transport's WebView and sending the message makes the new window
                // load into mWebview; returning true then reports the window as created.
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = mWebview
                resultMsg.sendToTarget()
                // Payment pages stay in the popup; any other link is handed to an external app
                mWebview.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String
                    ): Boolean {
                        val extraHeaders = HashMap<String, String>()
                        extraHeaders["Content-Type"] = "application/json"
                        // Example: a link without the checked host string starts an ACTION_VIEW
                        // intent and returns true, so the popup does not load it; a link with that
                        // host is loaded here with the Content-Type header and false is returned.
                        if (!url.contains("phonepe.com")) {
                            val browserIntent = Intent(
                                "android.intent.action.VIEW", Uri.parse(url)
                            )
                            startActivity(browserIntent)
                            return true
                        }
                        view.loadUrl(url, extraHeaders)
                        return false
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        Log.e("chromeurl", url!!)
                        val extraHeaders = HashMap<String, String>()
                        extraHeaders["Content-Type"] = "application/json"
                        // Also catches pages reached by redirect: any finished http or https page
                        // outside the checked host is opened externally as well.
                        if (url.startsWith("http") && !url.contains("phonepe.com")) {
                            val browserIntent = Intent(
                                "android.intent.action.VIEW", Uri.parse(url)
                            )
                            startActivity(browserIntent)
                        }

                    }
                }
                return true
            }
        }
    }

    /**
     * Main navigation handler; it decides per URL whether to stay in this WebView, dial, or leave
     * for MainActivity.
     */
    inner class Callback : WebViewClient() {
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // Any load error only shows a toast; the page is not retried.
            Toast.makeText(applicationContext, "Failed loading app!", Toast.LENGTH_SHORT).show()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Shown on every navigation and hidden by onPageFinished after a fixed delay.
            progressBar!!.visibility = View.VISIBLE
            Log.e("urlforordercomplete", url.toString())
            // Checked first, so a completion URL is always loaded in place, whatever else it
            // matches.
            if (url.contains("order_completed")) {
                order_completed = "1"
                back_iv.visibility = View.GONE
                view.loadUrl(url)
            } else if (url.lowercase(Locale.ROOT) != "https://app-home.example" && url.lowercase(
                    Locale.ROOT
                ) != "https://app-home.example/" && url.lowercase(Locale.ROOT) != "www.app-home.example" && url.lowercase(
                    Locale.ROOT
                ) != "www.app-home.example/" && url.lowercase(Locale.ROOT) != "http://app-home.example/" && url.lowercase(
                    Locale.ROOT
                ) != "http://app-home.example" && url.lowercase(Locale.ROOT) != "www.app-home.example/" && url.lowercase(
                    Locale.ROOT
                ) != "www.app-home.example"
            ) {
                // The root URLs are matched by exact lowercase string equality, so an address with
                // a path or query still lands in this branch. A tel: link opens the dialer without
                // placing a call, and reload keeps the current page shown.
                if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    startActivity(intent)
                    view.reload()
                    return true
                }
                // Loaded manually, so true is returned to keep the WebView from loading the same
                // URL a second time.
                view.loadUrl(url)
                Log.e("finalurl", url)
                return true
            } else {
                // Reaching the site root returns to the main screen
                finishAffinity()
                // finishAffinity closes this activity and those below it in the task, so
                // MainActivity starts with nothing behind it.
                finish()
                val i = Intent(this@WebNew, MainActivity::class.java)
                startActivity(i)
            }
            Log.e("finalurl", url)
            // Reached after both the completion and site-root branches; true tells the WebView not
            // to handle the URL itself.
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Log.e("finalurl1", url)
            val handler = Handler(Looper.getMainLooper())
            // The 2000 ms delay runs on the main looper, so the bar stays up for two seconds after
            // each finished page.
            handler.postDelayed({ progressBar!!.visibility = View.GONE }, 2000)
        }
    }

    @Throws(IOException::class)
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While order_completed is "0", the back key steps back through WebView history, or
        // finishes the activity when there is none, and true consumes the event; otherwise the key
        // goes to super.onKeyDown.
        if (event.action == KeyEvent.ACTION_DOWN && order_completed == "0") {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (webView!!.canGoBack()) {
                        webView!!.goBack()
                    } else {
                        finish()
                    }
                    return true
                }
                else -> {}
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // With order_completed set to "1", back presses are ignored, so the completed-order page
        // cannot be left this way.
        if (order_completed == "0") {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Parsed as a Uri and delivered when a successful result on API 21 and up arrives with a null
     * intent.
     */
    private var mCM: String? = null
    /**
     * Single-Uri callback used only in the pre-API-21 branch; it is cleared after one delivery.
     */
    private var mUM: ValueCallback<Uri>? = null
    /**
     * Array callback used on API 21 and up; it is cleared after one delivery, so each request is
     * answered once.
     */
    private var mUMA: ValueCallback<Array<Uri>>? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Offline, the alert is shown and the method returns before any callback receives a value.
        if (!AppHelper.isNetworkConnected(this)) {
            val error = getString(R.string.check_network)
            AppHelper.showAlertDefault(this, error)
            return
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (requestCode == FCR) {
                    if (null == mUM) return
                    // Example: RESULT_CANCELED or a null intent gives null, which tells the
                    // chooser that nothing was picked.
                    val result =
                        if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
                    mUM!!.onReceiveValue(result)
                    mUM = null
                }
            } else {
                // Stays null unless the result is RESULT_OK with the FCR request code, so a
                // cancelled pick delivers null.
                var results: Array<Uri>? = null
                if (resultCode == Activity.RESULT_OK && requestCode == FCR) {
                    if (mUMA == null) return
                    if (intent == null) {
                        if (mCM != null) {
                            results = arrayOf(Uri.parse(mCM))
                        }
                    } else {
                        val dataString = intent.dataString
                        if (dataString != null) {
                            results = arrayOf(Uri.parse(dataString))
                        }
                    }
                }
                mUMA!!.onReceiveValue(results)
                mUMA = null
            }
        } catch (ex: Exception) {
        }

    }

    companion object {
        private val TAG = "WebNew"
        /**
         * Request code that onActivityResult compares against before delivering a file result.
         */
        private const val FCR = 1
    }
}
