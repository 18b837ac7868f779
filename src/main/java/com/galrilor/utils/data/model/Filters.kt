/*
 * Filter options made of price bounds and a list of sort choices given as key and value pairs.
 */
package com.galrilor.utils.data.model

class Filters {
    val setMinPrice: String = ""
    val setMaxPrice: String = ""
    var sort: ArrayList<Sort> = arrayListOf()
    class Sort{
        val key: String = ""
        val value: String = ""
    }
}
