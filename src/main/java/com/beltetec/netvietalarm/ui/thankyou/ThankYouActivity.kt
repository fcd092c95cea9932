/*
 * Shows activity_thank_you, then 1500 ms (1.5 seconds) later closes every screen of the app's
 * task.
 */
package com.beltetec.netvietalarm.ui.thankyou

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.ui.base.BaseActivity

/**
 * Last screen of the exit flow: it shows its thanks for a moment, then closes the app.
 */
class ThankYouActivity : BaseActivity() {
    override fun provideLayoutResource(): Int {
        return R.layout.activity_thank_you
    }

    /**
     * Both ad-config hooks are empty, so this screen loads no ad settings of its own.
     */
    override fun loadAdmobConfig() {
    }

    override fun loadFbConfig() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finishAffinity also closes any screen of the app still below this one.
        Handler(Looper.getMainLooper()).postDelayed({
            finishAffinity()
        }, 1500)
    }
}
