/*
 * Wraps the Logger library so that each call prints only while the static DEBUG switch is on; it
 * starts off, and setDEBUG changes it for the whole process.
 */
package com.drarinor.util;

import com.orhanobut.logger.Logger;

/**
 * 日志打印类
 */
public class LogUtil {
    private static boolean DEBUG = false;

    public static void setDEBUG(boolean isDebug) {
        LogUtil.DEBUG = isDebug;
    }

    public static void d(String s) {
        if (DEBUG)
            Logger.d(s);
    }

    public static void d(String tag, String s) {
        // The tag is passed after the message, in Logger's format-argument position.
        if (DEBUG)
            Logger.d(s, tag);
    }

    public static void i(String tag, String info) {
        if (DEBUG)
            Logger.i(info, tag);
    }

    public static void json(String json) {
        if (DEBUG)
            Logger.json(json);
    }

    public static void e(String tag, String error) {
        if (DEBUG)
            Logger.e(error, tag);
    }
}
