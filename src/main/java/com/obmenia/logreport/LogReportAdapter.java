/*
 * Supplies an empty body for every report hook that LogReportBase declares, including lifecycle,
 * permission, payment, event, data and exit hooks. A concrete reporter extends this class and
 * overrides only the hooks it needs. Every method here returns at once and touches no state. The
 * class stays abstract, so it is only used through a subclass.
 */
package com.obmenia.logreport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obmenia.PayParams;
import com.obmenia.UserExtraData;

import java.util.Map;

/**
 * A hook that a subclass leaves alone reports nothing for that hook and raises no error.
 */
public abstract class LogReportAdapter extends LogReportBase {

    @Override
    public void onCreateReport(Context context) {
    }

    @Override
    public void onReportInterval(String msg, Object... args) {
    }

    @Override
    protected void onRestartReport(Activity activity) {

    }

    @Override
    protected void onStopReport(Activity activity) {

    }

    @Override
    public void onRetainReport(Context context) {

    }

    @Override
    protected void onDestroyReport(Activity activity) {

    }

    @Override
    public void onPauseReport(Activity activity) {
    }

    @Override
    protected void onNewIntentReport(Intent intent) {
    }

    @Override
    public void onActivityResultReport(int reqCode, int resCode, Intent data) {

    }

    @Override
    public void onSaveInstanceStateReport(Bundle bundle) {

    }

    @Override
    public void onLogoutReport() {

    }

    @Override
    public void onConfigurationChangedReport(Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResultReport(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void setData(Map<String, Object> map) {

    }

    @Override
    public void setDataObeject(Object o) {

    }

    /**
     * Both this method and onReportInterval take a message with varargs, and here both are dropped
     * without being formatted.
     */
    @Override
    public void onReportRightNow(String msg, Object... args) {
    }

    @Override
    public void onEventReport(Object args) {
    }

    @Override
    public void retSetUrl() {

    }

    /**
     * 使用信息汇报
     * @param activity
     * @param data
     */
    @Override
    public void submitExtendData(Activity activity, UserExtraData data) {

    }
    /**
     * 模拟支付上报
     */
    public void onPayEmulatedReport(PayParams params, String tag, boolean isInitPayResult) {

    }

    /**
     * 退出游戏报告
     */
    @Override
    public void onExitResult() {

    }
}
