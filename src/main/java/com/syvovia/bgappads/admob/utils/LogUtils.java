/*
 * Sends a message to the platform log at error level under the given tag.
 */
package com.syvovia.bgappads.admob.utils;

import android.util.Log;

public class LogUtils {

    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }
}
