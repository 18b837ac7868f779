/*
 * Lists support tickets as rows showing each ticket's SKU, added time, status and subject, with
 * the literal labels "Ticket ID: ", "On: " and "Subject : " in front of some fields. Each holder
 * looks up its views once in its init block, and bind then fills the text and sets the row click.
 * A tap reports the bound TicketData, the action string "edit" and the holder's adapter position
 * through ItemClick.
 */
package com.galrilor.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrilor.R
import com.galrilor.utils.anim.PushDownAnim
import com.galrilor.utils.data.model.TicketData
import com.galrilor.utils.helper.AppHelper

class TicketAdapter(
    private val context: Context?,
    private val ticketItems: List<TicketData>,
    private val itemclick: ItemClick
) :
    RecyclerView.Adapter<TicketAdapter.AdapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        val view =
            LayoutInflater.from(context).inflate(R.layout.ticket_adapter, parent, false)
        return AdapterVH(view)
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bind(ticketItems[position])
    }

    override fun getItemCount(): Int {
        return ticketItems.size
    }
    /**
     * Keeps the six views found once at creation, so rebinding a recycled row only sets text and
     * does not search the layout again.
     */
    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var order_id: TextView
        var order_date: TextView
        var total: TextView
        var status: TextView
        var tv_subject: TextView
        var status_img: ImageView
        init{
            order_id = itemView.findViewById(R.id.order_id)
            order_date = itemView.findViewById(R.id.order_date)
            total = itemView.findViewById(R.id.total)
            status = itemView.findViewById(R.id.status)
            tv_subject = itemView.findViewById(R.id.tv_subject)
            status_img = itemView.findViewById(R.id.status_img)
        }
        /**
         * The lint suppression covers the string concatenation passed to the text views; the
         * labels are inline English strings, not resources.
         */
        @SuppressLint("SetTextI18n")
        fun bind(ticketlist: TicketData) {
            order_id.text = "Ticket ID: "+ticketlist.ticketOrderSKU
            order_date.text = "On: "+ticketlist.ticketAdded
            // The total view shows the same ticketOrderSKU value as the ID row, without the
            // prefix.
            total.text = ticketlist.ticketOrderSKU
            status.text  = ticketlist.ticketStatus
            tv_subject.text="Subject : "+ticketlist.ticketSubject
            itemView.setOnClickListener {
                // The item passed is the one this row shows; adapterPosition is read at tap time
                // and is -1 while the holder has no position.
                itemclick.clicked(
                    ticketlist,
                    "edit",
                    adapterPosition
                )
            }
        }
    }
    private fun pushAnim(view: View?) {
        AppHelper.pushDown_List(PushDownAnim.setPushDownAnimTo(view))
    }
    /**
     * Callers receive the ticket, an action name (this adapter passes only "edit") and the row
     * position.
     */
    interface ItemClick {
        fun clicked(resData: TicketData, goFor: String?, position: Int)
    }


}
