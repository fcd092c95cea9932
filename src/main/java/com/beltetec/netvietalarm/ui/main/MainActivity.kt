/*
 * Runs the app's main screen: a four-page ViewPager2 kept in step with a bottom navigation bar and
 * the toolbar title, a side drawer toggled by an RxBus event, a button that opens the add-alarm
 * screen, and the start of the note and ringtone services. When launched with intent extras,
 * onCreate clears them, requests the remote ad config and builds the exit interstitial for the
 * network that the stored adsType names. configResponse later parses the returned JSON off the
 * main thread and writes the ad keys and adsType into the shared config. Back presses and
 * adsExitClose all end in ThankYouActivity.
 */
package com.beltetec.netvietalarm.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.ui.AppBarConfiguration
import androidx.viewpager2.widget.ViewPager2
import com.syvovia.bgappads.BgMobileAds
import com.syvovia.bgappads.admob.view.ConfigCallBack
import com.syvovia.bgappads.admob.view.CrossDownloadInappCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.admob.AdmobEntity
import com.beltetec.netvietalarm.helper.AdmobManager
import com.beltetec.netvietalarm.helper.AppOpenManagerAc
import com.beltetec.netvietalarm.helper.FbManager
import com.beltetec.netvietalarm.helper.ensureBackgroundThread
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.loadAdBanner
import com.beltetec.netvietalarm.service.NoteService
import com.beltetec.netvietalarm.service.PlayRingtoneService
import com.beltetec.netvietalarm.ui.addAlarm.AddAlarmActivity
import com.beltetec.netvietalarm.ui.base.BaseActivity
import com.beltetec.netvietalarm.ui.dialog.RatingExitDialog
import com.beltetec.netvietalarm.ui.main.adapter.PagerAdapter
import com.beltetec.netvietalarm.ui.moment.MomentsActivity
import com.beltetec.netvietalarm.ui.setting.SettingActivity
import com.beltetec.netvietalarm.ui.thankyou.ThankYouActivity
import com.beltetec.netvietalarm.ui.wigget.CustomTextView
import com.beltetec.netvietalarm.ui.wigget.CustomToolBar
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as its own drawer-item listener and as a callback object for the ad code; adsExitClose,
 * configResponse and loadDataComplete are never called inside this class and run only when outside
 * code invokes them.
 */
