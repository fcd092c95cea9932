/*
 * Caches asset typefaces by name for the life of the process, so repeat lookups reuse the first
 * Typeface built for that name.
 */
package com.beltetec.netvietalarm.app.utils

import android.content.Context
import android.graphics.Typeface

object TypefaceProvider {
    /**
     * Each font is read from assets once and shared by every view that asks for it afterwards.
     */
    private val typefaces = HashMap<String, Typeface>()

    /**
     * Loads assets/fonts/<name>.ttf, e.g. "Montserrat-Regular"; a missing file throws.
     */
    fun getTypeFace(context: Context, name: String): Typeface {
        // The context is used only on a cache miss; a later call with another context gets the
        // same object.
        return typefaces.getOrPut(name) {
            Typeface.createFromAsset(context.assets, "fonts/$name.ttf")
        }
    }
}
