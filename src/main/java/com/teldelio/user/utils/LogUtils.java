/*
 * Wraps android.util.Log behind a global level threshold: each method logs only when level is at
 * or below its own constant, so raising level silences the lower ones.
 */
package com.teldelio.user.utils;

import android.util.Log;

/**
 * 打印Log的统一工具类
 */
public class LogUtils {
    public static int LEVEL_VERBOSE = 1;
    public static int LEVEL_DEBUG = 2;
    public static int LEVEL_INFO = 3;
    public static int LEVEL_ERROR = 5;
    public static int LEVEL_NONE = 6;
    /**
     * With the default LEVEL_NONE (6) every method is silent, error (5) included; set level lower,
     * for example LEVEL_DEBUG, to get output.
     */
    public static int level = LEVEL_NONE; //系统默认不打印

    public static void debug(String tag, String message) {
        if (level <= LEVEL_DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (level <= LEVEL_ERROR) {
            Log.e(tag, message);
        }
    }

    public static void printLong(String tag, String message) {
        // Splits long text into chunks; with tag "TAG" a chunk is 1998 characters, so a
        // 4000-character message prints as 1998, 1998 and 4, all through error.
        int length = 2001 - tag.length();
        String rest = message;
        while (rest.length() > length) {
            error(tag, rest.substring(0, length));
            rest = rest.substring(length);
        }
        error(tag, rest);
    }


    public static void info(String tag, String message) {
        if (level <= LEVEL_INFO) {
            Log.i(tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (level <= LEVEL_VERBOSE) {
            Log.v(tag, message);
        }
    }
}
