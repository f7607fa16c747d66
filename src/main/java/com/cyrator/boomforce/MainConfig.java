/*
 * Supplies the debug flag, hard-coded to false, that AppActivity uses for logging.
 */
package com.cyrator.boomforce;

public class MainConfig {
    public static boolean isDebug() {
        return false;
    }
}
