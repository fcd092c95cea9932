package com.beltetec.netvietalarm.ui.addAlarm

/**
 * Both the code that writes this key and the code that reads it must use this constant.
 */
const val ALARM_ID = "alarm_id"
