/*
 * Pages through a caller-supplied list of fragments by index. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page currently shown is moved to the resumed
 * state.
 */
package com.galrilor.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentAdapter(fm: FragmentManager,
                      var context: Context,
                      var fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm ,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount()= fragments.size

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }
}
