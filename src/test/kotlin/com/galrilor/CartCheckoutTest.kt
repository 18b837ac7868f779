/*
 * Robolectric tests of the cart and checkout screens against the stub shop server, which is reset
 * and signed into before each test. Lines are added directly on the server through add_cart. The
 * tests then drive quantity changes with a stock limit and a confirm before removal, the empty
 * cart, offline handling, checkout totals, changing the address, paying, and checkout without an
 * address. Each change reloads from the server, so tests wait for a new adapter instance or a row
 * count before asserting. They often build a new screen to confirm server state.
 */
package com.galrilor

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.utils.helper.DataStorage
import com.galrilor.ui.activity.address.AddressActivity
import com.galrilor.ui.activity.address.AddressEdit
import com.galrilor.ui.activity.cart.CartActivity
import com.galrilor.ui.activity.checkout.CheckOut
import com.galrilor.ui.activity.web.WebNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CartCheckoutTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestShop.server.reset()
        TestShop.signIn(context)
    }

    /**
     * Sends a JSON array holding one line, with the quantity as a string; item 113 is always added
     * with an empty option.
     */
    private fun addToCart(item: String, option: String, qty: Int) = TestShop.post(
        "add_cart", "user_id" to "1",
        "arr_cart" to """[{"itm_id":"$item","product_options":"$option","product_qty":"$qty"}]"""
    )

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Waits for both adapter items and laid-out rows, since the adapter count alone can come
     * before rows are bound.
     */
    private fun loadedCart(): CartActivity {
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        val list = cart.findViewById<RecyclerView>(R.id.recyclerView)
        TestShop.waitUntil { (list.adapter?.itemCount ?: 0) > 0 && TestShop.rows(list).isNotEmpty() }
        return cart
    }

    /**
     * Both dialog helpers answer the most recently shown alert dialog, so each must follow the
     * click that opens it.
     */
    private fun clickYes() {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun clickNo() {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
    }

    @Test
    fun cartChangesQuantityRemovesLineAndContinuesToCheckout() {
        addToCart("105", "105-1", 1) // Basic Tee, $15 (MRP $20)
        addToCart("113", "", 1) // Bluetooth Speaker, $55
        val cart = loadedCart()
        val list = cart.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Basic Tee", "Bluetooth Speaker"), TestShop.rows(list).map { text(it, R.id.product_title) })
        assertEquals("15.00", text(TestShop.rows(list)[0], R.id.price))

        // plus on the tee: add_cart with quantity 2, then the cart reloads from the server
        val before = list.adapter
        TestShop.rows(list)[0].findViewById<View>(R.id.plus).performClick()
        // The count reads 2 at once, before the reload; the check after the reload shows the
        // server kept it.
        assertEquals("2", text(TestShop.rows(list)[0], R.id.count))
        TestShop.waitUntil { list.adapter !== before && TestShop.rows(list).size == 2 }
        assertEquals("2", text(TestShop.rows(list)[0], R.id.count))

        // minus on the speaker at quantity 1 asks first; Yes removes the line on the server
        TestShop.rows(list)[1].findViewById<View>(R.id.minus).performClick()
        clickYes()
        TestShop.waitUntil { list.adapter?.itemCount == 1 && TestShop.rows(list).size == 1 }
        // The stored cart count updates after the removal, so it is awaited separately.
        TestShop.waitUntil { DataStorage(context).getString("cart_count") == "1" }
        assertEquals(listOf("Basic Tee"), TestShop.rows(list).map { text(it, R.id.product_title) })

        // continue sends the cart and opens checkout, whose totals follow the new quantity
        val continue1 = cart.findViewById<android.view.ViewGroup>(R.id.continue1)
        assertEquals(View.VISIBLE, continue1.visibility)
        // The bar's first child takes the tap; sending the cart is asynchronous, so the test waits
        // for a started activity.
        continue1.getChildAt(0).performClick()
        TestShop.waitUntil { shadowOf(cart).peekNextStartedActivity() != null }
        val checkout = TestShop.follow(cart, CheckOut::class.java).get()
        TestShop.waitUntil { checkout.findViewById<View>(R.id.pay_lay).visibility == View.VISIBLE }
        // Two tees at 15.00 give 30.00, and 35.00 is that plus 5.00 shipping.
        assertEquals("30.00", checkout.findViewById<TextView>(R.id.bag_total_tv).text.toString())
        assertEquals("35.00", checkout.findViewById<TextView>(R.id.total_amont_tv).text.toString())
    }

    @Test
    fun removingTheLastLineLeavesTheEmptyCart() {
        addToCart("113", "", 1)
        // Seeds the stored count at 1 so the drop to 0 after removal can be seen.
        DataStorage(context).saveString("cart_count", "1")
        val cart = loadedCart()
        val list = cart.findViewById<RecyclerView>(R.id.recyclerView)
        TestShop.rows(list)[0].findViewById<View>(R.id.minus).performClick()
        clickYes()
        // the reload answers status "0": empty state, no continue bar, stored count 0
        TestShop.waitUntil { cart.findViewById<View>(R.id.empty_lay).visibility == View.VISIBLE }
        assertEquals(View.GONE, cart.findViewById<View>(R.id.continue1).visibility)
        assertEquals(0, list.adapter?.itemCount)
        assertEquals("0", DataStorage(context).getString("cart_count"))
        cart.findViewById<View>(R.id.tv_gotohome).performClick()
        // The empty state's link opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(cart).nextStartedActivity.component?.className)
    }

    @Test
    fun plusStopsAtTheMaximumMinusLowersAndNoKeepsTheLine() {
        addToCart("105", "105-1", 1)
        addToCart("113", "", 3) // the speaker's stock allows 3 at most
        val cart = loadedCart()
        val list = cart.findViewById<RecyclerView>(R.id.recyclerView)
        // Plus at the stock limit shows the message and leaves the count at 3.
        TestShop.rows(list)[1].findViewById<View>(R.id.plus).performClick()
        TestShop.idle()
        assertTrue(TestShop.texts(cart.window.decorView).contains("You are reached maximum quantity!!!"))
        assertEquals("3", text(TestShop.rows(list)[1], R.id.count))
        // minus at quantity 1 asks; No keeps the line at 1
        TestShop.rows(list)[0].findViewById<View>(R.id.minus).performClick()
        clickNo()
        assertEquals(2, TestShop.rows(list).size)
        assertEquals("1", text(TestShop.rows(list)[0], R.id.count))
        // minus above 1 lowers the quantity on the server without asking
        val before = list.adapter
        TestShop.rows(list)[1].findViewById<View>(R.id.minus).performClick()
        TestShop.waitUntil { list.adapter !== before && TestShop.rows(list).size == 2 }
        val again = loadedCart().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("1", "2"), TestShop.rows(again).map { text(it, R.id.count) })
    }

    @Test
    fun cartWithNetworkDownAsksToCheckTheConnection() {
        addToCart("113", "", 1)
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Marks the active network as disconnected Wi-Fi before the screen is built, so the load
        // sees no connection from the start.
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED)
        )
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast())
        // The load stops early: progress is hidden and no adapter is set.
        assertEquals(View.GONE, cart.findViewById<View>(R.id.progress_bar).visibility)
        assertNull(cart.findViewById<RecyclerView>(R.id.recyclerView).adapter)
    }

    /**
     * Returns the controller rather than the activity, so tests can pause and resume checkout to
     * make it fetch again.
     */
    private fun loadedCheckout(): org.robolectric.android.controller.ActivityController<CheckOut> {
        val controller = Robolectric.buildActivity(CheckOut::class.java).setup()
        TestShop.waitUntil { controller.get().findViewById<View>(R.id.pay_lay).visibility == View.VISIBLE }
        return controller
    }

    @Test
    fun checkoutShowsTotalsAndAddressChangesItAndPays() {
        // A second address that is not the default, so checkout first shows the seeded one.
        TestShop.post(
            "save_address", "user_id" to "1", "shippingTitle" to "Office", "shippingName" to "Bo Chen",
            "shippingPhone" to "5550199", "shippingAddress1" to "2 High Street", "shippingArea" to "Soho",
            "shippingCity" to "London", "shippingState" to "Greater London", "shippingCountry" to "United Kingdom",
            "shippingPincode" to "W1D 3QF"
        )
        addToCart("105", "105-1", 1)
        val controller = loadedCheckout()
        val checkout = controller.get()
        fun shown(id: Int) = checkout.findViewById<TextView>(id).text.toString()
        assertEquals(View.VISIBLE, checkout.findViewById<View>(R.id.main_lay).visibility)
        assertEquals("Pay Now", shown(R.id.pay_now))
        assertEquals(listOf("Ann Lee", "1 Main Street", "Downtown", "Austin, TX", "United States - 73301"),
            TestShop.texts(checkout.findViewById(R.id.address_lay)).take(5))
        // The tee's 15.00 plus 5.00 shipping gives 20.00; the 5.00 saved is the 20.00 MRP less the
        // 15.00 price.
        assertEquals(listOf("15.00", "5.00", "5.00", "20.00"),
            listOf(shown(R.id.bag_total_tv), shown(R.id.shipping_amont_tv), shown(R.id.yousaved_iv), shown(R.id.total_amont_tv)))
        val line = TestShop.rows(checkout.findViewById(R.id.recyclerView)).single()
        assertEquals("Qty - 1", text(line, R.id.qty))
        // Checkout lines show the quantity as text and hide the plus and minus controls.
        assertEquals(View.GONE, line.findViewById<View>(R.id.plus_lay).visibility)

        // change address: the address list for this order, where Bo Chen's is made the default
        checkout.findViewById<View>(R.id.changeaddress_lay).performClick()
        // The order id passed to the address screen is compared with the payment URL later.
        val orderId = shadowOf(checkout).peekNextStartedActivity().getStringExtra("orderId")!!
        val addresses = TestShop.follow(checkout, AddressActivity::class.java).get()
        val addrList = addresses.findViewById<RecyclerView>(R.id.recyclerView)
        TestShop.waitUntil { TestShop.rows(addrList).size == 2 }
        // Opened from checkout, the address list hides delete on the second row.
        assertEquals(View.GONE, TestShop.rows(addrList)[1].findViewById<View>(R.id.delete).visibility)
        val before = addrList.adapter
        TestShop.rows(addrList)[1].findViewById<View>(R.id.default_btn).performClick()
        clickYes()
        TestShop.waitUntil { addrList.adapter !== before }
        // Pause and resume make checkout fetch the address again, now showing the new default.
        controller.pause().resume()
        TestShop.waitUntil { shown(R.id.name) == "Bo Chen" }
        assertEquals("London, Greater London", shown(R.id.city))

        // pay now places the order and opens the payment page
        checkout.findViewById<View>(R.id.pay_now).performClick()
        TestShop.waitUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        val pay = shadowOf(checkout).nextStartedActivity
        assertEquals(WebNew::class.java.name, pay.component?.className)
        // The payment URL is the server base followed by pay/ and the order id.
        assertEquals(TestShop.server.baseUrl + "pay/" + orderId, pay.getStringExtra("url"))
        assertEquals("Payment", pay.getStringExtra("title"))
        // Resuming after payment finds the cart emptied on the server and shows the empty-cart
        // toast.
        controller.pause().resume()
        TestShop.waitUntil { ShadowToast.getTextOfLatestToast() == "Your cart is empty" }
    }

    @Test
    fun checkoutWithoutAddressAsksForOne() {
        // Deletes the one seeded address on the server, so checkout finds none.
        TestShop.post("delete_address", "userId" to "1", "addrId" to "1")
        addToCart("113", "", 1)
        val checkout = loadedCheckout().get()
        assertEquals(View.GONE, checkout.findViewById<View>(R.id.address_lay).visibility)
        assertEquals(View.VISIBLE, checkout.findViewById<View>(R.id.select_address).visibility)
        val payNow = checkout.findViewById<TextView>(R.id.pay_now)
        // With no address the pay button is relabelled but still attempts payment, as shown below.
        assertEquals("Add Address", payNow.text.toString())

        checkout.findViewById<View>(R.id.ll_add_address).performClick()
        val add = shadowOf(checkout).nextStartedActivity
        assertEquals(AddressEdit::class.java.name, add.component?.className)
        assertEquals("Add address", add.getStringExtra("come_for"))
        val orderId = add.getStringExtra("orderId")
        assertTrue(orderId!!.isNotEmpty())

        // paying is refused by the server for want of an address: the address form opens instead
        payNow.performClick()
        TestShop.waitUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        val again = shadowOf(checkout).nextStartedActivity
        assertEquals(AddressEdit::class.java.name, again.component?.className)
        // The refused payment opens the form with the same order id as the add link.
        assertEquals(orderId, again.getStringExtra("orderId"))
        // The button is enabled again after the refused attempt.
        assertTrue(payNow.isEnabled)
    }

    @Test
    fun payNowOfflineCanBeTappedAgain() {
        addToCart("113", "", 1)
        val checkout = loadedCheckout().get()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        val payNow = checkout.findViewById<View>(R.id.pay_now)
        payNow.performClick()
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast())
        // The button stays enabled so the tap can be retried.
        assertTrue(payNow.isEnabled)
    }

    /** A recycled row bound to a line without a property shows none, not the earlier line's. */
    @Test
    fun recycledRowOfALineWithoutPropertyShowsNone() {
        addToCart("105", "105-1", 1)
        addToCart("113", "", 1)
        val list = loadedCart().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as com.galrilor.adapters.CartAdapter
        // A holder built by hand lets the same view be bound to two lines in turn.
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, 0)
        assertTrue(text(row.itemView, R.id.name).isNotEmpty())
        adapter.bindViewHolder(row, 1)
        assertEquals("", text(row.itemView, R.id.propertyName) + text(row.itemView, R.id.name))
    }
}
