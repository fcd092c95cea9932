/*
 * Gives each RecyclerView item a fixed pixel gap on the sides its MARGIN_TYPE selects, worked out
 * again each time RecyclerView lays out that item.
 */
package com.beltetec.netvietalarm.app.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.app.Constants

/**
 * Adds margin (px) around every item on the sides marginType names. LEFT_RECENT leaves the first
 * item flush with the list's start.
 */
class MarginItemDecoration(private val margin: Int, private val marginType: Constants.MARGIN_TYPE) :
    RecyclerView.ItemDecoration() {

    /**
     * RecyclerView hands in a zeroed rect for each item, so any side not set here stays 0; TOP
     * with margin 16 yields (0, 16, 0, 0).
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (marginType) {
            Constants.MARGIN_TYPE.TOP -> outRect.top = margin
            Constants.MARGIN_TYPE.LEFT -> outRect.left = margin
            Constants.MARGIN_TYPE.BOTTOM -> outRect.bottom = margin
            Constants.MARGIN_TYPE.RIGHT -> outRect.right = margin
            Constants.MARGIN_TYPE.ALL -> outRect.set(margin, margin, margin, margin)
            Constants.MARGIN_TYPE.BOT_TOP -> {
                outRect.top = margin
                outRect.bottom = margin
            }
            Constants.MARGIN_TYPE.LEFT_RECENT -> {
                // getChildAdapterPosition returns NO_POSITION (-1) for a view that has no adapter
                // position, such as one being removed, so such a view also gets the margin.
                if (parent.getChildAdapterPosition(view) != 0) outRect.left = margin
            }
        }
    }
}
