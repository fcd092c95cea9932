/*
 * Holds the app's shared keys, IDs, time spans, colors and enums in one place. Every value lives
 * in the companion object or is a nested enum, so callers use Constants.NAME with no instance.
 * Most strings are keys for intents, preferences, analytics events or ad settings, and their exact
 * text must stay the same wherever it is stored or matched. getFadeColor pairs each base color
 * with a lighter tint. The only mutable member is the companion's native-ad list, which the whole
 * process shares.
 */
package com.beltetec.netvietalarm.app

import com.google.android.gms.ads.formats.UnifiedNativeAd

class Constants {

    companion object {

        const val OPEN_APP = "open_app"
        const val OPEN_TAB = "open_tab"
        const val NOTIFICATION_CHANNEL_ID = "alarm_beltetec"
        const val TAB_ALARM = "9999"
        const val NOTIFICATION_CHANEL_NAME = "Alarm Manager"
        const val NOTIFICATION_CHANEL_DESCRIPTION = "Important notifications that to you interaction with alarm, and help alarm to be active so you will wake up at proper time."

        const val NOTIFICATION_ID_RINGTONE_SERVICE = 9998
        const val ALARM_NOTIF_ID = 9998

        const val NOTIFICATION_ID_SERVICE_SNOOZE = 9999
        const val DISMISS_ACTION = "alarm_dismiss"
        const val SNOOZE_ACTION = "alarm_snooze"
        const val START_NEW_ALARM_ACTION = "alarm_start_new"

        const val SHOW_ALARM = "show_alarm"
        const val SHOW_NOTE_REMINDER = "show_note_reminder"

        const val OPEN_ALARMS_TAB_INTENT_ID = 9996

        const val ALARM_ID = "alarm_id"
        const val ALARM_ENTITY = "alarm_entity"

        /**
         * 365 days × 1440 minutes = 525600, so leap days are not counted.
         */
        const val YEAR_MINUTES = 525600

        const val COUNT_DOWN_TIME = "count_down_time"

        // KEY SHARE PREFERENCES

        const val PREFS_KEY = "Prefs"
        const val TYPE_NOTE = 6001
        const val TYPE_ALARM = 6002
        const val TYPE_NOTE_BOOT = 6002
        const val TYPE_ALARM_BOOT = 6003

        const val WAKE_LOCK_TIMEOUT = "wakeLockTimeoutKey"
        const val WAKE_LOCK_ALARM_ELEMENT = "wakeLockAlarmElement"
        const val WAKE_LOCK_HOUR_KEY = "wakeLockHourKey"
        const val WAKE_LOCK_MINUTE_KEY = "wakeLockMinuteKey"

        /**
         * 1000 × 60 × 5 = 300000 ms, five minutes. This is the same span as
         * DEFAULT_MAX_ALARM_REMINDER_SECS (300 s).
         */
        const val ALARM_TIMEOUT_MILLISECONDS = (1000 * 60 * 5).toLong()
        const val DEEP_WAKE_UP_VOLUME_ADJUSTMENT_MILLISECONDS = (1000 * 10).toLong()
        /**
         * 1000 × 60 × 2 = 120000 ms, two minutes.
         */
        const val ALARM_DEEP_WAKE_UP_TIMEOUT_MILLISECONDS = (1000 * 60 * 2).toLong()
        const val DEFAULT_MAX_ALARM_REMINDER_SECS = 300

        const val MINUTE_SECONDS = 60
        const val HOUR_SECONDS = 3600
        const val DAY_SECONDS = 86400
        /**
         * These are fixed-length spans: a week is 604800 s, a month is taken as 30 days (2592000
         * s) and a year as 365 days (31536000 s). Calendar months and leap years are therefore not
         * matched exactly.
         */
        const val WEEK_SECONDS = 7 * DAY_SECONDS
        const val MONTH_SECONDS = 30 * DAY_SECONDS
        const val YEAR_SECONDS = 365 * DAY_SECONDS

        const val HOUR_MINUTES = 60
        /**
         * 1440 minutes. Likewise WEEK_MINUTES is 10080 and MONTH_MINUTES is 43200, again using a
         * 30-day month.
         */
        const val DAY_MINUTES = 24 * 60
        const val WEEK_MINUTES = 7 * DAY_MINUTES
        const val MONTH_MINUTES = 30 * DAY_MINUTES


        const val COLOR_ORANGE = "#FBB92D"
        const val COLOR_TURQUOISE = "#7CCABD"
        const val COLOR_VIOLET = "#E399EE"
        const val COLOR_DEEPPINK = "#E84A85"
        const val COLOR_BLUEOCEAN = "#43BCEB"
        const val COLOR_DOGERBLUE = "#5181F1"
        const val COLOR_BLUEVIOLET = "#875FC0"

        /**
         * Picks a lighter tint by exact string match against the seven COLOR_ constants; for
         * example, getFadeColor(COLOR_ORANGE) returns "#F3DBA9". Any other input, including the
         * same hex written in lower case, falls through to "#BAF1EC", which is the turquoise tint.
         */
        fun getFadeColor(color: String): String {
            return when (color) {
                COLOR_ORANGE -> "#F3DBA9"
                COLOR_TURQUOISE -> "#BAF1EC"
                COLOR_VIOLET -> "#F4E8F6"
                COLOR_DEEPPINK -> "#E9CDD8"
                COLOR_BLUEOCEAN -> "#C0E6F5"
                COLOR_DOGERBLUE -> "#CFDBF5"
                COLOR_BLUEVIOLET -> "#CCB8E8"
                else -> "#BAF1EC"
            }
        }

        const val UPDATE_APP = "update_app"


        /**
         * Ends in an underscore, so text appended to it forms a longer key. TURN_OFF_ALARM_TYPE
         * has the same form.
         */
        const val BOTTOM_BAR_CLICK = "bottom_bar_click_"

        /**
         * Holds the same value as DAY_MINUTES, 1440.
         */
        const val DAY_IN_MINUTES = 24 * 60

        const val CLICK_CLOCK = "click_clock"
        const val CLICK_STOPWATCH = "click_stopwatch"
        const val CLICK_TIMER = "click_timer"
        const val CLICK_SETTING = "click_setting"
        const val CLICK_WORLD_WIDE_TIME = "click_world_wide_time"
        const val CLICK_ADD_WORLD_WIDE_TIME = "click_add_world_wide_time"
        const val CLICK_ADD_STOPWATCH = "click_add_stopwatch"
        const val CLICK_START_TIMER = "click_start_timer"
        const val CLICK_ADD_NOTE = "click_add_note"
        const val CLICK_CREATE_NOTE = "click_create_note"
        const val CLICK_SLIDE_SHOW = "click_slide_show"
        const val CLICK_SHARE_SLIDE_SHOW = "click_share_slide_show"
        const val CLICK_MAKE_GIF = "click_make_GIF"
        const val CLICK_SET_ALARM = "click_set_alarm"
        const val CLICK_RATE = "click_rate"
        // ADS
        const val KEY_FULL_BACK = "key_full_back"
        const val KEY_FULL_SPLASH = "key_full_splash"
        const val KEY_IS_ADS_OPEN_APP = "key_is_ads_open_app"
        const val KEY_CHECKED_NOTIFICATION = "checked_notification"
        const val KEY_NATIVE_LIST_NOTE = "key_native_list_note"
        const val KEY_NATIVE_LIST_ALARM = "key_native_list_alarm"
        const val KEY_SHOW_RATING_DIALOG = "show_rating_dialog"
        const val KEY_RATING_COUNT = "rating_count"
        const val KEY_RATING_STATE = "key_rating_state"
        const val KEY_ADS_TYPE = "key_ads_type"
        const val KEY_IS_ADMOB_OPEN_ADS = "admob_open_ads"
        const val KEY_OPEN_APP_ADS = "key_open_app_ads"
        const val KEY_IN_APP = "key_in_app"
        const val KEY_OVER = "key_over"
        // ITEM ALARM SETTING
        const val KEY_SNOOZE_TIME = "snooze_time"
        const val KEY_SNOOZE_TIME_REPEAT = "snooze_time_repeat"
        const val KEY_FIRST_TIME = "first_time"

        const val KEY_RESET_TIMER = "key_reset_timer"
        const val TURN_OFF_ALARM_TYPE = "turn_off_alarm_type_"

        /**
         * Declared as a var in the companion, so one list lives for the whole process and any code
         * can add to it, clear it or replace it.
         */
        var mNativeAds: MutableList<UnifiedNativeAd> = mutableListOf()
        const val KEY_CREATE_NOTE = "key_create_note"
        const val KEY_ADD_WORLD_WIDE = "key_add_world_wide"
        const val KEY_RESET_STOPWATCH = "key_reset_stopwatch"
        const val KEY_SET_ALARM = "key_set_alarm"
        const val NUMBER_OF_ADS = 5


        const val KEY_REPEAT_ALARM = "key_repeat_alarm"

        //BANNER ADS
        const val KEY_BANNER = "key_banner"
        const val ADS_ADD_WORLD_WIDE = "ads_add_world_wide"

        const val ADS_RESET_STOPWATCH = "ads_reset_stopwatch"
        const val ADS_NOTIFY = "ads_notify"
        const val ADS_SHOW_BANNER = "ads_show_banner"
        const val ADS_FAILED_BANNER = "ads_failed_banner"
        const val ADS_SET_ALARM = "ads_set_alarm"
        const val ADS_CREATE_NOTE = "ads_create_note"
        const val ADS_GO_HOME = "ads_go_home"
        const val ADS_EXIT = "ads_exit"
    }


