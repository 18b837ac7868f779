/*
 * Shared string constants in one singleton: the first group are lowercase identifier-style keys
 * for login, intro and flag state, cart count, currency, country, user and check-in/out, while the
 * later group are human-readable titles for home, profile and policy screens. It also holds one
 * mutable category list.
 */
package com.elmedor.utils.helper

import com.galrilor.utils.data.model.CatList

object Keys {

    const val IS_LOGGED_IN: String = "is_logged_in"
    const val IS_INTRO_SHOWN: String = "is_intro_shown"
    const val IS_FLAG_SHOWN: String = "is_flag_shown"

    const val cart_count :String="cart_count"

    const val currency_symbol: String = "currency_symbol"
    const val country_code: String = "country_code"
    const val country_flag: String = "country_flag"
    const val dial_code: String = "dial_code"

    const val userId: String = "userId"
    const val userName = "userName"
    const val userEmail = "userEmail"

    /**
     * Values are lowercase, unlike the constant names, so code should use the constant rather than
     * retyping the name.
     */
    const val checkIn = "checkin"
    const val checkOut = "checkout"

    /**
     * Process-wide state that starts empty; since it is a var, any reassignment is visible to
     * every reader.
     */
    var onChildList: ArrayList<CatList> = java.util.ArrayList()
    const val all_categories: String = "All Categories"

    const val home: String = "Home"
    const val notifications: String = "Notifications"

    const val my_profile: String = "My Profile"
    const val my_address: String = "Manage Address"
    const val my_orders: String = "My Orders"
    const val faq: String = "Faq"
    const val contact: String = "Contact"
    const val custom_duty: String = "Customs & Duty"
    const val disclaimer_policy: String = "Disclaimer Policy"
    const val refund_policy: String = "Refund & Return Policy"
    const val terms_conditions: String = "Terms & Conditions"
    const val terms_policy: String = "Terms and Policies"
    const val logout: String = "Logout"
}
