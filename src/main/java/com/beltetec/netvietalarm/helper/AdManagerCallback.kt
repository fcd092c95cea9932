package com.beltetec.netvietalarm.helper

/**
 * One Loaded/Failed/Close trio per interstitial placement; AdmobManager calls the trio matching
 * the create method used. Close follows dismissal of the shown ad.
 */
interface AdManagerCallback {
    //create admob ads go home
    fun adsGoHomeLoaded()
    fun adsGoHomeFailed()
    fun adsGoHomeClose()

    //create admob ads exit
    fun adsExitLoaded()
    fun adsExitFailed()
    fun adsExitClose()

    //create admob ads set alarm
    fun adsSetAlarmLoaded()
    fun adsSetAlarmFailed()
    fun adsSetAlarmClose()


    //create admob ads create note
    fun adsCreateNoteLoaded()
    fun adsCreateNoteFailed()
    fun adsCreateNoteClose()

    //create admob ads stopwatch reset
    fun adsResetStopwatchLoaded()
    fun adsResetStopwatchFailed()
    fun adsResetStopwatchClose()

    //create admob ads world wide
    fun adsAddWorldWideLoaded()
    fun adsAddWorldWideFailed()
    fun adsAddWorldWideClose()

    //create admob ads notify
    fun adsNotifyLoaded()
    fun adsNotifyFailed()
    fun adsNotifyClose()
}
