/*
 * Drives the app's screens under Robolectric the way a user would: the main shell's tabs and
 * drawer, the settings dialogs, the moments gallery with its permission, share and delete flows,
 * the rating prompt shown on back, and the loading screen's hand-off. The Shell object holds
 * helpers that the other test classes import too. frames runs the main looper's clock forward,
 * next builds whichever screen a given activity started last, and the setting helpers open a
 * dialog and click its rows. Each test starts from tapLauncherIcon and treats the last screen it
 * reaches as the main one. The moments folders are emptied before and after every test, so files
 * planted by one test never appear in another.
 */
package com.beltetec.netvietalarm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.beltetec.netvietalarm.Shell.drawerItem
import com.beltetec.netvietalarm.Shell.emptyMomentFolders
import com.beltetec.netvietalarm.Shell.frames
import com.beltetec.netvietalarm.Shell.momentFolder
import com.beltetec.netvietalarm.Shell.next
import com.beltetec.netvietalarm.Shell.pickRow
import com.beltetec.netvietalarm.Shell.videoFolder
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.ui.addAlarm.AddAlarmActivity
import com.beltetec.netvietalarm.ui.loading.LoadingActivity
import com.beltetec.netvietalarm.ui.main.MainActivity
import com.beltetec.netvietalarm.ui.moment.FullScreenImageActivity
import com.beltetec.netvietalarm.ui.moment.FullScreenVideoActivity
import com.beltetec.netvietalarm.ui.moment.MomentsActivity
import com.beltetec.netvietalarm.ui.setting.SettingActivity
import com.beltetec.netvietalarm.ui.thankyou.ThankYouActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** What the shell tests share. */
object Shell {
    /** Lets the main looper's clock run on, so layout passes and delayed posts happen. */
    fun frames(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Starts the screen that [from] started last, as the system does. */
    fun <T : Activity> next(from: Activity): T {
        // nextStartedActivity removes the intent it returns, so each started screen can be taken
        // only once. It is null when nothing was started, and the !! below then fails the test.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        settle()
        frames()
        return screen
    }

    /**
     * Fires the menu item's action as a tap on the drawer would. performIdentifierAction returns
     * whether an item with that id handled it, and the tests ignore that result.
     */
    fun drawerItem(main: Activity, id: Int) =
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)

    /** The moments folder the photo challenge writes to, and the videos folder beside it. */
    val momentFolder = File("/sdcard/BelteTec/moment")
    /**
     * Tests write files straight into these paths and then expect the moments screen to list them,
     * so the screen must read these same folders.
     */
    val videoFolder = File("/sdcard/BelteTec/videos")

    /**
     * mkdirs comes first so that listFiles returns an array rather than null for a missing folder.
     * Only entries at the top level are deleted, and File.delete leaves a non-empty subfolder in
     * place.
     */
    fun emptyMomentFolders() = listOf(momentFolder, videoFolder).forEach { it.mkdirs(); it.listFiles()!!.forEach(File::delete) }

    /** Taps a setting line (ln_repeat, ln_snooze) and returns the rows of the dialog it opens. */
    fun settingRows(setting: Activity, line: Int): List<CheckBox> {
        setting.findViewById<View>(line).performClick()
        frames()
        // The rows come from the latest dialog shown, so the click above must open it within the
        // frames that were run. Otherwise getLatestDialog returns null and the lookup fails.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_setting)
        // Each row is found by position through findViewHolderForAdapterPosition, which only
        // returns rows that have been laid out, so every row of the dialog must fit on screen.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.ck_setting)
        }
    }

    /**
     * Clicks the zero-based row of the dialog that the line opens, then runs frames so the choice
     * reaches the screen's labels before they are read.
     */
    fun pickRow(setting: Activity, line: Int, row: Int) {
        settingRows(setting, line)[row].performClick()
        frames()
    }
}

