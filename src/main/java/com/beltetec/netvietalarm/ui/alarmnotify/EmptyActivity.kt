/*
 * Shows a bare layout that wakes the screen and appears over the lock screen. It removes the
 * notification with id Constants.ALARM_NOTIF_ID and offers one button that ends the whole process.
 * New intents delivered to an existing instance are only logged.
 */
package com.beltetec.netvietalarm.ui.alarmnotify

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.helper.hideNotification

class EmptyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_empty)

        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )

        hideNotification(this, Constants.ALARM_NOTIF_ID)

        findViewById<Button>(R.id.button2).setOnClickListener {
            // Ends the whole process, not just this activity, so everything running in the same
            // process stops with it.
            System.exit(0)
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is neither stored with setIntent nor acted on.
        Log.d("EmptyActivity", "onNewIntent: ")
    }

}
