/*
 * Hosts the app's main screen: a toolbar with drawer, cart, search and country-flag icons above a
 * single fragment container. The drawer menu, the home fragment's listener callback and the
 * lifecycle calls all swap what that container shows. onCreate binds the views and wires the
 * country picker and click handlers. It then shows home, offers the picker on first launch and
 * registers the result launcher. onResume resets the container to the shared homeFragment and
 * refreshes the title, drawer header and cart badge each time the activity returns. Login state,
 * cart count, user details and the chosen country are all read from DataStorage keys, so values
 * written by other screens show up at the next refresh here, and drawer actions run 300 ms after
 * the drawer is asked to close.
 */
package com.galrilor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import com.elmedor.utils.helper.DataStorage
import com.galrilor.adapters.MenuItemAdapter
import com.galrilor.models.MenuItems
import com.galrilor.ui.activity.address.AddressActivity
import com.galrilor.ui.activity.cart.CartActivity
import com.galrilor.ui.activity.login.LoginActivity
import com.galrilor.ui.activity.order.MyOrder
import com.galrilor.ui.activity.product_list.ProductList
import com.galrilor.ui.activity.profile.ProfileActivity
import com.galrilor.ui.activity.web.WebNew
import com.galrilor.ui.fragments.all_categories.AllCategoriesFragment
import com.galrilor.ui.fragments.home.HomeFragment
import com.galrilor.ui.fragments.more_cat.MoreCategories
import com.galrilor.ui.fragments.notification.Notification
import com.galrilor.ui.fragments.profile.ProfileFragment
import com.galrilor.utils.anim.PushDownAnim
import com.galrilor.utils.country_code.CountryPicker
import com.galrilor.utils.country_code.CountryPickerListener
import com.galrilor.utils.helper.AppHelper
import com.galrilor.utils.helper.ArrayHelper
import com.google.android.material.navigation.NavigationView

/**
 * Implements HomeFragment.Listener so the home fragment can call onCall to switch the container to
 * the more-categories screen.
 */
