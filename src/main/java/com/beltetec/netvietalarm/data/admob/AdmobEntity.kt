/*
 * Groups ad settings: an active flag, a beta-app flag, and one key, rate and time object for each
 * ad placement the app uses.
 */
package com.beltetec.netvietalarm.data.admob

data class AdmobEntity(
    var active: Int,
    var add_world_wide: AddWorldWide,
    var banner: Banner,
    var exit: Exit,
    var go_home: GoHome,
    var native_list_alarm: NativeListAlarm,
    var native_list_note: NativeListNote,
    var open_beta_app: OpenBetaApp,
    var reset_stopwatch: ResetStopwatch,
    var reset_timer: ResetTimer,
    var set_alarm: SetAlarm,
    var set_note: SetNote,
    var is_open_beta_app: Boolean,
)
