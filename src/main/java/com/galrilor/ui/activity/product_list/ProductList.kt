/*
 * Shows a two-column grid of products for a category named in the launching intent, fetched page
 * by page through the view model and appended to ProductListAdapter. Every fetch goes through
 * callApi, which stores the current search key, price bounds and sort in fields, builds the
 * request map and observes the returned resource, emptying the list whenever the page is "0".
 * Search input, sort menu entries, clearing the query and the scroll-driven load-more callback
 * each reset or advance the shared page counter before calling callApi. Tapping a product opens
 * ProductDetail with a shared-element transition over four of its views.
 */
package com.galrilor.ui.activity.product_list

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.elmedor.utils.helper.DataStorage
import com.galrilor.R
import com.galrilor.adapters.ProductListAdapter
import com.galrilor.databinding.ActivityProductListBinding
import com.galrilor.dialog.FilterBottomSheet
import com.galrilor.ui.activity.detail.ProductDetail
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper
import com.galrilor.utils.simplesearchview.SimpleSearchView
import com.galrilor.utils.simplesearchview.utils.DimensUtils
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status
import java.util.Timer
import java.util.TimerTask

class ProductList : AppCompatActivity() {
    private lateinit var viewModel: PoductListViewViewModel
    private lateinit var binding: ActivityProductListBinding

    private lateinit var adapter: ProductListAdapter

    private lateinit var optionsMenu: Menu

