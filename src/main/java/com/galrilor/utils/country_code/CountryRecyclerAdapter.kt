/*
 * Shows each Country as a row in a RecyclerView and reports taps through ItemClick. Holders look
 * up the row's title and icon views once, and each bind fills them from countryItems at the given
 * position.
 */
package com.galrilor.utils.country_code

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.R

class CountryRecyclerAdapter(private val context: Context?, private val countryItems: List<Country>, private val itemclick: ItemClick) : RecyclerView.Adapter<CountryRecyclerAdapter.AdapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        // The inflated row is not attached here; RecyclerView attaches it itself.
        val view = LayoutInflater.from(context).inflate(R.layout.row, parent, false)
        return AdapterVH(view)
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {

        holder.bindItems(position)
    }

    override fun getItemCount(): Int {
        return countryItems.size
    }

    interface ItemClick{

        fun clicked(country: Country, position: Int)
    }

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val row_title: TextView = itemView.findViewById(R.id.row_title)
        private val row_icon : ImageView = itemView.findViewById(R.id.row_icon)

        fun bindItems(position: Int) {
            val country = countryItems[position]
            row_title.text = country.name
            row_icon.setImageResource(country.country)
            // Each bind replaces the row's click listener, so a recycled row reports the country
            // it now shows, with the position captured at bind time.
            itemView.setOnClickListener {itemclick.clicked(country, position)}

        }
    }

}
