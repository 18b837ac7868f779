/*
 * Renders the messages of one ticket as a conversation, taking them from the first TicketData in
 * items and ignoring any further entries. Each row shows the message text, the sender followed by
 * " / ", and the time, on a card colored by sender. getItemCount sizes the list from that same
 * first ticket, which keeps the items[0] lookup in onBindViewHolder within range.
 */
package com.galrilor.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galrilor.R
import com.galrilor.utils.data.model.Messages
import com.galrilor.utils.data.model.TicketData

class TicketDetailAdapter(
    private val context: Activity?,
    private val items: ArrayList<TicketData>,
    private val itemclick: ItemClick,
    private val str: String
) :
    RecyclerView.Adapter<TicketDetailAdapter.AdapterVH>() {
    val DELAY_MS = 700L
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        // Inflate layout from XML
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_ticket_detail, parent, false)
        return AdapterVH(view)
    }
    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        // Position indexes straight into the first ticket's messages, so rows appear in list
        // order.
        val o: Messages = items.get(0).messages.get(position)
        holder.bindItems(o)
    }

    override fun getItemCount(): Int {
        // An empty items list, before the ticket has loaded, has no rows.
        return if (items.isEmpty()) 0 else items[0].messages.size
    }
    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var messge_title: TextView
        private var tv_user: TextView

        private var tv_date: TextView
        private var cv_top: CardView
        init {
           messge_title= itemView.findViewById(R.id.messge_title)
           tv_user= itemView.findViewById(R.id.tv_user)
           tv_date= itemView.findViewById(R.id.tv_date)
            cv_top= itemView.findViewById(R.id.cv_top)
        }
        fun bindItems(messages: Messages) {
            // The sender tag is compared exactly and case-sensitively: "User" gets the user color,
            // while "Admin" and every other value, including null, get the admin color.
            val tag = messages.by
            if (tag == "User")
            {
                cv_top.setCardBackgroundColor(ContextCompat.getColor(context!!, R.color.user))
            }
            else if (tag == "Admin") {
            cv_top.setCardBackgroundColor(ContextCompat.getColor(context!!, R.color.admin))
            }
            else{
                cv_top.setCardBackgroundColor(ContextCompat.getColor(context!!, R.color.admin))
            }
            messge_title.setText(messages.message)
            // Example: a message by "Admin" shows "Admin / " here, and its time goes in the
            // separate date view.
            tv_user.setText(messages.by+" / ")
            tv_date.setText(messages.time)
       }
    }
    interface ItemClick {
        fun clicked(resData: TicketData, string: String, position: Int)
    }
}
