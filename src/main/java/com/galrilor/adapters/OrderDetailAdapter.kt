/*
 * Shows a list of ResData cart or order lines in RecyclerView rows built from adapter_cart. The
 * str mode passed in chooses between a read-only quantity view and editable plus, minus and delete
 * controls. onCreateViewHolder inflates a row, and onBindViewHolder hands the position to
 * AdapterVH.bindItems, which fills the row from items and wires its listeners. The items list is
 * shared with the caller: plus and minus write the new itemQty back into the list entry, and minus
 * and delete report through ItemClick so the caller can act on the change or removal.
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

import java.util.ArrayList

/**
 * context may be null when inflating and loading images, but the plus alert uses it with !!, so
 * the editable mode needs a non-null Activity.
 */
class OrderDetailAdapter(private val context: Activity?,
                   private val items: ArrayList<ResData>,
                   private val itemclick: ItemClick,
                    private val str:String) :
    RecyclerView.Adapter<OrderDetailAdapter.AdapterVH>() {

    val DELAY_MS: Long = 700
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_cart, parent, false)
        return AdapterVH(itemView)
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        when (holder) {

            is AdapterVH -> {
                holder.bindItems(position)
            }
        }
    }

    override fun getItemCount(): Int {
        Log.e("Adsfasdfasdf", items.size.toString())
        return items.size
    }

    /**
     * Each row's views are looked up once when it is inflated and reused every time the row is
     * rebound.
     */
    inner class AdapterVH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val product_title: TextView = itemView.findViewById(R.id.product_title)
        private val price_symbol: TextView = itemView.findViewById(R.id.price_symbol)
        private val price: TextView = itemView.findViewById(R.id.price)
        private val price_symbol1: TextView = itemView.findViewById(R.id.price_symbol1)
        private val mrp: TextView = itemView.findViewById(R.id.mrp)
        private val propertyName: TextView = itemView.findViewById(R.id.propertyName)
        private val name: TextView = itemView.findViewById(R.id.name)
        private val count: TextView = itemView.findViewById(R.id.count)
        private val item: TextView = itemView.findViewById(R.id.item)
        private val qty: TextView = itemView.findViewById(R.id.qty)
        private val qty_lay: LinearLayout = itemView.findViewById(R.id.qty_lay)
        private val plus_lay: LinearLayout = itemView.findViewById(R.id.plus_lay)
        private val product_image : ImageView= itemView.findViewById(R.id.product_image)
        private val plus : ImageView= itemView.findViewById(R.id.plus)
        private val minus : ImageView= itemView.findViewById(R.id.minus)
        private val delete_iv : ImageView= itemView.findViewById(R.id.delete_iv)

        fun bindItems(position: Int) {
            // "checkout" and "orderdetail" give the same read-only layout: the quantity row and
            // item label show, while the plus/minus row and delete icon hide. Any other str value
            // gives the reverse.
            if(str.equals("checkout")){
                qty_lay.visibility=View.VISIBLE
                plus_lay.visibility=View.GONE

                delete_iv.visibility=View.GONE
                item.visibility=View.VISIBLE
            }
            else if(str.equals("orderdetail")){
                qty_lay.visibility=View.VISIBLE
                plus_lay.visibility=View.GONE

                delete_iv.visibility=View.GONE
                item.visibility=View.VISIBLE
            }
            else{
                qty_lay.visibility=View.GONE
                plus_lay.visibility=View.VISIBLE

                delete_iv.visibility=View.VISIBLE
                item.visibility=View.GONE
            }

            product_title.text=items[position].itemName
            qty.text=items[position].itemQty
            price.text=items[position].itemAmount
            mrp.text=items[position].itemMRP
            try {
                // OR-ing keeps the view's other paint flags and adds the strike-through that marks
                // the MRP as the crossed-out price.
                mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } catch (e: Exception) {
            }
            // The plus and minus handlers read the current quantity back from this text rather
            // than from the model.
            count.text=items[position].itemQty
            // A null or empty propertySkus leaves propertyName and name empty, so a recycled row
            // shows no property of an earlier item.
            propertyName.text=""
            name.text=""
            if(items[position].propertySkus!=null && items[position].propertySkus!!.size > 0){
                propertyName.text= items[position].propertySkus!![0].propertyName + ":"
                name.text= items[position].propertySkus!![0].name
            }

            // This overload loads itemImage without a progress bar, unlike the one ProAdapter
            // uses.
            AppHelper.loadImagewithLoader(context,product_image, items[position].itemImage)

            itemView.setOnClickListener {
            }
            plus.setOnClickListener {
                // Both itemMaxQty and the count text must parse as integers. A maximum of 0 or
                // less always shows the alert. With a maximum of 5, a count of 3 becomes 4 and a
                // count of 5 shows the alert. Plus updates the list entry and the view but does
                // not call itemclick.
                if (items[position].itemMaxQty.toInt() >0 && count.text.toString().toInt() < items[position].itemMaxQty.toInt()) {
                    items[position].itemQty=(count.text.toString().toInt()+1).toString()
                    count.setText("" + (count.text.toString().toInt() + 1))
                }
                else {
                    AppHelper.showAlertDefault(
                        context!!,
                        "Your are reached maximum quantity!!!",
                        R.color.red_500
                    )
                }
            }
            minus.setOnClickListener {
                // With a count of 3, minus writes 2 to the entry and the view and reports with an
                // empty action string. At a count of 1 the count stays as it is, and the item is
                // reported with "delete", leaving removal to the caller.
                if (1 < count.text.toString().toInt()) {
                    items[position].itemQty=(count.text.toString().toInt()-1).toString()
                    count.setText("" + (count.text.toString().toInt() - 1))
                    itemclick.clicked(items[position], "",position)
                }
                else {
                    itemclick.clicked(items[position], "delete",position)
                }
            }

            // Sends the same "delete" action that minus sends at a count of 1.
            delete_iv.setOnClickListener {
                itemclick.clicked(items[position], "delete",position)
            }
        }
    }


    /**
     * Receives the item, an action string that is either "delete" or empty, and the row position.
     */
    interface ItemClick{
        fun clicked(catList: ResData, delete: String, position: Int)
    }
}