class MainActivity : AppCompatActivity() ,HomeFragment.Listener {
    private lateinit var navController: NavController
    private lateinit var nav_host_fragment: FragmentContainerView
    lateinit var countryFlagIv: ImageView
    lateinit var cart_icon: ImageView
    lateinit var search: ImageView
    /**
     * A single instance, reused by onCreate, home_view, onResume and the result launcher's reload.
     * The drawer's Home entry shows a new HomeFragment instead, and that reload does not reach it.
     */
    private var homeFragment = HomeFragment()
    private lateinit var navHostFragment: NavHostFragment
    lateinit var title: TextView
    private lateinit var item_rv: RecyclerView
    private lateinit var email: TextView
    private lateinit var phone: TextView
    private lateinit var nav_title: TextView
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView
    /**
     * These defaults hold until the picker listener overwrites them. flagResId is also the image
     * shown whenever no flag id has been stored.
     */
    private var userPhoneCountryCode = "US"
    private var userCountryCode = "+1"
    private var userCountry = "United States"
    private var flagResId = R.drawable.country_us
    private lateinit var picker: CountryPicker
    /**
     * Time in milliseconds of a first back press that is still waiting for a second press; 0 means
     * none is pending.
     */
    private var back_pressed: Long = 0
    lateinit var cart_count: TextView
    private lateinit var editorlogin:TextView
    private lateinit var navIcon: AppCompatImageView
    private lateinit var profile_lay: LinearLayout
    private lateinit var progress_bar: ProgressBar
    private lateinit var empty_lay:LinearLayout
    /**
     * Reused each time a logged-in user picks My Profile from the drawer.
     */
    var profileFragment = ProfileFragment()
    /**
     * Assigned by openActivityResult from onCreate, because registerForActivityResult has to be
     * called before the activity reaches the started state.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navIcon=findViewById(R.id.navIcon)
        title=findViewById(R.id.title)
        navIconRef=navIcon
        cart_icon=findViewById(R.id.cart_icon)
        cart_count=findViewById(R.id.cart_count)
        search = findViewById(R.id.search)
        countryFlagIv=findViewById(R.id.countryFlagIv)
        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)
        // The drawer's menu list and user details come from the NavigationView's first header
        // view.
        item_rv =navView.getHeaderView(0).findViewById(R.id.item_rv)
        email=navView.getHeaderView(0).findViewById(R.id.email)
        phone=navView.getHeaderView(0).findViewById(R.id.phone)
        nav_title=navView.getHeaderView(0).findViewById(R.id.nav_title)
        editorlogin=navView.getHeaderView(0).findViewById(R.id.editorlogin)
        profile_lay=navView.getHeaderView(0).findViewById(R.id.profile_lay)
        try {
            // The cast throws if the container does not hold a NavHostFragment. The exception is
            // only logged, and navHostFragment and navController stay unassigned.
            navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navController = navHostFragment.navController
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }
        // onResume replaces the container with this same instance again right after onCreate, and
        // home_view below does so as well.
        setCurrentFragment(homeFragment)
        try {
            // The listener, the flag click, decideAndOpen and the dismiss call all use this one
            // instance.
            picker = CountryPicker.newInstance("Select Country")
        }catch (e:Exception){

        }
        // Holds a drawable resource id that the picker listener saved under country_flag.
        val globalFlag = DataStorage(this).getInt("country_flag")
        Log.e("flagval",globalFlag.toString())
        // A stored value of 0 means no country has been picked yet, so the default flag held in
        // flagResId is shown.
        if (globalFlag==0){
            countryFlagIv.setImageResource(flagResId)
        } else {
            countryFlagIv.setImageResource(globalFlag)
        }
        // Runs when a country is tapped. It updates the in-memory fields, persists the choice,
        // swaps the toolbar flag and closes the picker.
        picker.setListener(object : CountryPickerListener {
            override fun onSelectCountry(
                name: String,
                code: String,
                dialCode: String,
                flagDrawableResID: Int,
                position: Int
            ) {
                userCountry = name
                flagResId = flagDrawableResID
                userCountryCode = dialCode
                userPhoneCountryCode = code
                // The flag id written here is read back by onCreate and onResume. is_flag_shown
                // set to true stops decideAndOpen from showing the first-launch prompt again.
                DataStorage(this@MainActivity).saveInt("country_flag",flagDrawableResID)
                DataStorage(this@MainActivity).saveString("dial_code",dialCode)
                DataStorage(this@MainActivity).saveString("country_code",code)
                DataStorage(this@MainActivity).saveBoolean("is_flag_shown",true)
                Log.e("dialcode",dialCode)
                Log.e("country_code",code)
                countryFlagIv.setImageResource(flagDrawableResID)
                // Lets the home fragment shown now react to the new country. Any other section
                // leaves it alone, and home loads afresh for the country when shown again.
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? HomeFragment)?.reload()
                picker.dismiss()
            }
        })
        // Tapping the flag reopens the same picker, so the country can be changed at any time.
        countryFlagIv.setOnClickListener {
            picker.show(supportFragmentManager,"COUNTRY_PICKER")
        }
        navIcon.setOnClickListener {
            openDrawer()
        }
        pushAnim()
        // A guest who taps the cart is sent to login instead of the cart.
        cart_icon.setOnClickListener {
            if(AppHelper.loginStatus(this)){
                AppHelper.onNextPage(this, Bundle(), CartActivity::class.java)
            }else{
                AppHelper.onNextPage(this, Bundle(), LoginActivity::class.java)
            }
        }
        // Search reuses the product list screen with an empty category slug and a fixed title.
        search.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "Product Search")
            bundle.putString("cat_slug", "")
            AppHelper.onNextPage(this, bundle, ProductList::class.java)
        }
        // Closes the drawer first, then opens the profile or login screen 300 ms later on this
        // thread's looper, the same delay the drawer menu uses.
        profile_lay.setOnClickListener(){
           closeDrawer()
            Handler(Looper.myLooper()!!).postDelayed({
                if (AppHelper.loginStatus(this)) {
                    AppHelper.onNextPage(this, Bundle(), ProfileActivity::class.java)
                }else{
                    goToLogin()
                }
            }, 300)

        }
        // Order matters: home_view fills the header and badge, and decideAndOpen relies on picker
        // having been created and given its listener above.
        home_view()
        decideAndOpen()
        openActivityResult()
    }
    /**
     * Replaces whatever the container holds with the given fragment, using a fade. The transaction
     * it returns is already committed, so it cannot be committed again.
     */
    fun setCurrentFragment(fragment:Fragment):FragmentTransaction{
        val fragmentTransition = supportFragmentManager.beginTransaction()
        fragmentTransition.setCustomAnimations(
            android.R.animator.fade_in,
            android.R.animator.fade_out
        )
        fragmentTransition.replace(R.id.nav_host_fragment, fragment)
        // The commit is asynchronous, unlike the commitNow calls used from the drawer menu, which
        // apply the replacement before returning. Both allow state loss, as the drawer's delayed
        // calls may come after the state was saved, and onResume shows home again anyway.
        fragmentTransition.commitAllowingStateLoss()
        return fragmentTransition
    }
    /**
     * Opens the in-app web screen, passing the page address and toolbar title as the extras url
     * and title.
     */
    fun gotoWeb(url:String,title:String){
        startActivity(
            Intent(
                this,
                WebNew::class.java
            ).putExtra(
                "url", url
            ).putExtra("title", title)


        )
    }

