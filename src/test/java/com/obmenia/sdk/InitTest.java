/*
 * Tests initialization on the SDK's own channel, the consent dialog and the exit confirmation.
 * Each case starts from SdkTest's fresh activity. click presses a button on the latest alert
 * dialog and then runs the main looper so its handlers finish.
 */
package com.obmenia.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;

import com.obmenia.SdkTest;
import com.obmenia.connect.BuerSdkManager;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.permission.ProtocolGuideline;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InitTest extends SdkTest {
    @Test
    public void initOnOwnChannelUnlocksTheCallsThatNeedTheNetwork() {
        // Before init, login is refused with a toast asking the user to wait.
        BeApi.getInstance().login(activity);
        assertEquals("请等待初始化完成稍后再试", ShadowToast.getTextOfLatestToast());
        init();
        // Init records exactly one line, with code 1, and nothing else.
        assertEquals(Collections.singletonList("result 1 init success"), results);
        assertTrue(BuerSdkManager.initSuccess);
        assertEquals("1001", BeApi.getAppId());
        assertEquals("1", BeApi.getChannel());
        assertEquals("buer_demo_app_key", BaseInfo.gAppKey);
        BeApi.getInstance().setScreenOrientation(BeApi.SCREEN_ORIENTATION_LANDSCAPE);
        // The SDK's landscape constant maps to sensor landscape, which allows either landscape
        // rotation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, BaseInfo.screenOrientation);

        // With no active network, isNetWorkAvailable reports offline, so login shows a toast and
        // never opens the login dialog.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BeApi.getInstance().login(activity);
        assertEquals("网络异常,请检查连接状态或稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getFragmentManager().findFragmentByTag("logindialog"));
    }

    @Test
    public void protocolAgreementIsRememberedAndRefusalFinishes() {
        int[] runs = {0};
        Runnable init = () -> runs[0]++;
        ProtocolGuideline.showOnlyBySdk(activity, init);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, runs[0]);
        ProtocolGuideline.showOnlyBySdk(activity, init);
        assertEquals(2, runs[0]);
        assertFalse(activity.isFinishing());

        // Clearing the SDK's preference file drops the stored agreement, so the dialog shows
        // again.
        activity.getSharedPreferences("buer_sdk", Context.MODE_PRIVATE).edit().clear().commit();
        ProtocolGuideline.showOnlyBySdk(activity, init);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, runs[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownChannelExitConfirms() {
        init();
        BeApi.getInstance().exit(activity);
        // The negative button cancels the exit; only the positive button reports result 34 and
        // finishes the activity.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        BeApi.getInstance().exit(activity);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(results.contains("result 34 exit success"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Takes the latest dialog, so it must be called right after the dialog being tested is shown.
     */
    private void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }
}
