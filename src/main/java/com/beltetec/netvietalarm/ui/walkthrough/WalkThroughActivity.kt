/*
 * Shows activity_walk_through; its next button starts LoadingActivity and closes this screen.
 */
package com.beltetec.netvietalarm.ui.walkthrough

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.ui.base.BaseActivity
import com.beltetec.netvietalarm.ui.loading.LoadingActivity

/**
 * First-run introduction. Its button goes on to the loading screen.
 */
class WalkThroughActivity : BaseActivity() {
    override fun provideLayoutResource(): Int {
        return R.layout.activity_walk_through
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
        findViewById<Button>(R.id.btn_walk_through_next).setOnClickListener {
            // finish drops this screen, so Back from later screens does not return to it.
            startActivity(Intent(this, LoadingActivity::class.java))
            finish()
        }
    }
}
