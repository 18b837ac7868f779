package com.galrilor

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.ui.activity.splash.SplashActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start: Robolectric, its host here, launches SplashActivity against the shop stub server,
 * answers the intro with Yes and prints what the home screen shows.
 * Run by the README's start command (`mvn -q test -Dtest=AppStart`); not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // Reading the server here makes sure it exists before the splash screen sends its first
        // request.
        TestShop.server
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val yes = splash.findViewById<TextView>(R.id.yes)
        TestShop.waitUntil { yes.isShown }
        yes.performClick()
        // The splash screen finishes after Yes. follow then starts the MainActivity it launched.
        TestShop.waitUntil { splash.isFinishing }
        val main = TestShop.follow(splash, MainActivity::class.java).get()
        var home: RecyclerView? = null
        // The home screen loads asynchronously, so home is looked up again on each try until
        // related_rv has items.
        TestShop.waitUntil {
            home = main.findViewById(R.id.related_rv)
            (home?.adapter?.itemCount ?: 0) > 0
        }
        println("== toolbar: " + main.findViewById<TextView>(R.id.title).text)
        println("== home:")
        TestShop.texts(home!!).forEach { println("  $it") }
        println("== drawer:")
        // Drawer entries live in item_rv inside the navigation header, not in the menu.
        TestShop.texts(main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById(R.id.item_rv)).forEach { println("  $it") }
    }
}
