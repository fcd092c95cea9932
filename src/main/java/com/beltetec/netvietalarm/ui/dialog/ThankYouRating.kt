/*
 * Shows a follow-up dialog after a rating below five, offering to write to support by email or to
 * skip. Skipping calls the callback and closes the dialog. The email button closes the dialog only
 * when an email app opens, and it never calls the callback.
 */
package com.beltetec.netvietalarm.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.widget.Button
import com.beltetec.netvietalarm.R

class ThankYouRating(
        val activity: Activity,
        val callback: () -> Unit
) {

    private lateinit var btnNotNow: Button
    private lateinit var btnSendMail: Button
    var dialog: AlertDialog? = null

    init {
        val builder = AlertDialog.Builder(activity)
        var view = activity.layoutInflater.inflate(R.layout.dialog_thankyou_rating, null)
        builder.setView(view)
        btnNotNow = view.findViewById(R.id.btn_not_now)
        btnSendMail = view.findViewById(R.id.btn_send_mail)

        btnNotNow.setOnClickListener {
            callback.invoke()
            // Inside this lambda, dialog means the property, not the local declared below. The
            // property is set at the end of init, before any click can arrive.
            dialog!!.dismiss()
        }

        btnSendMail.setOnClickListener {
            openEmail()
        }

        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Unlike the rating dialog, this one closes when tapped outside, and in that case callback
        // is not called.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        this.dialog = dialog
    }

    private fun openEmail() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:support@mail.example")
        // If no app can handle the mailto intent, the exception is swallowed and the dialog stays
        // open so the user can still choose "not now".
        try {
            activity.startActivity(intent)
            dialog!!.dismiss()
        } catch (e: ActivityNotFoundException) {

        }
    }
}
