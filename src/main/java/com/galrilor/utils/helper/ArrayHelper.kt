/*
 * Builds the lists of MenuItems entries: a full list of eight and a shorter list of four. The
 * shorter list repeats the last four entries of the full one. In both lists the policy entry
 * carries the six policy items as its sub-items, and logout comes last. Each property getter
 * builds new lists and new entries on every read, so a caller can change a returned list without
 * affecting later reads.
 */
package com.galrilor.utils.helper

import com.elmedor.utils.helper.Keys
import com.galrilor.R
import com.galrilor.models.MenuItems

object ArrayHelper {

    /**
     * These six entries get no image and appear only as the sub-items of the terms_policy entry in
     * both lists below.
     */
    private val policyItems: ArrayList<MenuItems>
        get() = arrayListOf(
            MenuItems(Keys.faq),
            MenuItems(Keys.contact),
            MenuItems(Keys.custom_duty),
            MenuItems(Keys.disclaimer_policy),
            MenuItems(Keys.refund_policy),
            MenuItems(Keys.terms_conditions)
        )

    val menuArray: ArrayList<MenuItems>
        get() = arrayListOf(
            MenuItems(Keys.home, itemImage = R.drawable.ic_menu_home),
            MenuItems(Keys.all_categories, itemImage = R.drawable.ic_menu_categories),
            MenuItems(Keys.my_profile, itemImage = R.drawable.ic_menu_profile),
            MenuItems(Keys.my_orders, itemImage = R.drawable.ic_menu_orders),
            MenuItems(Keys.notifications, itemImage = R.drawable.ic_menu_notifications),
            MenuItems(Keys.my_address, itemImage = R.drawable.ic_menu_address),
            MenuItems(Keys.terms_policy, itemImage = R.drawable.ic_menu_policies, menuSubItems = policyItems),
            MenuItems(Keys.logout, itemImage = R.drawable.ic_menu_logout)
        )

    /**
     * Holds the same four entries, in the same order, as the tail of menuArray, each rebuilt on
     * this read.
     */
    val pMenuArray: ArrayList<MenuItems>
        get() = arrayListOf(
            MenuItems(Keys.notifications, itemImage = R.drawable.ic_menu_notifications),
            MenuItems(Keys.my_address, itemImage = R.drawable.ic_menu_address),
            MenuItems(Keys.terms_policy, itemImage = R.drawable.ic_menu_policies, menuSubItems = policyItems),
            MenuItems(Keys.logout, itemImage = R.drawable.ic_menu_logout)
        )
}
