/*
 * Backs a paged RecyclerView of ResData rows that can end in a loading-footer row. When
 * onBindViewHolder binds the last row while more data is available and no load is pending, it sets
 * isLoading and calls loadMoreListener. addProList later appends the page on the main thread and
 * clears isLoading. addLoader and removeLoader put a placeholder at the end of catList, which
 * getItemViewType maps to the load layout. Because removeLoader drops whatever entry is last, it
 * has to run before addProList appends the next page.
 */
package com.galrilor.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrilor.R
import com.galrilor.utils.data.model.ResData

class NotificationAdapter(
    val context: Context,
    val catList: ArrayList<ResData>,
    val loadMoreListener: OnLoadMoreListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The two view types are returned by getItemViewType and compared in onCreateViewHolder to
     * pick a layout.
     */
    private val TYPE_LOAD: Int = 1
    private var TYPE_LIST: Int = 0
    var isLoading: Boolean = false
    var isMoreDataAvailable: Boolean = true
    /**
     * Holds the type of the position most recently passed to getItemViewType, not of any fixed
     * row, and is read through view.
     */
    private var viewType: Int = 0
    var isLast: Boolean = false

    val view: Int
        get() = viewType

    /**
     * A non-empty title makes a content row and an empty title makes a loader row. The title must
     * be non-null because of the !! below.
     */
    override fun getItemViewType(position: Int): Int {
        val title = catList[position].title
        return if (title!!.length > 0) {
            viewType = TYPE_LIST
            TYPE_LIST
        } else {
            viewType = TYPE_LOAD
            TYPE_LOAD
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == TYPE_LIST) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.notification_adapter, parent, false)
            return DataViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.row_load, parent, false)
            return LoadHolder(view)
        }


    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Binding position itemCount - 1 starts a load. For 20 items, binding position 19 starts
        // it. Setting isLoading first keeps later binds from firing again until addProList clears
        // it.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
            if (loadMoreListener != null) {
                isLoading = true
                loadMoreListener.onLoadMore()
            }
        }
        // Loader rows bind nothing, since LoadHolder holds only the inflated row_load view.
        if (getItemViewType(position) == TYPE_LIST) {
            (holder as DataViewHolder).bind(catList[position])
        }

    }

    override fun getItemCount(): Int {
        return catList.size
    }

    fun addProList(users: List<ResData>) {
        // The items are added on a later main-thread turn, in the same post as their notify;
        // every added item is reported, as the range ending at the last index.
        Handler(Looper.getMainLooper()).post {
            catList.addAll(users)
            notifyItemRangeInserted(catList.size - users.size, users.size)
            isLoading = false
        }
    }

    /**
     * The placeholder joins catList at once, but its insert is notified on a later main-thread
     * turn at whatever the last index is then.
     */
    fun addLoader() {
        catList.add(ResData(""))
        Handler(Looper.getMainLooper()).post {
            notifyItemInserted(catList.size - 1)
        }
    }

    /**
     * Removes whatever entry is last, assuming it is the loader added by addLoader. With an
     * empty list nothing happens. Only the value "notify" posts the removal.
     */
    fun removeLoader(s: String) {
        if (catList.size > 0) {
            val removedPosition = catList.size - 1
            catList.removeAt(removedPosition)
            if (s.equals("notify")) {
                Handler(Looper.getMainLooper()).post {
                    notifyItemRemoved(removedPosition)
                }
            }
        }
    }

    /**
     * This method does not post. The list empties and the view is told at once, on the calling
     * thread.
     */
    fun clearList() {
        catList.clear()
        notifyDataSetChanged()
    }

    /**
     * Passing false stops onBindViewHolder from requesting any further page.
     */
    fun moreDataAvailable(moreDataAvailable: Boolean) {
        this.isMoreDataAvailable = moreDataAvailable
    }

    fun getListCount(): Int {
        return catList.size
    }

    /**
     * Returns true only for the last position while a load is pending and markLastPage has not
     * been called.
     */
    fun isPositionFooter(position: Int): Boolean {
        return position == itemCount - 1 && isLoading && !isLast
    }

    fun markLastPage() {
        isLast = true
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * The holder looks up every view in notification_adapter, but bind sets only title and
     * content.
     */
    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var date: TextView = itemView.findViewById(R.id.date)
        var content: TextView = itemView.findViewById(R.id.content)
        var price_symbol: TextView = itemView.findViewById(R.id.price_symbol)
        var price_symbol1: TextView = itemView.findViewById(R.id.price_symbol1)
        var product_image: ImageView = itemView.findViewById(R.id.product_image)
        var progress_bar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        fun bind(proList: ResData) {
            title.text = proList.title
            content.text = proList.content
        }
    }

    inner class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    interface ClickCat {
        fun onClick(catList: ResData, vararg views: View?)
    }

}
