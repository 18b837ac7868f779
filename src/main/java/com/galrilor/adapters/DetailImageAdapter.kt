/*
 * Runs either of two strips from one adapter. When come_for equals "allImges", it binds product
 * images from allImges with detail_image_adapter; otherwise it binds colour swatches from color
 * with detail_color_adapter. Every overridden method tests come_for the same way, so the list that
 * is read always matches the layout that was inflated. Selection lives in each item's selected
 * field ("1" or empty), and each strip remembers its last tapped position. A tap marks the item,
 * clears the previous one, refreshes both rows and reports the item and position through ClickCat.
 */
package com.galrilor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galrilor.R
import com.galrilor.utils.anim.PushDownAnim
import com.galrilor.utils.data.model.AllImgs
import com.galrilor.utils.helper.AppHelper

class DetailImageAdapter constructor(
    val context: Context,
    val color: ArrayList<AllImgs>,
    val allImges: ArrayList<AllImgs>,
    val come_for: String,
    val clickat: ClickCat
) :
    RecyclerView.Adapter<DetailImageAdapter.DataViewHolder>() {

    /**
     * These are adapter positions in the image strip, and -1 means no image has been tapped yet.
     */
    private var currentPosition = -1
    private var lastPosition = -1

    /**
     * The colour strip's counterparts are kept apart so the two strips never clear each other's
     * selection.
     */
    private var currentColorPosition = -1
    private var lastColorPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        return if (come_for.equals("allImges")) {
            DataViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.detail_image_adapter,
                    parent, false
                )
            )
        } else {
            DataViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.detail_color_adapter,
                    parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        if (come_for.equals("allImges")) {
            holder.bindImage(allImges[position])
        } else {
            holder.bind(color[position])
        }
    }

    override fun getItemCount(): Int {
        return if (come_for.equals("allImges")) {
            allImges.size
        } else {
            color.size
        }
    }

    inner class DataViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * One holder class serves both layouts, so all five lookups run whichever layout was
         * inflated.
         */
        var product_image: ImageView = itemView.findViewById(R.id.product_image1)
        var product_image2: ImageView = itemView.findViewById(R.id.product_image2)
        var color_txt: TextView = itemView.findViewById(R.id.color_txt)
        var progress_bar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        var parent_lay: FrameLayout = itemView.findViewById(R.id.parent_lay)

        fun bindImage(str: AllImgs) {


            AppHelper.loadImagewithLoader(
                context,
                product_image,
                str.prop_img,
                progress_bar
            )


            // Example: tapping row 2 after row 0 sets item 2 to "1", clears item 0, and refreshes
            // rows 2 and 0, which rebinds them with the new borders.
            parent_lay.setOnClickListener {
                str.selected = "1"
                currentPosition = adapterPosition
                // The inequality stops a second tap on the same row from clearing the flag this
                // tap just set.
                if (lastPosition > -1 && lastPosition != adapterPosition) {
                    allImges[lastPosition].selected = ""
                }

                notifyItemChanged(currentPosition)

                notifyItemChanged(lastPosition)

                // This is recorded after the refreshes so the next tap knows which row to clear.
                lastPosition = adapterPosition
                clickat.onClick(str, adapterPosition)
            }

            // The border is chosen from the stored flag on every bind, so a refreshed or recycled
            // row shows the current selection.
            if (str.selected.equals("1")) {
                parent_lay.background = ContextCompat.getDrawable(context, R.drawable.rect_border_red)
            } else {
                parent_lay.background = ContextCompat.getDrawable(context, R.drawable.rect_border)
            }

            // The push-down effect is attached again on each bind, alongside the click listener
            // set above.
            val anim = PushDownAnim.setPushDownAnimTo(parent_lay)
            AppHelper.pushDown(anim)

        }

        fun bind(colors: AllImgs) {

            // A non-empty prop_img means an image swatch. An empty one means a text swatch that
            // shows display_name with no frame background.
            if (colors.prop_img.length > 0) {
                product_image2.visibility = View.GONE
                product_image.visibility = View.VISIBLE
                color_txt.visibility = View.GONE
                AppHelper.loadImagewithLoader(
                    context,
                    product_image,
                    colors.prop_img,
                    progress_bar
                )
                parent_lay.background = ContextCompat.getDrawable(context, R.drawable.rect_circle)

            } else {
                product_image2.visibility = View.GONE
                product_image.visibility = View.GONE
                color_txt.visibility = View.VISIBLE
                color_txt.text = colors.display_name
                parent_lay.background = null
            }

            // The selection bookkeeping is the same as in bindImage, but it runs on the color list
            // and the colour positions.
            parent_lay.setOnClickListener {

                colors.selected = "1"

                currentColorPosition = adapterPosition
                if (lastColorPosition > -1 && lastColorPosition != adapterPosition) {

                    color[lastColorPosition].selected = ""
                }

                notifyItemChanged(currentColorPosition)
                notifyItemChanged(lastColorPosition)

                lastColorPosition = adapterPosition
                clickat.onClick(colors, adapterPosition)

            }

            // A selected row puts the red border on color_txt and, only for image swatches, passes
            // product_image2 to AppHelper.crossfade_splash. An unselected row passes it to
            // crossfade_gone.
            if (colors.selected.equals("1")) {

                color_txt.background = ContextCompat.getDrawable(context, R.drawable.rect_border_red)

                if (colors.prop_img.length > 0)
                    AppHelper.crossfade_splash(product_image2, false)


            } else {

                color_txt.background = ContextCompat.getDrawable(context, R.drawable.rect_border)

                AppHelper.crossfade_gone(product_image2, false)

            }

            val anim = PushDownAnim.setPushDownAnimTo(parent_lay)
            AppHelper.pushDown(anim)

        }

    }

    /**
     * Implemented by the host to learn which item of either strip was tapped. The position is the
     * adapter position at the time of the tap.
     */
    interface ClickCat {
        /**
         * Receives the tapped item and its adapter position.
         */
        fun onClick(all: AllImgs, position: Int)
    }

}
