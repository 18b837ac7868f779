/*
 * Drives the catalogue screens inside Robolectric against a stub shop server, covering the home
 * "more" link, the drawer's category tree, sorting, the price filter, searching, paging, the empty
 * state and offline behaviour. Each test builds its activity, waits through TestShop until the
 * reply has filled the adapter, and only then reads rows or clicks views. Later asserts depend on
 * tap order, because the stub server is reset before each test, Keys.onChildList is shared static
 * state, and every read of nextStartedActivity consumes that intent.
 */
package com.galrilor

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.utils.helper.DataStorage
import com.elmedor.utils.helper.Keys
import com.galrilor.dialog.FilterBottomSheet
import com.galrilor.ui.activity.product_list.ProductList
import com.galrilor.ui.fragments.all_categories.AllCategoriesFragment
import com.galrilor.ui.fragments.more_cat.MoreCategories
import com.google.android.material.navigation.NavigationView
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

/** Categories and the product list, against the shop stub server. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestShop.server.reset()
        // Stored before any activity is built, so every test starts from the same stored flag.
        DataStorage(context).saveBoolean("is_flag_shown", true)
        // Reset because it is process-wide state that the tree test fills; without this, a list
        // from an earlier test could leak into the next test's assert.
        Keys.onChildList = ArrayList()
    }

    @Test
    fun moreOnHomeOpensMoreCategoriesAndACategoryOpensItsProducts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var home: RecyclerView? = null
        TestShop.waitUntil {
            home = main.findViewById(R.id.related_rv)
            (home?.adapter?.itemCount ?: 0) > 0
        }
        // Takes the first home row of view type 1, the row expected to carry the more_lay link.
        val section = (0 until home!!.adapter!!.itemCount).first { home!!.adapter!!.getItemViewType(it) == 1 }
        // Captured before navigating so the assert below can prove the category list added no
        // observer to the activity's lifecycle.
        val observers = (main.lifecycle as LifecycleRegistry).observerCount
        TestShop.row(home!!, section)!!.findViewById<View>(R.id.more_lay).performClick()
        TestShop.idle()

        assertTrue(main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is MoreCategories)
        assertEquals("More Categories", main.findViewById<TextView>(R.id.title).text.toString())
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Four is the stub server's number of top-level categories; their titles are checked in
        // server order just below.
        TestShop.waitUntil { list.adapter?.itemCount == 4 }
        assertEquals("the list observes with its view, not the activity", observers, (main.lifecycle as LifecycleRegistry).observerCount)
        assertEquals(listOf("Shoes", "Clothing", "Accessories", "Electronics"),
            (0 until 4).map { TestShop.row(list, it)!!.findViewById<TextView>(R.id.title).text.toString() })

        // Row 1 is Clothing, so the started intent must carry its slug and title.
        TestShop.row(list, 1)!!.findViewById<View>(R.id.cat_img).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ProductList::class.java.name, next.component?.className)
        assertEquals("clothing", next.getStringExtra("cat_slug"))
        assertEquals("Clothing", next.getStringExtra("title"))
    }

    @Test
    fun allCategoriesShowsTheTreeWhoseParentsExpandAndACategoryOpensItsProducts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<RecyclerView>(R.id.item_rv)
        TestShop.waitUntil { (drawer.adapter?.itemCount ?: 0) > 0 }
        // The drawer entry is found by its title, not by position, so adding menu items does not
        // break the test.
        val item = (0 until drawer.adapter!!.itemCount)
            .first { TestShop.row(drawer, it)!!.findViewById<TextView>(R.id.menuTitle).text == "All Categories" }
        TestShop.row(drawer, item)!!.findViewById<View>(R.id.parent_lay).performClick()
        TestShop.waitUntil { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is AllCategoriesFragment }
        assertEquals("All Categories", main.findViewById<TextView>(R.id.title).text.toString())

        val tree = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        TestShop.waitUntil { tree.adapter?.itemCount == 4 }
        val shoes = TestShop.row(tree, 0)!!
        assertEquals("Shoes", shoes.findViewById<TextView>(R.id.menuTitle).text.toString())
        val children = shoes.findViewById<RecyclerView>(R.id.children)
        // A parent row starts folded: its children stay GONE until its title is tapped.
        assertEquals(View.GONE, children.visibility)

        shoes.findViewById<View>(R.id.menuTitle).performClick()
        TestShop.idle()
        assertEquals(View.VISIBLE, children.visibility)
        assertEquals(listOf("Running", "Casual"), (0 until children.adapter!!.itemCount).map {
            TestShop.row(children, it)!!.findViewById<TextView>(R.id.menuTitle).text.toString()
        })
        // Tapping a parent's title only expands it and starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)

        TestShop.row(children, 0)!!.findViewById<View>(R.id.menuTitle).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ProductList::class.java.name, next.component?.className)
        assertEquals("running", next.getStringExtra("cat_slug"))
        assertEquals("Running", next.getStringExtra("title"))

        // The arrow of a parent opens its own list and hands its children on.
        shoes.findViewById<View>(R.id.next).performClick()
        val parent = shadowOf(main).nextStartedActivity
        assertEquals("shoes", parent.getStringExtra("cat_slug"))
        // Keys.onChildList now holds the parent's children in tree order.
        assertEquals(listOf("running", "casual"), Keys.onChildList.map { it.cat_slug })
    }

    @Test
    fun categoryListSortsByTheMenuAndThePriceSheetShowsTheServerBounds() {
        val list = openList("Shoes", "shoes")
        shows(list, 4)
        assertEquals(listOf("Road Runner", "Trail Blazer", "Canvas Low", "Leather Loafer"), titles(list))
        assertEquals("Shoes", list.findViewById<TextView>(R.id.toolbar_title).text.toString())

        // mapOf keeps insertion order, so the sorts run in the listed order and action_any comes
        // last, restoring the server's default order. For example, action_high puts Leather Loafer
        // first and Canvas Low last.
        val sorts = mapOf(
            R.id.action_low to listOf("Canvas Low", "Road Runner", "Trail Blazer", "Leather Loafer"),
            R.id.action_high to listOf("Leather Loafer", "Trail Blazer", "Road Runner", "Canvas Low"),
            R.id.action_new to listOf("Trail Blazer", "Road Runner", "Leather Loafer", "Canvas Low"),
            R.id.action_popular to listOf("Canvas Low", "Road Runner", "Trail Blazer", "Leather Loafer"),
            R.id.action_any to listOf("Road Runner", "Trail Blazer", "Canvas Low", "Leather Loafer"))
        for ((id, order) in sorts) {
            // onOptionsItemSelected is called directly with the toolbar's own MenuItem, so no
            // overflow menu has to be opened.
            list.onOptionsItemSelected(menuItem(list, id))
            shows(list, 4)
            assertEquals(order, titles(list))
        }

        list.onOptionsItemSelected(menuItem(list, R.id.action_filter))
        TestShop.idle()
        val sheet = list.supportFragmentManager.findFragmentByTag("filter") as FilterBottomSheet
        // rootView climbs from the seek bar to the dialog content, which holds both value labels.
        val content = sheet.requireDialog().findViewById<View>(R.id.rangeSeekbar).rootView
        // 45 and 99 are the lowest and highest prices the server reports for this category.
        assertEquals("45", content.findViewById<TextView>(R.id.min_value).text.toString())
        assertEquals("99", content.findViewById<TextView>(R.id.max_value).text.toString())
    }

    @Test
    fun searchRunsOnSubmitAfterTypingDelayAndWhenCleared() {
        val list = openList("Product Search", "")
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        shows(list, 10)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.search_view).visibility)
        val box = list.findViewById<EditText>(R.id.searchEditText)

        // Typed text is searched only after the delay.
        box.setText("tee")
        // After idling, the adapter still holds ten rows: typed text has not been searched yet.
        TestShop.idle()
        assertEquals(10, recycler.adapter!!.itemCount)
        shows(list, 2)
        assertEquals(listOf("Basic Tee", "Graphic Tee"), titles(list))

        // A sort lists everything again; submitting the box searches it anew.
        list.onOptionsItemSelected(menuItem(list, R.id.action_high))
        // A sort lists all ten products again, even though the box still reads "tee".
        shows(list, 10)
        // Field Watch heads the list under the high-price sort.
        assertEquals("Field Watch", TestShop.row(recycler, 0)!!.findViewById<TextView>(R.id.product_title).text.toString())
        // Its later pages follow it, not the earlier search.
        recycler.scrollToPosition(9)
        // Scrolling to the last row loads the second page, bringing the total to 13 under the same
        // sort.
        shows(list, 13)
        // IME_ACTION_SEARCH searches the box's text again and replaces the sorted list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shows(list, 2)
        assertEquals(listOf("Basic Tee", "Graphic Tee"), titles(list))

        list.findViewById<View>(R.id.searchClearButton).performClick()
        shows(list, 10)
        assertEquals("", box.text.toString())
        // Clearing empties the box and brings back the default first product.
        assertEquals("Road Runner", TestShop.row(recycler, 0)!!.findViewById<TextView>(R.id.product_title).text.toString())
    }

    @Test
    fun listPagesUntilTheServersTotalAndThenStopsAsking() {
        val list = openList("Product Search", "")
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        shows(list, 10)
        // Once the last page is in, the network goes down: a further request would leave a loader row and an alert.
        val adapter = recycler.adapter!!
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // 13 is the server's total for the unfiltered search.
                if (adapter.itemCount == 13) {
                    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    shadowOf(cm).setActiveNetworkInfo(null)
                }
            }
        })
        recycler.scrollToPosition(9)
        shows(list, 13)
        val all = titles(list)
        assertEquals(13, all.size)
        assertEquals("Bluetooth Speaker", all.last())
        assertEquals(13, adapter.itemCount)
        // No network alert appears, so no request was made after the last page.
        assertFalse(TestShop.texts(list.window.decorView).contains(list.getString(R.string.check_network)))
    }

    @Test
    fun noMatchShowsTheEmptyStateAndOfflineAsksForTheNetwork() {
        val list = openList("Product Search", "")
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        shows(list, 10)
        val box = list.findViewById<EditText>(R.id.searchEditText)
        box.setText("zzz")
        // A query with no match leaves the adapter empty and shows empty_lay.
        TestShop.waitUntil { list.findViewById<View>(R.id.empty_lay).visibility == View.VISIBLE }
        assertEquals(0, recycler.adapter!!.itemCount)

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network stays down for the next list, so its first load fails.
        shadowOf(cm).setActiveNetworkInfo(null)
        val offline = openList("Shoes", "shoes")
        TestShop.waitUntil { TestShop.texts(offline.window.decorView).contains(offline.getString(R.string.check_network)) }
        assertEquals(0, offline.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // After a failed load the progress bar is hidden and the list stays empty.
        assertEquals(View.GONE, offline.findViewById<View>(R.id.progress_bar).visibility)
    }

    /**
     * An empty slug with the title "Product Search" opens the list in search mode, where
     * search_view is visible.
     */
    private fun openList(title: String, slug: String): ProductList {
        val intent = Intent(context, ProductList::class.java).putExtra("title", title).putExtra("cat_slug", slug)
        // visible() is called so the list is laid out and its rows can be read.
        val list = Robolectric.buildActivity(ProductList::class.java, intent).setup().visible().get()
        TestShop.idle()
        return list
    }

    /** Waits until the list holds [count] rows; rows are read only then, not while a reply is on its way. */
    private fun shows(list: ProductList, count: Int) {
        TestShop.waitUntil { list.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == count }
        // Idles once more after the count is reached so the rows finish binding before they are
        // read.
        TestShop.idle()
    }

    private fun menuItem(list: ProductList, id: Int) = list.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    /** The product titles the list shows, row by row. */
    private fun titles(list: ProductList): List<String> {
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        val count = recycler.adapter?.itemCount ?: 0
        // mapNotNull drops rows that are not laid out yet, so the result can be shorter than the
        // adapter count; the paging test asserts the size for that reason.
        return (0 until count).mapNotNull { TestShop.row(recycler, it)?.findViewById<TextView>(R.id.product_title)?.text?.toString() }
    }

    /** The shown row at [position], scrolled into view (null while the list is still being laid out). */

    /** A row rebound to another category starts folded; a leaf's title opens its products on every tap. */
    @Test
    fun recycledCategoryRowStartsFoldedAndALeafOpensOnEveryTap() {
        // A plain Activity hosts the adapter, so the row is tested without any catalogue screen.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val leaf = com.galrilor.utils.data.model.CatList().apply { cat_name = "Running"; cat_slug = "running" }
        // Position 0 is a parent whose only child is the leaf; position 1 is the leaf itself.
        val adapter = com.galrilor.adapters.CategoryAdapter(activity, arrayListOf(com.galrilor.utils.data.model.CatList().apply { children = arrayListOf(leaf) }, leaf))
        val row = adapter.createViewHolder(android.widget.FrameLayout(activity), 0)
        adapter.bindViewHolder(row, 0)
        row.menuTitle.performClick()
        assertEquals(View.VISIBLE, row.children.visibility)
        // The same holder is rebound from the expanded parent to the leaf, and its children list
        // must fold again.
        adapter.bindViewHolder(row, 1)
        assertEquals(View.GONE, row.children.visibility)
        // The tap is repeated to prove that the second tap also starts the product list.
        repeat(2) {
            row.menuTitle.performClick()
            assertEquals("running", shadowOf(activity).nextStartedActivity?.getStringExtra("cat_slug"))
        }
    }

    /** A later page is announced where it goes: the loading row in, the loading row out, then all its products. */
    @Test
    fun laterPageIsAnnouncedWhereItGoes() {
        val list = openList("Product Search", "")
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        shows(list, 10)
        val seen = ArrayList<String>()
        recycler.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { seen += "+$positionStart,$itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { seen += "-$positionStart,$itemCount" }
        })
        recycler.scrollToPosition(9)
        shows(list, 13)
        // Traced: the loading row is inserted at 10 and then removed from 10, and the page's three
        // products are inserted at 10, giving 13 rows.
        assertEquals(listOf("+10,1", "-10,1", "+10,3"), seen)
    }
}
