/*
 * Account login dialog. It trims the account, keeps the password as typed and toasts when either
 * is empty. Otherwise it hands both to ControlCenter.loginByAccount with the global channel ID.
 */
package com.obmenia.sdk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obmenia.sdk.ControlCenter;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.utils.ToastUtils;

public class LoginDialog extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate(inflater, container, "buer_dialog_login");
        final EditText account = findView(view, "buer_et_account");
        final EditText password = findView(view, "buer_et_password");
        findView(view, "buer_btn_login").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uname = account.getText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces stay part of it.
                String pwd = password.getText().toString();
                if (TextUtils.isEmpty(uname) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.toastShow(getActivity(), "账号或密码不能为空");
                    return;
                }
                // The handler neither dismisses the dialog nor waits for a result; what follows
                // the tap is left to loginByAccount.
                ControlCenter.getInstance().loginByAccount(getActivity(), uname, pwd, true, BaseInfo.gChannelId, "");
            }
        });
        return view;
    }
}
