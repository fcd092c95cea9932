/*
 * Lays out children in a line, each one taking an equal share of the manager's width or height
 * along the scroll axis. Layout params are resized when they are generated, and checkLayoutParams
 * makes RecyclerView generate new ones when a child's width no longer matches.
 */
package com.beltetec.netvietalarm.helper

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class LinearLayoutPagerManager :
    LinearLayoutManager {
    private val itemsPerPage: Int

    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean,
        itemsPerPage: Int
    ) : super(context, orientation, reverseLayout) {
        this.itemsPerPage = itemsPerPage
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Returning false makes RecyclerView call generateLayoutParams, which resizes the child.
        return super.checkLayoutParams(lp) && lp!!.width == itemSize
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return setProperItemSize(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return setProperItemSize(super.generateLayoutParams(lp))
    }

    private fun setProperItemSize(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Read once here, because the getter works the size out again on every access.
        val itemSize = itemSize
        if (orientation == HORIZONTAL) {
            lp.width = itemSize
        } else {
            lp.height = itemSize
        }
        return lp
    }

    // Size of one item so that itemsPerPage items fill the visible area
    private val itemSize: Int
        get() {
            val contentSize = if (orientation == HORIZONTAL) width else height
            // For example, a width of 1000 with 3 items gives 333.33, which rounds to 333. Before
            // layout the size is 0, so each item gets 0.
            return (contentSize.toFloat() / itemsPerPage).roundToInt()
        }
}
