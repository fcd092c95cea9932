/*
 * Shows the user's saved time zones, kept as a JSON array of Gmt in pref.listIdGMT and mirrored
 * row for row by worldWideTimeAdapter. At start the stored array is parsed and each entry is added
 * to the adapter in stored order. Adding a zone goes through addTimeZoneItem and removing one goes
 * through a swipe; each updates both the stored JSON and the adapter, so the two lists stay in
 * step. Tapping a row returns that zone's id to the caller and closes the screen. The add button
 * first shows a rating dialog or an interstitial ad, when one applies, before GmtFragment is
 * opened.
 */
package com.beltetec.netvietalarm.ui.timer.clock.worldwide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.AdmobManager
import com.beltetec.netvietalarm.helper.FbManager
import com.beltetec.netvietalarm.helper.addTo
import com.beltetec.netvietalarm.helper.sharedConfig
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.base.BaseActivity
import com.beltetec.netvietalarm.ui.dialog.RatingExitDialog
import com.beltetec.netvietalarm.ui.timer.PreferencesManager
import com.beltetec.netvietalarm.ui.timer.clock.gmt.Gmt
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_world_wide_time.*

class WorldWideTimeActivity : BaseActivity() {

    // One fragment instance is reused for every transitionFragment call.
    private var fragmentGMT: GmtFragment = GmtFragment()

    private lateinit var worldWideTimeAdapter: WorldWideTimeAdapter
    private lateinit var pref: PreferencesManager
    // Holds the per-minute refresh subscription until onDestroy clears it.
    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun loadAdmobConfig() {
        admobManager.createAdmobWorldWide()
        // The !! throws if the shared interstitial is still null after createAdmobWorldWide.
        mInterstitialAdmob = AdmobManager.adAddWorldWide!!
    }

    override fun loadFbConfig() {
        fbManager.createAdmobWorldWide()
        mInterstitialFb = FbManager.adAddWorldWide!!
    }

    override fun provideLayoutResource(): Int {
        return R.layout.activity_world_wide_time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbarWWT)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pref = PreferencesManager.getInstance(this)
        // Tapping a row sets RESULT_OK with the row's idTimeZone string under the "result" extra,
        // then finishes, so the launching screen gets that id back.
        worldWideTimeAdapter =
                WorldWideTimeAdapter { data ->
                    Logger.printDebug("worldWideTimeAdapter-----------------$data")
                    val returnIntent = Intent()
                    returnIntent.putExtra("result", data)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }

        // Load the saved time zones into the adapter
        val type = object : TypeToken<ArrayList<Gmt>>() {
        }.type
        // Gson gives null when nothing has been stored yet.
        val list = Gson().fromJson<java.util.ArrayList<Gmt>>(pref.listIdGMT, type)
        if (list == null) {
            val listTimeZone = arrayListOf<Gmt>()
            listTimeZone.let {
                for (index in 0 until it.size) {
                    worldWideTimeAdapter.addGmt(it[index])
                }
            }
        } else {
            // Adding in stored order makes adapter positions match the JSON indexes.
            if (list.size > 0) {
                list.let {
                    for (index in 0 until it.size) {
                        worldWideTimeAdapter.addGmt(it[index])
                    }
                }
            }
        }


        // Refresh the displayed times every minute, until onDestroy
        // The first tick comes 60 seconds after subscribing, not at once. Rebinding every row
        // makes the adapter format each zone's time again. observeOn moves the tick to the main
        // thread, which the adapter call needs.
        Observable.interval(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    worldWideTimeAdapter.notifyDataSetChanged()
                }.addTo(disposable)

        rv_world_wide_clock.adapter = worldWideTimeAdapter
        rv_world_wide_clock.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // With ratingState on, the count only advances on plain transitions: counts 1, 2 and 3
        // open the fragment and step to 4, and at 4 the dialog opens the fragment through its
        // callback without changing the count.
        btn_add_gmt.setOnClickListener {
            if (sharedConfig.ratingState) {
                if (sharedConfig.ratingCount % 4 == 0) {
                    RatingExitDialog(this, firebaseAnalytics) { transitionFragment() }
                } else {
                    transitionFragment()
                    sharedConfig.ratingCount = sharedConfig.ratingCount + 1
                }
            } else {
                // When an ad is shown, the fragment is not opened here; adsAddWorldWideClose opens
                // it.
                if (isAdmob) {
                    if (mInterstitialAdmob.isLoaded) {
                        mInterstitialAdmob.show()
                    } else {
                        transitionFragment()
                    }
                } else {
                    if ( mInterstitialFb.isAdLoaded) {
                        mInterstitialFb.show()
                    } else {
                        transitionFragment()
                    }
                }
            }
        }

