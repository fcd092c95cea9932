/*
 * Checks rules the screens keep rather than whole user flows: each setting dialog checks the row
 * of the value stored last, moments are grouped by local calendar day with the newest first, and
 * an ad config answer with its AdMob block off or missing switches the stored network to the "fb"
 * keys. It borrows the setting and folder helpers from Shell, and like ShellJobsTest it empties
 * the moments folders around each test.
 */
package com.beltetec.netvietalarm

import com.beltetec.netvietalarm.Shell.emptyMomentFolders
import com.beltetec.netvietalarm.Shell.frames
import com.beltetec.netvietalarm.Shell.momentFolder
import com.beltetec.netvietalarm.Shell.settingRows
import com.beltetec.netvietalarm.Shell.videoFolder
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.ui.main.MainActivity
import com.beltetec.netvietalarm.ui.moment.MomentsActivity
import com.beltetec.netvietalarm.ui.setting.SettingActivity
import com.beltetec.netvietalarm.ui.splash.SplashActivity
import com.syvovia.bgappads.admob.view.ConfigCallBack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ShellRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theSettingsDialogChecksTheRowOfTheStoredValue() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Repeat starts with row 0 checked and snooze with row 3. Each pick becomes the row
        // expected to be checked the next time the dialog opens. The final pick of 0 covers moving
        // back to the first row.
        for ((line, default) in listOf(R.id.ln_repeat to 0, R.id.ln_snooze to 3)) {
            var stored = default
            for (row in listOf(1, 2, 3, 4, 0)) {
                val rows = settingRows(setting, line)
                // Exactly one of the five boxes must be checked, at the stored row.
                assertEquals("stored row $stored", (0..4).map { it == stored }, rows.map { it.isChecked })
                rows[row].performClick()
                frames()
                stored = row
            }
        }
    }

    @Before
    @After
    fun emptyFolders() = emptyMomentFolders()

    @Test
    fun momentsAreGroupedByLocalDayNewestDayAndNewestFileFirst() {
        // Times are built in the default zone with seconds and milliseconds cleared, so every name
        // is a whole minute. The month is given 1-based here and shifted for Calendar.
        fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int) =
            Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }.timeInMillis.toString()
        val lastOfYear = at(2020, 12, 31, 23, 59) + ".jpg"
        val midnight = at(2021, 1, 1, 0, 0) + ".jpg"
        val morning = at(2021, 1, 1, 9, 0) + ".jpg"
        val video = at(2021, 1, 1, 8, 0)
        val later = at(2021, 1, 2, 12, 0) + ".jpg"
        listOf(lastOfYear, midnight, morning, later).forEach { File(momentFolder, it).writeBytes(byteArrayOf(1)) }
        File(videoFolder, video).writeBytes(byteArrayOf(1))

        val moments = Robolectric.buildActivity(MomentsActivity::class.java).setup().get()
        // The 23:59 file stays on 31 December and the midnight file falls on 1 January. Within a
        // day, files sort newest first, the video included, so the 08:00 video sits between 09:00
        // and midnight.
        assertEquals(
            listOf("02/01/2021" to listOf(later), "01/01/2021" to listOf(morning, video, midnight),
                "31/12/2020" to listOf(lastOfYear)),
            moments.getMomentData().map { day -> day.date to day.listMemoryPhoto.map { it.filePath } })
    }

    @Test
    fun anAudienceNetworkConfigIsStoredAsTheAudienceNetworkPath() {
        // Ten JSON members, each a block whose key is "fb_" followed by the block's name.
        val blocks = listOf("banner", "go_home", "exit", "set_alarm", "set_note", "reset_stopwatch", "add_world_wide",
            "native_list_alarm", "native_list_note", "open_beta_app").joinToString(",") { "\"$it\":{\"key\":\"fb_$it\"}" }
        // The app's own seed and its config answer (AdMob, active) come first, so they cannot overwrite this one.
        settle()
        // An AdMob block that is off, or none at all.
        for (screen in listOf(SplashActivity::class.java, MainActivity::class.java)) for (admob in listOf("{\"active\":0}", "")) {
            // Reset to admob before each run so that the poll below can see the switch.
            getSharedConfig(app).adsType = "admob"
            (Robolectric.buildActivity(screen).setup().get() as ConfigCallBack).configResponse(admob, "{$blocks}")
            // Waits up to 100 rounds of 20 ms for adsType to move away from admob.
            repeat(100) { if (getSharedConfig(app).adsType == "admob") Thread.sleep(20) }
            // The message joins the screen name and the AdMob block, so a failure shows which case
            // it was.
            assertEquals(screen.simpleName + admob, "fb" to "fb_go_home", getSharedConfig(app).let { it.adsType to it.keyGoHome })
        }
    }
}
