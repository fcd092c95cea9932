/*
 * Starts the app as BgApplication, whose startup seeds the stored ad settings. The test waits for
 * the first event on RxBus channel 1 as the sign that the seed is done. It then asks BgMobileAds
 * for the config and checks that the callback passes back exactly the stored admob and fb JSON. It
 * also decodes both strings to check key fields.
 */
package com.syvovia.bgappads

import com.beltetec.netvietalarm.data.admob.AdmobEntity
import com.beltetec.netvietalarm.waitFor
import com.google.gson.Gson
import com.syvovia.bgappads.admob.AdmobSharePreferencesUtils
import com.syvovia.bgappads.admob.BgApplication
import com.syvovia.bgappads.admob.utils.RxBus
import com.syvovia.bgappads.admob.view.ConfigCallBack
import io.reactivex.functions.Consumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BgApplication::class)
class BgMobileAdsTest {

    @Test
    fun seededSettingsAnswerTheConfigRequest() {
        val app = RuntimeEnvironment.getApplication()
        var seeded = false
        // The first event on channel 1 is taken as the seed being finished.
        RxBus.subscribe(1, this, Consumer { seeded = true })
        waitFor("the seed") { seeded }
        assertTrue(seeded)

        var answer: Pair<String, String>? = null
        BgMobileAds.getInstance().getConfig(app, object : ConfigCallBack {
            override fun configResponse(admobJson: String, fbJson: String) {
                answer = admobJson to fbJson
            }
        })
        waitFor("the config answer") { answer != null }
        // The callback gives the strings stored in shared preferences unchanged.
        assertEquals(AdmobSharePreferencesUtils.getInAppSetting(app), answer!!.first)
        assertEquals(AdmobSharePreferencesUtils.getFbInAppSetting(app), answer!!.second)

        val admob = Gson().fromJson(answer!!.first, AdmobEntity::class.java)
        val fb = Gson().fromJson(answer!!.second, AdmobEntity::class.java)
        // Ads are on in the admob settings and off in the fb settings.
        assertEquals(1, admob.active)
        assertEquals(0, fb.active)
        // The go_home key matches the default home id, and the banner shows at a rate of 100.
        assertEquals(BgMobileAds.getInstance().homeDefaultId, admob.go_home.key)
        assertEquals(100, admob.banner.show_rate)
    }
}
