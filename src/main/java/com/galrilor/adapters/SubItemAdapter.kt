/*
 * Shows a fixed list of MenuItems as tappable rows labelled with each item's itemName. Each bind
 * looks the item up by position, attaches a push-down touch animation to the row's container and
 * routes taps on that container to the ItemClick callback with the item.
 */
package com.galrilor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrilor.R
import com.galrilor.models.MenuItems
import com.galrilor.utils.anim.PushDownAnim
import com.galrilor.utils.helper.AppHelper

class SubItemAdapter(
    private val context: Context?,
    private val menuItems: List<MenuItems>,
    private val itemclick: ItemClick
) :
    RecyclerView.Adapter<SubItemAdapter.AdapterVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_sub_item, parent, false)
        return AdapterVH(view)
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var menuTitle: TextView = itemView.findViewById(R.id.menuTitle)
        private var parent_lay: LinearLayout = itemView.findViewById(R.id.parent_lay)
        /**
         * Runs on every bind, so a recycled holder gets the animation and click listener set
         * again, replacing the listener left from the row it showed before.
         */
        fun bindItems(position: Int) {
            val items: MenuItems = menuItems[position]
            // Kotlin's toString() turns a null itemName into the text "null" instead of throwing.
            menuTitle.text = items.itemName.toString()
            pushAnim(parent_lay)

            parent_lay.setOnClickListener { itemclick.clicked(items) }
        }

    }

    private fun pushAnim(view: View?) {
        AppHelper.pushDown_List(PushDownAnim.setPushDownAnimTo(view))
    }

    interface ItemClick {
        fun clicked(menuItem: MenuItems)
    }

}
