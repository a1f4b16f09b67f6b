/*
 * Writes error messages to the Android log under a tag.
 */
package com.fh.util;

import android.util.Log;

/**
 * 日志
 */
public class Dbug {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
