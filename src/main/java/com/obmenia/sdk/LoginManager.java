/*
 * Runs account login. showLoginDialog starts auto-login when the "isautologin" preference is set
 * and the stored credentials exist and are known to AccountUtils; otherwise it adds a LoginDialog
 * fragment tagged "logindialog". Auto-login and loginByAccount both post a login request and, on
 * success, store the response in BaseInfo.gSessionObj and call onLoginSuccess. onLoginSuccess
 * notifies BeSdk, dismisses the login dialog, saves credentials, creates the floating view and
 * shows a welcome toast. Third-party login signs the open id and only stores the session and
 * notifies BeSdk. Account login failures show a common dialog and report auth result 5 with an
 * empty SDKUser.
 */
package com.obmenia.sdk;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obmenia.BeSdk;
import com.obmenia.ThirdPartyInfo;
import com.obmenia.connect.BuerSdkManager;
import com.obmenia.sdk.dialog.BaseDialogFragment;
import com.obmenia.sdk.dialog.RegisterQuickDialog;
import com.obmenia.sdk.dialog.callback.DialogCallback;
import com.obmenia.sdk.floatView.FloatViewManager;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.model.LoginReturn;
import com.obmenia.sdk.model.SDKUser;
import com.obmenia.sdk.model.ThirdLogin;
import com.obmenia.sdk.net.http.CallBackAdapter;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.net.utilss.MD5;
import com.obmenia.sdk.popup.AutoLoginDialog;
import com.obmenia.sdk.utils.AccountUtils;
import com.obmenia.sdk.utils.CommonUtils;
import com.obmenia.sdk.utils.HttpUtils;
import com.obmenia.sdk.utils.RUtils;
import com.obmenia.sdk.utils.SPUtils;
import com.obmenia.sdk.utils.ToastUtils;
import com.obmenia.sdk.widget.LoadingDialog;

public class LoginManager {

    /**
     * Refreshed from CommonUtils on every successful login.
     */
    private String agentId, siteId, deviceParams;

    private static LoginManager instance = null;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Adds the fragment only when it is not already added, visible or being removed, so repeated
     * calls do not stack login dialogs. The "logindialog" tag is what showLoginDialog and
     * onLoginSuccess look up.
     */
    private void showDialog(FragmentManager fragmentManager,
                            BaseDialogFragment baseDialogFragment) {
        if (baseDialogFragment != null && !baseDialogFragment.isAdded()
                && !baseDialogFragment.isVisible()
                && !baseDialogFragment.isRemoving()) {
            // From API 24, commitNowAllowingStateLoss adds the fragment synchronously. Older
            // versions commit and then run executePendingTransactions for the same immediate
            // effect. Allowing state loss avoids the exception a commit throws after the activity
            // has saved its state.
            if (Build.VERSION.SDK_INT >= 24) {
                fragmentManager.beginTransaction().add(baseDialogFragment, "logindialog").commitNowAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().add(baseDialogFragment, "logindialog").commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
    }

    private void autoLogin(final Activity activity, final String channelId) {

        // When offline, this shows a toast and returns without the auto-login dialog and without
        // falling back to the login dialog.
        if (!CommonUtils.isNetWorkAvailable(activity)) {
            ToastUtils.toastShow(activity, "网络异常,请检查连接状态或稍后再试");
            return;
        }

        AutoLoginDialog autoLoginDialog = new AutoLoginDialog(activity);
        autoLoginDialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                // Reads the same RUtils keys that showLoginDialog checked before choosing
                // auto-login.
                String account = RUtils.getStringKeyForValue(activity, "buer_account");
                final String password = RUtils.getStringKeyForValue(activity, "buer_password");
                // 32位密码为密文登录（type 2），否则为 type 1
                int type = 1;
                if (password.length() == 32) {
                    type = 2;
                }

                // For example, a stored 32-character password is sent with type=2, while a
                // 10-character one is sent with type=1.
                HttpUtils.getInstance().postBASE_URL()
                        .addDo("login")
                        .addParams("uname", account)
                        .addParams("pwd", password)
                        .addParams("type", type + "").build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onErrorJavaBean(LoginReturn bean) {

                    }

                    @Override
                    protected void onNext(LoginReturn value) {
                        if (value.getInfo() != null) {
                            // The session is stored before onLoginSuccess runs, so it is in place
                            // when BeSdk.loginResult is called. Both cancommit and showNotice are
                            // passed as true.
                            BaseInfo.gSessionObj = value;
                            getInstance().onLoginSuccess(activity, value, password, true, channelId, true);
                        } else {
                            ToastUtils.toastShow(activity, "登录失败,请稍后再试");
                        }
                    }

                    @Override
                    protected void onError(int code, String msg, String uid) {
                        super.onError(code, msg, uid);
                        BeSdk.showCommonDialog(activity, code, msg);
                        // After the error dialog, reports auth result 5 with an empty SDKUser and
                        // the server message.
                        BeSdk.getInstance().onAuthResult(5, "UserInfo is Empty caused by "+msg, new SDKUser(), true);
                    }
                });
            }

