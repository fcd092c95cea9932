/*
 * Base for screens that inflate a subclass-supplied layout, choose one of two ad managers from a
 * shared setting, and send system back presses to a subclass hook. The lifecycle fixes the order
 * of calls. onCreateView sets up analytics and calls dataReceive before inflating. onViewCreated
 * builds both managers and calls exactly one of loadAdmobConfig or loadFbConfig. onResume
 * registers the back callback, and onPause drops this fragment's RxBus registrations.
 */
package com.beltetec.netvietalarm.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.helper.AdManagerCallback
import com.beltetec.netvietalarm.helper.AdmobManager
import com.beltetec.netvietalarm.helper.FbManager
import com.beltetec.netvietalarm.helper.getSharedConfig

abstract class BaseFragment : Fragment(), AdManagerCallback {

    /**
     * Not assigned in this class; reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInterstitialFb: com.facebook.ads.InterstitialAd
    lateinit var mInterstitialAdmob: InterstitialAd

    lateinit var admobManager: AdmobManager
    lateinit var fbManager: FbManager

    abstract fun provideLayoutSource(): Int

    abstract fun dataReceive()

    abstract fun loadAdmobConfig()

    abstract fun loadFbConfig()

    /**
     * Looked up on every access, so it throws when the fragment is not inside a navigation host.
     */
    protected val navController: NavController
        get() = findNavController()

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Stays true until onViewCreated reads the config; only the exact string "admob" keeps it
     * true, and any other value selects the Facebook path.
     */
    var isAdmob: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Runs before the layout exists, so implementations must not look up views here and should
        // defer view work to observers.
        dataReceive()
        return inflater.inflate(provideLayoutSource(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        admobManager = AdmobManager(requireContext(), this)
        fbManager = FbManager(requireContext(), this)
        isAdmob = requireContext().getSharedConfig().adsType == "admob"

        if (isAdmob) loadAdmobConfig()
        else loadFbConfig()
    }

    override fun onPause() {
        super.onPause()
        // Ends the RxBus registrations keyed by this fragment, which subclasses such as
        // CalendarFragment create again in each onResume.
        RxBus.unregister(this)
    }

    fun openDialogFragment(fragment: DialogFragment) {
        // The cast throws when the fragment is detached (null context) or hosted outside a
        // FragmentActivity; the null tag means the dialog can't be found by tag later.
        fragment.show(
            ((context as FragmentActivity).supportFragmentManager),
            null
        )
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume and bound to viewLifecycleOwner, so it is removed with the view;
        // being enabled, it consumes the press even when fragmentBackPress is empty.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    fragmentBackPress()
                }
            }
        )
    }

    abstract fun fragmentBackPress()

    /**
     * No-op defaults so subclasses override only the ad events they handle.
     */
    override fun adsResetStopwatchLoaded() {}

    override fun adsResetStopwatchFailed() {}

    override fun adsResetStopwatchClose() {}

    override fun adsAddWorldWideLoaded() {}

    override fun adsAddWorldWideFailed() {}

    override fun adsAddWorldWideClose() {}

    override fun adsSetAlarmLoaded() {}

    override fun adsSetAlarmFailed() {}

    override fun adsSetAlarmClose() {}

    override fun adsGoHomeLoaded() {}

    override fun adsGoHomeFailed() {}

    override fun adsGoHomeClose() {}

    override fun adsExitLoaded() {}

    override fun adsExitFailed() {}

    override fun adsExitClose() {}

    override fun adsNotifyLoaded() {}

    override fun adsNotifyFailed() {}

    override fun adsNotifyClose() {}

    override fun adsCreateNoteLoaded() {}

    override fun adsCreateNoteFailed() {}

    override fun adsCreateNoteClose() {}

}
