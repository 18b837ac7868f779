/*
 * Feeds a home screen list whose rows are chosen by the slug of each ResData in homeData. A slug
 * picks one of five view types, each inflated into its own holder, and each holder's bind fills a
 * nested RecyclerView or carousel from that row's arrItems. Binding the last row can start paging:
 * isLoading is set and loadMoreListener.onLoadMore is called, and addProList later appends the new
 * rows and clears isLoading. addLoader and removeLoader add and remove an empty-slug row at the
 * end. Taps leave through catClicked to the product list, through ClickCat for the "More" link,
 * and to ProductDetail for a product.
 */
package com.galrilor.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.galrilor.R
import com.galrilor.ui.activity.detail.ProductDetail
import com.galrilor.ui.activity.product_list.ProductList
import com.galrilor.utils.autoscroll.AutoScrollableRecyclerView
import com.galrilor.utils.autoscroll.SpeedyLinearLayoutManager
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper

class HomeAdapter(val context: Context, val  homeData: ArrayList<ResData>, val loadMoreListener: OnLoadMoreListener, val clickCat: ClickCat) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids 0 to 4, returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct, or a row would get the wrong holder and the casts
     * in onBindViewHolder would fail.
     */
    private var Home = 0
    private val categories = 1
    private var products = 2
    private var HomeMiddle = 3
    private var staticContent = 4
        /**
         * Set by onBindViewHolder when it asks for more rows and cleared only by addProList, so a
         * second onLoadMore call cannot happen before addProList runs.
         */
        var isLoading = false
    /**
     * Set only by markLastPage and read only by isPositionFooter.
     */
    var isLast = false
    /**
     * Read by onBindViewHolder; after moreDataAvailable(false), binding the last row no longer
     * calls onLoadMore.
     */
    var isMoreDataAvailable = true

    private val carouselAdapter1: CarouselAdapter by lazy {
        CarouselAdapter(this::catClicked)
    }

    /**
     * Opens the product list for a category: its title and slug go into a Bundle under "title" and
     * "cat_slug", which is handed to AppHelper.onNextPage with the ProductList class.
     */
    private fun catClicked(cat: ResData) {
        val bundle = Bundle()
        bundle.putString("title", cat.title)
        bundle.putString("cat_slug", cat.slug)
        AppHelper.onNextPage(context, bundle, ProductList::class.java)
    }

    override fun getItemViewType(position: Int): Int {
        // Slugs are compared exactly and are case-sensitive. Any slug that isn't matched,
        // including the empty-slug row added by addLoader, is drawn as a Home row.
        return if (homeData[position].slug == "Home") {
            Home
        }else if (homeData[position].slug =="categories") {
            categories
        }else if (homeData[position].slug =="products") {
            products
        }else if (homeData[position].slug =="HomeMiddle") {
            HomeMiddle
        }else if (homeData[position].slug =="static_content") {
            staticContent
        }else{
            Home
        }
    }

    /**
     * The view type picks the layout and holder; any type other than 0 to 3, which here means
     * staticContent, gets the static_content1 layout and a StaticViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == Home){
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_adapter, parent, false)
            TopViewHolder(view)
        }else if (viewType == categories){
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_categories, parent, false)
            CatViewHolder(view)
        }else if (viewType == products){
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.product_adapter1, parent, false)
            DataViewHolder(view)
        }else if (viewType == HomeMiddle){
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_adapter1, parent, false)
            MiddleViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.static_content1, parent, false)
            StaticViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 10 rows, binding position 9 while more data is available and nothing is loading
        // sets isLoading and calls onLoadMore once; binding position 9 again does nothing until
        // addProList clears isLoading.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener.onLoadMore()
        }

        // Each branch casts to the holder that onCreateViewHolder makes for the same type, so the
        // cast holds only while both methods keep the same mapping.
        if (getItemViewType(position) == Home){
            (holder as TopViewHolder).bind(homeData[position])
        } else if (getItemViewType(position) == categories) {
            (holder as CatViewHolder).bind(homeData[position])
        } else if (getItemViewType(position) == products) {
            (holder as DataViewHolder).bind(homeData[position])
        } else if (getItemViewType(position) == HomeMiddle) {
            (holder as MiddleViewHolder).bind(homeData[position])
        } else if (getItemViewType(position) == staticContent) {
            (holder as StaticViewHolder).bind(homeData[position])
        }
    }

    override fun getItemCount(): Int {
        return homeData.size
    }

    fun addProList(users: List<ResData>) {
        // The rows are added in the same post to the main looper that announces them, so no
        // layout sees them unannounced. Every new row is reported as inserted, so three new rows
        // on a list of 10 are positions 10-12.
        Handler(Looper.getMainLooper()).post {
            homeData.addAll(users)
            notifyItemRangeInserted(homeData.size - users.size, users.size)
            isLoading = false
        }
    }
    /**
     * The empty-slug row is added to homeData at once and counted by getItemCount right away,
     * while notifyItemInserted runs in a later main-looper pass; with 10 rows it becomes position
     * 10.
     */
    fun addLoader() {
        homeData.add(ResData(""))
        Handler(Looper.getMainLooper()).post {
            notifyItemInserted(homeData.size - 1)
        }
    }

    /**
     * Removes the last row, whatever it holds, so the list must not be empty. Only s equal to
     * "notify" posts notifyItemRemoved; with any other string the row is gone but the RecyclerView
     * is not told. With 11 rows, position 10 is removed.
     */
    fun removeLoader(s: String) {
        val removedPosition = homeData.size - 1
        homeData.removeAt(removedPosition)
        if(s=="notify"){
            Handler(Looper.getMainLooper()).post {
                notifyItemRemoved(removedPosition)
            }
        }
    }
    /**
     * Empties the list and refreshes at once rather than through a post; isLoading, isLast and
     * isMoreDataAvailable keep their values.
     */
    fun clearList() {
        homeData.clear()
        notifyDataSetChanged()
    }

    fun moreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Gives the same value as getItemCount.
     */
    fun getListCount(): Int {
        return homeData.size
    }

    fun isPositionFooter(position: Int): Boolean {
        // The footer is the last row, shown only while a load is in flight and markLastPage has
        // not been called.
        return position == itemCount - 1 && isLoading && !isLast
    }

    fun markLastPage() {
        isLast=true
    }

    /**
     * Called from onBindViewHolder only while isLoading is false, and the call sets it true until
     * addProList runs.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }


    inner class LoadHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class CatViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val title: TextView
        private val more_lay: LinearLayout
        private val item_rv: RecyclerView

        init {
            title = itemView.findViewById(R.id.title)
            more_lay = itemView.findViewById(R.id.more_lay)
            item_rv = itemView.findViewById(R.id.item_rv)
        }
        /**
         * A new CategoriesAdapter on this row's arrItems replaces the previous one on each bind,
         * and the "More" link reports this row to clickCat with type "More".
         */
        fun bind(proList: ResData) {
            title.text=proList.title
            val mAdapter = CategoriesAdapter(context, proList.arrItems)
            item_rv.adapter=mAdapter

            more_lay.setOnClickListener {
                clickCat.onClick(proList, "More")
            }
            // Turning off nested scrolling keeps the inner list from dispatching nested scroll
            // events to the views that contain it.
            item_rv.isNestedScrollingEnabled = false
        }

    }
    /**
     * Overrides imgUrl from CarouselAdapter.CarouselEntity and adds a link URL, so it can serve as
     * a carousel entry.
     */
    data class arrItems(
        override val imgUrl: String,
        val linkUrl: String
    ) : CarouselAdapter.CarouselEntity()

    inner class TopViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val top_rv: AutoScrollableRecyclerView
        private val rv_cal_back: LinearLayout
        // Each Home row has a carousel adapter of its own, so every row shows its own items.
        private val carouselAdapter = CarouselAdapter(this@HomeAdapter::catClicked)

        init {
            top_rv = itemView.findViewById(R.id.top_rv)
            rv_cal_back = itemView.findViewById(R.id.rv_cal_back)
        }
        fun bind(proList: ResData) {
            // A new layout manager is set on every bind of this holder; a snap helper is attached
            // only on the first, as a second one would throw on the fling listener already set.
            top_rv.layoutManager = SpeedyLinearLayoutManager(context, SpeedyLinearLayoutManager.HORIZONTAL, false)
            val snapHelper = LinearSnapHelper()
            if (top_rv.onFlingListener == null) snapHelper.attachToRecyclerView(top_rv)
            carouselAdapter.setItems(proList.arrItems)
            top_rv.adapter = carouselAdapter
            // Auto-scroll is resumed on every bind, after the carousel has been given this row's
            // items.
            top_rv.resumeAutoScroll()
            top_rv.isNestedScrollingEnabled = false
        }
    }
    inner class MiddleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val top_rv: RecyclerView
        init {
            top_rv = itemView.findViewById(R.id.top_rv)
        }
        /**
         * As in TopViewHolder, the snap helper is attached only while no fling listener is set; a
         * new BannerAdapter on this row's arrItems replaces the previous one on each bind.
         */
        fun bind(proList: ResData) {
            val snapHelper = LinearSnapHelper()
            if (top_rv.onFlingListener == null) snapHelper.attachToRecyclerView(top_rv)
            val mAdapter = BannerAdapter(context, proList.arrItems)
            top_rv.adapter=mAdapter
            top_rv.isNestedScrollingEnabled = false
        }

    }
    inner class StaticViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val item_rv: RecyclerView
        init {
            item_rv = itemView.findViewById(R.id.item_rv)
        }
        /**
         * A new StaticAdapter on this row's arrItems replaces the previous adapter on each bind.
         */
        fun bind(proList: ResData) {
            val mAdapter = StaticAdapter(context, proList.arrItems)
            item_rv.adapter=mAdapter
            item_rv.isNestedScrollingEnabled = false
        }

    }

    /**
     * In this adapter only CatViewHolder calls it, from the "More" link with type "More".
     */
    interface ClickCat {
        fun onClick(homeData: ResData, type: String)
    }
    inner class DataViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val title: TextView
        private val more_lay: LinearLayout
        private val item_rv: RecyclerView

        init {
            title = itemView.findViewById(R.id.title)
            more_lay = itemView.findViewById(R.id.more_lay)
            item_rv = itemView.findViewById(R.id.item_rv)

        }
        fun bind(proList: ResData) {
            title.text=proList.title
            // context must be an Activity here, since the cast throws ClassCastException for any
            // other Context.
            val mAdapter = ProAdapter(context as Activity, proList.arrItems, object : ProAdapter.ClickCat{
                override fun onClick(catList: ResData, vararg views: View) {
                    // Opens the product detail screen. Id, title, image, price and offer price are
                    // passed as intent extras under the keys read by ProductDetail.
                    val intent = Intent(context, ProductDetail::class.java)
                    intent.putExtra("id", catList.id)
                    intent.putExtra("title", catList.title)
                    intent.putExtra("itemImage", catList.img)
                    intent.putExtra("itemPrice", catList.product_price)
                    intent.putExtra("itemTotalOfferPrice", catList.product_offer_price)
                    context.startActivity(intent)
                }
            })
            item_rv.adapter=mAdapter
            item_rv.isNestedScrollingEnabled = false
        }

    }
}
