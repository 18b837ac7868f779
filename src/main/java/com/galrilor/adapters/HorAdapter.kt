/*
 * Shows a list of ResData products in a RecyclerView, with one hor_adapter row for each entry in
 * catList, in list order. Each bind fills the row's title, offer price, struck-through list price
 * and offer badge. It also hands the image URL and the row's progress bar to AppHelper, and sets a
 * row click that sends the item and its views to the ClickCat callback.
 */
package com.galrilor.adapters

import android.app.Activity
import android.graphics.Paint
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

class HorAdapter(val context: Activity,
                 val catList : ArrayList<ResData>,
                 val clickCat: ClickCat
) : RecyclerView.Adapter<HorAdapter.DataViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hor_adapter, parent, false)
        return DataViewHolder(view)
    }

    override fun getItemCount(): Int {
        return catList.size
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(catList.get(position))
    }

    inner class DataViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var product_title: TextView = itemView.findViewById(R.id.product_title)
        var price: TextView = itemView.findViewById(R.id.price)
        var mrp: TextView = itemView.findViewById(R.id.mrp)
        var percent: TextView = itemView.findViewById(R.id.percent)
        var product_image: ImageView = itemView.findViewById(R.id.product_image)
        var progress_bar: ProgressBar = itemView.findViewById(R.id.progress_bar)


        fun bind(proList: ResData){
            product_title.text = proList.title
            // The badge shows only when the value is non-empty and not exactly "0%", so "15%"
            // shows "15% off" while "" or "0%" hide it; the text is set even when the badge is
            // hidden.
            if (proList.offerPercentage.length > 0 && proList.offerPercentage!="0%"){
                percent.visibility = View.VISIBLE
            }
            else{
                percent.visibility = View.GONE
            }
            percent.text = proList.offerPercentage+" off"
            price.text = proList.productOfferPrice
            mrp.text = proList.productprice
            try {
                // Adding the flag with or keeps the other paint flags, and a recycled row that is
                // bound again keeps the flag set.
                mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            catch (e: Exception){

            }
            AppHelper.loadImagewithLoader(context,product_image,proList.img,progress_bar)

            // Each bind replaces the listener, so a click reports the item bound to this row most
            // recently.
            itemView.setOnClickListener {
                clickCat.onClick(proList,product_title,price,mrp,product_image)
            }

        }
    }



    interface ClickCat {
        /**
         * Views arrive in the order title, offer price, list price, image.
         */
        fun onClick(catList: ResData, vararg views: View)
    }

}
