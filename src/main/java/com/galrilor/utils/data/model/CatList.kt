/*
 * Category record whose children list holds nested CatList entries, forming a tree of any depth.
 */
package com.galrilor.utils.data.model

class CatList {
    var id: String =""
    var cat_name: String =""
    var cat_slug: String =""
    var cat_image: String =""
    var click_: String =""
    var children: ArrayList<CatList> = arrayListOf()
}