class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener,
    CrossDownloadInappCallback, ConfigCallBack {

    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Assigned only in the extras branch of onCreate; as a lateinit, reading it on a launch
     * without extras would throw.
     */
    private lateinit var appOpenManagerAc: AppOpenManagerAc
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The alarm notification opens the app on the alarm tab: read before the extras are cleared.
        val openAlarmTab = intent.getStringExtra(Constants.OPEN_TAB) == Constants.TAB_ALARM
        // Ad setup runs only when the launching intent carries extras; replaceExtras empties them,
        // so later reads of this intent in this instance find none.
        if (intent.extras != null) {
            intent.replaceExtras(Bundle())
            appOpenManagerAc = AppOpenManagerAc(this)
            BgMobileAds.GO_HOME_TIMEOUT = 10
            // Passes this as the ConfigCallBack, so the result of this request arrives in
            // configResponse.
            BgMobileAds.getInstance().getConfig(this, this)
            admobManager = AdmobManager(this, this)
            fbManager = FbManager(this, this)
            // This reads whatever adsType is stored right now. configResponse may overwrite it
            // later, after the getConfig request above returns, so the choice made here can lag by
            // one launch.
            if (getSharedConfig(this).adsType == "admob") {
                loadAdmobConfig()
            } else {
                loadFbConfig()
            }
        }
        firebaseAnalytics.logEvent("open_app", null)
        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)
        // Treats the three drawer destinations as top-level, with the drawer as the openable
        // layout; the fallback listener returns false, so a navigate-up with nowhere to go is
        // reported as unhandled.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_setting, R.id.nav_info, R.id.nav_your_moment
            )
        ).setOpenableLayout(drawerLayout).setFallbackOnNavigateUpListener {
            return@setFallbackOnNavigateUpListener false
        }
            .build()
        pagerSetup()
        // Must follow pagerSetup, which sets the adapter; index 1 is the alarm page in the mapping
        // there, and false jumps without a page animation.
        if (openAlarmTab) findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        startService()
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            AddAlarmActivity.getInstance(-1, this)
        }
        navView.setNavigationItemSelectedListener(this)
        loadAdBanner(
            this,
            findViewById(R.id.rl_adView),
            firebaseAnalytics
        )
        BgMobileAds.getInstance().showCrossDialog(this, this, false)
        BgMobileAds.getInstance().checkUpdate(this)
    }


    /**
     * Builds the exit interstitial through the manager, then copies the companion's adExit into
     * mInterstitialAdmob; the !! throws if createAdmobExit leaves adExit null.
     */
    override fun loadAdmobConfig() {
        admobManager.createAdmobExit()
        mInterstitialAdmob = AdmobManager.adExit!!
    }

    /**
     * Same pattern as loadAdmobConfig for the Facebook interstitial: createAdmobExit must set
     * FbManager.adExit first, or the !! throws.
     */
    override fun loadFbConfig() {
        fbManager.createAdmobExit()
        mInterstitialFb = FbManager.adExit!!
    }

    override fun onBackPressed() {
        // The screen stays while the dialog or the ad shows; ThankYouActivity, where every path
        // ends, closes the app. When ratingState is set, the rating dialog replaces the exit
        // interstitial. ThankYouActivity opens from the dialog's callback.
        if (getSharedConfig(this).ratingState) {
            RatingExitDialog(this, firebaseAnalytics) {
                startActivity(Intent(this, ThankYouActivity::class.java))
            }
        } else {
            if (isAdmob) {
                // When the chosen interstitial has not loaded, the app goes straight to
                // ThankYouActivity instead of waiting for it.
                if (mInterstitialAdmob.isLoaded) {
                    mInterstitialAdmob.show()
                } else {
                    startActivity(Intent(this, ThankYouActivity::class.java))
                }
            } else {
                if (mInterstitialFb.isAdLoaded) {
                    mInterstitialFb.show()
                } else {
                    startActivity(Intent(this, ThankYouActivity::class.java))
                }
            }
        }
    }

    override fun provideLayoutResource(): Int {
        return R.layout.activity_main
    }

    private fun pagerSetup() {
        findViewById<ViewPager2>(R.id.pager).adapter = PagerAdapter(this)
        // With swiping off, pages change only through setCurrentItem, called in this class from
        // the bottom bar listener and from onCreate.
        findViewById<ViewPager2>(R.id.pager).isUserInputEnabled = false
        // Keeps up to two pages on each side of the current one. With four pages, from page 1 all
        // four stay created; from page 0 only pages 1 and 2 are kept beside it.
        findViewById<ViewPager2>(R.id.pager).offscreenPageLimit = 2
        findViewById<ViewPager2>(R.id.pager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Page indexes 0 to 3 must stay in the same order as the bottom-nav mapping below.
            // Otherwise the selected tab, the toolbar title and the analytics event will not match
            // the shown page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("POS", "" + position)
                if (position == 0) {
                    // Setting selectedItemId also runs the bottom bar's listener below, which
                    // calls setCurrentItem with this same index.
                    findViewById<BottomNavigationView>(R.id.nav_bottom_view).selectedItemId = R.id.navigation_home
                    findViewById<CustomToolBar>(R.id.toolbar_title).findViewById<CustomTextView>(R.id.tv_screen_name).text =
                        this@MainActivity.getString(R.string.home_screen)
                    firebaseAnalytics.logEvent("bottom_bar_click_home", null)
                } else if (position == 1) {
                    findViewById<BottomNavigationView>(R.id.nav_bottom_view).selectedItemId = R.id.navigation_dashboard
                    findViewById<CustomToolBar>(R.id.toolbar_title).findViewById<CustomTextView>(R.id.tv_screen_name).text =
                        this@MainActivity.getString(R.string.alarm)
                    firebaseAnalytics.logEvent("bottom_bar_click_alarm", null)
                } else if (position == 2) {
                    findViewById<BottomNavigationView>(R.id.nav_bottom_view).selectedItemId = R.id.navigation_time
                    findViewById<CustomToolBar>(R.id.toolbar_title).findViewById<CustomTextView>(R.id.tv_screen_name).text =
                        this@MainActivity.getString(R.string.clock)
                    firebaseAnalytics.logEvent("bottom_bar_click_clock", null)
                } else if (position == 3) {
                    findViewById<BottomNavigationView>(R.id.nav_bottom_view).selectedItemId = R.id.navigation_notification
                    findViewById<CustomToolBar>(R.id.toolbar_title).findViewById<CustomTextView>(R.id.tv_screen_name).text =
                        this@MainActivity.getString(R.string.note)
                    firebaseAnalytics.logEvent("bottom_bar_click_note", null)
                }
            }
        })
        // Any item id other than the first three, navigation_notification included, maps to page
        // 3; returning true lets the bar show the tapped item as selected.
        findViewById<BottomNavigationView>(R.id.nav_bottom_view).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    findViewById<ViewPager2>(R.id.pager).setCurrentItem(0, true)
                }
                R.id.navigation_dashboard -> {
                    findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, true)
                }
                R.id.navigation_time -> {
                    findViewById<ViewPager2>(R.id.pager).setCurrentItem(2, true)
                }
                else -> {
                    findViewById<ViewPager2>(R.id.pager).setCurrentItem(3, true)
                }
            }
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // 2001: drawer toggle event
        RxBus.subscribe(RxBus.TOOL_BAR_MENU_CLICK, this, Consumer {
            // Each event flips the drawer: it closes if open and opens otherwise.
            if (drawerIsOpen()) {
                closeDrawer()
            } else {
                openDrawer()
            }
        })
    }

    private fun drawerIsOpen(): Boolean {
        return drawerLayout.isDrawerOpen(GravityCompat.START)
    }

    private fun openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    private fun closeDrawer() {
        // The check makes a call with the drawer already closed do nothing.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Overloads Context.startService by arity: this helper takes no arguments, so the calls
     * inside, which pass an Intent, resolve to the platform method and do not recurse.
     */
    private fun startService() {
        // Both start requests are issued from the ensureBackgroundThread block, NoteService first
        // and then PlayRingtoneService.
        ensureBackgroundThread {
            startService(Intent(this, NoteService::class.java))
            startService(Intent(this, PlayRingtoneService::class.java))
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // nav_info and any other item start nothing; the method still returns true for every item,
        // so the drawer shows it as selected.
        when (item.itemId) {
            R.id.nav_setting -> {
                startActivity(Intent(this, SettingActivity::class.java))
                firebaseAnalytics.logEvent("click_setting", null)
            }
            R.id.nav_your_moment -> {
                startActivity(Intent(this, MomentsActivity::class.java))
                firebaseAnalytics.logEvent("click_slide_show", null)
            }
        }
        return true
    }

    /**
     * Ends in ThankYouActivity, the same screen onBackPressed opens when no interstitial is
     * loaded.
     */
    override fun adsExitClose() {
        Log.d("MainActivity", "adsExitClose: ")
        startActivity(Intent(this, ThankYouActivity::class.java))
    }

    override fun configResponse(data: String?, fbData: String?) {
        val gson = Gson()
        // Creates a fresh scope not tied to the activity, so the work keeps running after the
        // activity is destroyed. Parsing runs on Dispatchers.Default and the shared-config writes
        // on Dispatchers.IO.
        CoroutineScope(Dispatchers.Default).launch {
            // Gson returns null when given a null string, which the ?. checks below handle.
            val admobConfig = gson.fromJson(data, AdmobEntity::class.java)
            val fbConfig = gson.fromJson(fbData, AdmobEntity::class.java)
            // The admob config wins whenever its active field is 1. Otherwise the fb config is
            // used whenever it parsed to a non-null object, and its own active field is never
            // checked. Example: admob active 0 with a parsed fb object, so adsType becomes fb.
            if (admobConfig?.active == 1) {
                withContext(Dispatchers.IO) {
                    // The writes run one by one. If a nested block is null, reading its key
                    // throws, the catch ends the sequence, and the keys already written stay
                    // changed. Example: banner present but go_home null means keyBanner updates
                    // while every later key keeps its old value.
                    try {
                        getSharedConfig(this@MainActivity).keyBanner = admobConfig.banner.key
                        getSharedConfig(this@MainActivity).keyGoHome = admobConfig.go_home.key
                        getSharedConfig(this@MainActivity).keyFullExit = admobConfig.exit.key
                        getSharedConfig(this@MainActivity).keySetAlarm = admobConfig.set_alarm.key
                        getSharedConfig(this@MainActivity).keyCreateNote = admobConfig.set_note.key
                        getSharedConfig(this@MainActivity).keyResetStopWatch =
                            admobConfig.reset_stopwatch.key
                        getSharedConfig(this@MainActivity).keyAddWorldWide =
                            admobConfig.add_world_wide.key
                        getSharedConfig(this@MainActivity).keyNativeListAlarm =
                            admobConfig.native_list_alarm.key
                        getSharedConfig(this@MainActivity).keyNativeListNote =
                            admobConfig.native_list_note.key
                        getSharedConfig(this@MainActivity).keyOpenAppAds =
                            admobConfig.open_beta_app.key
                        getSharedConfig(this@MainActivity).isAdsOpenApp =
                            admobConfig.is_open_beta_app
                        // Written last, so adsType changes only when every key above was read
                        // without an exception.
                        getSharedConfig(this@MainActivity).adsType = "admob"
                    } catch (e: java.lang.Exception) {

                    }
                }
            } else {
                withContext(Dispatchers.IO) {
                    // A null fbConfig writes nothing, leaving the stored keys and adsType as they
                    // were.
                    fbConfig?.let {
                        try {
                            getSharedConfig(this@MainActivity).keyBanner = fbConfig.banner.key
                            getSharedConfig(this@MainActivity).keyGoHome = fbConfig.go_home.key
                            getSharedConfig(this@MainActivity).keyFullExit = fbConfig.exit.key
                            getSharedConfig(this@MainActivity).keySetAlarm = fbConfig.set_alarm.key
                            getSharedConfig(this@MainActivity).keyCreateNote = fbConfig.set_note.key
                            getSharedConfig(this@MainActivity).keyResetStopWatch =
                                fbConfig.reset_stopwatch.key
                            getSharedConfig(this@MainActivity).keyAddWorldWide =
                                fbConfig.add_world_wide.key
                            getSharedConfig(this@MainActivity).keyNativeListAlarm =
                                fbConfig.native_list_alarm.key
                            getSharedConfig(this@MainActivity).keyNativeListNote =
                                fbConfig.native_list_note.key
                            getSharedConfig(this@MainActivity).keyOpenAppAds =
                                fbConfig.open_beta_app.key
                            getSharedConfig(this@MainActivity).isAdsOpenApp =
                                fbConfig.is_open_beta_app
                            getSharedConfig(this@MainActivity).adsType = "fb"
                        } catch (e: java.lang.Exception) {

                        }
                    }
                }

            }
        }
    }

    /**
     * This ConfigCallBack event is acknowledged with no action.
     */
    override fun loadDataComplete() {
    }
}
