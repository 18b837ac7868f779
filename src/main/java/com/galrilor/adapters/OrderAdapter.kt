/*
 * Backs a paged RecyclerView of CurrentOrders, all drawn with the order_adapter layout. When the
 * last row binds while more data is available and no load is pending, it sets isLoading and calls
 * loadMoreListener. addProList then appends the page on the main thread and clears isLoading. Each
 * bound row forwards taps on its item to clickCat with that row's order. orderList is the caller's
 * list: notifyLastInserted only reports an item that the caller has already appended.
 */
package com.galrilor.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrilor.R
import com.galrilor.utils.data.model.CurrentOrders
import com.galrilor.utils.helper.AppHelper

class OrderAdapter(
    val context: Context,
    val orderList: ArrayList<CurrentOrders>,
    val loadMoreListener: OnLoadMoreListener,
    private val clickCat: ClickCat

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * isLoading is set when a page is requested and cleared inside addProList's post. It blocks
     * duplicate requests between those two points.
     */
    var isLoading: Boolean = false
    var isMoreDataAvailable: Boolean = true
    var isLast: Boolean = false



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.order_adapter, parent, false)
        return DataViewHolder(view)


    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // With ten orders, binding position 9 requests the next page once. Any later bind of
        // position 9 is skipped while isLoading stays true.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
            if (loadMoreListener != null) {
                isLoading = true
                loadMoreListener.onLoadMore()
            }
        }
        (holder as DataViewHolder).bind(orderList[position])

    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    /**
     * The page is added in the same post as its notify; for three orders added to a list of ten,
     * the notify reports indices 10-12.
     */
    fun addProList(users: List<CurrentOrders>) {
        Handler(Looper.getMainLooper()).post {
            orderList.addAll(users)
            notifyItemRangeInserted(orderList.size - users.size, users.size)
            isLoading = false
        }
    }

    /**
     * Nothing is added here. The item at orderList.size - 1, measured when the post runs, is
     * reported as inserted.
     */
    fun notifyLastInserted() {
        Handler(Looper.getMainLooper()).post {
            notifyItemInserted(orderList.size - 1)
        }
    }

    /**
     * Unlike the adding methods, this clears and notifies directly on the calling thread.
     */
    fun clearList() {
        orderList.clear()
        notifyDataSetChanged()
    }

    fun moreDataAvailable(moreDataAvailable: Boolean) {
        this.isMoreDataAvailable = moreDataAvailable
    }

    fun getListCount(): Int {
        return orderList.size
    }

    /**
     * Returns true only for the final position while a load is pending and markLastPage has not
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

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var order_id: TextView = itemView.findViewById(R.id.order_id)
        var order_date: TextView = itemView.findViewById(R.id.order_date)
        var total: TextView = itemView.findViewById(R.id.total)
        var status: TextView = itemView.findViewById(R.id.status)
        var price_symbol: TextView = itemView.findViewById(R.id.price_symbol)
        var status_img: ImageView = itemView.findViewById(R.id.status_img)
        fun bind(orderList: CurrentOrders) {
            // Shows the orderSKU with a fixed label prefix.
            order_id.setText("Order Id: " + orderList.orderSKU)
            // orderAdded is a numeric string; a value that is not a number throws from toLong. An
            // empty or zero value empties order_date, so a reused view keeps no earlier date.
            if (orderList.orderAdded != null && orderList.orderAdded.length > 0 && orderList.orderAdded.toLong() > 0) {
                order_date.setText(
                    AppHelper.getDate(
                        orderList.orderAdded.toLong()
                    )
                )
            } else {
                order_date.setText("")
            }

            total.setText(orderList.orderTotalAmount)
            // Every row shows the U+20B9 currency sign next to its total.
            price_symbol.setText("\u20B9")

            status.setText(orderList.orderStatusWrd)

            // The listener is set again on each bind, so a recycled view reports the order it
            // currently shows.
            itemView.setOnClickListener {
                clickCat.onClick(orderList)
            }

            // The status is compared in lower case, so "Completed" and "completed" both pick
            // ic_status_point1. "cancelled" picks ic_status_point2, and any other value gets the
            // default icon.
            if (orderList.orderStatusWrd.toString().lowercase().equals("completed")) {
                status_img.setImageResource(R.drawable.ic_status_point1)
            } else if (orderList.orderStatusWrd.toString().lowercase().equals("cancelled")) {
                status_img.setImageResource(R.drawable.ic_status_point2)
            } else {
                status_img.setImageResource(R.drawable.ic_status_point)
            }
        }
    }

    /**
     * The callback receives the CurrentOrders bound to the tapped row.
     */
    interface ClickCat {
        fun onClick(catList: CurrentOrders)
    }




}
