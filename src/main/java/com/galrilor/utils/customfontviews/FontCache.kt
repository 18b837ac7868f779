/*
 * Loads typefaces from the app's assets by asset path and keeps each one in a single shared map,
 * so later calls for the same path reuse the loaded Typeface.
 */
package com.galrilor.utils.customfontviews

import android.content.Context
import android.graphics.Typeface

object FontCache {
    private val fontCache = HashMap<String, Typeface>()

    fun getTypeface(fontname: String, context: Context): Typeface? {
        var typeface = fontCache[fontname]
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.assets, fontname)
            } catch (e: Exception) {
                // Failures are not stored, so a missing or bad asset is tried again on every call.
                return null
            }

            fontCache[fontname] = typeface
        }
        return typeface
    }
}
