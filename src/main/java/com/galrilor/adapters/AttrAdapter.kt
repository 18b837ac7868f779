/*
 * Lists the SKU properties of one Specfication, with one row for each entry of skuPropertyList
 * showing its name and a nested RecyclerView of that property's values. Taps in a nested list come
 * back through ClickCat with both the property index and the value index. This lets the caller
 * tell which value of which property was chosen.
 */
package com.galrilor.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.R
import com.galrilor.utils.data.model.AllImgs
import com.galrilor.utils.data.model.Specfication
import java.util.ArrayList

class AttrAdapter(
    val context: Activity,
    val item: Specfication,
    val clickat: ClickCat

) :
    RecyclerView.Adapter<AttrAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {

        return DataViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.detail_attr_lay,
                    parent, false
                )
        )

    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {

        holder.bind(item, position)
    }


    override fun getItemCount(): Int {
        Log.e("arraysize", item.skuPropertyList.size.toString())
        return item.skuPropertyList.size
    }


    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var title: TextView = itemView.findViewById(R.id.title)
        var attr_rv: RecyclerView = itemView.findViewById(R.id.attr_rv)


        fun bind(
            items: Specfication, position: Int
        ) {


            title.text = items.skuPropertyList[position].propertyName


            // A new DetailImageAdapter is built on every bind and given the property's values, an
            // empty second list and the "color" mode string. Its callback knows only the value
            // index, so the row position captured here is added before forwarding. For example, a
            // tap on the second value of the first property arrives as (all, 0, 1).
            val valueAdapter = DetailImageAdapter(context,
                items.skuPropertyList[position].propertyValues,
                ArrayList(),
                "color",
                object : DetailImageAdapter.ClickCat {
                    override fun onClick(all: AllImgs, valuePosition: Int) {
                        clickat.onClick(all, position, valuePosition)
                    }
                })
            attr_rv.adapter = valueAdapter


        }
    }

    /**
     * propertyPosition indexes skuPropertyList, and valuePosition indexes that property's
     * propertyValues.
     */
    interface ClickCat {
        fun onClick(all: AllImgs, propertyPosition: Int, valuePosition: Int)
    }

}
