/*
 * Abstract contract for an event reporter. Implementations receive creation, lifecycle, logout,
 * exit and permission callbacks. Generic data arrives through setData or setDataObeject, and role
 * data through submitExtendData. Reports come in interval and immediate forms, each taking a
 * message plus varargs. Some lifecycle hooks are protected, so only subclasses or code in the same
 * package can call them.
 */
package com.obmenia.logreport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obmenia.UserExtraData;

import java.util.Map;

public abstract class LogReportBase {
    public abstract void onCreateReport(Context context);

    public abstract void onReportInterval(String msg, Object... args);

    protected abstract void onRestartReport(Activity activity);

    protected abstract void onStopReport(Activity activity);

    public abstract void onRetainReport(Context context);

    protected abstract void onDestroyReport(Activity activity);

    public abstract void onPauseReport(Activity activity);

    protected abstract void onNewIntentReport(Intent intent);

    public abstract void onActivityResultReport(int reqCode, int resCode, Intent data);

    public abstract void onSaveInstanceStateReport(Bundle bundle);

    public abstract void onLogoutReport();

    public abstract void onConfigurationChangedReport(Configuration newConfig);

    public abstract void onRequestPermissionsResultReport(int requestCode, String[] permissions, int[] grantResults);

    public abstract void setData(Map<String, Object> map);

    public abstract void setDataObeject(Object o);

    public abstract void onReportRightNow(String msg, Object... args);

    public abstract void onEventReport(Object args);

    public abstract void retSetUrl();

    public abstract void submitExtendData(Activity activity, UserExtraData data);

    public abstract void onExitResult();
}
