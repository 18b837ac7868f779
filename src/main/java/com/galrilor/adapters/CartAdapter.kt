/*
 * Lists cart items with name, price, struck-through MRP, first property choice and image, plus
 * quantity controls. The str flag picks the mode: "checkout" shows a fixed quantity label, and any
 * other value shows plus and minus buttons. The plus and minus handlers change the item's itemQty
 * in the shared list and the on-screen count together. They then tell the host through ItemClick
 * with an action string of "add", "delete" or "open" and the row position, leaving any saving or
 * removal to the host.
 */
package com.galrilor.adapters

import android.app.Activity
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.R
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper

class CartAdapter(
    private val context: Activity?,
    private val items: List<ResData>,
    private val itemclick: ItemClick,
    private val str: String
) :
    RecyclerView.Adapter<CartAdapter.AdapterVH>() {
    val DELAY_MS: Long = 700


    interface ItemClick {
        fun clicked(resData: ResData, action: String, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        val contactView =
            LayoutInflater.from(context).inflate(R.layout.adapter_cart, parent, false)
        return AdapterVH(contactView)
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int {
        Log.e("Adsfasdfasdf", items.size.toString() + "Pat")
        return items.size
    }

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val product_title = itemView.findViewById<TextView>(R.id.product_title)
        private val price_symbol = itemView.findViewById<TextView>(R.id.price_symbol)
        private val price = itemView.findViewById<TextView>(R.id.price)
        private val price_symbol1 = itemView.findViewById<TextView>(R.id.price_symbol1)
        private val mrp = itemView.findViewById<TextView>(R.id.mrp)
        private val propertyName = itemView.findViewById<TextView>(R.id.propertyName)
        private val name = itemView.findViewById<TextView>(R.id.name)
        private val count = itemView.findViewById<TextView>(R.id.count)
        private val qty = itemView.findViewById<TextView>(R.id.qty)
        private val plus_lay = itemView.findViewById<LinearLayout>(R.id.plus_lay)
        private val product_image = itemView.findViewById<ImageView>(R.id.product_image)
        private val plus = itemView.findViewById<ImageView>(R.id.plus)
        private val minus = itemView.findViewById<ImageView>(R.id.minus)
        fun bindItems(position: Int) {
            // Only the exact value "checkout" selects the read-only view; the other layout's view
            // is hidden so a recycled holder never shows both.
            if (str == "checkout") {
                qty.visibility = View.VISIBLE
                plus_lay.visibility = View.GONE
            } else {
                plus_lay.visibility = View.VISIBLE
                qty.visibility = View.GONE
            }

            product_title.text = items[position].itemName
            qty.text = "Qty - " + items[position].itemQty
            price.text = items[position].itemAmount

            try {
                // Strike-through marks the MRP as the original price next to the selling price;
                // OR-ing the flag keeps the text's other paint flags.
                mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } catch (e: java.lang.Exception) {
            }

            mrp.text = items[position].itemMRP
            count.text = items[position].itemQty

            // Only the first property entry is shown; with a null or empty list the two labels
            // stay empty instead of keeping whatever a recycled holder last showed.
            propertyName.text = ""
            name.text = ""
            if (items[position].propertySkus != null) {
                if (items[position].propertySkus.size > 0) {
                    propertyName.text = items[position].propertySkus[0].propertyName + ":"
                    name.text = items[position].propertySkus[0].name
                }
            }


            AppHelper.loadImagewithLoader(
                context, product_image,
                items[position].itemImage
            )
            itemView.setOnClickListener {

            }

            plus.setOnClickListener {
                // Increment is allowed only when a positive maximum is set and the shown count is
                // below it; for example, count 2 with max 3 becomes 3 and sends "add", while at 3
                // an alert is shown and nothing changes.
                if (items[position].itemMaxQty.toInt() > 0
                    && count.text.toString().toInt() < items[position].itemMaxQty.toInt()) {
                    // The model and the count label are both updated so the list and the screen
                    // agree before the host is told.
                    items[position].itemQty =
                        (count.text.toString().toInt() + 1).toString()
                    count.text = (count.text.toString().toInt() + 1).toString()
                    itemclick.clicked(items[position], "add", position)
                } else {

                    AppHelper.showAlertDefault(
                        context!!,
                        "You are reached maximum quantity!!!", R.color.red_500
                    )
                }
            }

            minus.setOnClickListener {
                // Counts above 1 go down by one and are reported as "add", the same action as an
                // increase; at count 1 the quantity is left unchanged and "delete" is sent so the
                // host can remove the item.
                if (1 < count.text.toString().toInt()) {
                    items[position].itemQty = (count.text.toString().toInt() - 1).toString()
                    count.text = (count.text.toString().toInt() - 1).toString()
                    itemclick.clicked(items[position], "add", position)
                } else {
                    itemclick.clicked(items[position], "delete", position)
                }
            }

            // This listener replaces the empty one set above, so tapping the row reports "open".
            itemView.setOnClickListener {
                itemclick.clicked(items[position], "open", position)
            }

        }


    }


}
