/*
 * Shows a tree of categories, one row per category, each row holding a nested RecyclerView that
 * gets another CategoryAdapter over that category's children when expanded. A category with
 * children gets a black title and a visible next arrow. A leaf gets the dull colour and no arrow.
 * Opening a category sets the shared Keys.onChildList, puts the title and slug into a Bundle, and
 * hands that Bundle and ProductList to AppHelper.onNextPage.
 */
package com.galrilor.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elmedor.utils.helper.Keys
import com.galrilor.R
import com.galrilor.ui.activity.product_list.ProductList
import com.galrilor.utils.data.model.CatList
import com.galrilor.utils.helper.AppHelper

class CategoryAdapter constructor(
    val context: Context,
     val catList: ArrayList<CatList>
) :
    RecyclerView.Adapter<CategoryAdapter.DataViewHolder>() {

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

    /**
     * Empties and refills the same list object the adapter reads from; no change notification is
     * sent here.
     */
    fun addCatList(users: List<CatList>) {
        catList.clear()
        catList.addAll(users)
    }

    inner class DataViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var menuTitle: TextView = itemView.findViewById(R.id.menuTitle)
        var next: ImageView = itemView.findViewById(R.id.next)
        var children: RecyclerView = itemView.findViewById(R.id.children)

        fun bind(catList: CatList) {

            menuTitle.text = catList.cat_name
            // A recycled row starts folded, not with the nested list of the category it showed.
            children.visibility = View.GONE
            // A non-empty children list marks a parent, which decides both the title colour and
            // whether the arrow can be tapped.
            if (catList.children.size > 0) {
                menuTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
                next.visibility = View.VISIBLE
            } else {
                menuTitle.setTextColor(ContextCompat.getColor(context, R.color.text_dull))
                next.visibility = View.GONE
            }

            next.setOnClickListener {
                // This is assigned before the call below, so Keys.onChildList already holds this
                // category's children when ProductList is requested.
                Keys.onChildList = catList.children
                val bundle = Bundle()
                bundle.putString("title", catList.cat_name)
                bundle.putString("cat_slug", catList.cat_slug)
                AppHelper.onNextPage(
                    context,
                    bundle,
                    ProductList::class.java
                )
            }

            menuTitle.setOnClickListener {
                // Each tap on a parent's title toggles the nested list; every tap on a leaf's title
                // takes the first branch. Every expand builds a fresh child adapter, so the inner
                // rows are recursive CategoryAdapter instances.
                if (children.visibility == View.GONE || catList.children.size == 0) {
                    children.visibility = View.VISIBLE
                    // Expanding always attaches a new adapter, so nested rows are bound again from
                    // the start. For a leaf this adapter is over an empty list.
                    children.adapter = CategoryAdapter(context, catList.children)
                    children.scheduleLayoutAnimation()
                    if (catList.children.size == 0) {
                        // A leaf stores a fresh empty list rather than its own children, then
                        // opens the same page the arrow would open.
                        Keys.onChildList = ArrayList()
                        val bundle = Bundle()
                        bundle.putString("title", catList.cat_name)
                        bundle.putString("cat_slug", catList.cat_slug)
                        AppHelper.onNextPage(
                            context,
                            bundle,
                            ProductList::class.java
                        )
                    }
                } else {
                    // Collapsing only hides the nested list. Its adapter stays attached until the
                    // next expand replaces it.
                    children.visibility = View.GONE
                }
            }
        }
    }

    interface ClickCat {
        fun onClick(catList: CatList)
    }

}
