/*
 * Text view whose typeface is resolved by TypefaceProvider from a font name taken from XML
 * attributes when inflated, or passed later to setFontName.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.utils.TypefaceProvider

class CustomTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // A text view created in code without attributes keeps its default typeface, because this
        // block is skipped.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CustomTextView).apply {

                // When the first styleable attribute is not set, the name "Montserrat-Regular" is
                // looked up instead.
                val fontName = getString(0) ?: "Montserrat-Regular"
                typeface = TypefaceProvider.getTypeFace(context, fontName)

                recycle()
            }
        }
    }

    /**
     * Replaces whichever typeface was set during construction and can be called at any time after
     * it.
     */
    fun setFontName(fontName: String) {
        typeface = TypefaceProvider.getTypeFace(context, fontName)
    }
}
