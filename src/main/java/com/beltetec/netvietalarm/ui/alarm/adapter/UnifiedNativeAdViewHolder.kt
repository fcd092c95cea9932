package com.beltetec.netvietalarm.ui.alarm.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of a native ad (layout item_native_ad) in the alarm and note lists. Lists check for this
 * type, e.g. to keep ad rows from being swiped away.
 */
class UnifiedNativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