    /**
     * setHeader runs here before the login flag is cleared, so it still reads the logged-in state.
     * The header is rebuilt as a guest by onResume once this activity comes back to the front.
     */
    fun user_logout() {
        setHeader()
        DataStorage(this).saveBoolean("login", false)
        goToLogin()
    }
    /**
     * Opens the login screen with an empty bundle. Used by logout and by menu entries that need a
     * logged-in user.
     */
    fun goToLogin(){
        AppHelper.onNextPage(this, Bundle(), LoginActivity::class.java)
    }
    companion object{
        /**
         * Set in onCreate to the most recently created activity's icon, and cleared when that
         * activity is destroyed; null before and after.
         */
        var navIconRef:AppCompatImageView? = null
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }
    /**
     * Shows home and restores the toolbar icons, badge, title and drawer header. The same badge
     * logic appears in onResume and in the drawer's Home entry.
     */
    fun home_view(){
        AppHelper.viewAll(cart_count,cart_icon,countryFlagIv,search)
        setCurrentFragment(homeFragment)
        if (AppHelper.loginStatus(this)) {
            Log.e("cartcount1",DataStorage(this).getString("cart_count").toString())
            val cartCount = DataStorage(this).getString("cart_count")
            if (cartCount != null) {
                // This is a string comparison. For example "0" and "" sort below "1" and hide the
                // badge, while "3" or "12" sort at or above it and show it.
                if (cartCount>="1") {
                    AppHelper.viewAll(cart_count,cart_icon,countryFlagIv)
                    Log.e("cartcount2",DataStorage(this).getString("cart_count").toString())
                    cart_count.visibility = View.VISIBLE
                    cart_count.text = DataStorage(this).getString("cart_count")
                } else {
                    AppHelper.viewAll(cart_count,countryFlagIv)
                    Log.e("cartcount3",DataStorage(this).getString("cart_count").toString())
                    cart_count.visibility = View.GONE
                }
            }
        } else {
            cart_count.visibility = View.GONE
        }
        title.text=getString(R.string.nav_home)
        setHeader()
    }
    /**
     * Back first closes an open drawer and does nothing else. Otherwise, on a non-home section,
     * the first press returns to home. On home, the first press shows a snack and a second press
     * within 3000 ms leaves the activity.
     */
    override fun onBackPressed() {
        if (closeDrawer()){
            // Example: a press at t=0 on home shows the snack; a press at t=2000 calls super and
            // leaves. A press at t=5000 would instead start the cycle again.
            if (back_pressed == 0L) {
                back_pressed = System.currentTimeMillis()
                val str = title.text.toString()
                if (str.trim() == getString(R.string.nav_home)) {
                    AppHelper.showSnack(getString(R.string.press_again_exit),this)
                } else {
                    home_view()
                    back_pressed = 0
                    
                }
            } else {
                // After more than 3000 ms the stored time is cleared and the method calls itself,
                // so this press counts as a new first press.
                if (System.currentTimeMillis() - back_pressed > 3000) {
                    back_pressed = 0
                    onBackPressed()
                } else {
                    super.onBackPressed()
                }
            }
        }

    }

