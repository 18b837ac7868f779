/*
 * Drives MainActivity under Robolectric against a shop server that is reset before each test. It
 * checks the country picker, the home feed, the cart badge, the offline state, the drawer
 * navigation and logout, plus a few adapters built directly. Each test launches the activity
 * through launch(), then uses helpers that poll through TestShop.waitUntil until views, fragments,
 * dialogs or started intents appear: loadedHome, row/findRow, shownPicker, waitForStarted and
 * confirm. State carries over through the server and DataStorage preferences, so a test must sign
 * in or store values itself before it launches.
 */
package com.galrilor

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.utils.helper.DataStorage
import com.galrilor.adapters.CarouselAdapter
import com.galrilor.ui.activity.address.AddressActivity
import com.galrilor.ui.activity.login.LoginActivity
import com.galrilor.ui.activity.order.MyOrder
import com.galrilor.ui.activity.web.WebNew
import com.galrilor.ui.fragments.all_categories.AllCategoriesFragment
import com.galrilor.ui.fragments.profile.ProfileFragment
import com.galrilor.utils.country_code.CountryPicker
import com.galrilor.utils.helper.AppHelper
import com.google.android.material.navigation.NavigationView
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The Robolectric application context, set in setUp and used for DataStorage, system services
     * and string resources.
     */
    private lateinit var context: Context
    /**
     * Read to check what the activity saved (country_code, dial_code, cart_count, currency_symbol)
     * and written to seed values before a launch.
     */
    private lateinit var storage: DataStorage

    @Before
    fun setUp() {
        // Runs before anything else in each test, so carts, orders and other server state left by
        // one test are gone before the next one launches the activity.
        TestShop.server.reset()
        context = RuntimeEnvironment.getApplication()
        storage = DataStorage(context)
    }

    /** The first-launch prompt opens the picker, search filters it, the choice is saved and shown, home reloads; the flag button reopens it. */
    @Test
    fun countryChoiceFromFirstLaunchPrompt() {
        // launch() returns a resumed activity; loadedHome then waits until the home list has bound
        // every section.
        val main = launch().get()
        val home = loadedHome(main)
        // Kept only for an identity check: choosing a country must install a new adapter instance
        // on the home list, not refill this one.
        val firstPage = home.adapter

        // With no stored country, launching shows this prompt; its positive button is what opens
        // the picker.
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(prompt.isShowing)
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val picker = shownPicker(main)
        val list = picker.requireView().findViewById<RecyclerView>(R.id.country_picker_list)
        // 45 is the full country list the picker must hold before any search.
        assertEquals(45, list.adapter!!.itemCount)
        // The search text filters the list; waitUntil polls until exactly two rows remain, and
        // they must read India then Indonesia in that order.
        picker.requireView().findViewById<EditText>(R.id.country_picker_search).setText("ind")
        TestShop.waitUntil { list.childCount == 2 }
        assertEquals(listOf("India", "Indonesia"), TestShop.texts(list))
        // Tapping the first filtered row selects India; the asserts below check the three stored
        // keys and the toolbar flag.
        list.getChildAt(0).performClick()

        assertEquals(R.drawable.country_in, storage.getInt("country_flag"))
        assertEquals("+91", storage.getString("dial_code"))
        assertEquals("IN", storage.getString("country_code"))
        // createdFromResId on the shadow drawable proves the flag was set from the country_in
        // resource, not merely that some drawable is present.
        assertEquals(R.drawable.country_in, shadowOf(main.countryFlagIv.drawable).createdFromResId)
        // The reload must produce a new adapter with all 6 home sections, which shows the feed was
        // fetched again for the new country.
        TestShop.waitUntil { home.adapter !== firstPage && home.adapter!!.itemCount == 6 }
        // The picker fragment tagged COUNTRY_PICKER must be removed once a country is chosen.
        TestShop.waitUntil { main.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") == null }

        // The toolbar flag reopens the picker; shownPicker waits until its view exists.
        main.countryFlagIv.performClick()
        shownPicker(main)
        // A second launch reads the stored country, so no prompt may show and the saved flag
        // appears at once.
        val again = launch().get()
        assertFalse("no prompt once a country is chosen", ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertEquals(R.drawable.country_in, shadowOf(again.countryFlagIv.drawable).createdFromResId)
    }

    /** With nothing stored, home asks for US and saves US / +1 / $; the toolbar shows the US flag. */
    @Test
    fun countryDefaultsWhenNothingStored() {
        val main = launch().get()
        loadedHome(main)
        // Loading home alone, with empty storage, must store the US defaults; nothing here picks a
        // country.
        assertEquals("US", storage.getString("country_code"))
        assertEquals("+1", storage.getString("dial_code"))
        assertEquals("$", storage.getString("currency_symbol"))
        assertEquals(R.drawable.country_us, shadowOf(main.countryFlagIv.drawable).createdFromResId)
    }

    /** Home: page_data sections (banners, category strip, product rows, static content) and the cart badge from cartCnt. */
    @Test
    fun homeFeedSectionsAndCartBadge() {
        // Adds item 113 to user 1's cart directly through the API before launch, so the home
        // request already sees one line in the cart.
        TestShop.signIn(context)
        runBlocking {
            RetrofitBuilder.apiService.addToCart(
                mapOf("user_id" to "1", "arr_cart" to """[{"itm_id":"113","product_options":"","product_qty":"1"}]""")
            )
        }
        // The controller is kept so the test can drive pause() and resume() later.
        val controller = launch()
        val main = controller.get()
        val home = loadedHome(main)
        // Six sections are expected. Position 0 is a banner carousel of 3 slides, 1 the category
        // strip of 4, 2 Best sellers with 6 items, 3 a one-slide carousel, 4 the New arrivals
        // title row and 5 its 2 items.
        assertEquals(6, home.adapter!!.itemCount)
        // Carousel rows are counted through CarouselAdapter.actualItemCount, while plain item rows
        // use itemCount through innerCount.
        assertEquals(3, (inner(home, 0, R.id.top_rv) as CarouselAdapter).actualItemCount)
        assertEquals("Shop by category", rowTitle(home, 1))
        assertEquals(4, innerCount(home, 1, R.id.item_rv))
        assertEquals("Best sellers", rowTitle(home, 2))
        assertEquals(6, innerCount(home, 2, R.id.item_rv))
        assertEquals(1, innerCount(home, 3, R.id.top_rv))
        assertEquals("New arrivals", rowTitle(home, 4))
        assertEquals(2, innerCount(home, 5, R.id.item_rv))
        // The static content section is checked by its visible texts anywhere in the home list.
        assertTrue(TestShop.texts(home).containsAll(listOf("Free shipping", "On orders over $50")))

        // The stored count is checked first; the badge view is checked only after the activity
        // goes through pause().resume().
        assertEquals("1", storage.getString("cart_count"))
        controller.pause().resume()
        assertEquals(View.VISIBLE, main.cart_count.visibility)
        assertEquals("1", main.cart_count.text.toString())
    }

    /** A count left from before is replaced by the server's cartCnt "0" for an empty cart, which hides the badge. */
    @Test
    fun emptyCartShowsNoBadge() {
        TestShop.signIn(context)
        // A stale "2" is stored before launch, and the badge is visible at first, so the later "0"
        // must come from the server and overwrite it.
        storage.saveString("cart_count", "2")
        val controller = launch()
        assertEquals(View.VISIBLE, controller.get().cart_count.visibility)
        loadedHome(controller.get())
        assertEquals("0", storage.getString("cart_count"))
        controller.pause().resume()
        // Count "0" hides the badge completely (GONE, not INVISIBLE) once the activity resumes.
        assertEquals(View.GONE, controller.get().cart_count.visibility)
    }

    /** Offline, home makes no request: a toast, the empty layout, no list. */
    @Test
    fun homeOffline() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is what the app's connectivity check sees as offline for this
        // launch.
        shadowOf(cm).setActiveNetworkInfo(null)
        val main = launch().get()
        // Lets pending main-looper work run, so the toast and the layout changes are in place
        // before the asserts.
        TestShop.idle()
        // The root view of the fragment currently inside nav_host_fragment, which is the home
        // screen on launch.
        val fragment = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView()
        assertEquals(context.getString(R.string.check_network), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, fragment.findViewById<View>(R.id.empty_lay).visibility)
        assertEquals(View.GONE, fragment.findViewById<View>(R.id.nsv_top).visibility)
        assertEquals(View.GONE, fragment.findViewById<View>(R.id.progress_bar).visibility)
        // No adapter is ever attached to the home list, so no result was bound to it.
        assertNull(fragment.findViewById<RecyclerView>(R.id.related_rv).adapter)
    }

    /** Drawer signed in: header with name/email, the items, "Terms and Policies" expands, items go where setAdapter says. */
    @Test
    fun drawerMenuSignedIn() {
        // Stores the name and email that the drawer header shows.
        signInWithProfile()
        val main = launch().get()
        // Header 0 of the NavigationView holds both the user info and the menu list item_rv.
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Ann Lee", header.findViewById<TextView>(R.id.phone).text.toString())
        assertEquals("ann@example.com", header.findViewById<TextView>(R.id.email).text.toString())
        assertEquals("Edit profile", header.findViewById<TextView>(R.id.editorlogin).text.toString())
        // nav_title is hidden when signed in, while the logged-out test expects it to show the app
        // title.
        assertEquals(View.GONE, header.findViewById<View>(R.id.nav_title).visibility)
        val menu = header.findViewById<RecyclerView>(R.id.item_rv)
        // The exact order of the eight top-level rows when signed in; Logout is last.
        assertEquals(
            listOf("Home", "All Categories", "My Profile", "My Orders", "Notifications", "Manage Address", "Terms and Policies", "Logout"),
            TestShop.texts(menu)
        )

        // Terms and Policies expands in place. findRow searches the whole visible view tree, so
        // sub-rows nested inside a parent row are found as well.
        row(menu, "Terms and Policies").performClick()
        TestShop.waitUntil { findRow(menu, "Terms & Conditions") != null }
        assertTrue(
            TestShop.texts(menu).containsAll(
                listOf("Faq", "Contact", "Customs & Duty", "Disclaimer Policy", "Refund & Return Policy", "Terms & Conditions")
            )
        )

        // All Categories swaps the nav host fragment, sets the toolbar title and hides the cart
        // icon.
        row(menu, "All Categories").performClick()
        TestShop.waitUntil { shownFragment(main) is AllCategoriesFragment }
        assertEquals("All Categories", main.title.text.toString())
        assertEquals(View.GONE, main.cart_icon.visibility)

        // My Orders is also shown as a fragment in the nav host, titled to match.
        row(menu, "My Orders").performClick()
        TestShop.waitUntil { shownFragment(main) is MyOrder }
        assertEquals("My Orders", main.title.text.toString())

        // Manage Address starts AddressActivity instead of showing a fragment, with an empty
        // orderId extra.
        row(menu, "Manage Address").performClick()
        val address = waitForStarted(main)
        assertEquals(AddressActivity::class.java.name, address.component?.className)
        assertEquals("", address.getStringExtra("orderId"))
    }

    /** Drawer logged out: header invites to log in; Manage Address and My Profile go to login. */
    @Test
    fun drawerMenuLoggedOut() {
        // No sign-in happens here; setUp only resets the server, so the activity starts logged
        // out.
        val main = launch().get()
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Storefront!", header.findViewById<TextView>(R.id.nav_title).text.toString())
        assertEquals("Login or Signup", header.findViewById<TextView>(R.id.editorlogin).text.toString())
        assertEquals(View.GONE, header.findViewById<View>(R.id.email).visibility)
        val menu = header.findViewById<RecyclerView>(R.id.item_rv)
        // Each item must start LoginActivity; waitForStarted consumes its intent, so the second
        // pass sees only its own.
        for (item in listOf("Manage Address", "My Profile")) {
            row(menu, item).performClick()
            assertEquals(LoginActivity::class.java.name, waitForStarted(main).component?.className)
        }
    }

    /** Web pages from the drawer: each page under "Terms and Policies" opens WebNew with its address and title, which WebNew shows. */
    @Test
    fun webPagesFromDrawer() {
        val main = launch().get()
        // The web pages are reachable while logged out as well.
        val menu = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<RecyclerView>(R.id.item_rv)
        row(menu, "Terms and Policies").performClick()
        TestShop.waitUntil { findRow(menu, "Faq") != null }
        // A linked map keeps insertion order, so the pages are tapped in menu order and page ends
        // as the Terms & Conditions intent.
        val pages = linkedMapOf(
            "Faq" to "app-faq", "Contact" to "app-contact-us", "Customs & Duty" to "app-customs-duty",
            "Disclaimer Policy" to "app-disclaimer-policy", "Refund & Return Policy" to "app-return", "Terms & Conditions" to "app-terms"
        )
        var page: Intent? = null
        for ((name, path) in pages) {
            row(menu, name).performClick()
            page = waitForStarted(main)
            assertEquals(WebNew::class.java.name, page.component?.className)
            assertEquals(name, page.getStringExtra("title"))
            assertEquals("https://shop.example/$path", page.getStringExtra("url"))
        }
        // Builds WebNew from the last intent captured above, to check that it shows the title and
        // loads the address.
        val web = Robolectric.buildActivity(WebNew::class.java, page).setup().get()
        assertEquals("Terms & Conditions", web.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("https://shop.example/app-terms", shadowOf(web.webView).lastLoadedUrl)
    }

    /** Logout from the drawer: No keeps the user logged in; Yes clears the login flag and opens the login screen. */
    @Test
    fun logoutFromDrawer() {
        signInWithProfile()
        val main = launch().get()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<RecyclerView>(R.id.item_rv)

        row(menu, "Logout").performClick()
        // No closes the dialog without logging out, and no activity is started.
        confirm(main, AlertDialog.BUTTON_NEGATIVE)
        assertTrue(AppHelper.loginStatus(context))
        assertNull(shadowOf(main).nextStartedActivity)

        row(menu, "Logout").performClick()
        // Yes clears the stored login and starts LoginActivity.
        confirm(main, AlertDialog.BUTTON_POSITIVE)
        assertFalse(AppHelper.loginStatus(context))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /** Logout from the profile tab MainActivity shows under "My Profile": the logout card asks, Yes logs out; back on the main screen it is home, logged out. */
    @Test
    fun logoutFromProfileTab() {
        signInWithProfile()
        val controller = launch()
        val main = controller.get()
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        // My Profile is shown as ProfileFragment in the nav host while signed in; the wait below
        // covers its view being created.
        row(header.findViewById(R.id.item_rv), "My Profile").performClick()
        TestShop.waitUntil { (shownFragment(main) as? ProfileFragment)?.view != null }
        val profile = shownFragment(main)!!.requireView()
        assertEquals("LOGOUT", profile.findViewById<TextView>(R.id.log_txt).text.toString())

        // The logout card raises the same confirmation dialog that the drawer's Logout row does.
        profile.findViewById<View>(R.id.cv_logout).performClick()
        confirm(main, AlertDialog.BUTTON_POSITIVE)
        assertFalse(AppHelper.loginStatus(context))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // After pause and resume the activity must fall back to home, and the header must show the
        // logged-out state without the old user's name.
        controller.pause().resume()
        TestShop.idle()
        assertEquals("back on home, logged out", "Home", main.title.text.toString())
        assertEquals("Login or Signup", header.findViewById<TextView>(R.id.editorlogin).text.toString())
        assertEquals("no name left from the user", View.GONE, header.findViewById<View>(R.id.phone).visibility)
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so views
     * are laid out on return.
     */
    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Waits until the home list has a non-empty adapter and one child view per item, so
     * findViewHolderForAdapterPosition works for every section; with 6 sections that means 6
     * children.
     */
    private fun loadedHome(main: MainActivity): RecyclerView {
        var home: RecyclerView? = null
        TestShop.waitUntil {
            // Looked up again on each poll, because the fragment holding related_rv can be
            // replaced, for example by Home from the drawer.
            home = main.findViewById(R.id.related_rv)
            (home?.adapter?.itemCount ?: 0) > 0 && home!!.childCount == home!!.adapter!!.itemCount
        }
        return home!!
    }

    /**
     * Throws if the row at pos is not bound; callers go through loadedHome first so that every row
     * is.
     */
    private fun rowTitle(home: RecyclerView, pos: Int): String =
        home.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(R.id.title).text.toString()

    /**
     * The adapter of the nested list with the given id inside the home row at pos.
     */
    private fun inner(home: RecyclerView, pos: Int, id: Int) =
        home.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<RecyclerView>(id).adapter!!

    private fun innerCount(home: RecyclerView, pos: Int, id: Int): Int = inner(home, pos, id).itemCount

    /**
     * Waits until the fragment tagged COUNTRY_PICKER is a CountryPicker whose view exists, then
     * returns it.
     */
    private fun shownPicker(main: MainActivity): CountryPicker {
        TestShop.waitUntil { (main.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") as? CountryPicker)?.view != null }
        return main.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") as CountryPicker
    }

    /**
     * Whatever fragment the nav host shows now, or null.
     */
    private fun shownFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    /** The clickable row of the drawer item (or sub-item) titled [name]. */
    private fun row(root: View, name: String): View = findRow(root, name)!!

    /**
     * Depth-first search in child order that skips any view that is not VISIBLE, so rows of a
     * collapsed submenu never match. A match is a parent_lay view whose menuTitle text equals name
     * exactly.
     */
    private fun findRow(v: View, name: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v.id == R.id.parent_lay && v.findViewById<TextView>(R.id.menuTitle)?.text?.toString() == name) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRow(v.getChildAt(i), name)?.let { return it }
        return null
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields a new started
     * activity or waits for one.
     */
    private fun waitForStarted(main: MainActivity): Intent {
        var next: Intent? = null
        TestShop.waitUntil { next = shadowOf(main).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * Waits for a showing dialog with exactly the logout question, clicks the given button, then
     * idles so the click's effects have run.
     */
    private fun confirm(main: MainActivity, button: Int) {
        TestShop.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).message.toString() == "Are you sure you want to logout?" } == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        TestShop.idle()
    }

    /** Signs in user 1 and stores the profile as the OTP screen does, from the server's get_profile_info. */
    private fun signInWithProfile() {
        TestShop.signIn(context)
        // Asks the server for user 1's profile and takes the first userData entry.
        val user = runBlocking { RetrofitBuilder.apiService.getProfileInfo(mapOf("id" to "1")) }.userData[0]
        AppHelper.saveUserData(context, user)
    }

    /** Home picked from the drawer, then a new country: the home shown reloads for it, observing with its view, not the activity. */
    @Test
    fun countryChosenAfterHomeFromDrawer() {
        // Marks the prompt as already shown, so no first-launch dialog covers the drawer.
        storage.saveBoolean("is_flag_shown", true)
        val main = launch().get()
        val first = shownFragment(main)
        loadedHome(main)
        row(main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<RecyclerView>(R.id.item_rv), "Home").performClick()
        // Home from the drawer puts a new fragment instance in the nav host; the wait compares
        // identity with the first one.
        TestShop.waitUntil { shownFragment(main) !== first }
        val home = loadedHome(main)
        val page = home.adapter
        // Observer count on the activity before the country change; it must be unchanged after it,
        // so the new home adds no observers on the activity.
        val observers = (main.lifecycle as LifecycleRegistry).observerCount
        main.countryFlagIv.performClick()
        // Picks the first country in the unfiltered list.
        shownPicker(main).requireView().findViewById<RecyclerView>(R.id.country_picker_list).getChildAt(0).performClick()
        TestShop.waitUntil { home.adapter !== page && home.adapter!!.itemCount == 6 }
        assertEquals(observers, (main.lifecycle as LifecycleRegistry).observerCount)
    }

    /** A drawer item tapped just before the app goes to the background is applied there; back in front, home shows. */
    @Test
    fun drawerItemTappedJustBeforeBackground() {
        val controller = launch()
        val main = controller.get()
        row(main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<RecyclerView>(R.id.item_rv), "My Orders").performClick()
        // The tap is followed at once by pause and stop; the wait below shows MyOrder is still
        // applied while stopped.
        controller.pause().stop()
        TestShop.waitUntil { shownFragment(main) is MyOrder }
        // After restart and resume the activity shows home again, not the orders tapped before.
        controller.restart().resume()
        TestShop.idle()
        assertEquals("Home", main.title.text.toString())
    }

    /** Logged out from the profile tab, the main screen is made anew (e.g. turned) before coming back: no crash, home. */
    @Test
    fun profileTabRecreatedAfterLogout() {
        signInWithProfile()
        val controller = launch()
        val main = controller.get()
        row(main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<RecyclerView>(R.id.item_rv), "My Profile").performClick()
        TestShop.waitUntil { (shownFragment(main) as? ProfileFragment)?.view != null }
        shownFragment(main)!!.requireView().findViewById<View>(R.id.cv_logout).performClick()
        confirm(main, AlertDialog.BUTTON_POSITIVE)
        // recreate() builds a new activity instance, which controller.get() then returns.
        controller.recreate()
        TestShop.idle()
        assertEquals("Home", controller.get().title.text.toString())
    }

    /** Appended rows are all announced, each Home row keeps its own carousel, and rows survive being bound again. */
    @Test
    fun homeRowsAreAnnouncedKeepTheirCarouselsAndSurviveARebind() {
        // A plain FragmentActivity hosts HomeAdapter on its own, without MainActivity.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // This local row shadows the class helper: it builds a ResData with the given slug and n
        // child items named "1" to "n".
        fun row(slug: String, n: Int) = com.galrilor.utils.data.model.ResData().apply { this.slug = slug; arrItems = ArrayList((1..n).map { com.galrilor.utils.data.model.ResData("$it") }) }
        // Starts with a Home row of 3 items and a HomeMiddle row of 1; both listeners do nothing.
        val adapter = com.galrilor.adapters.HomeAdapter(activity, arrayListOf(row("Home", 3), row("HomeMiddle", 1)),
            object : com.galrilor.adapters.HomeAdapter.OnLoadMoreListener { override fun onLoadMore() {} },
            object : com.galrilor.adapters.HomeAdapter.ClickCat { override fun onClick(homeData: com.galrilor.utils.data.model.ResData, type: String) {} })
        val home = RecyclerView(activity).also { it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity); it.adapter = adapter }
        // Inside a NestedScrollView the list is measured without a height limit, so every row gets
        // a child view.
        activity.setContentView(androidx.core.widget.NestedScrollView(activity).apply { addView(home) })
        TestShop.waitUntil { home.childCount == 2 }
        var inserted = 0
        // Adds up item counts from every insertion the adapter announces after this point.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        // Appends a Home row of 2 and an empty-slug row with no items; inserted must reach 2, one
        // per appended row.
        adapter.addProList(listOf(row("Home", 2), row("", 0)))
        home.layout(0, 0, home.width, 2000) // a layout before the posted announcement must not see the rows yet
        TestShop.waitUntil { home.childCount >= 3 }
        assertEquals(2, inserted)
        // Positions 0 and 2 are both Home rows; their carousels must hold 3 and 2 items, so
        // neither takes the other's list.
        assertEquals(listOf(3, 2), listOf(0, 2).map { (inner(home, it, R.id.top_rv) as CarouselAdapter).actualItemCount })
        // A full rebind must still leave HomeMiddle at position 1 with its single item.
        adapter.notifyDataSetChanged()
        TestShop.waitUntil { home.findViewHolderForAdapterPosition(1) != null }
        assertEquals(1, innerCount(home, 1, R.id.top_rv))
    }

    /** The country list inflates its rows when the list has none to recycle. */
    @Test
    fun countryListInflatesItsRows() {
        val list = android.widget.ListView(context)
        list.adapter = com.galrilor.utils.country_code.CountryAdapter(context, com.galrilor.utils.country_code.Country.getAllCountries())
        // Exact 480 by 800 measure and layout give the ListView room for rows, so getChildAt(0)
        // exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        assertEquals(com.galrilor.utils.country_code.Country.getAllCountries()[0].name,
            list.getChildAt(0).findViewById<TextView>(R.id.row_title).text.toString())
    }
}
