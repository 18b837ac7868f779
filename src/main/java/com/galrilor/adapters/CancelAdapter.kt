/*
 * Shows a list of cancellation reasons as a single-choice list with check icons. Tapping a row
 * stores that row's text as the selection, reports it through ItemClick, and redraws every row.
 * Only rows whose text equals the stored selection get the checked icon. Because selection is kept
 * by text, two reasons with identical text would both appear checked.
 */
package com.galrilor.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.R

class CancelAdapter(
        private val context: Activity?,
        private val cancelArray: List<String>,
        private val itemclick: CancelAdapter.ItemClick
) :RecyclerView.Adapter<CancelAdapter.AdapterVH>() {
    /**
     * Holds the selected reason's text, not its index; an empty string means nothing is chosen
     * yet, so every row shows the unchecked icon.
     */
    private var selectedPos: String="";
    interface ItemClick {
        fun clicked(cancelArray: String)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        val contactView = LayoutInflater.from(context).inflate(R.layout.cancel_adapter, parent, false)
        return AdapterVH(contactView)
    }
    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }
    override fun getItemCount() = cancelArray.size

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val check_img = itemView.findViewById<ImageView>(R.id.check_img)
        private val reason = itemView.findViewById<TextView>(R.id.reason)
        var reason_edit = itemView.findViewById<EditText>(R.id.reason_edit)
        fun bindItems(position: Int) {
            val cl = cancelArray[position]
            reason.text=cl

            itemView.setOnClickListener {
                this@CancelAdapter.selectedPos = cl
                itemclick.clicked(cl)
                // A full refresh is needed because the previously checked row must also be rebound
                // to switch back to the unchecked icon.
                notifyDataSetChanged()
            }

            if (selectedPos.isNotEmpty()) {
                if(selectedPos == cl){
                    check_img.setImageResource(R.drawable.ic_baseline_check_circle_24)
                }else{
                    check_img.setImageResource(R.drawable.ic_baseline_un_check_circle_24)
                }
            }else{
                check_img.setImageResource(R.drawable.ic_baseline_un_check_circle_24)
            }
        }

    }
}
