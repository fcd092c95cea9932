/*
 * Taps the launcher icon twice in one test and checks the chain of screens each tap reaches. The
 * first run passes through the walkthrough, which the helper taps past, and the second run skips
 * it, so the app must remember that the walkthrough was seen. The main screen's tabs are checked
 * after the first run.
 */
package com.beltetec.netvietalarm

import androidx.viewpager2.widget.ViewPager2
import com.beltetec.netvietalarm.ui.loading.LoadingActivity
import com.beltetec.netvietalarm.ui.main.MainActivity
import com.beltetec.netvietalarm.ui.splash.SplashActivity
import com.beltetec.netvietalarm.ui.walkthrough.WalkThroughActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLaunchTest {

    @Test
    fun firstLaunchGoesThroughWalkThroughAndLaterLaunchesThroughLoading() {
        val first = tapLauncherIcon()
        assertEquals(
            listOf(SplashActivity::class, WalkThroughActivity::class, LoadingActivity::class, MainActivity::class),
            first.map { it::class })
        val main = first.last()
        // The main screen pages four tabs, and the bottom bar's titles are read in menu order.
        assertEquals(4, main.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
        val menu = main.findViewById<BottomNavigationView>(R.id.nav_bottom_view).menu
        assertEquals(listOf("Home", "Alarm", "Clock", "Note"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        // This runs on the app state left by the first tap, since both taps happen in one test.
        val second = tapLauncherIcon()
        assertEquals(listOf(SplashActivity::class, LoadingActivity::class, MainActivity::class), second.map { it::class })
    }
}