@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    /**
     * A getter rather than a stored value, so it always returns the application Robolectric
     * created for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Annotated with both Before and After, so the folders are empty when a test starts and again
     * once it ends.
     */
    @Before
    @After
    fun emptyFolders() = emptyMomentFolders()

    @Test
    fun mainShellNavigatesOpensDrawerAndNewAlarmAndHidesTheBanner() {
        val main = tapLauncherIcon().last()
        val pager = main.findViewById<ViewPager2>(R.id.pager)
        val title = main.findViewById<TextView>(R.id.tv_screen_name)
        // Each bottom item must set both the title and the pager page. The expected page is the
        // name's position in Home, Alarm, Clock, Note, so Note expects page 3, and Home, tapped
        // last, takes the pager back to 0.
        listOf(R.id.navigation_dashboard to "Alarm", R.id.navigation_time to "Clock",
            R.id.navigation_notification to "Note", R.id.navigation_home to "Home").forEach { (item, name) ->
            main.findViewById<View>(item).performClick()
            assertEquals(name, title.text.toString())
            assertEquals(listOf("Home", "Alarm", "Clock", "Note").indexOf(name), pager.currentItem)
        }
        main.findViewById<View>(R.id.ic_menu).performClick()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        repeat(30) { drawer.computeScroll(); frames(20) } // the slide-in runs on draw passes, which Robolectric skips
        // Thirty rounds of 20 ms give the slide 600 ms of looper time before the open state is
        // checked.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        main.findViewById<View>(R.id.fab).performClick()
        val add = shadowOf(main).nextStartedActivity
        assertEquals(AddAlarmActivity::class.java.name, add.component!!.className)
        // The default of 0 passed to getIntExtra differs from -1, so a missing extra fails this
        // check instead of passing it.
        assertEquals(-1, add.getIntExtra("alarm_id", 0))
        assertEquals(View.GONE, main.findViewById<View>(R.id.rl_adView).visibility)
    }

    @Test
    fun settingsArePickedInTheDialogShownAndKept() {
        val main = tapLauncherIcon().last()
        drawerItem(main, R.id.nav_setting)
        val setting = next<SettingActivity>(main)
        // Before anything is picked, the repeat and snooze labels show their defaults.
        assertEquals(listOf("5 minutes", "50 seconds"), labels(setting))
        // Row 4 of the repeat dialog and row 0 of the snooze dialog are picked, and the labels
        // below show that they map to 60 minutes and 20 seconds.
        pickRow(setting, R.id.ln_repeat, 4)
        pickRow(setting, R.id.ln_snooze, 0)
        assertEquals(listOf("60 minutes", "20 seconds"), labels(setting))

        // A fresh SettingActivity shows the same labels, which proves the choice was stored and
        // not only displayed. The shared config must hold the plain numbers 60 and 20.
        val later = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(listOf("60 minutes", "20 seconds"), labels(later))
        assertEquals(60 to 20, getSharedConfig(app).let { it.timeRepeat to it.snoozeTime })
    }

    private fun labels(setting: Activity) =
        listOf(R.id.tv_repeat_time, R.id.tv_snooze_time).map { setting.findViewById<TextView>(it).text.toString() }

    @Test
    fun momentsAskForStorageShowDaysOpenShareMarkAndDelete() {
        val (older, newer) = listOf("1614592800000.jpg", "1614679200000.jpg") // 1 and 2 March 2021, about noon
        // Each file gets one byte so that it exists with content. The file names alone carry the
        // time the screen groups by.
        listOf(older, newer).forEach { File(momentFolder, it).writeBytes(byteArrayOf(1)) }
        // Storage refused: no list is shown, and delete in the menu finds nothing to do.
        val refused = Robolectric.buildActivity(MomentsActivity::class.java).setup().get()
        // The request the screen made on creation is answered with DENIED for every permission it
        // asked for.
        val asked = shadowOf(refused).lastRequestedPermission
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        frames()
        shadowOf(refused).clickMenuItem(R.id.id_delete)
        // Both files still exist, so the delete action did nothing without storage access.
        assertEquals(2, momentFolder.list()!!.size)
        // Activities started so far are cleared, so later nextStartedActivity calls see only what
        // the launch below starts.
        shadowOf(app).clearNextStartedActivities()

        val main = tapLauncherIcon().last()
        drawerItem(main, R.id.nav_your_moment)
        val moments = next<MomentsActivity>(main)
        val ask = shadowOf(moments).lastRequestedPermission
        assertTrue(Manifest.permission.READ_EXTERNAL_STORAGE in ask.requestedPermissions)
        // Granting on the application shadow makes later permission checks pass. The GRANTED
        // callback below is the event the screen acts on, so both steps are needed.
        shadowOf(app).grantPermissions(*ask.requestedPermissions)
        moments.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
            IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        frames()
        val days = moments.findViewById<RecyclerView>(R.id.rv_your_moments)
        // Days are listed newest first, as day/month/year.
        assertEquals(listOf("02/03/2021", "01/03/2021"), shownTexts(days))

        // The first photo of the first, newest day is the newer file, so sharing it from full
        // screen must send that file.
        photo(moments, 0).performClick()
        val image = next<FullScreenImageActivity>(moments)
        shadowOf(image).clickMenuItem(R.id.id_share)
        // The started intent carries the actual share intent in EXTRA_INTENT, as a chooser does.
        val share = shadowOf(image).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertShared(share, File(momentFolder, newer))

        // A long press starts marking. Back then only leaves marking mode: the screen stays open
        // and the photo's mark is cleared.
        photo(moments, 0).performLongClick()
        frames()
        moments.onBackPressed()
        frames()
        assertFalse(moments.isFinishing)
        assertFalse(moments.listData[0].listMemoryPhoto[0].isMark)

        // After a long press and then a tap, delete in the menu removes only the newer file, and
        // its day disappears from the list.
        photo(moments, 0).performLongClick()
        frames()
        photo(moments, 0).performClick()
        shadowOf(moments).clickMenuItem(R.id.id_delete)
        frames()
        assertEquals(listOf(older), momentFolder.list()!!.toList())
        assertEquals(listOf("01/03/2021"), shownTexts(days))
    }

    @Test
    fun aVideoOfTheMomentsFolderPlaysFullScreen() {
        // Named like the photos but with no extension, in the videos folder.
        val video = File(videoFolder, "1614592800000")
        video.writeBytes(byteArrayOf(1))
        // With the permissions granted up front, the screen lists files on creation and there is
        // no request to answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val moments = Robolectric.buildActivity(MomentsActivity::class.java).setup().get()
        frames()
        // The outer list holds days, and each day row has an inner list of items. The first item
        // of the first day here is the video.
        moments.findViewById<RecyclerView>(R.id.rv_your_moments).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.rv_list_photo_memory).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.img_video_memory).performClick()
        val screen = next<FullScreenVideoActivity>(moments)
        val player = screen.findViewById<PlayerView>(R.id.playerView).player!!
        assertTrue(player.playWhenReady)
        // The player must already be set to play and must load exactly this file through its file
        // URI.
        assertEquals(Uri.fromFile(video), player.currentMediaItem!!.playbackProperties!!.uri)
        shadowOf(screen).clickMenuItem(R.id.id_share)
        assertShared(shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!, video)
    }

    /** Another app gets the file through a content URI it may read, not a file URI. */
    private fun assertShared(share: Intent, file: File) {
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading the content URI through the resolver must return the file's own bytes, which
        // shows the URI really points at that file.
        assertEquals(file.readBytes().toList(), app.contentResolver.openInputStream(stream)!!.use { it.readBytes() }.toList())
    }

    @Test
    fun backOnMainAsksForARatingThenEndsOnThankYouWhichClosesTheApp() {
        val main = tapLauncherIcon().last()
        // Presses back and returns the dialog only if it is showing and has a rate button, so it
        // returns null when no rating prompt appeared.
        fun back(): android.app.Dialog? {
            main.onBackPressed()
            settle()
            return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_rate) != null }
        }
        // Consumes the next started intent, so each call checks a fresh start of ThankYouActivity.
        fun thanked() = ThankYouActivity::class.java.name == shadowOf(main).nextStartedActivity?.component?.className
        // Opens the prompt, picks three stars and taps rate. The dialog shown after that is
        // returned for its buttons.
        fun rateThreeStars() = back()!!.run {
            findViewById<View>(R.id.img_star_3).performClick()
            findViewById<View>(R.id.btn_rate).performClick()
            ShadowDialog.getLatestDialog()
        }
        rateThreeStars().findViewById<View>(R.id.btn_send_mail).performClick()
        assertEquals(Uri.parse("mailto:support@mail.example"), shadowOf(main).nextStartedActivity.data)
        // The main screen stays under the dialogs; ThankYouActivity closes it at the end.
        assertFalse(main.isFinishing)
        rateThreeStars().findViewById<View>(R.id.btn_not_now).performClick()
        assertTrue(thanked())
        back()!!.findViewById<View>(R.id.btn_cancel).performClick()
        assertTrue(thanked())

        // A store app is registered to answer the details intent for this package, so the
        // five-star rating has an app to open.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
        shadowOf(app.packageManager).addResolveInfoForIntent(store, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "store"; name = "Store" }
        })
        back()!!.findViewById<View>(R.id.btn_rate).performClick() // five stars unless another is tapped
        var opened: Intent? = null
        // The store intent is not started at once, so it is polled up to 100 times, 20 ms apart,
        // about two seconds in total. Polling stops once an intent is found.
        repeat(100) { if (opened == null) { Thread.sleep(20); opened = shadowOf(main).nextStartedActivity } }
        assertEquals(store.data, opened!!.data)

        assertNull(back()) // rated: no prompt, the exit ad never loaded, so on to ThankYouActivity
        val thanks = next<ThankYouActivity>(main)
        // Two seconds of looper time let ThankYouActivity's delayed finish run.
        frames(2000)
        assertTrue(thanks.isFinishing)
    }

    @Test
    fun loadingGoesOnToMainWhenTheHomeAdFailsOnEitherNetwork() {
        // Each ad network is stored in turn as adsType. With either one, the loading screen must
        // start MainActivity and finish. The network name is the assertion message, so a failure
        // shows which network it was.
        listOf("admob", "fb").forEach { network ->
            getSharedConfig(app).adsType = network
            val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
            settle()
            assertEquals(network, MainActivity::class.java.name, shadowOf(loading).nextStartedActivity?.component?.className)
            assertTrue(loading.isFinishing)
        }
    }

    /**
     * Position 0 of the outer list is always the newest day, and index picks the item within that
     * day.
     */
    private fun photo(moments: Activity, index: Int): View =
        moments.findViewById<RecyclerView>(R.id.rv_your_moments).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.rv_list_photo_memory).findViewHolderForAdapterPosition(index)!!.itemView
            .findViewById(R.id.img_photo_memory)
}
