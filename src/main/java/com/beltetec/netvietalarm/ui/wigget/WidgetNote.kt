/*
 * Wraps a titled text field for the alarm name. Callers set the title and its color, fill the
 * field with applyData, flag an error with setError and read the trimmed text back with getNote.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.beltetec.netvietalarm.R
import kotlinx.android.synthetic.main.custome_note.view.*

class WidgetNote @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    init {
        LayoutInflater.from(context).inflate(R.layout.custome_note, this)
    }

    fun changeTittle(title: String) {
        tv_note_title.text = title
        note_content.hint = context.getString(R.string.alarm_name)
    }

    fun applyData(content: String) {
        // When content is empty, any text already in the field stays as it is, and only the hint
        // is set.
        if (content.isNotEmpty()) {
            note_content.setText(content)
        } else {
            note_content.hint = context.getString(R.string.alarm_name)
        }
    }

    fun changeColor(color: Int) {
        tv_note_title.setTextColor(color)
    }

    fun setError() {
        note_content.error = context.getString(R.string.note_error)
    }

    fun getNote(): String{
        // Because of trimming, input made only of spaces comes back as an empty string.
        return note_content.text.toString().trim()
    }
}
