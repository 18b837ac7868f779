/*
 * Holds one order as a mutable record: cart items, money amounts kept as strings that default to
 * "0", and delivery details.
 */
package com.galrilor.utils.data.model

class OrderInfo {
    var id: String = ""
    var cartItems: ArrayList<ResData> = arrayListOf()
    var orderAmount: String = "0"
    var orderTotalAmount: String = "0"
    var orderDeliveryCost: String = "0"
    var orderPriceDiscount: String = "0"
    var orderCouponDiscount: String = "0"
    var orderWalletAmount: String = "0"
    var orderCouponCashback: String = "0"
    var deliveryAddress: String = ""
    /**
     * Unlike the other amounts, this one defaults to an empty string rather than "0".
     */
    var savedAmount: String = ""
    var order_id: String = ""
    var shippingAddress: ShippingAddress = ShippingAddress()
}
