/*
 * Holds a platform node so provider code can pass it around and later return the very same
 * instance; ExtrasTest checks that identity.
 */
package com.obmenia.sdk.widget.support.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform AccessibilityNodeInfo; unwrap() gives it back.
 */
public class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo info;

    private AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    /**
     * Each call makes a new wrapper, so wrapping one node twice gives two wrappers that unwrap to
     * the same node.
     */
    public static AccessibilityNodeInfoCompat wrap(AccessibilityNodeInfo info) {
        return new AccessibilityNodeInfoCompat(info);
    }

    public AccessibilityNodeInfo unwrap() {
        return info;
    }
}
