/*
 * Shows a list of saved shipping addresses, one row per ResData item, and reports taps on each
 * row's edit, delete and default controls back to the caller through ItemClick. onBindViewHolder
 * passes only the position to AdapterVH.bindItems. bindItems then reads the item from
 * addressItems, fills the text fields and sets up the three listeners, each with its own action
 * string. The comefrom value changes only whether the delete icon is shown.
 */
package com.galrilor.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.R
import com.galrilor.utils.anim.PushDownAnim
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper

class AddressAdapter(
    private val context: Context?,
    private val addressItems: List<ResData>,
    private val comefrom: String,
    private val itemclick: ItemClick
) :
    RecyclerView.Adapter<AddressAdapter.AdapterVH>() {

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row view to its parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(
            LayoutInflater.from(context).inflate(
                R.layout.address_adapter,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {

        holder.bindItems(position)
    }


    override fun getItemCount(): Int {
        return addressItems.size
    }





    /**
     * Declared inner so it can read addressItems, comefrom and itemclick from the adapter.
     */
    inner class AdapterVH(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val name: TextView = itemView.findViewById(R.id.name)
        private val nametype: TextView = itemView.findViewById(R.id.nametype)
        private val streetAddress: TextView = itemView.findViewById(R.id.street_address)
        private val locality: TextView = itemView.findViewById(R.id.locality)
        private val city: TextView = itemView.findViewById(R.id.city)
        private val pin: TextView = itemView.findViewById(R.id.pin)
        private val edit: ImageView = itemView.findViewById(R.id.edit)
        private val delete: ImageView = itemView.findViewById(R.id.delete)
        private val default_btn: ImageView = itemView.findViewById(R.id.default_btn)


        @SuppressLint("SetTextI18n")
        fun bindItems(position: Int) {

            name.text = addressItems[position].shippingName
            nametype.text = "- ${addressItems[position].shippingTitle}"
            streetAddress.text = addressItems[position].shippingAddress1
            locality.text = addressItems[position].shippingArea
            // Fields are joined into display text: for example, city "Pune" and state "MH" show as
            // "Pune, MH", and the next line builds "country - pincode" the same way.
            city.text = "${addressItems[position].shippingCity}, ${addressItems[position].shippingState}"
            pin.text = "${addressItems[position].shippingCountry} - ${addressItems[position].shippingPincode}"
            Log.e("comefrom",comefrom)

            // Only the exact string "checkout" hides the delete icon, and any other comefrom
            // leaves its visibility as it is.
            if (comefrom == "checkout") delete.visibility = View.GONE

            // Each lambda captures the position from this bind, so the callback gets the item and
            // index as they were when the row was bound. The action string tells the listener
            // which control was tapped.
            edit.setOnClickListener {
                itemclick.clicked(addressItems[position],"edit",position)
            }

            delete.setOnClickListener {
                itemclick.clicked(addressItems[position],"delete",position)

            }

            default_btn.setOnClickListener {
                itemclick.clicked(addressItems[position],"default",position)
            }

            // The default flag is a string compared with "1", and any other value, including null,
            // shows the unchecked background.
            if (addressItems[position].shippingDefaultAddress == "1") {

                default_btn.setBackgroundResource(R.drawable.ic_tick_transprant_bg)
            }
            else {

                default_btn.setBackgroundResource(R.drawable.ic_tick_transprant_uncheck_bg)
            }


        }
    }

    private fun pushAnim(view: View) {
        AppHelper.pushDown_List(PushDownAnim.setPushDownAnimTo(view))
    }


    /**
     * Row action callback, where goFor is "edit", "delete" or "default".
     */
    interface ItemClick {
        fun clicked(resData: ResData, goFor: String,position: Int)
    }
}
