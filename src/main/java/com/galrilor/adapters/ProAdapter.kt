/*
 * Shows product ResData entries as product_adapter2 cards in a RecyclerView. Each card has a
 * title, offer price, struck-through list price, an optional discount badge and an image loaded
 * with a progress bar. onBindViewHolder passes the entry at the position to DataViewHolder.bind,
 * which fills the views and sets a row click that hands the entry and its views to ClickCat.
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

import java.util.ArrayList

class ProAdapter(
    val context: Activity,
    val catList : ArrayList<ResData>,
    val clickCat: ClickCat
) : RecyclerView.Adapter<ProAdapter.DataViewHolder>() {

    inner class DataViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var product_title: TextView =itemView.findViewById(R.id.product_title)
        var price: TextView =itemView.findViewById(R.id.price)
        var mrp: TextView =itemView.findViewById(R.id.mrp)
        var percent: TextView =itemView.findViewById(R.id.percent)
        var product_image : ImageView =itemView.findViewById(R.id.product_image)
        var progress_bar : ProgressBar =itemView.findViewById(R.id.progress_bar)

        fun bind(proList: ResData) {
            product_title.text = proList.title
            // The badge shows only when offerPercentage is non-empty and product_discount_perc is
            // not exactly "0%". Its text is set either way, so a value of "15%" reads "15% off".
            if(proList.offerPercentage.length > 0 && proList.product_discount_perc!="0%"){
                percent.visibility=View.VISIBLE
            }
            else{
                percent.visibility=View.GONE
            }
            percent.text = proList.product_discount_perc+" off"
            price.text = proList.product_offer_price
            mrp.text = proList.product_price

            try{
                mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }catch (e:Exception){}

            AppHelper.loadImagewithLoader(context,product_image,proList.img,progress_bar)

            itemView.setOnClickListener {
                // The views are passed in the order title, price, MRP, image, so a receiver that
                // reads the vararg by index depends on that order.
                clickCat.onClick(proList,product_title, price, mrp, product_image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // Inflates with the parent's context rather than the Activity passed to the constructor.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.product_adapter2, parent, false)
        return DataViewHolder(v)
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val proList = catList[position]
        holder.bind(proList)
    }

    override fun getItemCount(): Int {
        return catList.size
    }

    interface ClickCat {
        fun onClick(catList: ResData, vararg views: View)
    }
}
