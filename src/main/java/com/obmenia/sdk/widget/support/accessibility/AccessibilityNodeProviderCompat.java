/*
 * Adapts an accessibility node provider written against the compat node type to the platform
 * AccessibilityNodeProvider. The no-argument constructor picks a platform subclass by API level.
 * That subclass forwards each framework call back to this object's overridable methods and unwraps
 * the compat nodes they return. Subclasses override the lookup and action methods; the defaults
 * here return null or false, meaning no node, no matches and no action handled.
 */
package com.obmenia.sdk.widget.support.accessibility;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityNodeProviderCompat {
    public AccessibilityNodeProviderCompat() {
        // On API 19 and up the platform object also forwards findFocus. On 16 to 18 it forwards
        // only node creation, text search and actions. Below 16 there is no platform provider, so
        // getProvider returns null.
        if (Build.VERSION.SDK_INT >= 19) {
            provider = new Api19Impl(this);
        } else if (Build.VERSION.SDK_INT >= 16) {
            provider = new Api16Impl(this);
        } else {
            provider = null;
        }
    }

    /**
     * Wraps the given object as the platform provider without checking its type; null is accepted.
     */
    public AccessibilityNodeProviderCompat(final Object provider) {
        this.provider = provider;
    }

    @Nullable
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(final int virtualViewId) {
        return null;
    }

    public static final int HOST_VIEW_ID = View.NO_ID;

    private final Object provider;

    /**
     * Returns the object to hand to the framework; it may be null below API 16 or when built from
     * null.
     */
    public Object getProvider() {
        return provider;
    }

    @Nullable
    public List<AccessibilityNodeInfoCompat> findAccessibilityNodeInfosByText(final String text, final int virtualViewId) {
        return null;
    }

    public boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
        return false;
    }

    @Nullable
    public AccessibilityNodeInfoCompat findFocus(final int focus) {
        return null;
    }

    @RequiresApi(16)
    static class Api16Impl extends AccessibilityNodeProvider {
        final AccessibilityNodeProviderCompat compat;

        Api16Impl(final AccessibilityNodeProviderCompat compat) {
            this.compat = compat;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(final int virtualViewId) {
            final AccessibilityNodeInfoCompat info = compat.createAccessibilityNodeInfo(virtualViewId);
            return info == null ?
                    null : info.unwrap();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(final String text,
                                                                            final int virtualViewId) {
            final List<AccessibilityNodeInfoCompat> list = compat.findAccessibilityNodeInfosByText(
                    text, virtualViewId);
            // A null result from the compat method is passed on as null rather than as an empty
            // list.
            if (list == null) {
                return null;
            }

            final List<AccessibilityNodeInfo> infos = new ArrayList<>();
            // Elements are unwrapped in order, so the compat list must not hold null entries.
            for (int i = 0, count = list.size(); i < count; ++i) {
                infos.add(list.get(i).unwrap());
            }
            return infos;
        }

        @Override
        public boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
            return compat.performAction(virtualViewId, action, arguments);
        }
    }

    @RequiresApi(19)
    static class Api19Impl extends Api16Impl {
        Api19Impl(final AccessibilityNodeProviderCompat compat) {
            super(compat);
        }

        @Override
        public AccessibilityNodeInfo findFocus(final int focus) {
            final AccessibilityNodeInfoCompat info = compat.findFocus(focus);
            return info == null ? null : info.unwrap();
        }
    }
}
