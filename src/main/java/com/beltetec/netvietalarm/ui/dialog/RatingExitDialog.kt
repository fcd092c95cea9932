/*
 * Shows a five-star rating dialog as soon as it is constructed. It tints the stars to match the
 * chosen score and routes the user by that score. A five-star rating updates the shared rating
 * settings and opens the app's store listing. A lower score opens ThankYouRating and passes the
 * callback on to it. Cancel raises the rating counter and calls the callback directly. The score
 * lives in count: the star listeners write it and the rate button reads it. Every button closes
 * the dialog through mDialog.
 */
package com.beltetec.netvietalarm.ui.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.getStoreUrl
import com.beltetec.netvietalarm.helper.launchViewIntent

class RatingExitDialog(
        val activity: Activity,
        val firebaseAnalytics: FirebaseAnalytics,
        val callback: () -> Unit
) {

    private lateinit var imgStar1: ImageView
    private lateinit var imgStar2: ImageView
    private lateinit var imgStar3: ImageView
    private lateinit var imgStar4: ImageView
    private lateinit var imgStar5: ImageView
    private lateinit var btnRate: Button
    private lateinit var btnCancel: Button

    /**
     * Holds the dialog being shown. It is assigned at the end of init, right after show. Button
     * clicks can only arrive after init returns, so the !! in the listeners finds it set.
     */
    var mDialog: AlertDialog? = null
    /**
     * The chosen score, from 1 to 5. It starts at 5, so pressing rate without touching a star
     * counts as five stars and goes to the store.
     */
    var count = 0

    init {
        count = 5
        val builder = AlertDialog.Builder(activity)

        var view = activity.layoutInflater.inflate(R.layout.dialog_rating_exit, null)
        builder.setView(view)

        imgStar1 = view.findViewById(R.id.img_star_1)
        imgStar2 = view.findViewById(R.id.img_star_2)
        imgStar3 = view.findViewById(R.id.img_star_3)
        imgStar4 = view.findViewById(R.id.img_star_4)
        imgStar5 = view.findViewById(R.id.img_star_5)
        btnRate = view.findViewById(R.id.btn_rate)
        btnCancel = view.findViewById(R.id.btn_cancel)

        // For a score k, each star listener paints stars 1 to k in one colour chosen for k and the
        // remaining stars in md_cyan_4, then stores k. For example, tapping star 3 turns stars 1–3
        // md_blue and stars 4–5 md_cyan_4, and sets count to 3. The colours by score are md_red_2,
        // md_pink, md_blue, md_orange_2 and md_green.
        imgStar1.setOnClickListener {
            // SRC_ATOP keeps the star icon's alpha shape and replaces only its colour.
            imgStar1.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_red_2
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar2.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_cyan_4
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar3.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_cyan_4
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar4.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_cyan_4
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar5.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_cyan_4
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            // This overwrites any earlier pick, so the last star tapped decides the score.
            count = 1
        }

        imgStar2.setOnClickListener {
            imgStar1.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_pink
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar2.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_pink
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar3.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_cyan_4
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar4.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_cyan_4
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar5.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_cyan_4
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            count = 2
        }

        imgStar3.setOnClickListener {
            imgStar1.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_blue
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar2.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_blue
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar3.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_blue
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar4.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_cyan_4
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar5.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_cyan_4
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            count = 3
        }

        // Four stars: stars 1–4 turn md_orange_2 and star 5 stays md_cyan_4.
        imgStar4.setOnClickListener {
            imgStar1.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_orange_2
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar2.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_orange_2
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar3.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_orange_2
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar4.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_orange_2
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar5.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_cyan_4
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            count = 4
        }

        // Five stars: all five turn md_green, the same score count starts with.
        imgStar5.setOnClickListener {
            imgStar1.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_green
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar2.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_green
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar3.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_green
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar4.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_green
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            imgStar5.setColorFilter(
                    ContextCompat.getColor(
                            activity,
                            R.color.md_green
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            count = 5
        }

        btnRate.setOnClickListener {
            // The score becomes part of the event name, e.g. "rating 3 star", so each score is
            // logged as its own event.
            firebaseAnalytics.logEvent("rating $count star", null)
            // Only a full five passes this test; scores 1 to 4 take the thank-you path.
            if (count > 4) {
                // This path never calls callback, because the user leaves for the store instead.
                launchGooglePlay()
            } else {
                // The thank-you dialog shows itself when constructed, so no reference to it is
                // kept. Its own buttons decide whether callback runs.
                ThankYouRating(activity) {
                    callback.invoke()
                }
                // This dialog closes at once, leaving only the thank-you dialog on screen.
                mDialog!!.dismiss()
            }
        }

        // Cancel raises ratingCount but leaves ratingState unchanged. The five-star path changes
        // both.
        btnCancel.setOnClickListener {
            getSharedConfig(activity).let {
                it.ratingCount++
            }
            callback.invoke()
            mDialog!!.dismiss()
        }

        val dialog = builder.create()
        // The no-title feature is requested before show. requestWindowFeature has to come before
        // the dialog's content is installed, and show is what installs it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout draw its own shape without the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Tapping outside does not close this dialog, so the user leaves through the buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        mDialog = dialog
    }

    /**
     * The rating settings are updated (ratingCount up, ratingState false) before any launch is
     * tried, so the change stands even if both launches throw.
     */
    internal fun launchGooglePlay() {
        getSharedConfig(activity).let {
            it.ratingCount++
        }
        getSharedConfig(activity).ratingState = false

        // The market: scheme is tried first. If that launch throws ActivityNotFoundException, the
        // URL from getStoreUrl is used instead. Both branches dismiss, and only after their launch
        // call returns.
        try {
            activity.launchViewIntent("market://details?id=" + activity.packageName)
            mDialog!!.dismiss()
        } catch (e: ActivityNotFoundException) {
            activity.launchViewIntent(activity.getStoreUrl())
            mDialog!!.dismiss()
        }
    }
}
