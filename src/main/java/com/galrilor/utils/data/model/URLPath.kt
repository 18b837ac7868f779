/*
 * Pairs a nullable status with a ResData payload that starts as a fresh instance.
 */
package com.galrilor.utils.data.model

class URLPath {
    var status: String? = ""
    var resData: ResData = ResData()
}
