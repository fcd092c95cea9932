/*
 * Plays one video full screen through the shared PlayerInstance and lets the user share it. Unlike
 * the photo screen, the intent extra is a full file path. That path is kept in videoPath so that
 * sharing uses the same file. The player is set up in onCreate and released in onDestroy. In the
 * toolbar, Up goes back, and every other menu item shares the video.
 */
package com.beltetec.netvietalarm.ui.moment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.android.exoplayer2.ui.PlayerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.reminder.PlayerInstance
import java.io.File

class FullScreenVideoActivity : AppCompatActivity() {

    /**
     * Set in onCreate from the intent extra. It stays empty until then.
     */
    private var videoPath: String = ""

    companion object {
        const val KEY_INTENT_VIDEO_PATH = "video_path"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video)

        setSupportActionBar(findViewById(R.id.toolbar_show_video))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val videoURL = intent.getStringExtra(KEY_INTENT_VIDEO_PATH)
        Logger.printDebug("videoURL------------$videoURL")

        // The !! throws if the extra is missing. The value is used as a whole path, with no folder
        // prefix.
        videoPath = videoURL!!
        // The player is set up first, then attached to the view, and only then given the file to
        // play.
        PlayerInstance.initPlayer(this)
        val view = findViewById<PlayerView>(R.id.playerView)
        view.setPlayer(PlayerInstance.getPlayer())
        PlayerInstance.play(this, File(videoURL))

        // Makes the shutter shown before the first frame transparent.
        findViewById<PlayerView>(R.id.playerView).setShutterBackgroundColor(Color.TRANSPARENT);

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_show_image, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Take appropriate action for each action item click
        when (item.itemId) {
// Respond to the action bar's Up/Home button
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {

            }
        }
        // Every item except Up reaches this point and shares the video.
        shareVideo()
        return super.onOptionsItemSelected(item)
    }

    private fun shareVideo() {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "video/mp4"
        // Shared through the app's FileProvider: a file URI may not leave the app.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.provider", File(videoPath)))
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, "Share video using"))
    }

    private fun rotateScreen() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player that onCreate set up, once this screen is destroyed.
        PlayerInstance.releasePlayer()
    }
}
