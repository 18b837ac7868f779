/*
 * Exercises the order, ticket and notification screens against the shop server, with setUp
 * resetting it and signing in before each test. Helpers create server state directly (api,
 * placeOrder, newUser), open a drawer section through MainActivity (openSection, then tab for the
 * order tabs), and drive paging by scrolling to the last row until the adapter's
 * isMoreDataAvailable turns false. Assertions rely on seeded data: order 9002 is ongoing and
 * Shipped, 9001 is past and Completed, and there are three notifications. Started activities are
 * read through Robolectric's nextStartedActivity, which consumes each intent in turn.
 */
package com.galrilor

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.utils.helper.DataStorage
import com.elmedor.utils.helper.Keys
import com.galrilor.adapters.NotificationAdapter
import com.galrilor.adapters.OrderAdapter
import com.galrilor.ui.activity.order.MyOrder
import com.galrilor.ui.activity.order.detail.OrderDetail
import com.galrilor.ui.activity.tickets.TicketActivity
import com.galrilor.ui.activity.tickets.ticketdetail.TicketDetail
import com.galrilor.ui.fragments.notification.Notification
import com.galrilor.ui.fragments.ongoing.OngoingOrders
import com.galrilor.ui.fragments.past.PastOrders
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowDialog

/** My orders, order detail with cancel, support tickets, notifications. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * A getter, so the application is fetched again on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestShop.server.reset()
        // Every test starts signed in, and the placeOrder("1") calls and the ORD-9002 and ORD-9001
        // rows rely on that user.
        TestShop.signIn(app)
    }

    /** Calls the shop server directly, to set up what a test needs (placed orders, another user). */
    private fun api(name: String, vararg form: Pair<String, String>): JsonObject =
        JsonParser.parseString(TestShop.post(name, *form)).asJsonObject

    /** Places an order of one Basic Tee for [userId] and returns its id. */
    private fun placeOrder(userId: String): String {
        // One line of item 105 with option 105-1, quantity 1.
        api("add_cart", "user_id" to userId, "arr_cart" to """[{"itm_id":"105","product_options":"105-1","product_qty":"1"}]""")
        val res = api("proceed_checkout", "user_id" to userId)
        // Status "1" marks success; the whole reply is the assert message, so a failure shows what
        // came back.
        assertEquals(res.toString(), "1", res.get("status").asString)
        // The order id is the last path segment of payment_link; a link ending in /9003 gives
        // "9003".
        return res.get("payment_link").asString.substringAfterLast("/")
    }

    /** Logs in a new phone number on the server and stores that user as logged in. */
    private fun newUser(): String {
        // Logs in phone 5550199 with code +1 and reads the id from the first userData entry.
        val id = api("login", "loginusername" to "5550199", "userPhoneCode" to "+1")
            .getAsJsonArray("userData")[0].asJsonObject.get("id").asString
        // Overwrites the stored user id, so the app acts as this new user while the login from
        // setUp stays set.
        DataStorage(app).saveString(Keys.userId, id)
        return id
    }

    /**
     * The texts of each visible row, one list per row.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { TestShop.texts(rv.getChildAt(it)) }

    /**
     * Clicks the first visible row that contains the text; it throws NoSuchElementException if
     * none does.
     */
    private fun clickRow(rv: RecyclerView, text: String) =
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in TestShop.texts(it) }.performClick()

    /** Opens MainActivity, taps [item] in the drawer and returns the section fragment it shows. */
    private inline fun <reified T : Fragment> openSection(item: String): T {
        // Launches a fresh MainActivity and matches drawer rows by their menuTitle text. It clicks
        // that row's parent_lay, waits until the nav host fragment is a resumed T, and checks that
        // the toolbar title equals the item.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<RecyclerView>(R.id.item_rv)
        (0 until drawer.childCount).map { drawer.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.menuTitle).text == item }
            .findViewById<View>(R.id.parent_lay).performClick()
        TestShop.waitUntil { (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? T)?.isResumed == true }
        assertEquals(item, main.findViewById<TextView>(R.id.title).text.toString())
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as T
    }

    /**
     * Waits until a resumed T sits in MyOrder's child fragments, then returns its recyclerView.
     */
    private inline fun <reified T : Fragment> tab(orders: MyOrder): RecyclerView {
        TestShop.waitUntil { orders.childFragmentManager.fragments.filterIsInstance<T>().any { it.isResumed } }
        return orders.childFragmentManager.fragments.filterIsInstance<T>().first().requireView().findViewById(R.id.recyclerView)
    }

    /** Keeps scrolling [rv] to its last row, which asks for the next page, until [done]. */
    private fun scrollUntil(rv: RecyclerView, done: () -> Boolean) {
        TestShop.waitUntil {
            // Each poll scrolls to the last item, which asks for the next page, then checks done;
            // an empty list is not scrolled.
            rv.adapter!!.itemCount.let { if (it > 0) rv.scrollToPosition(it - 1) }
            done()
        }
        // Lets the final updates after the last page settle before callers assert.
        TestShop.idle()
    }

    private fun startedWith(activity: Activity, cls: Class<*>): Intent {
        // Consumes the next started intent and checks its target class.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(cls.name, next.component?.className)
        return next
    }

    @Test
    fun myOrdersTabsOpenTheirOrders() {
        val orders = openSection<MyOrder>("My Orders")
        val tabs = orders.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Ongoing", "Past"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val ongoing = tab<OngoingOrders>(orders)
        TestShop.waitUntil { ongoing.childCount == 1 }
        // The ongoing row of order 9002 shows its total 70.00 and status Shipped.
        assertTrue(rows(ongoing)[0].containsAll(listOf("Order Id: ORD-9002", "70.00", "Shipped")))
        clickRow(ongoing, "Order Id: ORD-9002")
        assertEquals("9002", startedWith(orders.requireActivity(), OrderDetail::class.java).getStringExtra("orderId"))

        // The Past tab is selected by clicking the tab's own view.
        tabs.getTabAt(1)!!.view.performClick()
        val past = tab<PastOrders>(orders)
        TestShop.waitUntil { past.childCount == 1 }
        assertTrue(rows(past)[0].containsAll(listOf("Order Id: ORD-9001", "Completed")))
        clickRow(past, "Order Id: ORD-9001")
        assertEquals("9001", startedWith(orders.requireActivity(), OrderDetail::class.java).getStringExtra("orderId"))
    }

    @Test
    fun ordersPageToTheEndAndStop() {
        // 11 new orders plus seeded 9002 make 12 ongoing orders for user 1, more than the first
        // page of 10.
        val placed = (1..11).map { placeOrder("1") }
        val ongoing = tab<OngoingOrders>(openSection("My Orders"))
        val adapter = ongoing.adapter as OrderAdapter
        scrollUntil(ongoing) { !adapter.isMoreDataAvailable }
        // Newest first: the placed ids in reverse, then the seeded ORD-9002 at the end.
        assertEquals(placed.reversed().map { "ORD-$it" } + "ORD-9002", adapter.orderList.map { it.orderSKU })
        assertTrue(rows(ongoing).last().contains("Order Id: ORD-9002"))
        assertEquals(View.GONE, (ongoing.parent as View).findViewById<View>(R.id.empty_lay).visibility)
    }

    @Test
    fun userWithoutOrdersSeesTheEmptyState() {
        // A fresh user has no orders, so the ongoing tab shows the empty layout.
        newUser()
        val ongoing = tab<OngoingOrders>(openSection("My Orders"))
        val empty = (ongoing.parent as View).findViewById<View>(R.id.empty_lay)
        TestShop.waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(0, ongoing.adapter!!.itemCount)
        // The empty layout must hold exactly this one text.
        assertEquals(listOf("No orders yet"), TestShop.texts(empty))
    }

    private fun openDetail(orderId: String): OrderDetail {
        // Opens the detail for the order id and waits until main_lay is visible, which is when the
        // loaded order is shown.
        val detail = Robolectric.buildActivity(OrderDetail::class.java, Intent(app, OrderDetail::class.java).putExtra("orderId", orderId))
            .setup().get()
        TestShop.waitUntil { detail.findViewById<View>(R.id.main_lay).visibility == View.VISIBLE }
        return detail
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps "Cancel Order" and returns the reasons dialog's list once app_config filled it. */
    private fun cancelDialog(detail: OrderDetail): android.app.Dialog {
        // Waits until the reasons list has rows, not only until the dialog exists.
        detail.findViewById<View>(R.id.cancel_order).performClick()
        TestShop.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun orderDetailShowsTheOrderCancelsItAndRaisesATicket() {
        val detail = openDetail("9002")
        // Order number, status, total, shipping and payment name of order 9002.
        assertEquals(listOf("Order Id: ORD-9002", "Shipped", "70.00", "0.00", "Online payment"),
            listOf(R.id.order_id, R.id.status, R.id.total_amont1, R.id.shipping_amont, R.id.pay_name).map { text(detail, it) })
        val lines = detail.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, lines.adapter!!.itemCount)
        assertTrue(TestShop.texts(lines).contains("Wireless Earbuds"))
        // Five address lines in this order, from name to country with postcode.
        assertEquals(listOf("Ann Lee", "1 Main Street", "Downtown", "Austin, TX", "United States - 73301"),
            TestShop.texts(detail.findViewById(R.id.address_lay)))

        detail.findViewById<View>(R.id.ll_raise_ticket).performClick()
        // Raise ticket starts TicketActivity with the same orderId.
        assertEquals("9002", startedWith(detail, TicketActivity::class.java).getStringExtra("orderId"))

        assertTrue(detail.findViewById<View>(R.id.cancel_order).isShown)
        val dialog = cancelDialog(detail)
        val reasons = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Ordered by mistake", "Found a better price", "Delivery takes too long", "Other"), rows(reasons).flatten())
        clickRow(reasons, "Found a better price")
        // Submitting with a reason cancels the order and finishes the detail screen.
        dialog.findViewById<View>(R.id.submit).performClick()
        TestShop.waitUntil { detail.isFinishing }

        // A new detail screen loads from the server: status Cancelled, and the cancel button
        // hidden.
        val again = openDetail("9002")
        assertEquals("Cancelled", text(again, R.id.status))
        assertFalse(again.findViewById<View>(R.id.cancel_order).isShown)
    }

    @Test
    fun cancelNeedsAReasonAndOnlyOpenOrdersOfferIt() {
        val detail = openDetail("9002")
        val dialog = cancelDialog(detail)
        // Submitting without a reason shows the prompt text somewhere in the window and keeps the
        // dialog open.
        dialog.findViewById<View>(R.id.submit).performClick()
        TestShop.idle()
        assertTrue(TestShop.texts(detail.window.decorView).contains("Please select your reason"))
        assertTrue(dialog.isShowing)
        // A new detail screen proves the server status was not changed.
        assertEquals("Shipped", text(openDetail("9002"), R.id.status))

        // A Completed order offers no cancel button.
        val completed = openDetail("9001")
        assertEquals("Completed", text(completed, R.id.status))
        assertFalse(completed.findViewById<View>(R.id.cancel_order).isShown)
    }

    @Test
    fun ticketIsOpenedForAnOrderAndItsThreadTakesAReply() {
        // A new user with a saved shipping address places one order; the ticket is raised for that
        // order.
        val orderId = placeOrder(newUser().also {
            api("save_address", "user_id" to it, "shippingName" to "Bo Day", "shippingPhone" to "5550199",
                "shippingAddress1" to "2 Side Road", "shippingCity" to "Austin", "shippingPincode" to "73301")
        })
        val tickets = Robolectric.buildActivity(TicketActivity::class.java, Intent(app, TicketActivity::class.java).putExtra("orderId", orderId))
            .setup().get()
        val list = tickets.findViewById<RecyclerView>(R.id.recyclerView)
        // The ticket list starts with the empty layout shown.
        TestShop.waitUntil { tickets.findViewById<View>(R.id.empty_lay).isShown }
        tickets.findViewById<View>(R.id.pay_now).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.message_tv).setText("Where is my tee?")
        // With only the message filled, submit is refused with the text below and the dialog
        // stays; filling the subject lets it through.
        dialog.findViewById<View>(R.id.submit).performClick()
        TestShop.idle()
        assertTrue(TestShop.texts(tickets.window.decorView).contains("Please Enter your message"))
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.subject_tv).setText("Late delivery")
        dialog.findViewById<View>(R.id.submit).performClick()
        TestShop.waitUntil { list.childCount == 1 }
        // The ticket row shows the ORD- prefixed order id and status Open.
        assertTrue(rows(list)[0].containsAll(listOf("Ticket ID: ORD-$orderId", "Open")))
        assertFalse(tickets.findViewById<View>(R.id.empty_lay).isShown)

        list.getChildAt(0).performClick()
        // The tapped row leads to TicketDetail, reached through TestShop.follow from the ticket
        // list.
        val detail = TestShop.follow(tickets, TicketDetail::class.java).get()
        val thread = detail.findViewById<RecyclerView>(R.id.recyclerView)
        TestShop.waitUntil { thread.childCount == 1 }
        assertEquals("Ticket ID: ORD-$orderId", text(detail, R.id.order_id))
        assertTrue(TestShop.texts(thread).contains("Where is my tee?"))
        detail.findViewById<EditText>(R.id.ed_message).setText("Any news?")
        detail.findViewById<View>(R.id.ll_send_ticket).performClick()
        TestShop.waitUntil { thread.childCount == 2 }
        // The first text of each thread row is its message, oldest first, with the new reply last.
        assertEquals(listOf("Where is my tee?", "Any news?"), rows(thread).map { it.first() })
        // The input field is cleared after sending.
        assertEquals("", text(detail, R.id.ed_message))
    }

    /**
     * The title text of each visible notification row.
     */
    private fun titles(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun notificationsListTheirTitles() {
        val list = openSection<Notification>("Notifications").requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls until paging ends, with only the seeded notifications present.
        scrollUntil(list) { !(list.adapter as NotificationAdapter).isMoreDataAvailable }
        // the empty page after the last ends paging and takes its loading row away
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("Order ORD-9002 shipped", "Summer sale", "Welcome to the shop"), titles(list))
    }

    @Test
    fun notificationsPageOnAndStopAtTheEnd() {
        // Nine orders add nine "placed" notifications to the three seeded ones, 12 in all, which
        // is more than one page of 10.
        val placed = (1..9).map { placeOrder("1") }
        val list = openSection<Notification>("Notifications").requireView().findViewById<RecyclerView>(R.id.recyclerView)
        scrollUntil(list) { !(list.adapter as NotificationAdapter).isMoreDataAvailable }
        val seeded = listOf("Order ORD-9002 shipped", "Summer sale", "Welcome to the shop")
        assertEquals(placed.reversed().map { "Order ORD-$it placed" } + seeded,
            (list.adapter as NotificationAdapter).catList.map { it.title })
        // Only the rows on screen are read here; the seeded three must be the last ones shown.
        assertEquals(seeded, titles(list).takeLast(3))
    }

    @Test
    fun ticketThreadOfAnOrderWithoutATicketOpensEmpty() {
        // An empty ticketId with order 9002 opens a thread with no ticket; once loading ends the
        // list is not shown.
        val detail = Robolectric.buildActivity(TicketDetail::class.java,
            Intent(app, TicketDetail::class.java).putExtra("ticketId", "").putExtra("orderId", "9002")).setup().get()
        TestShop.waitUntil { detail.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        assertFalse(detail.findViewById<View>(R.id.recyclerView).isShown)
    }

    /** Switching the orders tabs back and forth leaves no observers on the activity: each tab observes with its view. */
    @Test
    fun ordersTabsObserveWithTheirViews() {
        val orders = openSection<MyOrder>("My Orders")
        val tabs = orders.requireView().findViewById<TabLayout>(R.id.tabs)
        // The activity's lifecycle registry, whose observer count must be the same after all the
        // tab switches.
        val registry = orders.requireActivity().lifecycle as LifecycleRegistry
        val observers = registry.observerCount
        // Switches to Past, Ongoing, then Past, paging each to its end.
        for (i in listOf(1, 0, 1)) {
            tabs.getTabAt(i)!!.view.performClick()
            val rv = if (i == 0) tab<OngoingOrders>(orders) else tab<PastOrders>(orders)
            scrollUntil(rv) { !(rv.adapter as OrderAdapter).isMoreDataAvailable }
        }
        assertEquals(observers, registry.observerCount)
    }

    /** A later page of orders, or of notifications (with its loading row), is announced where it goes. */
    @Test
    fun laterPagesAreAnnouncedWhereTheyGo() {
        // 11 orders plus seeded 9002 make 12 ongoing orders: a first page of 10, then 2 more.
        repeat(11) { placeOrder("1") }
        val seen = ArrayList<String>()
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { seen += "+$positionStart,$itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { seen += "-$positionStart,$itemCount" }
        }
        val ongoing = tab<OngoingOrders>(openSection("My Orders"))
        // The observer is registered only after the first page of 10 is in, so it sees later pages
        // alone.
        TestShop.waitUntil { ongoing.adapter!!.itemCount == 10 }
        ongoing.adapter!!.registerAdapterDataObserver(observer)
        // Scrolling to row 9 asks for the next page.
        ongoing.scrollToPosition(9)
        TestShop.waitUntil { seen.size == 1 }
        ongoing.scrollToPosition(11)
        TestShop.waitUntil { !(ongoing.adapter as OrderAdapter).isMoreDataAvailable }
        // Orders announce exactly one insertion of 2 at position 10, with no loading-row events.
        assertEquals(listOf("+10,2"), seen)
        seen.clear()
        val list = openSection<Notification>("Notifications").requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // 11 placed notifications plus 3 seeded make 14; the first page holds 10.
        TestShop.waitUntil { list.adapter!!.itemCount == 10 }
        list.adapter!!.registerAdapterDataObserver(observer)
        list.scrollToPosition(9)
        // The second page is announced as a loading row inserted and removed at 10, then 4 rows
        // inserted at 10, giving 14.
        TestShop.waitUntil { list.adapter!!.itemCount == 14 }
        // Scrolling to row 13 asks again; the empty page adds a loading row at 14 and removes it,
        // which ends paging.
        list.scrollToPosition(13)
        TestShop.waitUntil { !(list.adapter as NotificationAdapter).isMoreDataAvailable }
        TestShop.idle()
        assertEquals(listOf("+10,1", "-10,1", "+10,4", "+14,1", "-14,1"), seen)
    }

    /** A tapped ticket row without a position opens its own ticket; a thread with no ticket yet has no rows. */
    @Test
    fun ticketRowWithoutPositionOpensItsTicketAndAnEmptyThreadHasNoRows() {
        // A bare Activity and a TicketData left at its defaults.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ticket = com.galrilor.utils.data.model.TicketData()
        var opened: Any? = null
        val adapter = com.galrilor.adapters.TicketAdapter(activity, listOf(ticket), object : com.galrilor.adapters.TicketAdapter.ItemClick {
            override fun clicked(resData: com.galrilor.utils.data.model.TicketData, goFor: String?, position: Int) { opened = resData }
        })
        // The holder is created and bound without a RecyclerView, so it has no adapter position;
        // the click must still pass the ticket itself.
        val row = adapter.createViewHolder(android.widget.FrameLayout(activity), 0)
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        assertTrue(opened === ticket)
        // TicketDetailAdapter over an empty list with the type "ticketdetail" reports 0 items.
        assertEquals(0, com.galrilor.adapters.TicketDetailAdapter(activity, ArrayList(), object : com.galrilor.adapters.TicketDetailAdapter.ItemClick {
            override fun clicked(resData: com.galrilor.utils.data.model.TicketData, string: String, position: Int) {}
        }, "ticketdetail").itemCount)
    }
}
