/*
 * Menu entry with a name, string flags, an image resource and nested sub-entries.
 */
package com.galrilor.models

class MenuItems(
    var itemName: String = "",
    var selected: String = "",
    var itemImage: Int = 0,
    var menuSubItems: ArrayList<MenuItems> = ArrayList(),
    var open_sub: String = ""
)