            @Override
            public void onCancel() {// 取消自动登录
                // Cancelling removes the floating view and clears the auto-login preference, so
                // the next showLoginDialog goes straight to the manual dialog.
                FloatViewManager.getInstance().remove();
                SPUtils.put(activity, "isautologin", false);
                // When the buer_ISTENCENT metadata flag is true, no login dialog follows the
                // cancel.
                if(!CommonUtils.getBooleanFromMateData(activity,"buer_ISTENCENT")){
                    getInstance().showLoginDialog(activity, channelId);
                }
            }
        });
        autoLoginDialog.setOutsideTouchable(false);
        autoLoginDialog.show();
    }

    /**
     * 登录成功调用此方法
     *
     * @param activity
     * @param results
     * @param password
     * @param cancommit 是否保存密码
     * @param showNotice
     */
    public void onLoginSuccess(Activity activity, LoginReturn results, String password, boolean cancommit, String channelId, boolean showNotice) {

        // BeSdk gets the login result first, before any dialog or toast work below.
        BeSdk.getInstance().loginResult(results);

        agentId = CommonUtils.getAgentId(activity);
        siteId = CommonUtils.getSiteId(activity);
        deviceParams = CommonUtils.getDeviceParams(activity);
        LoadingDialog.cancelDialogForLoading();
        // Found by the same "logindialog" tag that showDialog uses. Dismissing with state loss
        // allowed means this also works after the activity has saved its state.
        BaseDialogFragment baseDialogFragment = (BaseDialogFragment) activity.getFragmentManager().findFragmentByTag("logindialog");
        if (baseDialogFragment != null) {
            baseDialogFragment.dismissAllowingStateLoss();
        }

        //SDK登录帐号登录成功 需要写入记录
        if (!TextUtils.isEmpty(results.getInfo().getUname()) && !TextUtils.isEmpty(password)) {
            Log.e("no write ac");
            if (BuerSdkManager.isBuerChannel()){
                AccountUtils.saveAccount(activity, results.getInfo().getUname(), password, cancommit);
            }
        }

        // The floating view is created here on login. showLoginDialog and the auto-login cancel
        // remove it.
        FloatViewManager.getInstance().create(activity);

        //提示
        int resourceid = RUtils.addRInfo("layout", "buer_dialog_swiaccountloading");
        View toastRoot = LayoutInflater.from(activity).inflate(resourceid, null);
        TextView tv = toastRoot.findViewById(RUtils.addRInfo("id", "buer_tv_loading_text"));
        tv.setText("亲爱的" + results.getInfo().getUname() + ",欢迎回来");

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setView(toastRoot);
        toast.show();

        Log.e("results.getYs_wz_0001().getLogin() : " + (results.getInfo().getYs_wz_0001() != null ? String.valueOf(results.getInfo().getYs_wz_0001().getLogin()) : "null"));
        if (results.getInfo().getYs_wz_0001() != null && results.getInfo().getYs_wz_0001().getLogin() == 1 && showNotice) {
        }
    }

    /**
     * 弹出登录界面
     *
     * @param activity
     * @param channelId
     */
    public void showLoginDialog(Activity activity, String channelId) {
        // The floating view is removed before the activity check, so it goes away even when the
        // method returns early.
        FloatViewManager.getInstance().remove();
        if (activity == null || activity.isFinishing()) {
            Log.i("activity is null or isFinishing");
            return;
        }

        boolean isautologin = (boolean) SPUtils.get(activity, "isautologin", false);

        // Auto-login needs all four conditions: the flag, a non-empty account, a non-empty
        // password, and an account that AccountUtils already holds. Failing any one shows the
        // manual dialog.
        if (isautologin && !TextUtils.isEmpty(RUtils.getStringKeyForValue(activity, "buer_account")) && !TextUtils.isEmpty(RUtils.getStringKeyForValue(activity, "buer_password"))
                && AccountUtils.containsAccount(RUtils.getStringKeyForValue(activity, "buer_account"))) {
            autoLogin(activity, channelId);
        } else {
            FragmentManager fm = activity.getFragmentManager();
            BaseDialogFragment loginDialog = (BaseDialogFragment) fm.findFragmentByTag("logindialog");
            // When a "logindialog" fragment already exists, nothing new is created.
            if (null == loginDialog) {
                BaseDialogFragment baseDialogFragment;
                try {
                    // The dialog class is loaded by name through reflection. If loading or
                    // instantiation throws, no dialog appears and no error is logged.
                    baseDialogFragment = (BaseDialogFragment) Class.forName("com.obmenia.sdk.dialog.LoginDialog").newInstance();
                    showDialog(fm, baseDialogFragment);
                } catch (Exception e) {
                }
            }
        }

    }

    public void thirdPartyLogin(Context context, ThirdPartyInfo thirdPartyInfo) {
        String openId = thirdPartyInfo.getOpenId();
        // Any login type other than 258 is sent as "wechat".
        String loginType = "wechat";
        // 258 为 QQ 登录
        if (thirdPartyInfo.getLoginType() == 258) {
            loginType = "qq";
        }
        // The sign is built in two passes: MD5 of openId plus loginType (e.g. openId followed by
        // "qq"), then MD5 of that digest followed by a fixed suffix.
        String md5str = MD5.getMD5String(MD5.getMD5String(openId + loginType) + "YOUR_LOGIN_SIGN_SALT");
        HttpUtils.getInstance().postTHIRD_LOGIN_URL().addParams("openId", openId)
                .addParams("loginType", loginType).addParams("loginSign", md5str).build().execute(
                new CallBackAdapter<ThirdLogin>(ThirdLogin.class) {
                    @Override
                    protected void onNext(ThirdLogin value) {
                        // Only success is handled. This path skips onLoginSuccess, so no dialog is
                        // dismissed, no account is saved and no floating view is created.
                        BaseInfo.gSessionObj = value;
                        BeSdk.getInstance().loginResult(value);
                    }
                }
        );
    }

    public void loginByAccount(final Context context, final String account, final String password, final boolean isInput, final String channelId, final String phpsessid) {
        try {
            // Uses the same type rule as auto-login: 2 for a 32-character password, 1 otherwise.
            int type = password.length() == 32 ? 2 : 1;
            // The context must be an Activity, because it is cast for the progress dialog here and
            // again in every callback.
            HttpUtils.getInstance().postBASE_URL().addDo("login")
                    .addParams("uname", account)
                    .addParams("pwd", password)
                    .addParams("phpsessid", phpsessid)
                    .addParams("type", type + "")
                    .isShowprogressDia((Activity) context, true, "登录中").build()
                    .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                        @Override
                        protected void onErrorJavaBean(LoginReturn bean) {
                        }

                        @Override
                        protected void onNext(LoginReturn value) {
                            if (value.getInfo() != null) {
                                BaseInfo.gSessionObj = value;
                                // Input credentials are also saved through RegisterQuickDialog
                                // before onLoginSuccess runs.
                                if (isInput) {
                                    RegisterQuickDialog.saveAccountInfo((Activity) context, value.getInfo().getUname(), password);
                                }
                                // cancommit comes from the "savepsd" preference, which defaults to
                                // true. showNotice is false on this path.
                                getInstance().onLoginSuccess((Activity) context, value, password, (Boolean) SPUtils.get(context, "savepsd", true), channelId, false);
                            } else {
                                ToastUtils.toastShow(context, "登录失败,请稍后再试");
                            }
                        }

                        @Override
                        protected void onError(int code, String msg, String uid) {
                            super.onError(code, msg, uid);
                            BeSdk.showCommonDialog((Activity) context, code, msg);
                            // Same failure handling as auto-login: the common dialog first, then
                            // auth result 5 with an empty SDKUser.
                            BeSdk.getInstance().onAuthResult(5, "UserInfo is Empty caused by "+msg, new SDKUser(), true);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
