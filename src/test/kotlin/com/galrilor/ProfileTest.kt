/*
 * Robolectric tests of the profile screen and of the profile section reached from the home drawer,
 * run against the stub server with user 1 signed in before each test. openProfile() builds the
 * screen and polls until the phone number field is filled. The text helper reads a field, and the
 * ticked helper tells which gender option shows the tick drawable. A save is confirmed by polling
 * DataStorage under keys taken from string resources, and then by opening the screen again to read
 * the values back.
 */
package com.galrilor

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.utils.helper.DataStorage
import com.galrilor.ui.activity.profile.ProfileActivity
import com.galrilor.ui.fragments.profile.ProfileFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile screen and the profile section of the home screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * The getter fetches the application on every access, so it always returns the current test's
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestShop.server.reset()
        // Signing in before each test gives the profile screens a stored user id to load.
        TestShop.signIn(app)
    }

    /** Opens the profile screen and waits for get_profile_info to fill it. */
    private fun openProfile(): ProfileActivity {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The number field is used as the readiness sign, since it stays empty until the profile
        // data arrives.
        TestShop.waitUntil { profile.findViewById<EditText>(R.id.number).text.isNotEmpty() }
        return profile
    }

    private fun text(activity: ProfileActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Compares the resource that the image's drawable was created from with the tick drawable. A
     * match means that gender option is selected.
     */
    private fun ticked(activity: ProfileActivity, id: Int) =
        shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId == R.drawable.ic_tick_transprant_bg

    @Test
    fun profileLoadsUpdatesAndHeadsTheProfileSection() {
        val profile = openProfile()
        // These are the seeded user's values: name, email, country code and number.
        assertEquals(listOf("Ann", "Lee", "ann@example.com", "+1", "5550100"),
            listOf(R.id.fname, R.id.lname, R.id.email, R.id.countryCodeTv, R.id.number).map { text(profile, it) })
        assertEquals(profile.getString(R.string.Verified), text(profile, R.id.phone_verify_txt))
        // The seeded gender is the second option, female.
        assertEquals(listOf(false, true, false), listOf(R.id.male_img, R.id.female_img, R.id.others_img).map { ticked(profile, it) })

        profile.findViewById<EditText>(R.id.fname).setText("Anna")
        profile.findViewById<EditText>(R.id.email).setText("anna@example.com")
        // Tapping male_lay switches the selection before the form is submitted.
        profile.findViewById<android.view.View>(R.id.male_lay).performClick()
        profile.findViewById<android.view.View>(R.id.submit).performClick()
        // The save is asynchronous, so the test waits until the new first name is stored under the
        // key named by R.string.userFirstName.
        TestShop.waitUntil { DataStorage(app).getString(app.getString(R.string.userFirstName)) == "Anna" }

        // A second screen reloads the profile, which proves the edits and the male selection were
        // kept.
        val again = openProfile()
        assertEquals(listOf("Anna", "anna@example.com"), listOf(R.id.fname, R.id.email).map { text(again, it) })
        assertEquals(listOf(true, false, false), listOf(R.id.male_img, R.id.female_img, R.id.others_img).map { ticked(again, it) })

        // "My Profile" in the drawer shows the profile section with the saved name
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer menu is the item_rv inside the header view. The My Profile row is found by
        // its title, not by its position.
        val drawer = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<RecyclerView>(R.id.item_rv)
        (0 until drawer.childCount).map { drawer.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.menuTitle).text == "My Profile" }
            .findViewById<android.view.View>(R.id.parent_lay).performClick()
        // Fragment navigation runs later on the looper, so the fragment is looked up again on
        // every poll until it is resumed.
        var section: ProfileFragment? = null
        TestShop.waitUntil {
            section = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? ProfileFragment
            section?.isResumed == true
        }
        val view = section!!.requireView()
        assertEquals("My Profile", main.findViewById<TextView>(R.id.title).text.toString())
        // The header joins first and last name, giving "Anna Lee" from the saved "Anna" and the
        // seeded "Lee".
        assertEquals(listOf("Anna Lee", "anna@example.com", "Edit profile"), TestShop.texts(view.findViewById(R.id.profile_lay)))
        assertEquals(listOf("Notifications", "Manage Address", "Terms and Policies"), TestShop.texts(view.findViewById(R.id.item_rv)))
        assertEquals("LOGOUT", view.findViewById<TextView>(R.id.log_txt).text.toString())
    }

    @Test
    fun invalidEmailIsRefusedAndNothingChanges() {
        val profile = openProfile()
        // An address without @ should be refused before anything is saved.
        profile.findViewById<EditText>(R.id.email).setText("ann-at-example")
        profile.findViewById<android.view.View>(R.id.submit).performClick()
        TestShop.waitUntil { TestShop.texts(profile.window.decorView).contains("Please enter a valid email") }
        // Both the reloaded screen and the stored email still hold the seeded address.
        assertEquals("ann@example.com", text(openProfile(), R.id.email))
        assertEquals("ann@example.com", DataStorage(app).getString(app.getString(R.string.userEmail)))
    }

    @Test
    fun savingWithoutAGenderTapKeepsTheGender() {
        // Only the first name is edited here. The female tick must survive the save even though no
        // gender option was tapped.
        val profile = openProfile()
        profile.findViewById<EditText>(R.id.fname).setText("Anna")
        profile.findViewById<android.view.View>(R.id.submit).performClick()
        TestShop.waitUntil { DataStorage(app).getString(app.getString(R.string.userFirstName)) == "Anna" }
        val again = openProfile()
        assertEquals(listOf(false, true, false), listOf(R.id.male_img, R.id.female_img, R.id.others_img).map { ticked(again, it) })
    }
}
