package com.galrilor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elmedor.utils.helper.DataStorage
import com.elmedor.utils.helper.Keys
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import shopserver.ShopServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/** Test support: the shop stub server on a loopback port, and waiting on the app's main looper. */
object TestShop {
    /**
     * Port 0 takes any free port. The first use starts the server and publishes its URL in
     * shop.base.url, so something must touch the server before the app reads that property. Each
     * setUp does this by calling reset first.
     */
    val server: ShopServer by lazy {
        ShopServer.start(0).also { System.setProperty("shop.base.url", it.baseUrl) }
    }

    /** Runs the main looper, advancing its clock, until [done] holds. */
    fun waitUntil(seconds: Int = 15, done: () -> Boolean) {
        // This is a wall-clock deadline, 15 seconds by default, separate from the looper's
        // advancing clock.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // Advancing the clock 50 ms lets delayed posts run; the short sleep gives the server
            // and background threads time to answer.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** Starts the activity that [from] asked for last, as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> {
        // This consumes the intent, so a second call sees the next started activity or none.
        val intent: Intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == cls.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // GONE and INVISIBLE views hide their whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped, so empty labels never show up in the lists compared.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs only tasks already due, without advancing the clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Posts a form to the shop server as the app does, to set up what a test needs; returns the JSON text. */
    fun post(endpoint: String, vararg form: Pair<String, String>): String {
        val c = URL(server.baseUrl + "mapi/user/" + endpoint).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { out ->
            out.write(form.joinToString("&") { URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        // HttpURLConnection throws here on an error status, so a refused setup call fails the
        // test.
        return c.inputStream.use { it.reader().readText() }
    }

    /** The bound rows of [list] after the main looper has run. */
    fun rows(list: RecyclerView): List<View> {
        idle()
        // Rows not bound after layout are left out, not returned as nulls.
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** Scrolls [recycler] to [position] and returns that row, if bound. */
    fun row(recycler: RecyclerView, position: Int): View? {
        recycler.scrollToPosition(position)
        // A short clock advance lets the scroll's layout pass bind the row.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        return recycler.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Stores the seeded user 1 as logged in, as OTPActivity does after a sign-in. */
    fun signIn(context: Context) {
        // User id "1" matches the user_id that the tests post to the server.
        DataStorage(context).saveString(Keys.userId, "1")
        DataStorage(context).saveBoolean("login", true)
    }
}
