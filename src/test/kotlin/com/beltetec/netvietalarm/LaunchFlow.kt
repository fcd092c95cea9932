/*
 * Helpers that run the app under Robolectric as a user would. tapLauncherIcon starts the
 * manifest's launch intent and follows every screen that each screen starts. settle and waitFor
 * pump the main looper between steps, and shownTexts reads back what a screen displays. Tests call
 * settle after each action so that posted work lands before they assert.
 */
package com.beltetec.netvietalarm

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beltetec.netvietalarm.ui.walkthrough.WalkThroughActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Lets the main looper run what the screen posted (the stand-in ads fail there) for about a second. */
fun settle() {
    // 50 rounds of 20 ms give about a second of idling.
    repeat(50) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** Runs the main looper until the condition holds (work on the io threads comes back to it). */
fun waitFor(what: String, condition: () -> Boolean) {
    // 750 rounds of 20 ms give up after about 15 seconds, failing with the name of the awaited
    // condition.
    repeat(750) {
        if (condition()) return
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    fail("never: $what")
}

/**
 * Starts the app as a tap on its launcher icon does: the launcher intent of the manifest, then each screen that the
 * app itself starts, a user tapping on through the first-run screen. Returns the screens reached, in order.
 */
fun tapLauncherIcon(onScreen: (Activity) -> Unit = {}): List<Activity> {
    val app = RuntimeEnvironment.getApplication()
    var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
    val screens = ArrayList<Activity>()
    // nextStartedActivity returns null once a screen starts nothing more, and that ends the chain.
    while (intent != null) {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        settle()
        screens.add(activity)
        onScreen(activity)
        // The walkthrough is the only screen the helper taps on; every other screen must start its
        // successor without input.
        if (activity is WalkThroughActivity) {
            activity.findViewById<View>(R.id.btn_walk_through_next).performClick()
        }
        intent = shadowOf(activity).nextStartedActivity
    }
    return screens
}

/** The texts a screen shows. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
