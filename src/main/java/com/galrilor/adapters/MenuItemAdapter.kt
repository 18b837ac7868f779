/*
 * Lists menu entries as rows with an icon and a title, and the entry titled exactly "Terms and
 * Policies" can expand a nested list of its menuSubItems. Whether an entry is open is stored in
 * its own open_sub field, where "1" means open, so each bind rebuilds the nested SubItemAdapter
 * from that field when a row is reused. Clicks on a row and clicks on any nested sub-item both go
 * to the single ItemClick passed in.
 */
package com.galrilor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrilor.R
import com.galrilor.models.MenuItems
import com.galrilor.utils.helper.AppHelper

class MenuItemAdapter(private val context: Context?, private val menuItems:List<MenuItems>,
    val itemclick: ItemClick
): RecyclerView.Adapter<MenuItemAdapter.AdapterVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_menu_item,parent,false))
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val menuImage:ImageView = itemView.findViewById(R.id.menuImage)
        private val next:ImageView = itemView.findViewById(R.id.next)
        private val menuTitle:TextView = itemView.findViewById(R.id.menuTitle)
        private val parent_lay:LinearLayout = itemView.findViewById(R.id.parent_lay)



        private val sub_rv: RecyclerView = itemView.findViewById(R.id.sub_rv)

        fun bindItems(position: Int){
            val items:MenuItems = menuItems[position]
            // The next arrow is shown only for the row whose name exactly matches this title.
            if (items.itemName=="Terms and Policies"){
                next.visibility = View.VISIBLE
            }
            else{
                next.visibility = View.GONE
            }
            // An item already marked open gets a fresh nested adapter on each bind, so a reused
            // row shows this item's sub-items rather than those of the item it held before.
            if (items.open_sub == "1"){
                AppHelper.onRotateClick(next)
                sub_rv.adapter = SubItemAdapter(context,items.menuSubItems,object : SubItemAdapter.ItemClick{
                    override fun clicked(menuItem: MenuItems) {
                        itemclick.clicked(menuItem)
                    }
                })


                sub_rv.visibility = View.VISIBLE
            }
            else{
                sub_rv.visibility = View.GONE
            }

            menuTitle.text = items.itemName.toString()
            menuImage.setImageResource(items.itemImage)

                // Only the Terms row toggles: an open row is collapsed and its flag cleared, while
                // a closed row gets a new nested adapter, a layout animation and open_sub set to
                // "1".
                parent_lay.setOnClickListener {
                    if (items.itemName == "Terms and Policies"){
                        AppHelper.onRotateClick(next)
                        if (items.open_sub=="1"){
                            items.open_sub = ""
                            sub_rv.visibility = View.GONE
                        }
                        else {
                            sub_rv.adapter = SubItemAdapter(context,items.menuSubItems,object : SubItemAdapter.ItemClick{
                                override fun clicked(menuItem: MenuItems) {
                                    itemclick.clicked(menuItem)
                                }
                            })
                            AppHelper.runLayoutAnimation(sub_rv)
                            sub_rv.visibility = View.VISIBLE
                            items.open_sub = "1"
                        }

                    }
                    // Runs on every row click, after any toggle; context must be non-null here, or
                    // the !! throws.
                    AppHelper.onChangeColorClick(context!!,menuImage,menuTitle,next)

                    // The parent callback gets the clicked item itself, including the Terms row,
                    // as well as any sub-item clicks forwarded from the nested list.
                    itemclick.clicked(items)
                }

        }

    }


    interface ItemClick{
        fun clicked(menuItem: MenuItems)
    }

}
