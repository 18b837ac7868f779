/*
 * Shows static content entries, each with an icon loaded by Glide, a title and a body text. Each
 * position binds the ResData at the same index in catList, and the item count follows the list's
 * size.
 */
package com.galrilor.adapters

import android.content.Context
import android.graphics.Bitmap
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
import com.galrilor.utils.data.model.CatList
import com.galrilor.utils.data.model.ResData

/**
 * catList is read only by index and size, so if it changes, the caller must notify the adapter.
 */
class StaticAdapter(
    val context: Context,
    val catList: ArrayList<ResData>,
) : RecyclerView.Adapter<StaticAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.static_content, parent, false)
        return DataViewHolder(view)
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val o = catList[position]
        holder.bind(o)
    }

    override fun getItemCount(): Int {
        return catList.size
    }

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are found once per holder and reused across rebinding.
         */
        private var img: ImageView = itemView.findViewById(R.id.img)
        private var title: TextView = itemView.findViewById(R.id.title)
        private var content: TextView = itemView.findViewById(R.id.content)
        fun bind(catList: ResData) {

            // Glide.with(itemView) ties the request to the view's lifecycle. PREFER_ARGB_8888
            // decodes in full colour with alpha, and cached bitmaps are encoded as PNG.
            Glide.with(itemView)
                .load(catList.img_icon)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .encodeFormat(Bitmap.CompressFormat.PNG)
                )
                .into(img)

            // The title and body come straight from the item, with no visibility changes.
            title.text = catList.title
            content.text = catList.content

            itemView.setOnClickListener {

            }
        }
    }


    interface ClickCat {
        fun onClick(catList: CatList)
    }
}
