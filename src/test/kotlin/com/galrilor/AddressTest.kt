/*
 * Robolectric tests of the saved-address screens against the stub shop server, which is reset and
 * signed into before each test. They drive the address list, the add and edit form with its
 * country picker, the default tick behind a confirm dialog, and deletion down to the empty state.
 * They check both what rows show and what the server holds afterwards. Loading is asynchronous, so
 * each test waits for a row count, and a new screen is built after each change to confirm the
 * change persisted.
 */
package com.galrilor

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.ui.activity.address.AddressActivity
import com.galrilor.ui.activity.address.AddressEdit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AddressTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reset comes before sign-in; after it the tests expect one saved address, ticked as the
        // default.
        TestShop.server.reset()
        TestShop.signIn(context)
    }

    /** The address screen once its list has loaded [n] rows. */
    private fun addressList(n: Int): Pair<AddressActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(AddressActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for the exact row count, not just an adapter, keeps assertions away from a list
        // that is still filling.
        TestShop.waitUntil { list.adapter != null && TestShop.rows(list).size == n }
        return screen to list
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly; any other
     * kind of view ends its branch.
     */
    private fun labelled(view: View, label: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == label }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { labelled(view.getChildAt(it), label) }
        else -> null
    }

    /**
     * A row counts as the default when its button background was created from the tick drawable, a
     * fact Robolectric records by resource id.
     */
    private fun ticked(row: View) =
        shadowOf(row.findViewById<View>(R.id.default_btn).background).createdFromResId == R.drawable.ic_tick_transprant_bg

    /**
     * Clicks a button on the most recent alert dialog, so it must come after the click that opens
     * one.
     */
    private fun answer(button: Int) = ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()

    private fun type(screen: AddressEdit, id: Int, value: String) = screen.findViewById<EditText>(id).setText(value)

    @Test
    fun addressesListAddWithChecksAndPickerThenEdit() {
        val (screen, list) = addressList(1)
        assertEquals(listOf("Ann Lee", "- Home", "1 Main Street", "Downtown", "Austin, TX", "United States - 73301"),
            TestShop.texts(TestShop.rows(list)[0]))
        assertTrue(ticked(TestShop.rows(list)[0]))

        // "Add New Address" opens the empty form
        labelled(screen.window.decorView, "Add New Address")!!.performClick()
        val add = TestShop.follow(screen, AddressEdit::class.java).get()
        assertEquals("Add address", add.findViewById<TextView>(R.id.add_address).text.toString())

        // saving with the name left empty only warns
        add.findViewById<View>(R.id.continu).performClick()
        TestShop.idle()
        assertTrue(TestShop.texts(add.window.decorView).contains("Please enter name"))
        assertFalse(add.isFinishing)

        type(add, R.id.name, "Bo Chen")
        type(add, R.id.number, "7700900123")
        type(add, R.id.street_address, "2 High Street")
        type(add, R.id.locality, "Soho")
        type(add, R.id.city, "London")
        type(add, R.id.state, "Greater London")
        type(add, R.id.pin, "W1D 3QF")
        // the phone row's picker sets the dial code, flag and country
        add.findViewById<View>(R.id.flag_lay).performClick()
        TestShop.idle()
        val picker = add.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") as DialogFragment
        picker.requireView().findViewById<EditText>(R.id.country_picker_search).setText("United Kingdom")
        val countries = picker.requireView().findViewById<RecyclerView>(R.id.country_picker_list)
        TestShop.waitUntil { TestShop.rows(countries).size == 1 }
        TestShop.rows(countries)[0].performClick()
        TestShop.idle()
        assertEquals("+44", add.findViewById<TextView>(R.id.countryCodeTv).text.toString())
        assertEquals("United Kingdom", add.findViewById<TextView>(R.id.country).text.toString())
        // Picks the type that the list later shows as "- Office".
        add.findViewById<View>(R.id.office_lay).performClick()
        add.findViewById<View>(R.id.continu).performClick()
        TestShop.waitUntil { add.isFinishing }
        assertEquals(2, shadowOf(add).resultCode)
        // the phone row's pick is the address's country code
        assertTrue(TestShop.post("get_user_address", "user_id" to "1").contains("\"countryCode\":\"GB\""))

        // the list now holds the new address; editing it changes it in place
        val (screen2, list2) = addressList(2)
        assertEquals(listOf("Bo Chen", "- Office", "2 High Street", "Soho", "London, Greater London", "United Kingdom - W1D 3QF"),
            TestShop.texts(TestShop.rows(list2)[1]))
        assertFalse(ticked(TestShop.rows(list2)[1]))
        TestShop.rows(list2)[1].findViewById<View>(R.id.edit).performClick()
        val edit = TestShop.follow(screen2, AddressEdit::class.java).get()
        // In edit mode the save button reads "Update address" and the fields come prefilled.
        assertEquals("Update address", edit.findViewById<TextView>(R.id.continu).text.toString())
        assertEquals("Bo Chen", edit.findViewById<EditText>(R.id.name).text.toString())
        type(edit, R.id.city, "Westminster")
        edit.findViewById<View>(R.id.continu).performClick()
        TestShop.waitUntil { edit.isFinishing }
        // Still two rows, so the edit replaced the address instead of adding one, and the type
        // chosen on add is kept.
        val (_, list3) = addressList(2)
        assertEquals("Westminster, Greater London", TestShop.rows(list3)[1].findViewById<TextView>(R.id.city).text.toString())
        assertEquals("- Office", TestShop.rows(list3)[1].findViewById<TextView>(R.id.nametype).text.toString())
    }

    @Test
    fun defaultAddressMovesTheTickAfterConfirmation() {
        // Adds a second address directly on the server, so the list opens with two rows and only
        // the first ticked.
        TestShop.post(
            "save_address", "user_id" to "1", "shippingTitle" to "Office", "shippingName" to "Bo Chen",
            "shippingPhone" to "5550199", "shippingAddress1" to "2 High Street", "shippingCity" to "London",
            "shippingPincode" to "W1D 3QF"
        )
        val (_, list) = addressList(2)
        assertEquals(listOf(true, false), TestShop.rows(list).map { ticked(it) })
        TestShop.rows(list)[1].findViewById<View>(R.id.default_btn).performClick()
        // Declining leaves both ticks where they were.
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(listOf(true, false), TestShop.rows(list).map { ticked(it) })
        // A reload swaps in a new adapter, so a different instance marks it as done.
        val before = list.adapter
        TestShop.rows(list)[1].findViewById<View>(R.id.default_btn).performClick()
        answer(AlertDialog.BUTTON_POSITIVE)
        TestShop.waitUntil { list.adapter !== before && TestShop.rows(list).size == 2 }
        assertEquals(listOf(false, true), TestShop.rows(list).map { ticked(it) })
        // A new screen shows the same ticks, so the default moved on the server too.
        val (_, again) = addressList(2)
        assertEquals(listOf(false, true), TestShop.rows(again).map { ticked(it) })
    }

    @Test
    fun deleteAfterConfirmationAndTheEmptyList() {
        val (screen, list) = addressList(1)
        TestShop.rows(list)[0].findViewById<View>(R.id.delete).performClick()
        // Declining keeps the row.
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(1, TestShop.rows(list).size)
        TestShop.rows(list)[0].findViewById<View>(R.id.delete).performClick()
        answer(AlertDialog.BUTTON_POSITIVE)
        // the reload answers status "0" (no saved addresses): the empty state
        TestShop.waitUntil { screen.findViewById<View>(R.id.empty_lay).visibility == View.VISIBLE }
        // The list itself is hidden while the empty layout shows.
        assertEquals(View.GONE, list.visibility)
        // A new screen also opens empty, confirming the delete reached the server.
        val again = Robolectric.buildActivity(AddressActivity::class.java).setup().get()
        TestShop.waitUntil { again.findViewById<View>(R.id.empty_lay).visibility == View.VISIBLE }
    }
}
