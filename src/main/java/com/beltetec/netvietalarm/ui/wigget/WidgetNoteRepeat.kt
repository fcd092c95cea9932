/*
 * Shows the chosen repeat option and, on tap, opens SelectRepeatTypeDialog with the full option
 * list and the current tint color. applyData copies the list and takes its active entry as the
 * selection, and changeName replaces the selection directly. getRepeatType reports the selection
 * and defaults to NEVER when nothing has been chosen.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.utils.AppUtils
import com.beltetec.netvietalarm.data.model.RepeatEntity
import com.beltetec.netvietalarm.ui.addnote.dialog.SelectRepeatTypeDialog

import kotlinx.android.synthetic.main.custom_repeat.view.*

import java.util.ArrayList

class WidgetNoteRepeat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var repeatEntity: RepeatEntity? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_repeat, this)
        // listRepeatEntity and color are read only when the row is tapped, so the dialog gets
        // whatever applyData and changeColor last stored, even though both fields are declared
        // below.
        layout_repeat.setOnClickListener {
            AppUtils.openDialogFragment(
                SelectRepeatTypeDialog.getInstance(listRepeatEntity, color), context
            )
        }
    }

    private val listRepeatEntity = ArrayList<RepeatEntity>()

    private var color: Int = 0

    fun applyData(listRepeat: ArrayList<RepeatEntity>) {
        listRepeatEntity.clear()
        listRepeatEntity.addAll(listRepeat)
        // If several entries are active, the last one wins; if none is, the previous selection and
        // its label stay unchanged.
        for (entity in listRepeat) {
            if (entity.active) {
                repeatEntity = entity
                id_repeat_name.text = entity.name
            }
        }
    }

    fun changeColor(color: Int) {
        this.color = color
        tv_repeat_title.setTextColor(color)
    }


    fun changeName(repeatEntity: RepeatEntity) {
        this.repeatEntity = repeatEntity
        id_repeat_name.text = repeatEntity.name
    }

    fun getRepeatType(): Constants.EVENT_REPEAT {
        return if (repeatEntity == null) {
            Constants.EVENT_REPEAT.NEVER
        } else {
            repeatEntity!!.repeatType
        }
    }
}
