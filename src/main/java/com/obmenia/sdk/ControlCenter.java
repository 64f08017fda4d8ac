/*
 * Process-wide helper that holds session lookups and a few SDK actions. It reads the logged-in
 * user's id and name from BaseInfo.gSessionObj and maps BeApi orientation constants to
 * ActivityInfo values. It also loads the app id, key and channel into BaseInfo, and asks the
 * server for the payment platform before routing the order to PayLauncher or PayDialog. Account
 * logins are forwarded to LoginManager. The pay request sends BaseInfo.gChannelId, which
 * initAppInfo fills.
 */
package com.obmenia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.obmenia.AuthenticationCallback;
import com.obmenia.BeSdk;
import com.obmenia.PayParams;
import com.obmenia.channel.PayLauncher;
import com.obmenia.connect.BuerSdkManager;
import com.obmenia.logreport.ReportManager;
import com.obmenia.sdk.dialog.BindingPhoneDialog;
import com.obmenia.sdk.dialog.PayDialog;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.model.PayOrderResult;
import com.obmenia.sdk.model.PayTypeResult;
import com.obmenia.sdk.net.http.CallBackAdapter;
import com.obmenia.sdk.net.service.BaseService;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.utils.CommonUtils;
import com.obmenia.sdk.utils.HttpUtils;

public class ControlCenter {
    private static final String TAG = "TwControlCenter";

    /**
     * Created lazily by getInstance without synchronization.
     */
    private static ControlCenter instance;
    private AuthenticationCallback authenticationCallback;
    /**
     * Starts true; only setEnabled and isEnabled touch it.
     */
    private boolean enabled = true;

    public static ControlCenter getInstance() {
        if (instance == null) {
            instance = new ControlCenter();
        }
        return instance;
    }

    /**
     * Returns null when BeSdk has no user. Otherwise the uid is read from the session that login
     * stored in BaseInfo.gSessionObj.
     */
    public String getUid() {
        String userid = null;
        if (BeSdk.getInstance().getUser() != null) {
            userid = BaseInfo.gSessionObj.getInfo().getUid();
        }
        return userid;
    }

    /**
     * 获取账户
     *
     * @return
     */
    public String getAccount(Context context) {

        // Returns an empty string, not null, when there is no session or when reading it throws.
        String account = "";
        try {
            if (BaseInfo.gSessionObj != null) {
                account = BaseInfo.gSessionObj.getInfo().getUname();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getAccount:LoginReturn is null");
        }
        return account;
    }

    public void setScreenOrientation(int screenOrientation) {
        // Starts as SENSOR, so any value outside the three constants, e.g. 5, falls to default and
        // is stored as auto-rotate.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        switch (screenOrientation) {
            case BeApi.SCREEN_ORIENTATION_AUTO:
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR; // 跟随手机物理感应（自动切换）
                break;
            case BeApi.SCREEN_ORIENTATION_LANDSCAPE:
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE; // 横屏，跟随物理感应切换方向
                break;
            case BeApi.SCREEN_ORIENTATION_PORTRAIT:
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT; // 竖屏，跟随物理感应切换方向
                break;
            default:
                break;
        }
        // The result is only stored in BaseInfo.screenOrientation; no activity's orientation
        // changes here.
        BaseInfo.screenOrientation = orientation;

    }

    public void initAppInfo(Context context) {
        // getAppId and getChannel already cache into these same BaseInfo fields, so those two
        // assignments store back the value just cached.
        BaseInfo.gAppId = BeApi.getAppId();
        BaseInfo.gAppKey = CommonUtils.getStringFromMateData(context, "BUER_APP_KEY");
        BaseInfo.gChannelId=BeApi.getChannel();
    }

    public void requestPayOrder(final Activity activity, final PayParams mPayParams, final PayOrderResult payOrderResult) {

        // Posts do=pay with the current user name and the channel as platform. The progress dialog
        // stays up while the request runs.
        HttpUtils.getInstance().post().url(BaseService.getURL_LOGIN())
                .addDo("pay")
                .addParams("uname", BeSdk.getInstance().getUser().getUsername())
                .addParams("platform", BaseInfo.gChannelId)
                .isShowprogressDia(activity, true, "下单成功，正在启动支付").build().execute(new CallBackAdapter<PayTypeResult>(PayTypeResult.class) {
            @Override
            public void onErrorData(int code, String msg, String data, String uid) {
                // Both the error and success paths clear orderInProgress, so the flag never stays
                // set after a response.
                BuerSdkManager.orderInProgress = false;
                // Sends code 11 and the server message to onPayResult, then logs the failure
                // through ReportManager at level 1 with the raw data and uid.
                BeSdk.getInstance().onPayResult(11, msg, mPayParams);
                ReportManager.getInstance().report(1, "pay: "+msg, data, uid);
            }

            @Override
            protected void onNext(PayTypeResult value) {
                BuerSdkManager.orderInProgress = false;
                // A response with no info still clears the flag but opens no payment UI.
                if (null != value.getInfo()) {
                    Log.i("PayType result: "+value.getInfo().getPlatform());
                    // When isBuerChannel() is false and the platform is not "1", the order goes to
                    // PayLauncher. Otherwise PayDialog opens with the platform and the discount
                    // from the passed payOrderResult, so platform "1" always gets PayDialog.
                    if (!BuerSdkManager.isBuerChannel() && !value.getInfo().getPlatform().equals("1")) {
                        PayLauncher.getInstance().pay(mPayParams);
                    } else {
                        PayDialog.showPayDialog(activity, value.getInfo().getPlatform(), payOrderResult.getInfo().getDiscount());
                    }
                }
            }
        });
    }

    public void showBindingPhoneDialog(Activity activity, BindingPhoneDialog.BindingPhoneCallback bindingPhoneCallback){
        BindingPhoneDialog bindingPhoneDialog = new BindingPhoneDialog();
        bindingPhoneDialog.setCallback(bindingPhoneCallback);
        // Uses the platform FragmentManager under the tag "bindingPhoneDialog".
        bindingPhoneDialog.show(activity.getFragmentManager(), "bindingPhoneDialog");
    }

    public void loginByAccount(final Context context, final String account, final String password,final boolean isInput,final String channelId, final String phpsessid){
       LoginManager.getInstance().loginByAccount(context,account,password,isInput,channelId,phpsessid);
    }

    /**
     * Does exactly what loginByAccount does and resets no state first.
     */
    public void loginAgain(final Context context, final String account, final String password,final boolean isInput,final String channelId, final String phpsessid){
       loginByAccount(context,account,password,isInput,channelId,phpsessid);
    }

    public AuthenticationCallback getAuthenticationCallback() {
        return authenticationCallback;
    }

    public void setAuthenticationCallback(AuthenticationCallback authenticationCallback) {
        this.authenticationCallback = authenticationCallback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
