/*
 * Wraps a name input and its label: callers fill the input with setName and read it back through
 * getName, which trims surrounding whitespace so a blank entry reads as empty. setError flags the
 * input with the note error string, and changeColor tints only the label, not the input.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import com.beltetec.netvietalarm.R

import kotlinx.android.synthetic.main.custom_name.view.*

class WidgetNoteName @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.custom_name, this)
        name_content.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    fun setName(content: String) = name_content.setText(content)

    fun changeColor(color: Int) = tv_name.setTextColor(color)

    fun getName(): String = name_content.text.toString().trim()

    fun setError() {
        this.name_content.error = context.getString(R.string.note_error)
    }
}
