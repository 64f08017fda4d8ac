// Stand-in for the third-party channel SDK (com.tygrm.sdk): see README, "Stand-ins".
package com.tygrm.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.UUID;

public class TYRSDK {
    private static final String TAG = "TYRSDK";
    private static TYRSDK instance;
    private TYRSDKListener listener;
    private String userId = "tyr_10001";
    private int nextLoginCode = 2, nextPayCode = 5;
    private String nextPayMsg = "未支付";
    private TYRPayGameParams lastPay;
    private TYRUploadInfo lastRoleInfo;
    private String lastEvent;

    public static TYRSDK getInstance() {
        if (instance == null) instance = new TYRSDK();
        return instance;
    }

    public void TYRInit(Activity activity, TYRSDKListener listener) {
        this.listener = listener;
        listener.onInitChange(1, "init success");
    }

    public void login() {
        int code = nextLoginCode;
        nextLoginCode = 2;
        listener.onLoginChange(code, code == 2 ? new TYRLoginBean(userId, UUID.randomUUID().toString()) : null);
    }

    public void setGameLogOut(Object callback) {
        listener.onLogout();
    }

    public void pay(TYRPayGameParams params) {
        lastPay = params;
        int code = nextPayCode;
        String msg = nextPayMsg;
        nextPayCode = 5;
        nextPayMsg = "未支付";
        listener.onPayResult(code, new TYRPayBean(msg));
    }

    public void onKeyDown(Activity activity, int keyCode, KeyEvent event, ITYRBackCallBack callBack) {
        if (keyCode == KeyEvent.KEYCODE_BACK) callBack.onGameExcit();
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
        lastRoleInfo = info;
        Log.i(TAG, "reportedRoleInfo " + info.getType() + " " + info.getRoleid());
    }

    public void onCreate(Activity activity) { event("onCreate"); }
    public void onStart(Activity activity) { event("onStart"); }
    public void onResume(Activity activity) { event("onResume"); }
    public void onPause(Activity activity) { event("onPause"); }
    public void onStop(Activity activity) { event("onStop"); }
    public void onRestart(Activity activity) { event("onRestart"); }
    public void onDestroy(Activity activity) { event("onDestroy"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) { event("onActivityResult " + requestCode); }
    public void onConfigurationChanged(Configuration newConfig, Activity activity) { event("onConfigurationChanged"); }
    public void onNewIntent(Intent intent, Activity activity) { event("onNewIntent"); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) { event("onRequestPermissionsResult " + requestCode); }

    private void event(String name) {
        lastEvent = name;
        Log.i(TAG, name);
    }

    // What only the channel's own screens would start; a test's own call sets it.
    public void setNextLoginCode(int code) { nextLoginCode = code; }
    public void setNextPayResult(int code, String msg) { nextPayCode = code; nextPayMsg = msg; }
    public void switchAccount(String newUserId) {
        userId = newUserId;
        listener.onSwitchAccount(new TYRLoginBean(newUserId, UUID.randomUUID().toString()));
    }

    public TYRPayGameParams getLastPay() { return lastPay; }
    public TYRUploadInfo getLastRoleInfo() { return lastRoleInfo; }
    public String getLastEvent() { return lastEvent; }
}
