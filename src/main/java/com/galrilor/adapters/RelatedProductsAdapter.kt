/*
 * Shows a list of related products, each row with a title, offer price, original price and an
 * image loaded alongside a progress bar. A tap on a row reports the item through ClickCat. The
 * adapter reads the list only by index and size, so if the list changes, the caller must notify
 * the adapter itself.
 */
package com.galrilor.adapters

import android.content.Context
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

class RelatedProductsAdapter(
    private val context: Context?,
    private val item: List<ResData>,
    private val clickCat: ClickCat,
) :
    RecyclerView.Adapter<RelatedProductsAdapter.AdapterVH>() {

    /**
     * Gets only the tapped item, unlike ProductListAdapter's callback, which also receives views.
     */
    interface ClickCat {
        fun onClick(proList: ResData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        val holder = AdapterVH(
            LayoutInflater.from(context).inflate(
                R.layout.related_product_adapter,
                parent,
                false
            )
        )
        return holder
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        // Each position binds the item at the same index in item.
        holder.bindItems(item[position])
    }

    override fun getItemCount(): Int {
        return item.size
    }

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var product_title: TextView = itemView.findViewById(R.id.product_title)
        var price: TextView = itemView.findViewById(R.id.price)
        var mrp: TextView = itemView.findViewById(R.id.mrp)
        var product_image: ImageView = itemView.findViewById(R.id.product_image)
        var progress_bar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        /**
         * Both prices are shown as plain text here, with no discount badge and no strike-through
         * on mrp.
         */
        fun bindItems(proList: ResData) {

            product_title.text = proList.title
            price.text = proList.productOfferPrice
            mrp.text = proList.productprice

            // context is handed to AppHelper together with progress_bar, which goes with this
            // row's image load.
            AppHelper.loadImagewithLoader(context, product_image, proList.img, progress_bar)
            itemView.setOnClickListener {
                clickCat.onClick(proList)
            }
        }

    }
}
