/*
 * Extension helpers for View. One runs a callback once the view has been laid out and is shown,
 * one adds the system window insets to the margins of a ConstraintLayout child, and three set
 * visibility.
 */
package com.beltetec.netvietalarm.helper

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The listener stays registered through each layout pass until the view reports isShown. It then
 * removes itself before invoking the callback, so the callback runs once. If the view is never
 * shown, it never runs.
 */
fun View.onInitialized(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (isShown) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback.invoke()
            }
        }
    })
}

// Adds the system window insets to the view's top and bottom margins
fun View.applyWindowInserts() {
    setOnApplyWindowInsetsListener { v, windowInsets ->
        val top = windowInsets.systemWindowInsetTop
        val bottom = windowInsets.systemWindowInsetBottom

        // The cast requires a ConstraintLayout parent, and any other layout params type throws
        // ClassCastException.
        val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams

        layoutParams.setMargins(
            layoutParams.leftMargin, layoutParams.topMargin + top,
            layoutParams.rightMargin, layoutParams.bottomMargin + bottom
        )

        v.layoutParams = layoutParams
        // The insets are returned as they are, not consumed, so child views still receive them.
        windowInsets
    }
}


fun View.beInvisible() {
    visibility = View.INVISIBLE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}
