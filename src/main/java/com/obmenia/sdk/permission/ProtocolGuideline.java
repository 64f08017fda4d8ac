/*
 * Gates a startup action behind a one-time consent dialog. If a stored flag shows the user already
 * agreed, the action runs at once. Otherwise a non-cancelable dialog either records agreement and
 * runs the action, or finishes the activity without running it.
 */
package com.obmenia.sdk.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obmenia.sdk.utils.SPUtils;

public class ProtocolGuideline {
    private static final String KEY_AGREED = "buer_protocol_agreed";

    public static void showOnlyBySdk(final Activity activity, final Runnable runnable) {
        // The flag lives in the SPUtils preference file, so clearing that file brings the dialog
        // back, as InitTest does.
        if ((Boolean) SPUtils.get(activity, KEY_AGREED, false)) {
            runnable.run();
            return;
        }
        new AlertDialog.Builder(activity).setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后进入游戏")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The agreement is saved before the action runs, so later calls skip the
                        // dialog even if the action throws.
                        SPUtils.put(activity, KEY_AGREED, true);
                        runnable.run();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).show();
    }
}
