package com.eldatec.libs.jni.util;

import java.nio.charset.StandardCharsets;

public class JNIUtils {

    /**
     * The UTF-8 text of bytes from native code; "" for null. Malformed bytes become U+FFFD.
     */
    public static String safeConvert(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
