/*
 * Plain holder of string fields for one image entry, each starting empty.
 */
package com.galrilor.utils.data.model

class AllImgs {
    var name: String = ""
    var id: String = ""
    var display_name: String = ""
    var prop_img: String = ""
    var selected: String = ""
    var propertyName: String = ""
    var click = ""
}
