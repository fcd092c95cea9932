/*
 * Button whose typeface comes from a font name, given either as an XML attribute or through
 * setFontName, and is resolved by TypefaceProvider.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.utils.TypefaceProvider

class CustomButton : AppCompatButton {
    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // When the button is built in code with no attributes, no font is applied, and the theme's
        // typeface stays until setFontName is called.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CustomButton).apply {
                // Reads the first attribute of the CustomButton styleable and falls back to
                // "Montserrat-Regular" when it is absent.
                val fontName = getString(0) ?: "Montserrat-Regular"
                typeface = TypefaceProvider.getTypeFace(context, fontName)
                // recycle must come after every read, because the TypedArray cannot be used once
                // it has been returned.
                this.recycle()
            }
        }
    }

    fun setFontName(fontName: String) {
        typeface = TypefaceProvider.getTypeFace(context, fontName)
    }
}
