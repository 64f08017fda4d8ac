/*
 * Game-facing entry point that checks each SDK call and then forwards it. Login, pay, exit, logout
 * and submitExtendData first pass isNotReady, which rejects a null activity and, until
 * BuerSdkManager.initSuccess is set, shows a toast asking the user to wait. Login and pay also
 * require a network connection. Lifecycle hooks log their own name and hand off to BuerSdkManager,
 * while the floating-window and orientation calls only set flags in BaseInfo or ControlCenter. App
 * and channel ids are read lazily from manifest metadata and cached in BaseInfo, so initSDK has to
 * run before any of the checked calls can do anything.
 */
package com.obmenia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.obmenia.AuthenticationCallback;
import com.obmenia.BeSdk;
import com.obmenia.OAIDObserver;
import com.obmenia.PayParams;
import com.obmenia.SDKCallBack;
import com.obmenia.UserExtraData;
import com.obmenia.channel.ExtraDataSubmitter;
import com.obmenia.connect.BuerSdkManager;
import com.obmenia.sdk.floatView.FloatViewManager;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.permission.ProtocolGuideline;
import com.obmenia.sdk.utils.CommonUtils;
import com.obmenia.sdk.utils.ToastUtils;

public class BeApi {

    /**
     * 屏幕为竖屏模式（默认模式）
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
    /**
     * 屏幕为横屏模式
     */
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
    /**
     * 屏幕为自动模式
     */
    public static final int SCREEN_ORIENTATION_AUTO = 2;

    /**
     * Created on the first getInstance call and reused after that; the null check is not
     * synchronized.
     */
    private static BeApi instance = null;

    private BeApi() {
    }

