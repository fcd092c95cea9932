/*
 * Splits each row's spacing between its cells by column, so every cell gives up the same width to
 * the gaps. A cell's column and row come from its adapter position against spanCount. With edges
 * only the first row gets top space; without them every row but the first does.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.solvingmath

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing (px) between the cells of a grid of spanCount columns. With includeEdge the outer
 * edges get the same spacing; without it the cells touch the list's edges.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Each column takes its share of the gaps, so all cells keep the same width.
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right 30/10,
            // 20/20 and 10/30, so each cell gives up 40 px and every inner gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // Same example without edges: 0/20, 10/10 and 20/0, so each cell gives up 20 px, the
            // inner gaps are still 30 and the outer edges get none.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
