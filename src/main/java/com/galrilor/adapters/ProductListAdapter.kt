/*
 * Shows a paged product list in a RecyclerView that mixes product rows with a loading row at the
 * end of the shared catList. When the last position is bound, the adapter calls onLoadMore once
 * and sets isLoading, which stays true until the append posted by addProList runs. addLoader and
 * removeLoader add and drop the last item. moreDataAvailable stops further requests, and
 * markLastPage only changes what isPositionFooter reports. Tapping a product row hands its item
 * and views to ClickCat.
 */
package com.galrilor.adapters

import android.app.Activity
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.R
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper

/**
 * catList is changed in place by addProList, addLoader, removeLoader and clearList, so the list
 * the caller passed in changes with it.
 */
class ProductListAdapter(
    val context: Activity,
    val catList: ArrayList<ResData>,
    val loadMoreListener: OnLoadMoreListener,
    val clickCat: ClickCat,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_LOAD = 1
    /**
     * Holds the type from the most recent getItemViewType call, so it describes whichever position
     * was queried last, not any fixed item.
     */
    private var viewType = 0
    /**
     * Once moreDataAvailable(false) sets this, binding the last row no longer calls onLoadMore.
     */
    var isMoreDataAvailable = true
    var isLoading = false
    var isLast = false
    private var TYPE_LIST = 0

    // An item with an empty title stands for the loading row.
    override fun getItemViewType(position: Int): Int {
        val item = catList[position]
        // title must be non-null, because the !! throws a NullPointerException for a null title.
        return if (item.title!!.isNotEmpty()) {
            viewType = TYPE_LIST
            TYPE_LIST
        } else {
            viewType = TYPE_LOAD
            TYPE_LOAD
        }
    }

    /**
     * Returns the cached viewType, which is the type of the last position passed to
     * getItemViewType.
     */
    fun getView(): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewItem: View
        return when (viewType) {
            TYPE_LIST -> {
                viewItem =
                    LayoutInflater.from(parent.context).inflate(R.layout.product_adapter,
                        parent, false)
                DataViewHolder(viewItem)
            }
            else -> {
                viewItem =
                    LayoutInflater.from(parent.context).inflate(R.layout.row_load, parent, false)
                LoadHolder(viewItem)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This catches the last row only. With 20 items, binding position 19 triggers the request.
        // isLoading is set before the call, so binding that row again before the page arrives does
        // not ask a second time.
        if (position >= itemCount - 1) {
            if (isMoreDataAvailable && !isLoading) {
                loadMoreListener?.let {
                    isLoading = true
                    loadMoreListener.onLoadMore()
                }
            }
        }

        // Loading rows have nothing to bind. They show only the row_load layout.
        if (getItemViewType(position) == TYPE_LIST) {
            (holder as DataViewHolder).bind(catList[position])
        }
    }

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var product_title: TextView = itemView.findViewById(R.id.product_title)
        var price: TextView = itemView.findViewById(R.id.price)
        var mrp: TextView = itemView.findViewById(R.id.mrp)
        var product_image: ImageView = itemView.findViewById(R.id.product_image)
        var progress_bar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        var percent: TextView = itemView.findViewById(R.id.percent)

        fun bind(proList: ResData) {
            product_title.text = proList.title

            // The badge shows only when offerPercentage is non-empty and product_discount_perc is
            // not "0%". The text is set either way, for example "15% off".
            if (proList.offerPercentage!!.isNotEmpty() && proList.product_discount_perc != "0%") {
                percent.visibility = View.VISIBLE
            } else {
                percent.visibility = View.GONE
            }
            percent.text = proList.product_discount_perc.toString() + " off"

            val title = proList.title!!
            Log.e("title", title)
            Log.e("price", proList.productOfferPrice.toString())
            Log.e("mrp", proList.productprice.toString())
            price.text = proList.productOfferPrice
            mrp.text = proList.productprice

            try {
                // OR-ing the flag strikes through the original price and keeps the view's other
                // paint flags.
                mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } catch (ignored: Exception) {
            }
            AppHelper.loadImagewithLoader(context, product_image, proList.img, progress_bar)
            itemView.setOnClickListener {
                // The views are passed in this order: title, price, mrp, image.
                clickCat.onClick(proList, product_title, price, mrp, product_image)
            }
        }
    }


    inner class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    override fun getItemCount(): Int {
        return catList.size
    }

    /**
     * Posts to the main looper the appending of every item together with its insert notice. For 3
     * items added to 10, the notice names positions 10-12. isLoading clears only after it runs.
     */
    fun addProList(users: List<ResData>) {
        Log.e("asdfasdfasdfadf", catList.size.toString())
        Handler(Looper.getMainLooper()).post {
            for (data in users) {
                catList.add(data)
            }
            notifyItemRangeInserted(catList.size - users.size, users.size)
            isLoading = false
        }
    }

    fun addLoader() {
        // The list gets the item at once. The insert notice and isLoading = true wait for the
        // posted runnable on the main looper.
        val emptyFeed = ResData("")
        catList.add(emptyFeed)
        Handler(Looper.getMainLooper()).post {
            notifyItemInserted(catList.size - 1)
            isLoading = true
        }
    }

    /**
     * Removes the last item, whatever it is, and does nothing on an empty list. Only the argument
     * "notify" sends a removal notice; any other value leaves the adapter unnotified.
     */
    fun removeLoader(s: String) {
        if (catList.size > 0) {
            // The index is taken before removal, so the posted notice names the old last position,
            // for example 11 for a list of 12.
            val removedPosition = catList.size - 1
            catList.removeAt(removedPosition)

            if (s == "notify") {
                Handler(Looper.getMainLooper()).post {
                    notifyItemRemoved(removedPosition)
                }
            }
        }
    }

    /**
     * Runs at once rather than being posted, and refreshes every row.
     */
    fun clearList() {
        catList.clear()
        notifyDataSetChanged()
    }

    fun moreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    fun getListCount(): Int {
        return catList.size
    }

    interface ClickCat {
        /**
         * ProductListAdapter passes the clicked item plus four views through the vararg.
         */
        fun onClick(catList: ResData, vararg views: View)
    }

    /**
     * True only for the last position while loading and before markLastPage has been called.
     */
    fun isPositionFooter(position: Int): Boolean {
        return position == itemCount - 1 && isLoading && !isLast
    }

    /**
     * This flag is read only by isPositionFooter. onBindViewHolder checks isMoreDataAvailable
     * instead.
     */
    fun markLastPage() {
        isLast = true
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