    /**
     * Returns true, and the caller aborts, when the activity is null (this only logs) or when init
     * has not succeeded (this shows a toast). False means the call may go on.
     */
    private boolean isNotReady(Activity activity) {
        if (activity == null) {
            Log.e("activity is null");
            return true;
        } else if (!BuerSdkManager.initSuccess) {
            ToastUtils.toastShow(activity, "请等待初始化完成稍后再试");
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null activity counts as no network and returns true without a toast, so callers bail out.
     * Only a non-null activity gets the real check and the error toast.
     */
    private boolean isNetworkUnavailable(Activity activity) {
        if (activity != null) {
            if (!CommonUtils.isNetWorkAvailable(activity)) {
                ToastUtils.toastShow(activity, "网络异常,请检查连接状态或稍后再试");
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public static BeApi getInstance() {
        if (instance == null) {
            instance = new BeApi();
        }
        return instance;
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public String getUid() {
        return ControlCenter.getInstance().getUid();
    }

    /**
     * 初始化函数 游戏一开始就需要调用该函数
     *
     * @param activity
     * @param callBack
     */
    public void initSDK(Activity activity, Bundle savedInstanceState, final SDKCallBack callBack) {
        // Below API 23, init is deferred into the Runnable that ProtocolGuideline.showOnlyBySdk
        // receives. From API 23 up, init starts right away.
        if (Build.VERSION.SDK_INT < 23) {
            ProtocolGuideline.showOnlyBySdk(activity, new Runnable() {
                @Override
                public void run() {
                    BuerSdkManager.getInstance().init(activity, savedInstanceState, callBack);
                }
            });
        } else {
            BuerSdkManager.getInstance().init(activity, savedInstanceState, callBack);
        }
    }

    /**
     * 登录，游戏中点击登录按钮需要调用该函数
     *
     * @param activity
     */
    public void login(Activity activity) {
        // 场景1：初始化未完成用户点击登录。
        if (isNotReady(activity)) {
            return;
        }
        // 场景2：初始化完成用户点击登录，无网络。
        if (isNetworkUnavailable(activity)) {
            return;
        }

        BuerSdkManager.getInstance().login(activity);
    }

    /**
     * 支付接口,调用前请検查给的参数是否有遗漏
     * 最好调用本方法前先弹出游戏内支付框，让玩家确认需要支付的金额
     *
     * @param payParams 支付参数
     */
    public void pay(Activity activity, PayParams payParams) {
        // Readiness is checked before connectivity, so during init the user sees the wait toast
        // and never the network toast.
        if (isNotReady(activity)) {
            return;
        }
        if (isNetworkUnavailable(activity)) {
            return;
        }

        BuerSdkManager.getInstance().pay(activity, payParams);
    }

    /**
     * 打开账号中心（已废弃，不执行任何操作）
     *
     * @param activity
     */
    @Deprecated
    public void accountCenter(Activity activity) {
    }

    /**
     * 退出游戏接口 活动退出的地方必须调用该函数
     *
     * @param activity
     */
    public void exit(Activity activity) {
        // Exit only needs readiness, not a network, so it still goes through while offline.
        if (isNotReady(activity)) {
            return;
        }

        BuerSdkManager.getInstance().exit(activity);
    }

    /**
     * 显示"悬浮窗口"<br/>
     */
    public void showFloatView() {
        // The visibility choice is written to BaseInfo.isShowFloatView before the view is shown.
        // hideFloatView mirrors this with false.
        BaseInfo.isShowFloatView = true;
        FloatViewManager.getInstance().show();
    }

    /**
     * 隐藏"悬浮窗口"<br/>
     */
    public void hideFloatView() {
        BaseInfo.isShowFloatView = false;
        FloatViewManager.getInstance().hide();
    }

    /**
     * 打开游戏中心
     */
    public void startGameCenter() {
        BuerSdkManager.getInstance().startGameCenter();
    }

    /**
     * 设置屏幕方向
     *
     */
    public void setScreenOrientation(int screenOrientation) {
        // Expects one of the SCREEN_ORIENTATION_* constants. ControlCenter maps the value and only
        // stores it in BaseInfo; no activity is rotated here.
        ControlCenter.getInstance().setScreenOrientation(screenOrientation);
    }

    /**
     * 游戏信息上报
     */
    public void submitExtendData(Activity activity, UserExtraData data) {
        if (isNotReady(activity)) {
            return;
        }

        // When isBuerChannel() is false, the data also goes to ExtraDataSubmitter. In every case
        // it is then reported through BuerSdkManager.
        if (!BuerSdkManager.isBuerChannel()){
            ExtraDataSubmitter.getInstance().submit(data);
        }

        BuerSdkManager.getInstance().reportExtraData(activity, data);
    }

    public static String getAppId(){
        // Computed once: the integer BUER_GAME_ID metadata value is turned into a string and
        // cached in BaseInfo.gAppId, and later calls return that cache.
        if (TextUtils.isEmpty(BaseInfo.gAppId)){
            BaseInfo.gAppId = "" + CommonUtils.getIntFromMateData(BeSdk.getInstance().getApplication(), "BUER_GAME_ID");
        }
        return BaseInfo.gAppId;
    }

    public static String getChannel(){
        if (TextUtils.isEmpty(BaseInfo.gChannelId)){
            int channel = CommonUtils.getIntFromMateData(BeSdk.getInstance().getApplication(), "BUER_CHANNELID");
            // A metadata value of 0 becomes 1, so a channel of 0 yields "1" and 7 yields "7". The
            // result is cached like the app id.
            BaseInfo.gChannelId = String.valueOf(channel == 0?1:channel);
        }
        return BaseInfo.gChannelId;
    }

    public static void registerOAIDObserver(Context context, final OAIDObserver observer){
        BuerSdkManager.getOaid(context, observer);
    }

    public void authentication(AuthenticationCallback callback) {
        // Only stores the callback in ControlCenter; nothing is started here.
        ControlCenter.getInstance().setAuthenticationCallback(callback);
    }

    public void onNewIntent(Intent intent) {
        Log.i("onNewIntent");
        BuerSdkManager.getInstance().onNewIntent(intent);
    }

    public void onStart(Activity activity) {
        Log.i("onStart");
        BuerSdkManager.getInstance().onStart(activity);
    }

    public void onRestart(Activity activity) {
        Log.i("onRestart");
        BuerSdkManager.getInstance().onRestart(activity);
    }

    public void onResume(Activity activity) {
        Log.i("onResume");
        BuerSdkManager.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        Log.i("onPause");
        // The floating view is paused before BuerSdkManager handles onPause.
        FloatViewManager.getInstance().pause();
        BuerSdkManager.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        Log.i("onStop");
        BuerSdkManager.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        Log.i("onDestroy");
        BuerSdkManager.getInstance().onDestroy(activity);
    }

    public void logout(Activity activity) {
        if (isNotReady(activity)) {
            return;
        }

        // Like exit, logout checks readiness but not connectivity.
        BuerSdkManager.getInstance().logout(activity);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i("onSaveInstanceState");
        BuerSdkManager.getInstance().onSaveInstanceState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult");
        BuerSdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("onConfigurationChanged");
        BuerSdkManager.getInstance().onConfigurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i("onWindowFocusChanged");
        BuerSdkManager.getInstance().onWindowFocusChanged(hasFocus);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("onRequestPermissionsResult");
        BuerSdkManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Deprecated and empty, as are the other launcher hooks and bindPhone; calling them has no
     * effect.
     */
    @Deprecated
    public void onLauncherCreate(Activity activity) {

    }

    @Deprecated
    public void onLauncherNewIntent(Intent intent) {

    }

    @Deprecated
    public void onLauncherResume(Activity activity) {

    }

    /**
     * 绑定手机（已废弃，不执行任何操作）
     */
    @Deprecated
    public void bindPhone(Activity activity, Object obj) {

    }

}
