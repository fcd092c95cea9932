/*
 * Edit text that applies a typeface named in its XML attributes through TypefaceProvider; there is
 * no way to change it from code afterwards.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.utils.TypefaceProvider

class CustomEditTextView : AppCompatEditText {
    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView(attr)
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        initView(attr)
    }

    private fun initView(attr: AttributeSet?) {
        // Without an AttributeSet, which is the case for the one-argument constructor, the
        // platform's default typeface is kept.
        attr?.let {
            context.obtainStyledAttributes(it, R.styleable.CustomEditTextView).apply {

                // Attribute 0 of the styleable holds the font name; "Montserrat-Regular" is used
                // when it is missing.
                val fontName = getString(0) ?: "Montserrat-Regular"
                typeface = TypefaceProvider.getTypeFace(context, fontName)

                recycle()
            }
        }
    }
}
