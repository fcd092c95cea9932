/*
 * Turns dp into whole pixels for the context's display, either through TypedValue scaling or by
 * hand from the display's dpi.
 */
package com.beltetec.netvietalarm.app.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

object AndroidUtils {
    /**
     * Truncates: 1.5 px becomes 1.
     */
    fun convertDpToPx(context: Context, dp: Double): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    fun convertDpToPixel(context: Context, dp: Float): Int {
        // densityDpi over the 160-dpi baseline gives the scale: 10 dp at 480 dpi is 10 * 480 / 160
        // = 30 px, and any fraction is cut off.
        return (dp * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT).toInt()
    }
}
