/*
 * Feeds an endlessly scrolling image carousel: the reported count is huge whenever data exists,
 * and each adapter position is folded back onto the real list by modulo before binding. Each
 * holder loads the item's image with Glide and forwards taps on the item to the click lambda
 * supplied at construction.
 */
package com.galrilor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrilor.R
import com.galrilor.utils.data.model.ResData

class CarouselAdapter(
    private val clicked: (ResData) -> Unit
) : RecyclerView.Adapter<CarouselAdapter.CarouselHolder>() {

    private var items = arrayListOf<ResData>()
    val actualItemCount get() = items.size

    // Reports an effectively endless count so the carousel can scroll indefinitely
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0
        else Int.MAX_VALUE
    }

    fun setItems(value: ArrayList<ResData>) {
        // The list passed in replaces the old one, and the full refresh rebinds the visible rows.
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CarouselHolder, position: Int) {
        // For example, with 3 items, position 7 binds items[7 % 3], the item at index 1.
        holder.bind(items[position % actualItemCount])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CarouselHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_carousel, parent, false), clicked
    )

    class CarouselHolder(
        itemView: View,
        private val clicked: (ResData) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val image = itemView.findViewById<ImageView>(R.id.iv)

        fun bind(data: ResData) {
            Glide.with(itemView).load(data.img).into(image)
            itemView.setOnClickListener { clicked(data) }
        }

    }

    abstract class CarouselEntity {
        abstract val imgUrl: String?
    }

}
