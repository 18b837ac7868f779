/*
 * Order record holding amounts, status, coupon, payment and ticket details as strings, plus
 * delivery and shipping addresses and the ordered items as ResData entries.
 */
package com.galrilor.utils.data.model

class CurrentOrders {
    var id: String =""
    var orderSKU: String =""
    var orderStatus: String =""
    /**
     * Amounts are strings, so callers must parse them before doing arithmetic.
     */
    var orderAmount: String =""
    var orderAdded: String =""
    var orderTotalAmount: String =""
    var orderDeliveryCost: String =""
    var orderShippingTrackId: String =""
    var orderWalletAmount: String =""
    var payment_amount: String =""
    var orderPriceDiscount: String =""
    var orderCouponCode: String =""
    /**
     * The delivery address and the shipping address are separate objects of different types, each
     * created empty.
     */
    var deliveryAddress = DeliveryAddress()
    var orderCouponDiscount: String =""
    var orderPaymentStaus: String =""
    var countryCode: String =""
    var orderCouponCashback: String =""
    var orderPaymentFees: String =""
    var orderCancelledReason: String =""
    var orderStatusWrd: String =""
    var cartItems: ArrayList<ResData> = arrayListOf()
    var shippingAddress = ShippingAddress()
    var orderId: String =""
    var orderUserId: String =""
    var orderPlacedFrom: String =""
    var paymentAmount: String =""
    var orderPaymentMethod: String =""
    var paymentRefId: String =""
    var orderDate: String =""
    var currencySymbol: String =""
    var orderUserSKU: String =""
    var ticketStats: String =""
    var ticketId: String =""
}
