package com.galrilor.utils.country_code

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.galrilor.R

/**
 * A row reuses the passed-in view when there is one; otherwise inflater creates it from the row
 * layout.
 */
class CountryAdapter(private val mContext: Context?, var countries: List<Country>) : BaseAdapter() {
    var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(mContext)
    }

    override fun getCount(): Int {
        return countries.size
    }

    override fun getItem(position: Int): Any {
        return 0
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * convertView is null when the list has no recycled row to give; the row layout with row_title
     * and row_icon is inflated then.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.row, parent, false)
        val country = countries[position]
        Log.e("sadfsadfsadfsadfsadf", "1")
        // Cell.from returns null only for a null view, which the inflate above rules out here.
        val cell = Cell.from(view)
        cell!!.textView!!.text = country.name
        country.loadcountryByCode(mContext)
        // A result of -1 clears the image, so a reused row shows no previous country's flag.
        if (country.getcountry() != -1)
            cell.imageView!!.setImageResource(country.getcountry())
        else
            cell.imageView!!.setImageDrawable(null)
        return view
    }


    class Cell {

        var textView: TextView? = null
        var imageView: ImageView? = null

        companion object {
            /**
             * The holder is cached in the view tag, so finding the children happens once per view.
             */
            fun from(view: View?): Cell? {
                return if (view == null) {
                    null
                } else if (view.getTag() == null) {
                    // new view... create a cell holder
                    val cell = Cell()
                    cell.textView = view.findViewById<TextView>(R.id.row_title)
                    cell.imageView = view.findViewById<ImageView>(R.id.row_icon)
                    view.setTag(cell)
                    cell
                } else {
                    // reuse the existing cell view
                    view.getTag() as Cell
                }
            }
        }
    }
}
