// Stand-in for the security utilities of the Swing component library the code names: a system
// property read that falls back to the default where it is missing or not allowed.
package com.jidesoft.utils;

public class SecurityUtils {

    public static String getProperty(String key, String defaultValue) {
        try {
            return System.getProperty(key, defaultValue);
        } catch (SecurityException e) {
            return defaultValue;
        }
    }
}
