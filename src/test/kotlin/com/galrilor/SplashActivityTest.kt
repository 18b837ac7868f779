/*
 * A Robolectric test of the splash screen's intro. It checks that No shakes its button and keeps
 * the screen open, that Yes opens MainActivity and stores is_intro_shown, and that a second launch
 * goes straight to MainActivity.
 */
package com.galrilor

import android.widget.Button
import com.elmedor.utils.helper.DataStorage
import com.galrilor.ui.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
class SplashActivityTest {

    @Before
    fun setUp() {
        // Resets the stub server so this test starts from the server's reset state.
        TestShop.server.reset()
    }

    /** The intro: No shakes its button and stays; Yes opens home and is remembered, so the next launch skips the intro. */
    @Test
    fun introNoStaysYesOpensHomeAndIsRemembered() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val yes = splash.findViewById<Button>(R.id.yes)
        val no = splash.findViewById<Button>(R.id.no)
        // Clicks wait until the Yes button is actually shown.
        TestShop.waitUntil { yes.isShown }

        no.performClick()
        // A non-null animation on the No button is the sign that it was shaken.
        assertNotNull("No is shaken", no.animation)
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)

        yes.performClick()
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The choice is kept in DataStorage, and this stored flag is what lets the second launch
        // skip the intro.
        assertTrue(DataStorage(RuntimeEnvironment.getApplication()).getBoolean("is_intro_shown"))

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The second launch finishes during setup(), with MainActivity already queued.
        assertTrue("a later launch goes straight home", again.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
