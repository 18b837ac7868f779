/*
 * One message entry holding its sender, its text and its time.
 */
package com.galrilor.utils.data.model

class Messages {
    var by: String = ""
    var message: String = ""
    var time: String = ""
}
