/*
 * Holds the process-wide SDK state: host application, game callback, logged-in user and lifecycle
 * delegate. It relays results to the game. Login runs through onLoginResult. That method posts the
 * channel login data, stores the server session, builds an SDKUser and reports through
 * onAuthResult. onAuthResult also notifies any listener held by ControlCenter. Until init runs,
 * callBack is null and the result methods only log.
 */
package com.obmenia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.obmenia.sdk.ControlCenter;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.model.LoginReturn;
import com.obmenia.sdk.model.SDKUser;
import com.obmenia.sdk.net.http.CallBackAdapter;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.utils.HttpUtils;

public class BeSdk {
    private static BeSdk instance;
    private Application application;
    private SDKCallBack callBack;
    private SDKParams sdkParams;
    private SDKUser user;
    private MainActivityCallback activityCallback;

    public static BeSdk getInstance() {
        if (instance == null) {
            instance = new BeSdk();
        }
        return instance;
    }

    /**
     * Each call replaces the callback and creates a fresh SDKParams; the current user is left as
     * it was.
     */
    public void init(Application application, SDKCallBack callBack) {
        this.application = application;
        this.callBack = callBack;
        this.sdkParams = new SDKParams();
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public SDKUser getUser() {
        return user;
    }

    public void setUser(SDKUser user) {
        this.user = user;
    }

    public MainActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(MainActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void onResult(int code, String msg) {
        Log.i("onResult " + code + ": " + msg);
        if (callBack != null) {
            callBack.onResult(code, msg);
        }
    }

    public void onAuthResult(int code, String msg, SDKUser user, boolean b) {
        Log.i("onAuthResult " + code + ": " + msg);
        if (callBack != null) {
            callBack.onAuthResult(code, msg, user, b);
        }
        // Runs after the game callback, so a listener registered with ControlCenter gets the same
        // code and message but not the user.
        AuthenticationCallback authenticationCallback = ControlCenter.getInstance().getAuthenticationCallback();
        if (authenticationCallback != null) {
            authenticationCallback.onAuthResult(code, msg);
        }
    }

    public void onPayResult(int code, String msg, PayParams params) {
        Log.i("onPayResult " + code + ": " + msg);
        if (callBack != null) {
            callBack.onPayResult(code, msg, params);
        }
    }

    public void loginResult(LoginReturn loginReturn) {
        // Replaces any previous user; a successful response must carry a non-null info object.
        user = new SDKUser();
        user.setUid(loginReturn.getInfo().getUid());
        user.setUsername(loginReturn.getInfo().getUname());
        // Success is always reported with code 4 and the flag true, whatever flag was passed to
        // onLoginResult.
        onAuthResult(4, "login success", user, true);
    }

    public void onLoginResult(Activity activity, String loginParams, final boolean b) {
        HttpUtils.getInstance().postBASE_URL().addDo("channellogin")
                .addParams("data", loginParams)
                .addParams("platform", BaseInfo.gChannelId).build()
                .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onNext(LoginReturn value) {
                        // The whole response is stored as the session before the user is built, so
                        // it is in place by the time the game hears of the login.
                        BaseInfo.gSessionObj = value;
                        loginResult(value);
                    }

                    @Override
                    protected void onError(int code, String msg, String uid) {
                        super.onError(code, msg, uid);
                        // Failure sends code 5 with an empty SDKUser rather than null, and leaves
                        // the stored session and user unchanged.
                        onAuthResult(5, "UserInfo is Empty caused by " + msg, new SDKUser(), b);
                    }
                });
    }

    /**
     * Only msg is shown; the positive button has no listener, so tapping it just closes the
     * dialog.
     */
    public static void showCommonDialog(Activity activity, int code, String msg) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(msg).setPositiveButton("确定", null).show();
    }
}
