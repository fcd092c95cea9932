/*
 * Base for dialog fragments. It inflates the subclass layout without attaching it to the
 * container, and it obtains the analytics instance only at view creation, so firebaseAnalytics is
 * unset until onCreateView runs.
 */
package com.beltetec.netvietalarm.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltetec.netvietalarm.app.rx_java.RxBus

abstract class BaseDialogFragment : DialogFragment() {

    lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        return inflater.inflate(provideLayoutSource(), container, false)
    }

    abstract fun provideLayoutSource(): Int

    fun openDialogFragment(fragment: DialogFragment) {
        // The host context must be a FragmentActivity, and the cast fails when the fragment is
        // detached or hosted in anything else.
        fragment.show((this.context as FragmentActivity).supportFragmentManager, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.unregister(this)
    }
}