    private fun pushAnim() {
        AppHelper.pushDown(
            PushDownAnim.setPushDownAnimTo(
                navIcon,
                cart_icon,
                search
            )
        )
    }
    /**
     * Returns false when the drawer was open and is now closing, and true when it was already
     * closed. Callers treat true as meaning no drawer was in the way.
     */
    fun closeDrawer():Boolean{
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return false
        }
        return true
    }
    /**
     * Runs the list's layout animation before opening, so the menu items animate each time the
     * drawer opens.
     */
    private fun openDrawer(){
        AppHelper.runLayoutAnimation(item_rv)
        drawerLayout.openDrawer(GravityCompat.START)

    }

    /**
     * commitNow applies the swap immediately. Unlike the drawer's calls, it does not allow state
     * loss.
     */
    override fun onCall() {
        supportFragmentManager
            .beginTransaction().replace(R.id.nav_host_fragment, MoreCategories()).commitNow()
        title.text=getString(R.string.more_categories)
    }

    /**
     * Rebuilds the drawer header from the stored user data and then rebinds the menu list. Views
     * are only made visible in the logged-in branch, so an empty value leaves a view as it already
     * was.
     */
    fun setHeader() {
        if (AppHelper.loginStatus(this)) {
            nav_title.visibility=View.GONE
            editorlogin.text="Edit profile"
            var name = ""
            // The name is first and last joined by a space, or whichever one is non-empty. For
            // example, an empty first name and a last name of "B" gives "B".
            if (DataStorage(this).getString(getString(R.string.userFirstName))!!
                    .isNotEmpty()
            )
                name = DataStorage(this).getString(getString(R.string.userFirstName)).toString()
            if (DataStorage(this).getString(getString(R.string.userLastName))!!
                    .isNotEmpty()
            ) {
                if (name.isNotEmpty())
                    name +=
                        " " + DataStorage(this).getString(getString(R.string.userLastName))
                else
                    name =
                        DataStorage(this).getString(getString(R.string.userLastName)).toString()
            }
            if (name.isNotEmpty()) {
                phone.visibility=View.VISIBLE
                phone.text=name
            } else {
                // When no name is stored, the phone line shows the stored dial code, a space and
                // the number, provided a number is stored.
                if (DataStorage(this).getString(getString(R.string.userPhone))!!
                        .isNotEmpty()
                ) {
                    val phoneNumber = DataStorage(this).getString(
                        getString(R.string.userPhoneCode)
                    ) + " " + DataStorage(this).getString(getString(R.string.userPhone))
                    phone.visibility=View.VISIBLE
                    phone.text=phoneNumber }
            }
            if (DataStorage(this).getString(getString(R.string.userEmail))!!
                    .isNotEmpty()
            ) {
                email.visibility=View.VISIBLE
                email.text=DataStorage(this).getString(getString(R.string.userEmail)).toString()
            }
        } else {
            email.visibility=View.GONE
            phone.visibility=View.GONE
            nav_title.visibility=View.VISIBLE
            nav_title.text="Storefront!"
            editorlogin.text="Login or Signup"

        }
        // A new adapter is built on every header refresh, so the menu reflects the latest login
        // state whenever it reads that state.
        setAdapter()
    }

    /**
     * Each menu tap is dispatched by the item's display name, so the names in
     * ArrayHelper.menuArray must match the when branches below exactly. A name with no branch does
     * nothing.
     */
    private fun setAdapter() {
        item_rv.adapter = MenuItemAdapter(this,ArrayHelper.menuArray,object : MenuItemAdapter.ItemClick{
            override fun clicked(menuItem: MenuItems) {
                // Terms and Policies is filtered out before the drawer closes, so tapping it
                // leaves the drawer open and runs nothing.
                if (menuItem.itemName != "Terms and Policies") {
                    closeDrawer()
                    // The chosen action runs 300 ms after closeDrawer, posted to the looper of the
                    // thread handling the tap.
                    Handler(Looper.myLooper()!!).postDelayed({
                        when(menuItem.itemName){
                            "Logout" -> {
                                // Logout only happens if the user confirms; choosing no leaves
                                // everything unchanged.
                                AppHelper.areYouSure(
                                    "Are you sure you want to logout?",
                                    this@MainActivity,
                                    object : AppHelper.ConfirmCallback {
                                        override fun yes() {
                                            user_logout()
                                        }
                                        override fun no() {

                                        }
                                    })

                            }
                            "All Categories" ->{
                                title.text=menuItem.itemName
                                // Sections other than home pass the cart, flag and search icons to
                                // goneAll. Home passes them back to viewAll.
                                AppHelper.goneAll(cart_count,cart_icon,countryFlagIv,search)
                                supportFragmentManager
                                    .beginTransaction().replace(R.id.nav_host_fragment, AllCategoriesFragment()).commitNowAllowingStateLoss()
                            }
                            "Contact"->{
                                gotoWeb("https://shop.example/app-contact-us","Contact")

                            }
                            "Customs & Duty"->{
                                gotoWeb("https://shop.example/app-customs-duty","Customs & Duty")

                            }
                            "My Profile" -> {
                                title.text= menuItem.itemName
                                // A guest who picks My Profile still gets the title change but is
                                // sent to login.
                                if (AppHelper.loginStatus(this@MainActivity)) {
                                    AppHelper.goneAll(cart_count,cart_icon,countryFlagIv,search)
                                    setCurrentFragment(profileFragment)
                                }else{
                                    goToLogin()
                                }
                            }
                            "My Orders"->{
                                AppHelper.goneAll(cart_count,cart_icon,countryFlagIv,search)
                                title.text=menuItem.itemName
                                supportFragmentManager
                                    .beginTransaction().replace(R.id.nav_host_fragment, MyOrder()).commitNowAllowingStateLoss()
                            }
                            "Manage Address" -> {

                                // Starts AddressActivity with request code 2 through
                                // startActivityForResult, not through resultLauncher, so its
                                // result never reaches the launcher's callback.
                                if (AppHelper.loginStatus(this@MainActivity)) {
                                    val intent = Intent(this@MainActivity, AddressActivity::class.java)
                                    intent.putExtra("orderId", "")
                                    startActivityForResult(intent, 2)
                                }else{
                                    goToLogin()
                                }
                            }
                            "Faq"->{
                                gotoWeb("https://shop.example/app-faq","Faq")
                            }
                            "Home" -> {
                                // The Home entry repeats the badge logic from home_view and
                                // onResume, using the same string comparison against "1".
                                title.text=menuItem.itemName
                                AppHelper.viewAll(cart_count,cart_icon,countryFlagIv,search)
                                if (AppHelper.loginStatus(this@MainActivity)) {
                                    Log.e("cartcount1",DataStorage(this@MainActivity).getString("cart_count").toString())
                                    val cartCount = DataStorage(this@MainActivity).getString("cart_count")
                                    if (cartCount != null) {
                                        if (cartCount>="1") {
                                            Log.e("cartcount2",DataStorage(this@MainActivity).getString("cart_count").toString())
                                            AppHelper.viewAll(cart_count,cart_icon,countryFlagIv,search)
                                            cart_count.visibility = View.VISIBLE
                                            cart_count.text = DataStorage(this@MainActivity).getString("cart_count")
                                        } else {
                                            AppHelper.viewAll(cart_count,countryFlagIv,search)
                                            Log.e("cartcount3",DataStorage(this@MainActivity).getString("cart_count").toString())
                                            cart_count.visibility = View.GONE
                                        }
                                    }
                                } else {
                                    cart_count.visibility = View.GONE
                                }
                                // Shows a new HomeFragment rather than the shared homeFragment
                                // field, and commits it at once even if the state has been saved.
                                supportFragmentManager
                                    .beginTransaction().replace(R.id.nav_host_fragment, HomeFragment()).commitNowAllowingStateLoss()
                            }
                            "Disclaimer Policy"->{
                                gotoWeb("https://shop.example/app-disclaimer-policy","Disclaimer Policy")
                            }
                            "Terms and Policies"->{
                            }
                            "Refund & Return Policy"->{
                                gotoWeb("https://shop.example/app-return","Refund & Return Policy")
                            }
                            "Notifications"->{
                                // Notifications changes the title and the container but does not
                                // touch the toolbar icons, which keep their current visibility.
                                title.text=menuItem.itemName
                                supportFragmentManager
                                    .beginTransaction().replace(R.id.nav_host_fragment, Notification()).commitNowAllowingStateLoss()
                            }
                            "Terms & Conditions"->{
                                gotoWeb("https://shop.example/app-terms","Terms & Conditions")
                            }
                        }
                    }, 300)
                }
            }
        })
    }

    /**
     * Every return to this activity resets the screen to the shared home fragment, the home title
     * and a fresh header, whatever section was showing before.
     */
    override fun onResume() {
        super.onResume()
        AppHelper.viewAll(cart_count,cart_icon,countryFlagIv,search)
        setCurrentFragment(homeFragment)
        title.text=getString(R.string.nav_home)
        setHeader()

        // Uses the same 0 fallback to flagResId as onCreate, so a flag picked while away is shown
        // once the activity resumes.
        val globalFlag = DataStorage(this).getInt("country_flag")
        Log.e("flagval",globalFlag.toString())
        if (globalFlag==0){
            countryFlagIv.setImageResource(flagResId)
        } else {
            countryFlagIv.setImageResource(globalFlag)
        }
        // Refreshes the cart badge from the stored count, so a count changed by the cart screen
        // shows up here on return.
        if (AppHelper.loginStatus(this)) {
            Log.e("cartcount1",DataStorage(this).getString("cart_count").toString())
            val cartCount = DataStorage(this).getString("cart_count")
            if (cartCount != null) {
                if (cartCount>="1") {
                    Log.e("cartcount2",DataStorage(this).getString("cart_count").toString())
                    AppHelper.viewAll(cart_count,cart_icon,countryFlagIv,search)
                    cart_count.visibility = View.VISIBLE
                    cart_count.text = DataStorage(this).getString("cart_count")
                } else {
                    AppHelper.viewAll(cart_count,countryFlagIv,search)
                    Log.e("cartcount3",DataStorage(this).getString("cart_count").toString())
                    cart_count.visibility = View.GONE
                }
            }
        } else {
            cart_count.visibility = View.GONE
        }
    }

    /**
     * The ref is cleared only if it still points to this activity's icon, so a newer activity's
     * icon that was already stored is left in place.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (navIconRef === navIcon) navIconRef = null
    }
    /**
     * Shows the first-launch dialog until the picker listener has stored is_flag_shown. Submitting
     * the dialog opens the country picker.
     */
    fun decideAndOpen(){
        if(!(DataStorage(application).getBoolean("is_flag_shown"))){
            AppHelper.showDialog(this,object:AppHelper.Dialog{
                override fun submit() {
                    picker.show(supportFragmentManager,"COUNTRY_PICKER")
                }
            })
        }
    }
    /**
     * Registers the launcher during onCreate. When a result comes back with RESULT_OK, the shared
     * homeFragment reloads.
     */
    private fun openActivityResult() {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Reaches only the homeFragment field, not a HomeFragment created by the drawer's
                // Home entry.
                homeFragment.reloadNowAndOnResume()
            }

        }
    }
}
