/*
 * Entry point the game calls for init, login, logout, payment, exit and role reporting. Each call
 * chooses between the SDK's own flow and a channel UserAdapter, based on isBuerChannel, which is
 * true when BeApi reports channel "1". On other channels, init creates the adapter that login,
 * logout and exit then call. Payment has two steps: pay posts an order, then
 * ControlCenter.requestPayOrder continues with the stored PayParams, which PayDialog later reads
 * back. Lifecycle events are relayed to the MainActivityCallback held in BeSdk.
 */
package com.obmenia.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.obmenia.BeSdk;
import com.obmenia.MainActivityCallback;
import com.obmenia.OAIDObserver;
import com.obmenia.PayParams;
import com.obmenia.SDKCallBack;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.BeApi;
import com.obmenia.sdk.ControlCenter;
import com.obmenia.sdk.LoginManager;
import com.obmenia.sdk.floatView.FloatViewManager;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.model.PayOrderResult;
import com.obmenia.sdk.net.http.CallBackAdapter;
import com.obmenia.sdk.net.service.BaseService;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.utils.CommonUtils;
import com.obmenia.sdk.utils.HttpUtils;
import com.obmenia.third.UserAdapter;

public class BuerSdkManager {
    /**
     * Static. Once it is set, a later init on a non-"1" channel keeps the existing adapter instead
     * of creating another.
     */
    public static boolean initSuccess = false;
    /**
     * Set when pay starts; while it is true, further pay calls return without a request. This
     * class clears it only when the order request fails.
     */
    public static boolean orderInProgress = false;

    private static BuerSdkManager instance;
    private Activity activity;
    private UserAdapter userAdapter;
    /**
     * Parameters of the most recent pay call, stored before the order request so PayDialog can
     * read them back.
     */
    private PayParams payParams;

    public static BuerSdkManager getInstance() {
        if (instance == null) {
            instance = new BuerSdkManager();
        }
        return instance;
    }

    public static boolean isBuerChannel() {
        return "1".equals(BeApi.getChannel());
    }

    /**
     * Must run before login, logout, pay and exit. On channel "1" it reports code 1 with "init
     * success" at once; otherwise no result is reported here.
     */
    public void init(Activity activity, Bundle savedInstanceState, SDKCallBack callBack) {
        this.activity = activity;
        BeSdk.getInstance().init(activity.getApplication(), callBack);
        ControlCenter.getInstance().initAppInfo(activity);
        if (isBuerChannel()) {
            BeSdk.getInstance().onResult(1, "init success");
        } else if (!initSuccess) {
            // Created only on the first init, so a later init with a new activity keeps the
            // adapter built with the first one.
            userAdapter = new UserAdapter(activity);
        }
        initSuccess = true;
    }

    public UserAdapter getUserAdapter() {
        return userAdapter;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public void login(Activity activity) {
        if (isBuerChannel()) {
            LoginManager.getInstance().showLoginDialog(activity, BaseInfo.gChannelId);
        } else {
            userAdapter.login();
        }
    }

    public void logout(Activity activity) {
        // Session, user and floating view are cleared on both paths before the channel-specific
        // step runs.
        BaseInfo.gSessionObj = null;
        BeSdk.getInstance().setUser(null);
        FloatViewManager.getInstance().remove();
        if (isBuerChannel()) {
            BeSdk.getInstance().onResult(8, "logout success");
        } else {
            userAdapter.logout();
        }
    }

    public void pay(final Activity activity, final PayParams payParams) {
        // A call made while an order is pending is dropped with only a warning log; the game gets
        // no pay result for it.
        if (orderInProgress) {
            Log.w("pay: an order is in progress");
            return;
        }
        orderInProgress = true;
        this.payParams = payParams;
        // The price goes out as its decimal string, so 6 becomes "6". A progress dialog is shown
        // while the request runs.
        HttpUtils.getInstance().postBASE_URL().addDo("order")
                .addParams("order_id", payParams.getOrderID())
                .addParams("price", payParams.getPrice() + "")
                .addParams("product_name", payParams.getProductName())
                .isShowprogressDia(activity, true, "正在下单").build()
                .execute(new CallBackAdapter<PayOrderResult>(PayOrderResult.class) {
                    @Override
                    protected void onNext(PayOrderResult value) {
                        // On success the in-progress flag stays set, and the server result,
                        // including its discount, is handed on with the parameters.
                        ControlCenter.getInstance().requestPayOrder(activity, payParams, value);
                    }

                    @Override
                    public void onErrorData(int code, String msg, String data, String uid) {
                        // Clearing the flag first lets the game retry; code 11 carries the
                        // server's message.
                        orderInProgress = false;
                        BeSdk.getInstance().onPayResult(11, msg, payParams);
                    }
                });
    }

    public void exit(final Activity activity) {
        if (!isBuerChannel()) {
            userAdapter.exit();
            return;
        }
        new AlertDialog.Builder(activity).setTitle("确定要退出吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The game is told before the activity finishes; choosing cancel sends no
                        // result.
                        BeSdk.getInstance().onResult(34, "exit success");
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public void reportExtraData(Activity activity, UserExtraData data) {
        // Fire-and-forget: the base CallBackAdapter only logs failures, so the caller never learns
        // whether the report arrived.
        HttpUtils.getInstance().postBASE_URL().addDo("role")
                .addParams("uid", ControlCenter.getInstance().getUid())
                .addParams("type", data.getDataType() + "")
                .addParams("role_id", data.getRoleID())
                .addParams("role_level", data.getRoleLevel())
                .addParams("server_id", data.getServerID()).build()
                .execute(new CallBackAdapter<Object>(Object.class));
    }

    public void startGameCenter() {
        // Needs an activity stored by init; it opens the game-center URL from BaseService with a
        // view intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseService.getURL_GAME_CENTER())));
    }

    /**
     * Calls the observer synchronously on the caller's thread before returning.
     */
    public static void getOaid(Context context, OAIDObserver observer) {
        // 此宿主没有可查询的设备标识服务，以设备 id 代替 OAID
        observer.onOAIDGot(CommonUtils.getDeviceParams(context));
    }

    /**
     * Looked up on every event, so a delegate set or replaced in BeSdk takes effect for the next
     * event.
     */
    private MainActivityCallback callback() {
        return BeSdk.getInstance().getActivityCallback();
    }

    /**
     * Each relay does nothing when no delegate is set; the Activity-taking ones pass the caller's
     * activity, not the one stored by init.
     */
    public void onNewIntent(Intent intent) { if (callback() != null) callback().onNewIntent(intent); }
    public void onStart(Activity activity) { if (callback() != null) callback().onStart(activity); }
    public void onRestart(Activity activity) { if (callback() != null) callback().onRestart(activity); }
    public void onResume(Activity activity) { if (callback() != null) callback().onResume(activity); }
    public void onPause(Activity activity) { if (callback() != null) callback().onPause(activity); }
    public void onStop(Activity activity) { if (callback() != null) callback().onStop(activity); }
    public void onDestroy(Activity activity) { if (callback() != null) callback().onDestroy(activity); }
    public void onSaveInstanceState(Bundle outState) { if (callback() != null) callback().onSaveInstanceState(outState); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { if (callback() != null) callback().onActivityResult(requestCode, resultCode, data); }
    public void onConfigurationChanged(Configuration newConfig) { if (callback() != null) callback().onConfigurationChanged(newConfig); }
    public void onWindowFocusChanged(boolean hasFocus) { if (callback() != null) callback().onWindowFocusChanged(hasFocus); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { if (callback() != null) callback().onRequestPermissionsResult(requestCode, permissions, grantResults); }
}
