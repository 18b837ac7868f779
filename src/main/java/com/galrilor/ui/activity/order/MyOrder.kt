/*
 * Builds an order screen with two tabs. A ViewPager gets a FragmentAdapter over the ongoing and
 * past order fragments, and a TabLayout is linked to that pager.
 */
package com.galrilor.ui.activity.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galrilor.R
import com.galrilor.adapters.FragmentAdapter
import com.galrilor.ui.fragments.ongoing.OngoingOrders
import com.galrilor.ui.fragments.past.PastOrders
import com.google.android.material.tabs.TabLayout

class MyOrder : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_order, container, false)
        val viewPager = view.findViewById<ViewPager>(R.id.view_pager)
        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        // childFragmentManager is used because the pages live inside this fragment. List order
        // fixes tab order, so index 0 is ongoing and index 1 is past.
        viewPager.adapter = FragmentAdapter(childFragmentManager, requireContext(), arrayListOf(OngoingOrders(), PastOrders()))
        tabs.setupWithViewPager(viewPager)
        // The titles are set after setupWithViewPager, because that call builds the tabs; before
        // it, getTabAt would find no tab to name.
        tabs.getTabAt(0)?.text = "Ongoing"
        tabs.getTabAt(1)?.text = "Past"
        return view
    }
}
