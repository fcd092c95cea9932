/*
 * Shows one stored photo full screen and lets the user share it. The intent extra holds a file
 * name, which is joined to folderPath plus "/moment/". Both the Glide load and shareImage rebuild
 * that same path from the extra. In the toolbar, Up goes back, and every other menu item shares
 * the photo and logs an analytics event.
 */
package com.beltetec.netvietalarm.ui.moment

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.ui.base.BaseActivity
import java.io.File

class FullScreenImageActivity : BaseActivity() {

    companion object {
        const val KEY_INTENT_IMAGE_PATH = "image_path"
    }

    /**
     * Fixed root folder. Photos are read from its moment subfolder.
     */
    private val folderPath: String = "/sdcard/BelteTec"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar_show_image))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The extra is required, and the !! throws without it. It is a name inside the moment
        // folder: "a.jpg" loads "/sdcard/BelteTec/moment/a.jpg".
        val imagePath = intent.getStringExtra(KEY_INTENT_IMAGE_PATH)!!

        Glide
            .with(this)
            .load(
                File(
                    folderPath
                            + "/moment/" + imagePath
                )
            )
            .into(findViewById<ImageView>(R.id.img_memory))
    }

    override fun provideLayoutResource(): Int {
        return R.layout.activity_show_image
    }

    /**
     * No ads are set up on this screen, so both ad hooks are left empty.
     */
    override fun loadAdmobConfig() {}

    override fun loadFbConfig() {}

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
        // Every item except Up reaches this point, so each one shares the photo and logs the event
        // before the default handling runs.
        shareImage()
        firebaseAnalytics.logEvent("click_share_slide_show", null)
        return super.onOptionsItemSelected(item)
    }

    private fun shareImage() {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/jpg"
        // Read again from the intent, so the shared file is the one shown. It throws the same way
        // if the extra is missing.
        val imagePath = intent.getStringExtra(KEY_INTENT_IMAGE_PATH)!!
        // Another app reads the photo through the app's FileProvider: a file URI may not leave
        // the app.
        share.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                this, "$packageName.provider",
                File(
                    folderPath
                            + "/moment/" + imagePath
                )
            )
        )
        // Lets the receiving app read the content URI for this share.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, "Share image using"))
    }
}
