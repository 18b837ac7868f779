/*
 * Address record for an order, holding title, contact, location parts and coordinates, with every
 * field a string that starts empty.
 */
package com.galrilor.utils.data.model

class DeliveryAddress {
    var shippingTitle: String =""
    var shippingName: String =""
    var shippingAddressMode: String =""
    var shippingAddress1: String =""
    var shippingArea: String =""
    var shippingCountry: String =""
    var shippingState: String =""
    var shippingCity: String =""
    var shippingPincode: String =""
    var shippingPhone: String =""
    /**
     * Coordinates are strings and must be parsed before use.
     */
    var shippingLatitude: String =""
    var shippingLongitude: String =""
    var shippingID: String =""

}
