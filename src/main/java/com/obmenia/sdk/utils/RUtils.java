/*
 * Resolves resource ids by type and name against the application's package, and reads stored
 * strings from preferences, defaulting to empty.
 */
package com.obmenia.sdk.utils;

import android.content.Context;

import com.obmenia.BeSdk;

public class RUtils {
    public static int addRInfo(String type, String name) {
        Context context = BeSdk.getInstance().getApplication();
        // getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getStringKeyForValue(Context context, String key) {
        return (String) SPUtils.get(context, key, "");
    }
}