    /**
     * Declaration order does not follow period length (MONTHLY comes before WEEKLY), so ordinal
     * and compareTo do not rank repeats by frequency.
     */
    enum class EVENT_REPEAT {
        NEVER,
        DAILY,
        MONTHLY,
        WEEKLY,
        CUSTOM,
        YEARLY
    }

    enum class EVENT_TYPE {
        BIRD_DAY,
        EVENT,
        MEMORY,
        CUSTOM,
    }

    /**
     * Ordinals run from MON = 0 to SUN = 6. In java.util.Calendar, SUNDAY is 1 and MONDAY is 2, so
     * converting between the two needs an explicit mapping.
     */
    enum class REPEAT_DAY {
        MON,
        TUS,
        WED,
        THU,
        FRI,
        SAT,
        SUN
    }


    enum class MARGIN_TYPE {
        TOP,
        LEFT,
        BOTTOM,
        RIGHT,
        ALL,
        BOT_TOP,
        LEFT_RECENT,
    }

    enum class FRAGMENT_TYPE {


    }

    /**
     * Declared from easiest to hardest, so ordinal 0 is VERY_EASY and ordinal 4 is VERY_HARD.
     */
    enum class LEVEL_SHUTDOWN {
        VERY_EASY,
        EASY,
        MEDIUM,
        HARD,
        VERY_HARD
    }

    enum class TYPE_SHUTDOWN {
        SOLVING_MATH,
        SHAKE_PHONE,
        TAKE_PICTURE,
        DEFAULT
    }

    enum class STATE_ADS_OPEN {
        SHOW, FAILED, DISMISS
    }
}
