/*
 * Holds one shipping address as mutable fields, each starting as an empty string, so a new
 * instance has no null values.
 */
package com.galrilor.utils.data.model

class ShippingAddress {
    var shippingUserSku: String = ""
    var shippingUser_id: String = ""
    var shippingAddressMode: String = ""
    var shippingName: String = ""
    /**
     * Typed Any, so callers must check or convert this before using it as text.
     */
    var shippingLastName: Any = ""
    var shippingAddress1: String = ""
    var shippingArea: String = ""
    var shippingCountry: String = ""
    var shippingState: String = ""
    var shippingCity: String = ""
    var shippingPincode: String = ""
    var shippingPhone: String = ""
    var shippingEmail: String = ""
    var shippingPhoneCode: String = ""
    var countryCode: String = ""
    var shippingID: String = ""

}
