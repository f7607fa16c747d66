/*
 * Static string helpers for native code: case conversion, word capitalization and medium-length
 * date formatting. setContext must be called before formatDate, which reads the shared static
 * Context.
 */
package com.eldatec.libs.jni;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of utf8string extra functionality in android
 */


public class UTF8StringHelperWrapperJNI {

    protected static Context context;

    public static  void setContext(Context context){
        UTF8StringHelperWrapperJNI.context=context;
    }

    public static String tolower(String s) {
        return s.toLowerCase();
    }

    public static String toupper(String s) {
        return s.toUpperCase();
    }

    public static String capitalizedString(String s) {
        String lc = s.toLowerCase();
        StringBuffer result = new StringBuffer(lc.length());
        // The whole string is lowercased first, then each word character after a word boundary is
        // uppercased, so "hELLO wORLD" gives "Hello World" and "o'neil" gives "O'Neil".
        Pattern pattern = Pattern.compile("\\b(\\w)" );
        Matcher matcher = pattern.matcher(lc);
        while (matcher.find()) {
            String match = matcher.group();
            matcher.appendReplacement(result, match.toUpperCase());
        }
        matcher.appendTail(result);
        return result.toString();
    }

    public static String formatDate(long time){
        // time is in seconds and is multiplied by 1000 to get the milliseconds the formatter
        // expects.
        return DateFormat.getMediumDateFormat(context).format(time*1000);
    }

}
