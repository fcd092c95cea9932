package com.beltetec.netvietalarm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alarm.event.manager";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "2.7";
  public static final String KEY_APP_OPEN_BETA = "<ADMOB_APP_OPEN_BETA_UNIT_ID>";
  public static final String KEY_SET_ALARM = "<ADMOB_SET_ALARM_UNIT_ID>";
  public static final String KEY_CREATE_NOTE = "<ADMOB_CREATE_NOTE_UNIT_ID>";
  public static final String KEY_RESET_TIMER = "<ADMOB_RESET_TIMER_UNIT_ID>";
  public static final String KEY_RESET_STOPWATCH = "<ADMOB_RESET_STOPWATCH_UNIT_ID>";
  public static final String KEY_NATIVE_LIST_NOTE = "<ADMOB_NATIVE_LIST_NOTE_UNIT_ID>";
  public static final String KEY_NATIVE_LIST_ALARM = "<ADMOB_NATIVE_LIST_ALARM_UNIT_ID>";
  public static final String KEY_FULL_SPLASH = "<ADMOB_FULL_SPLASH_UNIT_ID>";
  public static final String KEY_ADD_WORLD_WIDE = "<ADMOB_ADD_WORLD_WIDE_UNIT_ID>";
  public static final String KEY_FULL_BACK = "<ADMOB_FULL_BACK_UNIT_ID>";
  public static final String KEY_BANNER = "<ADMOB_BANNER_UNIT_ID>";
}
