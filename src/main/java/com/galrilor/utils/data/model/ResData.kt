/*
 * A mutable model holding product, cart-item, order, shipping, user and link data as strings and
 * lists, most starting as empty strings or empty lists. Only part of it can be parcelled:
 * writeToParcel writes title and then seven product strings in a fixed order, and the Parcel
 * constructor reads them back in that same order. Every other field, including all lists and
 * nested ResData, comes back at its default after a parcel round trip.
 */
package com.galrilor.utils.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * title is the only nullable field, so a null written to the parcel comes back as null.
 */
class ResData(var title: String? = "") : Parcelable {

    var catList = arrayListOf<CatList>()
    var filters = arrayListOf<Filters>()
    var productSpecfication = arrayListOf<Specfication>()
    var skuPrice = Specfication()
    var isExistCart = ""

    var color = arrayListOf<AllImgs>()
    var size = arrayListOf<AllImgs>()
    var allImgs = arrayListOf<String>()
    /**
     * Nested ResData lists let one instance hold related products or order items, but these lists
     * are not parcelled.
     */
    var relatedProducts = arrayListOf<ResData>()
    var slug = ""
    var id = ""
    var content = ""
    var mainImg = ""
    var offerPercentage = ""
    var productOfferPrice = ""
    var product_offer_price = ""
    var product_price = ""
    var product_discount_perc = ""
    var productprice = ""
    var country_code = ""
    var currency_symbol = ""
    var img = ""
    var img_icon = ""
    var product_max_order_qty = ""
    var product_description = ""

    var item_id = ""
    var itemSKU = ""
    var itemName = ""
    /**
     * Quantity and money values are kept as strings, for example "1" and "30", so callers must
     * parse them before doing arithmetic.
     */
    var itemQty = "1"
    var itemOption = ""
    var itemMaxQty = "30"
    var itemMRP = ""
    var propertySkus = arrayListOf<AllImgs>()
    var itemDiscount = "0"
    var itemAmount = "0"
    var itemTotalAmount = "0"
    var itemTotalMRP = "0"
    var itemImage = ""

    var selected = ""
    var arrItems = arrayListOf<ResData>()
    var ARR_CANCEL_REASON = arrayListOf<String>()

    var userRow = UserRow()
    var shippingTitle = ""
    var shippingName = ""
    var shippingAddressMode = ""
    var shippingAddress1 = ""
    var  shippingArea = ""
    var  shippingCountry = ""
    var  shippingState = ""
    var  shippingDefaultAddress = ""
    var  shippingCity = ""
    var  shippingPincode = ""
    var  shippingPhone = ""
    var  shippingLatitude = ""
    var  shippingLongitude = ""
    var  shippingID = ""

    var userPhoneVerified = ""
    var userEmail = ""
    var userGender = ""
    var userPhoneCode = ""
    var userPhoneCountryCode = ""
    var userPhone = ""
    var countryCode = ""
    var userEmailVerified = ""
    var userCurrencySymbol = ""
    var userFirstName = ""
    var userLastName = ""
    var userActive = ""


    var base_path = ""
    var terms_url = ""
    var faq_url = ""
    var return_url = ""
    var disclaimer_url = ""
    var customs_url = ""
    var contact_url = ""


    // Only the title and basic product fields travel through the parcel
    constructor(parcel: Parcel) : this(parcel.readString()) {
        // Each read must come in the same position as its write in writeToParcel. Calling toString
        // on a null readString gives the text "null", not an empty string.
        slug = parcel.readString().toString()
        id = parcel.readString().toString()
        productOfferPrice = parcel.readString().toString()
        productprice = parcel.readString().toString()
        country_code = parcel.readString().toString()
        currency_symbol = parcel.readString().toString()
        img = parcel.readString().toString()
    }

    /**
     * If a field is added here, it must be added at the same position in the Parcel constructor,
     * or every later value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(slug)
        parcel.writeString(id)
        parcel.writeString(productOfferPrice)
        parcel.writeString(productprice)
        parcel.writeString(country_code)
        parcel.writeString(currency_symbol)
        parcel.writeString(img)

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which the companion's name
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<ResData> {
        override fun createFromParcel(parcel: Parcel): ResData {
            return ResData(parcel)
        }

        /**
         * The array is filled with nulls, and the platform fills its slots afterwards.
         */
        override fun newArray(size: Int): Array<ResData?> {
            return arrayOfNulls(size)
        }
    }
}
