/*
 * Lists categories by name using the same row layout as CategoryAdapter, but flat. The next arrow
 * is hidden on every bind, no nested list is bound, and a tap on the title does nothing.
 */
package com.galrilor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrilor.R
import com.galrilor.utils.data.model.CatList

class FilterCategoryAdapter constructor(
    val context: Context,
    val catList: ArrayList<CatList>
) :
    RecyclerView.Adapter<FilterCategoryAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder =
        DataViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.all_category_adapter,
                parent, false
            )
        )

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(catList[position])
    }

    override fun getItemCount(): Int {
        return catList.size
    }

    inner class DataViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var menuTitle: TextView = itemView.findViewById(R.id.menuTitle)
        var next: ImageView = itemView.findViewById(R.id.next)

        fun bind(catList: CatList) {

            menuTitle.text = catList.cat_name
            // Because this runs on every bind, a recycled row never shows the arrow, whether or
            // not the category has children.
            next.visibility = View.GONE

            // Setting even an empty listener marks the title as clickable.
            menuTitle.setOnClickListener {
            }
        }
    }

    interface ClickCat {
        fun onClick(catList: CatList)
    }

}
