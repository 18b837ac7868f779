/*
 * Builds a bottom sheet dialog with a price range seekbar, two labels that show the chosen bounds,
 * and an optional category list. onCreateDialog inflates the layout, binds it, reads the
 * "minValue" and "maxValue" strings from the fragment arguments, and parses them as the seekbar's
 * bounds. A listener then copies each range change into the labels. The category list shows only
 * when the shared Keys.onChildList holds entries. Arguments with both keys, as parseable numbers,
 * must be set before the dialog is created.
 */
package com.galrilor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.utils.helper.Keys
import com.galrilor.R
import com.galrilor.adapters.FilterCategoryAdapter
import com.galrilor.databinding.LayoutFilterPriceBinding
import com.galrilor.utils.seekbar.interface1.OnRangeSeekbarChangeListener
import com.galrilor.utils.seekbar.widget.CrystalRangeSeekbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FilterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only when Keys.onChildList is non-empty, so reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterCategoryAdapter : FilterCategoryAdapter

    var binding: LayoutFilterPriceBinding? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView = View.inflate(context, R.layout.layout_filter_price, null)
        // Binding the view before setContentView keeps binding and the looked-up views on the same
        // inflated tree.
        binding = DataBindingUtil.bind(contentView)
        dialog.setContentView(contentView)
        val other = contentView.findViewById<TextView>(R.id.other)
        val minValue = contentView.findViewById<TextView>(R.id.min_value)
        val maxValue = contentView.findViewById<TextView>(R.id.max_value)
        val rangeSeekbar = contentView.findViewById<CrystalRangeSeekbar>(R.id.rangeSeekbar)
        val subList = contentView.findViewById<RecyclerView>(R.id.subList)

        // With an empty list, the "other" label keeps its layout visibility and subList gets no
        // adapter.
        if (Keys.onChildList.size >0){
            other.visibility = View.VISIBLE
            filterCategoryAdapter = FilterCategoryAdapter(requireActivity(), Keys.onChildList)
            subList.adapter = filterCategoryAdapter
        }

        // Missing arguments or a missing key throw NullPointerException, and text such as "abc"
        // throws NumberFormatException; "10" becomes 10.0f.
        val args = arguments!!
        val minString = args.getString("minValue")
        val maxString = args.getString("maxValue")
        rangeSeekbar.setMinValue(minString!!.toFloat())
        rangeSeekbar.setMaxValue(maxString!!.toFloat())

        // Labels first show the raw argument text, and the listener later replaces it with the
        // seekbar's values.
        minValue.text = minString
        maxValue.text = maxString
        rangeSeekbar.setOnRangeSeekbarChangeListener(object : OnRangeSeekbarChangeListener {
            override fun valueChanged(minVal: Number?, maxVal: Number?) {
                // A null value is shown as the text "null", because Kotlin's toString on a
                // nullable receiver returns that.
                minValue.text = minVal.toString()
                maxValue.text = maxVal.toString()
            }
        })
        return dialog
    }

    override fun onStart() {
        super.onStart()
    }

    // Collapses the view by setting its height to zero.
    private fun hideAppBar(appBarMain: View) {
        val params = appBarMain.layoutParams
        params.height = 0
        appBarMain.layoutParams = params
    }

    /**
     * Sets the view's height to the given pixel size, and reassigning layoutParams makes the view
     * lay out again.
     */
    private fun showView(view: View, size: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = size
        view.layoutParams = layoutParams
    }

    private fun getActionBarSize(): Int {
        var actionBarHeight = 0
        // Reads the theme's action bar height in pixels, truncated to Int, and falls back to 0
        // when the attribute does not resolve.
        val styledAttributes = requireActivity().theme.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize)) // Use R.attr.actionBarSize
        actionBarHeight = styledAttributes.getDimension(0, 0F).toInt()
        return actionBarHeight
    }


}
