/*
 * Converts dp to whole pixels by display density, rounding to nearest: 26 dp at density 2.75 gives
 * 72.
 */
package com.galrilor.utils.simplesearchview.utils;

import android.content.Context;

public final class DimensUtils {

    private DimensUtils() {
    }

    public static int convertDpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
