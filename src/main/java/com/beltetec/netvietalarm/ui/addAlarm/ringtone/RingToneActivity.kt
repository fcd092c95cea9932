/*
 * Shows the ringtone picker as two swipeable tabs supplied by RingToneAdapter, with titles
 * attached through TabLayoutMediator. The ringtones arrive in the launching intent's "ring_tone"
 * extra. The activity reads that list only to choose the starting tab, and each tab fragment reads
 * the same extra to build its own rows.
 */
package com.beltetec.netvietalarm.ui.addAlarm.ringtone

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.data.model.RingtoneEntity

class RingToneActivity : FragmentActivity() {

    private lateinit var ringToneAdapter: RingToneAdapter
    private lateinit var viewPager: ViewPager2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ring_tone)

        val window: Window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.colorAppBase)

        ringToneAdapter = RingToneAdapter(this)
        viewPager = findViewById(R.id.viewpager2_ringtone)
        viewPager.adapter = ringToneAdapter
        // With only two pages, this keeps both tabs' fragments built, so swiping between them does
        // not recreate either one.
        viewPager.offscreenPageLimit = 2

        // This is null when the intent has no extras. The !! below then throws, as it also does
        // when no entry is active. If several entries are active, lastOrNull takes the final one.
        var listRingtone = if (intent?.extras != null) intent?.extras?.getParcelableArrayList<RingtoneEntity>(
            "ring_tone"
        ) else null
        var ringtoneEntity = listRingtone?.lastOrNull { it.active }!!
        // Open on the tab that holds the active ringtone
        var index = if (ringtoneEntity.isSystemRingtone == 1) 1 else 0
        viewPager.currentItem = index


        val tabLayout = findViewById<TabLayout>(R.id.tablayout_ringtone)
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = "Alarm Library"
                1 -> tab.text = "My Library"
            }
        }.attach()

        val choose = findViewById<Button>(R.id.btn_choose_ringtone)
        // Leaves the screen through the normal back handling. No result is set here, so the choice
        // exists only in the entries' active flags.
        choose.setOnClickListener {
            onBackPressed()
        }

    }
}
