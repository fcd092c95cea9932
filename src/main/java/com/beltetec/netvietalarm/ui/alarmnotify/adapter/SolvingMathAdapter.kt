/*
 * Shows a twelve-key numeric keypad and reports each key press to the onClick callback. The keys
 * come from a fixed list: digits 1 to 9, then Delete, 0 and Result, in that order. getItemViewType
 * maps each entry's KeyboardMath subtype to a view-type constant. onCreateViewHolder inflates the
 * matching layout for that type. onBindViewHolder looks up the button in that layout, labels digit
 * keys and attaches the click callback.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.ui.alarmnotify.model.KeyboardMath

class SolvingMathAdapter(
    private val onClick: (KeyboardMath) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view types tie getItemViewType to onCreateViewHolder, so the two must change together.
     */
    companion object {
        private const val TYPE_NUMBER = 1
        private const val TYPE_DELETE = 2
        private const val TYPE_RESULT = 3
    }

    /**
     * The list is never modified, so getItemCount is always 12; position 9 is Delete, 10 is
     * Number(0) and 11 is Result.
     */
    private val listNumber: ArrayList<KeyboardMath> = arrayListOf(
        KeyboardMath.Number(1),
        KeyboardMath.Number(2),
        KeyboardMath.Number(3),
        KeyboardMath.Number(4),
        KeyboardMath.Number(5),
        KeyboardMath.Number(6),
        KeyboardMath.Number(7),
        KeyboardMath.Number(8),
        KeyboardMath.Number(9),
        KeyboardMath.Delete,
        KeyboardMath.Number(0),
        KeyboardMath.Result
    )

    /**
     * The holder is an empty anonymous ViewHolder, and any view type other than TYPE_NUMBER or
     * TYPE_DELETE, TYPE_RESULT included, gets the result layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            when (viewType) {
                TYPE_NUMBER -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_number_solving_math, parent, false)
                }
                TYPE_DELETE -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_delete_solving_math, parent, false)
                }
                else -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_result_solving_math, parent, false)
                }
            }
        ) {}

    /**
     * This when has no else branch, so a new KeyboardMath subtype needs a branch here before it
     * compiles.
     */
    override fun getItemViewType(position: Int): Int = when (listNumber[position]) {
        is KeyboardMath.Number -> TYPE_NUMBER
        is KeyboardMath.Result -> TYPE_RESULT
        is KeyboardMath.Delete -> TYPE_DELETE
    }


    override fun getItemCount(): Int = listNumber.size

    /**
     * Each button id must exist in the layout that onCreateViewHolder chose for this position's
     * view type. The listener is set again on every bind, so a reused view always sends its
     * current key.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val objKeyboardMath: KeyboardMath = listNumber[position]
        val itemView: View = holder.itemView

        when (objKeyboardMath) {
            is KeyboardMath.Number -> {
                itemView.findViewById<AppCompatButton>(R.id.btn_number_solving_math)
                    .apply {
                        // A Number(7) key shows the label "7".
                        this.text = objKeyboardMath.value.toString()
                    }
                itemView.findViewById<AppCompatButton>(R.id.btn_number_solving_math)
                    .setOnClickListener {
                        onClick(objKeyboardMath)
                    }
            }
            is KeyboardMath.Result -> {
                itemView.findViewById<ImageButton>(R.id.btn_result_solving_math)
                    .setOnClickListener {
                        onClick(objKeyboardMath)
                    }
            }
            KeyboardMath.Delete -> {
                itemView.findViewById<ImageButton>(R.id.btn_delete_solving_math)
                    .setOnClickListener {
                        onClick(objKeyboardMath)
                    }
            }
        }
    }
}
