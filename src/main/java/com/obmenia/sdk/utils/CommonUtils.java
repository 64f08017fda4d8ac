/*
 * Small Android helpers: a connectivity check, typed reads from the manifest's application
 * meta-data, named config keys built on the string read, and the device's Android ID. Every
 * meta-data read fetches the application info again. A missing bundle or package gives an empty
 * bundle, so reads fall back to defaults instead of failing.
 */
package com.obmenia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

public class CommonUtils {
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing service and no active network count as offline; InitTest clears the
        // active network to trigger the network error.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static Bundle metaData(Context context) {
        try {
            Bundle bundle = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return bundle == null ? new Bundle() : bundle;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static int getIntFromMateData(Context context, String key) {
        // Bundle.getInt returns 0 for a missing key or a value of another type, and getBoolean
        // returns false in the same cases.
        return metaData(context).getInt(key);
    }

    public static String getStringFromMateData(Context context, String key) {
        // Reading as Object and calling toString lets numeric manifest values, which the platform
        // stores as numbers, come back as strings, e.g. an id written as 1001.
        Object value = metaData(context).get(key);
        return value == null ? "" : value.toString();
    }

    public static boolean getBooleanFromMateData(Context context, String key) {
        return metaData(context).getBoolean(key);
    }

    public static String getControlType(Context context) {
        return getStringFromMateData(context, "BUER_CONTROL_TYPE");
    }

    public static String getAgentId(Context context) {
        return getStringFromMateData(context, "BUER_AGENT_ID");
    }

    public static String getSiteId(Context context) {
        return getStringFromMateData(context, "BUER_SITE_ID");
    }

    public static String getDeviceParams(Context context) {
        // Returns an empty string instead of null when no id is set; ExtrasTest sets device42 and
        // expects that value back as the OAID.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
