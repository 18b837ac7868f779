/*
 * Shows product categories as image-and-title tiles and opens the product list for a tapped
 * category. Each bind loads the category image through Glide, fills the title, and hooks a tap on
 * the image to goNext. Taps elsewhere on the tile are not hooked. goNext passes the category's
 * title and slug to the next screen in a Bundle.
 */
package com.galrilor.adapters

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.galrilor.R
import com.galrilor.ui.activity.product_list.ProductList
import com.galrilor.utils.data.model.CatList
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper

class CategoriesAdapter(
    val context: Context,
    val catList: ArrayList<ResData>
) : RecyclerView.Adapter<CategoriesAdapter.DataViewHolder>() {

    interface ClickCat{
        fun onClick(catList: CatList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        return DataViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_categories1, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(catList[position])
    }

    override fun getItemCount(): Int = catList.size

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cat_img: ImageView = itemView.findViewById(R.id.cat_img)
        var title: TextView = itemView.findViewById(R.id.title)
        fun bind(catList: ResData) {

            // ARGB_8888 keeps full colour and alpha when decoding, and PNG is the format Glide
            // uses when it writes transformed bitmaps to its cache, which also keeps alpha.
            Glide.with(itemView)
                    .load(catList.img)
                    .apply(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                            .encodeFormat(Bitmap.CompressFormat.PNG))
                    .into(cat_img)
            cat_img.setOnClickListener {
                goNext(catList)
            }
            title.text = catList.title
        }

        fun goNext(catList: ResData) {
            val bundle = Bundle()
                    bundle.putString("title",catList.title)
                    bundle.putString("cat_slug",catList.slug)

            // The Bundle carries the keys "title" and "cat_slug"; navigation uses the context
            // given to the adapter rather than the parent's context used for inflation.
            AppHelper.onNextPage(context, bundle, ProductList::class.java)

        }

    }
}
