/*
 * Shows banner images from a list of ResData and opens the product list screen for a banner when
 * it is tapped. Each row loads its image with Glide. On click, the row puts the banner's title and
 * slug in a Bundle and starts ProductList with it through AppHelper.onNextPage.
 */
package com.galrilor.adapters

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.galrilor.R
import com.galrilor.ui.activity.product_list.ProductList
import com.galrilor.utils.data.model.CatList
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper
import java.util.ArrayList

class BannerAdapter(
    val context: Context,
    val catList: ArrayList<ResData>
) : RecyclerView.Adapter<BannerAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {

        return DataViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.holder_carousel,
                    parent, false
                )
        )

    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {

        holder.bind(catList[position])
    }


    override fun getItemCount(): Int {
        return catList.size
    }


    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val image: ImageView = itemView.findViewById(R.id.iv)

        /**
         * The parameter is a single ResData, not the adapter's list, even though it has the same
         * name catList.
         */
        fun bind(catList: ResData) {

            // The request is tied to itemView, and the options ask for full ARGB_8888 decoding and
            // PNG when Glide encodes the bitmap for its cache.
            Glide.with(itemView)
                .load(catList.img)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .encodeFormat(Bitmap.CompressFormat.PNG)
                )
                .into(image)


            itemView.setOnClickListener {

                // The keys "title" and "cat_slug" are the names the opened screen must look up to
                // get these values.
                val b = Bundle()
                b.putString("title", catList.title)
                b.putString(
                    "cat_slug",
                    catList.slug
                )
                AppHelper.onNextPage(
                    this@BannerAdapter.context,
                    b, ProductList::class.java
                )
            }


        }


    }


    /*** Click Listeners */

    interface ClickCat {


        /**
         * Listener signature that takes a CatList rather than the ResData the rows hold.
         */
        fun onClick(catList: CatList)


    }


}
