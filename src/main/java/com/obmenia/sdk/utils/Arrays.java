/*
 * Linear search by equals on each item; items must be non-null, but the key may be null.
 */
package com.obmenia.sdk.utils;

public class Arrays {
    public static boolean contain(Object[] array, Object key) {
        for (Object item : array) {
            if (item.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
