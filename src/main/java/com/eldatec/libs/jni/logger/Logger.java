/*
 * Static logging front over android.util.Log. setLevel and setTag change process-wide state that
 * every later call reads, and each write method first asks allows whether its level passes.
 */
package com.eldatec.libs.jni.logger;

import android.util.Log;

/**
 * Log of the JNI glue: one tag for all messages, and only messages at the set level or above.
 */
public class Logger {

    /**
     * The declaration order is the severity order that allows compares, so a new level has to go
     * in at its rank.
     */
    public enum Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

    private static Level level = Level.INFO;
    private static String tag = "Logger";

    public static void setLevel(Level level) {
        Logger.level = level;
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    private static boolean allows(Level messageLevel) {
        // Compares by ordinal. With level WARN, debug compares DEBUG (1) with WARN (3), gets a
        // negative result and logs nothing, while warn and error still log.
        return messageLevel.compareTo(level) >= 0;
    }

    public static void verbose(String message) {
        if (allows(Level.VERBOSE)) Log.v(tag, message);
    }

    public static void debug(String message) {
        if (allows(Level.DEBUG)) Log.d(tag, message);
    }

    public static void info(String message) {
        if (allows(Level.INFO)) Log.i(tag, message);
    }

    public static void warn(String message) {
        if (allows(Level.WARN)) Log.w(tag, message);
    }

    public static void warn(String message, Throwable throwable) {
        if (allows(Level.WARN)) Log.w(tag, message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        if (allows(Level.ERROR)) Log.e(tag, message, throwable);
    }
}
