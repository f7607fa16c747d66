/*
 * Wraps android.util.Log with one global switch. Every method does nothing while the switch is
 * off, which is the starting state, and tagOf derives each entry's tag from the source argument.
 */
package com.eldatec.libs.core;

import android.util.Log;

/**
 * Log of the libraries, tagged with the name of the class that logs. Silent until enabled.
 */
public class Logger {

    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    private static String tagOf(Object source) {
        // A String source is the tag itself, a Class gives its simple name, and any other object
        // gives its class's simple name.
        if (source == null) return "Logger";
        if (source instanceof String) return (String) source;
        if (source instanceof Class) return ((Class<?>) source).getSimpleName();
        return source.getClass().getSimpleName();
    }

    public static void log(Object source, String format, Object... args) {
        // Formatting happens only when arguments are given, so a message containing "%" with no
        // arguments is logged as written.
        if (enabled) Log.d(tagOf(source), args.length > 0 ? String.format(format, args) : format);
    }

    public static void warn(Object source, String message) {
        if (enabled) Log.w(tagOf(source), message);
    }

    public static void warn(Object source, String message, Throwable throwable) {
        if (enabled) Log.w(tagOf(source), message, throwable);
    }

    public static void warn(Object source, Throwable throwable) {
        if (enabled) Log.w(tagOf(source), throwable);
    }
}
