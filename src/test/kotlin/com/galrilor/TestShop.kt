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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import shopserver.ShopServer
import java.util.concurrent.TimeUnit

/** Test support: the shop stub server on a loopback port, and waiting on the app's main looper. */
object TestShop {
    val server: ShopServer by lazy {
        ShopServer.start(0).also { System.setProperty("shop.base.url", it.baseUrl) }
    }

    /** Runs the main looper, advancing its clock, until [done] holds. */
    fun waitUntil(seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** Starts the activity that [from] asked for last, as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == cls.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Stores the seeded user 1 as logged in, as OTPActivity does after a sign-in. */
    fun signIn(context: Context) {
        DataStorage(context).saveString(Keys.userId, "1")
        DataStorage(context).saveBoolean("login", true)
    }
}
