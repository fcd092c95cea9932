/*
 * Subclasses supply onProgressChanged, which receives a non-null SeekBar, while the inherited
 * empty drag handlers accept null.
 */
package com.beltetec.netvietalarm.helper

import android.widget.SeekBar

/**
 * A SeekBar listener where only onProgressChanged has to be written; start and stop of a drag
 * do nothing.
 */
abstract class ShortenSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {

    abstract override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