        // A swipe left or right removes a row; drag flags are 0, so rows cannot be dragged.
        val helper = ItemTouchHelper(
                object : ItemTouchHelper.SimpleCallback(
                        0,
                        ItemTouchHelper.LEFT + ItemTouchHelper.RIGHT
                ) {
                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        val position = viewHolder.adapterPosition
                        // Read the item before removeWorldWide, because removing it shifts every
                        // later position.
                        var dataNeedRemove = worldWideTimeAdapter.getDataFromPosition(position)
                        // The stored entry is removed through ArrayList.remove, which matches by
                        // Gmt's equals.
                        removeItemListIdTimeZone(dataNeedRemove)
                        Logger.printDebug("removeItemListIdTimeZone----dataNeedRemove---------$dataNeedRemove")
                        worldWideTimeAdapter.removeWorldWide(viewHolder)
                    }

                    override fun onMove(
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder
                    ): Boolean {
                        // Returning false refuses any move.
                        return false
                    }
                })
        helper.attachToRecyclerView(rv_world_wide_clock)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the interval stops ticks from reaching the adapter after the screen is gone.
        disposable.clear()
    }

    // Puts the picker into fl_world_wide and adds it to the back stack, so Back returns to the
    // list. It also logs an analytics event.
    fun transitionFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_world_wide, fragmentGMT)
                .addToBackStack(WorldWideTimeActivity::class.java.simpleName)
                .commit()
        firebaseAnalytics.logEvent("click_add_world_wide_time", null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up behaves like Back, so it pops the picker first when the picker is showing.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun adsAddWorldWideClose() {
        transitionFragment()
    }

    // Reads the stored list, changes it, and writes it back. The adapter is only updated when the
    // stored list changes, so the two stay the same. Duplicates are found with contains, which
    // uses Gmt's equals.
    fun addTimeZoneItem(gmt: Gmt) {
        Logger.printDebug("addTimeZoneItem ====$gmt")
        val type = object : TypeToken<ArrayList<Gmt>>() {
        }.type
        val list = Gson().fromJson<java.util.ArrayList<Gmt>>(pref.listIdGMT, type)
        if (list == null) {
            val listID = arrayListOf<Gmt>()
            listID.add(gmt)
            val gson = Gson().toJson(listID)
            pref.listIdGMT = gson
            worldWideTimeAdapter.addGmt(gmt)
        } else {
            // The limit is checked before adding: with 9 stored the 10th is accepted, and with 10
            // stored a "Limited" toast is shown.
            if (list.size < 10) {
                if (list.contains(gmt)) {
                    Toast.makeText(this, "Time Zone Have Been Added", Toast.LENGTH_LONG).show()
                } else {
                    list.add(gmt)
                    val gson = Gson().toJson(list)
                    pref.listIdGMT = gson
                    worldWideTimeAdapter.addGmt(gmt)
                    Logger.printDebug("addTimeZoneItem worldWideTimeAdapter ====$gmt")
                }
            } else {
                Toast.makeText(this, "Limited", Toast.LENGTH_LONG).show()
            }
        }
    }

    // Touches only the stored JSON. The swipe handler removes the adapter row separately.
    private fun removeItemListIdTimeZone(data: Gmt) {
        val type = object : TypeToken<ArrayList<Gmt>>() {
        }.type
        val list = Gson().fromJson<java.util.ArrayList<Gmt>>(pref.listIdGMT, type)
        list.remove(data)
        Logger.printDebug("removeItemListIdTimeZone------------$data.")
        val gson = Gson().toJson(list)
        pref.listIdGMT = gson
        Logger.printDebug("removeItemListIdTimeZone------List------------$list")
    }
}
