/*
 * Sample host activity showing how a game wires in the SDK. onCreate initializes the SDK with a
 * callback that prints each report. Every lifecycle and system callback first runs the platform
 * method and then forwards the same arguments to BeApi.
 */
package com.obmenia.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obmenia.PayParams;
import com.obmenia.SDKCallBack;
import com.obmenia.sdk.BeApi;
import com.obmenia.sdk.model.SDKUser;

public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android delivers the forwarded lifecycle calls below only after onCreate, so
        // initialization always comes first.
        BeApi.getInstance().initSDK(this, savedInstanceState, new SDKCallBack() {
            public void onResult(int code, String msg) {
                System.out.println("game told: onResult(" + code + ", " + msg + ")");
            }

            public void onAuthResult(int code, String msg, SDKUser user, boolean b) {
                System.out.println("game told: onAuthResult(" + code + ", " + msg + ", " + user.getUsername() + ")");
            }

            public void onPayResult(int code, String msg, PayParams params) {
                System.out.println("game told: onPayResult(" + code + ", " + msg + ", " + params.getOrderID() + ")");
            }
        });
    }

    /**
     * Each forward follows the super call, so the SDK sees the activity after the platform has
     * updated it.
     */
    protected void onStart() { super.onStart(); BeApi.getInstance().onStart(this); }
    protected void onRestart() { super.onRestart(); BeApi.getInstance().onRestart(this); }
    protected void onResume() { super.onResume(); BeApi.getInstance().onResume(this); }
    protected void onPause() { super.onPause(); BeApi.getInstance().onPause(this); }
    protected void onStop() { super.onStop(); BeApi.getInstance().onStop(this); }
    protected void onDestroy() { super.onDestroy(); BeApi.getInstance().onDestroy(this); }
    protected void onNewIntent(Intent intent) { super.onNewIntent(intent); BeApi.getInstance().onNewIntent(intent); }
    protected void onActivityResult(int request, int result, Intent data) { super.onActivityResult(request, result, data); BeApi.getInstance().onActivityResult(request, result, data); }
    protected void onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState); BeApi.getInstance().onSaveInstanceState(outState); }
    /**
     * This arrives only for configuration changes the manifest says the activity handles itself;
     * for any other change the activity is recreated and onCreate initializes again.
     */
    public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); BeApi.getInstance().onConfigurationChanged(newConfig); }
    public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); BeApi.getInstance().onWindowFocusChanged(hasFocus); }
    public void onRequestPermissionsResult(int request, String[] permissions, int[] grants) { super.onRequestPermissionsResult(request, permissions, grants); BeApi.getInstance().onRequestPermissionsResult(request, permissions, grants); }
}
