/*
 * Each item gets space px on its left and its right, so neighbours sit 2 × space apart: space 8
 * gives 16 px between items and 8 px at either end of the list.
 */
package com.beltetec.netvietalarm.ui.alarm.usercase

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space (px) on both sides of every item of a horizontal list.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
    }
}
