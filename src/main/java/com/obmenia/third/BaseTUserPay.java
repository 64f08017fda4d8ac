/*
 * Serves as the base for a third-party channel adapter. The public initSDK, loginSDK, logoutSDK
 * and paySDK methods log and then call abstract hooks that a subclass implements. The protected
 * success, failure and cancel helpers report outcomes to BeSdk with numeric result codes and move
 * a shared login state. The state is static, so every subclass instance sees the same value. It
 * rises from default through inited, login and logined, and a logout drops it back to inited.
 */
package com.obmenia.third;

import android.app.Activity;

import com.obmenia.BeSdk;
import com.obmenia.LoginChecker;
import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.log.Log;

//
// 基类：定义初始化(initThird)，登陆(login)，支付(pay)，登出(logout)，退出SDK(exit)
//
public abstract class BaseTUserPay {
    private final String logTag = "buer";

    protected enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined,
    }

    /**
     * isInvokeLogin, isLogined and isInited compare ordinals, so the order of the SDKState
     * constants is part of their meaning.
     */
    public static SDKState state = SDKState.StateDefault;
    protected Activity activity;

    public void initSDK(Activity activity, SDKParams params) {
        this.activity = activity;
        initSDK(params);
    }

    protected abstract void init();

    /**
     * Parameters are applied before init, and a login requested before initialization is replayed
     * only after init has run.
     */
    public void initSDK(SDKParams params) {
        applyParams(params);
        Log.i(logTag, "f initThird sdk");
        init();
        if (loginRequested)
            loginSDK();
    }

    private void applyParams(SDKParams params) {
        Log.i(logTag, "f get params");
        getParams(params);
    }

    protected abstract void getParams(SDKParams params);

    /**
     * Set when loginSDK runs before initialization so that initSDK calls loginSDK again
     * afterwards.
     */
    private boolean loginRequested;
    public void loginSDK() {
        Log.i(logTag, "f login sdk");
        // Before initSDK there is no activity or params, so init is left to initSDK, which
        // replays the login.
        if (!isInited()) {
            Log.e(logTag, "not initThird");
            loginRequested = true;
            if (activity != null)
                init();
        } else if (LoginChecker.canLogin(BeSdk.getInstance().getApplication())) {
            // The state is set to StateLogin before the login hook, so isInvokeLogin is true while
            // the channel login is pending. If LoginChecker refuses, nothing happens and the state
            // is unchanged.
            state = SDKState.StateLogin;
            login();
        }
    }

    protected abstract void login();

    public void logoutSDK() {
        Log.i(logTag, "f logout sdk");
        logout();
    }

    protected abstract void logout();

    public void paySDK(PayParams params) {
        Log.i(logTag, "f pay sdk");
        pay(params);
    }

    protected abstract void pay(PayParams params);

    protected abstract void exit();

    /**
     * Reports result code 1 to BeSdk.
     */
    protected void initSucc() {
        state = SDKState.StateInited;
        BeSdk.getInstance().onResult(1, "initThird success");
        Log.i(logTag, "initThird success");
    }

    protected void loginSucc() {
        state = SDKState.StateLogined;
    }

    protected void logoutSucc() {
        state = SDKState.StateInited;
        BeSdk.getInstance().onResult(8, "logout success");
    }

    protected void paySucc(PayParams payParams) {
        BeSdk.getInstance().onPayResult(10, "pay success", payParams);
    }

    protected void payFail(String message, PayParams payParams) {
        BeSdk.getInstance().onPayResult(11, message, payParams);
    }

    protected void payCancel(PayParams payParams) {
        BeSdk.getInstance().onPayResult(33, "pay cancel", payParams);
    }

    protected void exitSucc() {
        BeSdk.getInstance().onResult(34, "exit success");
    }

    /**
     * True only in StateLogin: the ordinal is at least StateLogin and below StateLogined.
     */
    public boolean isInvokeLogin() {
        return state.ordinal() >= SDKState.StateLogin.ordinal()
                && state.ordinal() < SDKState.StateLogined.ordinal();
    }

    public boolean isLogined() {
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    private boolean isInited() {
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    protected abstract void submitExtraData(UserExtraData extraData);
}