    /**
     * Density-independent pixels subtracted from the search view's reveal animation centre x in
     * setupSearchView, where they are converted to pixels.
     */
    val EXTRA_REVEAL_CENTER_PADDING = 40
    /**
     * Total number of products reported by the last successful status "1" response; onLoadMore
     * stops requesting once the adapter's list count equals it.
     */
    private var totalCount = 0
    /**
     * Zero-based page counter sent as page_no; new queries reset it to 0, the load-more callback
     * increments it, and a failed later page decrements it again.
     */
    var page = 0
    var search_key = ""
    private var minPrice = ""
    private var maxPrice = ""
    private var sort = ""
    /**
     * Price bounds handed to FilterBottomSheet; they start at "0" and "100" and are replaced by
     * the first filter entry of any successful response that carries filters.
     */
    private var minValue: String? = "0"
    private var maxValue: String? = "100"
    /**
     * Debounce timer for typed queries; only the most recently created one is held here, and
     * onDestroy cancels it.
     */
    private var timer: Timer? = null
    private var lastPageReached = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before the binding so it can be assigned to the layout's
        // viewModel variable; initView then relies on binding being set.
        viewModel = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(PoductListViewViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_list)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.executePendingBindings()
        initView()
    }

    /**
     * Wires the toolbar, back button and search listeners, builds the adapter through setupUI,
     * then requests page 0 with no filters; setupUI must run before callApi because callApi
     * touches adapter.
     */
    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val backBtn = findViewById<AppCompatImageView>(R.id.back_iv)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)

        setSupportActionBar(toolbar)

        // The toolbar's own title is hidden and the launching intent's "title" extra is shown in
        // the custom text view instead.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbarTitle.text = intent.getStringExtra("title");
        }

        backBtn.setOnClickListener {
            onBackPressed()
        }

        val searchView = binding.searchView

        searchView.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Cancelling here drops a debounced search that is still pending for earlier text.
                if ((timer != null)) timer!!.cancel()
                return false
            }

            // Submitting searches at once from page 0, without waiting for the debounce delay.
            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.d("SimpleSearchView", "Submit:$query")
                page = 0
                search_key = query.toString()
                freshSearch()
                return false
            }


            // Schedules the search 600 ms later on a Timer thread; the inner runOnUiThread is
            // needed because TimerTask.run executes off the main thread, while callApi updates
            // views and observes the result.
            override fun onQueryAfterTextChange(newText: String?): Boolean {
                runOnUiThread {
                    timer = Timer()
                    timer!!.schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread {
                                page = 0
                                search_key = newText.toString()
                                freshSearch()
                            }
                        }
                    }, 600)//600 is the timeout for the query.
                }
                return true
            }

            // Clearing the query reloads the first page with no search key and no price or sort
            // filters.
            override fun onQueryTextCleared(): Boolean {
                page = 0
                Log.d("SimpleSearchView", "Text cleared")
                search_key = ""
                freshSearch()
                return false
            }
        })
        setupUI()

        callApi("" + page, "", "", "", "")
    }

    /**
     * Creates the adapter with an empty list plus a load-more and a click callback, attaches a
     * two-column grid, and gives the footer row the full row width.
     */
    private fun setupUI() {
        adapter = ProductListAdapter(this, ArrayList(), object : ProductListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                page += 1
                // The next page is requested with the stored search key, prices and sort only
                // while the adapter's list count differs from totalCount; a loader row is added
                // first so the response handling in callApi can remove it.
                if (adapter.getListCount() != totalCount) {
                    loadMoreList()
                    callApi("" + page, search_key, minPrice, maxPrice, sort)
                }
            }

        }, object : ProductListAdapter.ClickCat {
            // Expects at least four views from the adapter: title, price, MRP and image, each
            // paired with the transition name from the matching string resource so ProductDetail
            // can animate them.
            override fun onClick(catList: ResData, vararg views: View) {
                val intent = Intent(this@ProductList, ProductDetail::class.java)
                val p1: Pair<View, String> =
                        Pair.create(views[0], this@ProductList.getString(R.string.product_title))
                val p2: Pair<View, String> =
                        Pair.create(views[1], this@ProductList.getString(R.string.price))
                val p3: Pair<View, String> =
                        Pair.create(views[2], this@ProductList.getString(R.string.mrp))
                val p4: Pair<View, String> =
                        Pair.create(views[3], this@ProductList.getString(R.string.product_image))
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this@ProductList, p1, p2, p3, p4

                )
                // The product's title, id, image and both prices travel as extras to the detail
                // screen.
                intent.putExtra("title", catList.title)
                intent.putExtra("id", catList.id)
                intent.putExtra("itemImage", catList.img)
                intent.putExtra("itemPrice", catList.productprice)
                intent.putExtra("itemTotalOfferPrice", catList.productOfferPrice)
                startActivity(intent, options.toBundle())
            }
        })
        val layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.adapter = adapter
        // Example: with spanCount 2 the footer row fills both columns while each product takes
        // one, giving two products per row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.isPositionFooter(position)) {
                    // Span size for Footer is equal to the maximum span size
                    layoutManager.spanCount
                } else 1 // Span size for other items is 1
            }
        }
    }

    /**
     * Sends one page request and renders its result; the arguments replace the stored search_key,
     * minPrice, maxPrice and sort, so later pages from onLoadMore reuse them. Without a network
     * connection only an alert is shown and nothing is stored.
     */
    private fun callApi(
            page: String,
            search_key: String,
            minPrice: String,
            maxPrice: String,
            sort: String
    ) {
        if (AppHelper.isNetworkConnected(this)) {
            // Page "0" means a new query: the adapter is emptied and its paging flags are reset so
            // load-more can fire again.
            if (page == "0") {
                adapter.clearList()
                adapter.isLast = false
                adapter.moreDataAvailable(true)
                adapter.isLoading = false
            }
            // global variable
            this.sort = sort
            this.search_key = search_key
            this.minPrice = minPrice
            this.maxPrice = maxPrice

            val map: ArrayMap<String, String> = ArrayMap()
            // cat_slug comes from the launching intent; if that extra is missing, toString turns
            // the null into the text "null".
            map["cat_slug"] = intent.getStringExtra("cat_slug").toString()
            map["search_key"] = search_key
            map["minPrice"] = minPrice
            map["maxPrice"] = maxPrice
            map["sort"] = sort
            map["page_no"] = page
            map["user_id"] = AppHelper.userID(this)
            map["userCountry"] = DataStorage(this).getString("country_code").toString()
            // The observer is tied to this activity's lifecycle, so results stop being delivered
            // once it is destroyed.
            viewModel.getProductList(map).observe(this) {
                it?.let { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                            val data = resource.data
                            // A success without a body only hides the spinner and shows the list.
                            if (data == null) {
                                return@observe
                            }
                            val status = data.status
                            // Status "1" means the server returned products; any other value ends
                            // paging and shows the empty layout only when the list is still empty.
                            if (status == "1") {
                                binding.emptyLay.visibility = View.GONE
                                if (data.filters.size > 0) {
                                    minValue = data.filters[0].setMinPrice
                                    maxValue = data.filters[0].setMaxPrice
                                }
                                totalCount = data.totalCount!!.toInt()
                                // The last page is detected by comparing totalCount with the rows
                                // in this response alone. Example: totalCount 12 with 12 rows in
                                // the response marks the list complete, while totalCount 30 with
                                // 12 rows leaves paging open.
                                if (data.totalCount!!.toInt() == data.resData.size) {
                                    adapter.markLastPage()
                                    adapter.isLoading = false
                                    adapter.moreDataAvailable(false)
                                }
                                if (data.resData.size > 0) {
                                    if (page != "0") {
                                        // lastPageReached is never reassigned in this class, so
                                        // when a later page returns rows the loader row is
                                        // always removed before they are appended.
                                        if ((lastPageReached == "0")) {
                                            adapter.removeLoader("notify")
                                        }
                                    }
                                    retrieveList(data.resData)
                                    adapter.moreDataAvailable(true)
                                } else {
                                    // An empty page ends paging and removes the loader row added
                                    // by onLoadMore.
                                    adapter.markLastPage()
                                    adapter.removeLoader("notify")
                                    adapter.moreDataAvailable(false)
                                }
                            } else {
                                adapter.markLastPage()
                                adapter.moreDataAvailable(false)
                                adapter.removeLoader("notify")
                                if (adapter.getListCount() == 0) {
                                    binding.emptyLay.visibility = View.VISIBLE
                                }
                            }

                        }
                        Status.ERROR -> {
                            // With nothing shown yet, both the list and the spinner are hidden;
                            // the toast below reports the error message in either case.
                            if (adapter.getListCount() == 0) {
                                binding.recyclerView.visibility = View.GONE
                                binding.progressBar.visibility = View.GONE
                            } else {
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                                // A failed later page takes its loader row away and can be asked again.
                                if (page != "0") {
                                    adapter.removeLoader("notify")
                                    adapter.isLoading = false
                                    this.page -= 1
                                }
                            }
                            Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                        }
                        // Only the first page shows the full-screen spinner; later pages rely on
                        // the loader row at the end of the list.
                        Status.LOADING -> {
                            if (page == "0") {
                                binding.progressBar.visibility = View.VISIBLE
                            } else {
                                binding.progressBar.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        } else {
            val message = getString(R.string.check_network)
            AppHelper.showAlertDefault(this, message)
        }
    }


    private fun retrieveList(resData: ArrayList<ResData>) {
        adapter.addProList(resData)
    }

    /**
     * Adds the footer loader row that the success and error branches of callApi later remove.
     */
    private fun loadMoreList() {
        adapter.addLoader()
    }

    /**
     * The search view gets the first chance to consume the result; a null data intent makes data!!
     * throw, which is logged, and the result then goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (binding.searchView.onSearchActivityResult(
                            requestCode,
                            resultCode,
                            data!!
                    )
            ) {
                return
            }
        } catch (ex: Exception) {
            Log.e("searchView", ex.toString())
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Inflates the search menu, hooks the search item to the search view and colours the
     * action_any entry red as the default choice. optionsMenu is assigned here, so changeMenuColor
     * must not run before this method.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        setupSearchView(menu!!)
        optionsMenu = menu
        val mi = menu.findItem(R.id.action_any)
        val s = SpannableString(mi.title)
        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_500)), 0, s.length, 0)
        mi.title = s
        // When opened with the title "Product Search", the search action is triggered at once so
        // the search view opens without a tap.
        if (intent.getStringExtra("title") != null) {
            if (intent.getStringExtra("title") == "Product Search") {
                optionsMenu.performIdentifierAction(R.id.action_search, 0)
            }
        }
        return true
    }

    /**
     * Binds the search view to the menu item and moves the reveal animation centre 40 dp to the
     * left; revealAnimationCenter must be non-null or !! throws.
     */
    private fun setupSearchView(menu: Menu) {
        val item = menu.findItem(R.id.action_search)
        binding.searchView.setMenuItem(item)
        val centerPoint = binding.searchView.revealAnimationCenter
        centerPoint!!.x -= DimensUtils.convertDpToPx(EXTRA_REVEAL_CENTER_PADDING, this)
    }

    /**
     * Cancelling the timer stops a pending debounced search from calling into the destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Recolours the submenu, resets to page 0, then acts on the chosen entry. Sort entries also
     * clear the stored search key and price bounds, because callApi stores the empty arguments
     * they pass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        changeMenuColor(item)
        page = 0
        when (item.itemId) {
            R.id.action_low -> callApi("" + page, "", "", "", "low")
            R.id.action_high -> callApi("" + page, "", "", "", "high")
            R.id.action_new -> callApi("" + page, "", "", "", "new")
            R.id.action_popular -> callApi("" + page, "", "", "", "popular")
            // Drops the search key; freshSearch also clears the price bounds and sort, giving an
            // unfiltered first page.
            R.id.action_any -> {
                search_key = ""
                freshSearch()
            }
            // The filter sheet receives the bounds from the last response that carried filters, or
            // "0" and "100" if none has.
            R.id.action_filter -> FilterBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("minValue", minValue)
                    putString("maxValue", maxValue)
                }
            }.show(supportFragmentManager, "filter")
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Highlights the chosen entry in red and paints the other entries of the second menu item's
     * submenu black; optionsMenu must already be set by onCreateOptionsMenu.
     */
    fun changeMenuColor(selectedItem: MenuItem) {
        val subMenu = optionsMenu.getItem(1).subMenu
        val sizeSub = optionsMenu.getItem(1).subMenu.size()
        if (sizeSub > 0) {
            for (i in 0 until sizeSub) {
                val item = subMenu.getItem(i)
                // Picking the entry titled "List Filter" leaves every colour unchanged; any other
                // pick turns the matching title red and the rest black.
                if (selectedItem.title != "List Filter") {
                    if ((selectedItem.title == item.title)) {
                        val s = SpannableString(item.title)
                        s.setSpan(
                                ForegroundColorSpan(
                                        ContextCompat.getColor(
                                                this,
                                                R.color.red_500
                                        )
                                ), 0, s.length, 0
                        )
                        item.title = s
                    } else {
                        val s = SpannableString(item.title)
                        s.setSpan(
                                ForegroundColorSpan(
                                        ContextCompat.getColor(
                                                this,
                                                R.color.black
                                        )
                                ), 0, s.length, 0
                        )
                        item.title = s
                    }
                }
            }
        }
    }

    /**
     * Reloads with the stored search key but no price bounds or sort; every caller sets page to 0
     * first, so callApi empties the list and starts over.
     */
    fun freshSearch() {
        callApi("" + page, search_key, "", "", "")
    }
}
