/*
 * Lists product specifications as name and option pairs, one row per Specfication. Each row's two
 * text views are filled from the entry at its position. The list is only read, so the count always
 * matches its current size.
 */
package com.galrilor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.R
import com.galrilor.utils.data.model.Specfication

/**
 * The specification list is read only by index and size, so if it changes, the caller must notify
 * the adapter.
 */
class SpecificationAdapter(
    private val context: Context?,
    private val specfication: List<Specfication>,
) :
    RecyclerView.Adapter<SpecificationAdapter.AdapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        val holder = AdapterVH(
            LayoutInflater.from(context).inflate(
                R.layout.adapter_specification,
                parent,
                false
            )
        )
        return holder
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int {
        return specfication.size
    }

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused each time the holder is bound to a
         * new position.
         */
        private var attr_name: TextView = itemView.findViewById(R.id.attr_name)
        private var attr_options: TextView = itemView.findViewById(R.id.attr_options)
        /**
         * Takes a position rather than an item and reads the outer adapter's list, which is why
         * the holder is an inner class.
         */
        fun bindItems(position: Int) {
            val s = specfication[position]

            attr_name.text = s.attr_name
            attr_options.text = s.attr_options

        }

    }
}
