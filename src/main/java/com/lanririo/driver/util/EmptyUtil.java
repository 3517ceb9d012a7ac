/*
 * Null and zero-length text checks.
 */
package com.lanririo.driver.util;

/**
 * Null / empty-text tests.
 */
public class EmptyUtil {

    public static boolean isEmpty(Object obj) {
        // Only text is measured; an empty list or array counts as not empty.
        return obj == null || (obj instanceof CharSequence && ((CharSequence) obj).length() == 0);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
