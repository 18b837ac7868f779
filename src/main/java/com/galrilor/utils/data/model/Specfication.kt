/*
 * Describes a product attribute or priced option. It nests lists of its own type for prices and
 * properties, so one instance can hold a tree of option entries.
 */
package com.galrilor.utils.data.model

import java.util.ArrayList

class Specfication {
    var attr_name: String = ""
    var attr_options: String = ""
    var price: String = ""
    var discount: String = ""
    var qty: String = ""
    var offer_price: String = ""
    var propertySkuId: String = ""
    var propertyIds: String = ""
    var propertyName: String = ""
    var propertySlug: String = ""
    /**
     * Elements are further Specfication instances.
     */
    var skuPriceList: ArrayList<Specfication> = arrayListOf()
    var skuPropertyList: ArrayList<Specfication> = arrayListOf()
    var propertyValues: ArrayList<AllImgs> = arrayListOf()
}
