package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BottomNavigationWidget /**
 * Constructor source
 *
 * @param context     context from caller
 * @param attributeSet attributes set from builder
 * @param defStyleAttr defStyleAttr
 */
@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr)
