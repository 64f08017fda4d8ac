/*
 * Dialog that binds a phone number to the current account. On tap it trims the entered number,
 * rejects empty input with a toast, then posts the account name and number. On success it toasts,
 * tells the optional callback the bound number and dismisses itself. On failure it logs, toasts
 * the server message and stays open for another try.
 */
package com.obmenia.sdk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obmenia.sdk.ControlCenter;
import com.obmenia.sdk.net.http.CallBackAdapter;
import com.obmenia.sdk.utils.HttpUtils;
import com.obmenia.sdk.utils.ToastUtils;

public class BindingPhoneDialog extends BaseDialogFragment {
    public interface BindingPhoneCallback {
        void onBindingSuccess(String phone);
    }

    /**
     * May be null; success then only toasts and closes.
     */
    private BindingPhoneCallback callback;

    public void setCallback(BindingPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate(inflater, container, "buer_dialog_binding_phone");
        final EditText phoneText = findView(view, "buer_et_phone");
        findView(view, "buer_btn_binding").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only surrounding whitespace is removed and no format check is made beyond
                // emptiness, so " 13 800" is sent as "13 800".
                final String phone = phoneText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toastShow(getActivity(), "请输入手机号");
                    return;
                }
                HttpUtils.getInstance().postBASE_URL().addDo("bindphone")
                        .addParams("uname", ControlCenter.getInstance().getAccount(getActivity()))
                        .addParams("phone", phone)
                        .isShowprogressDia(getActivity(), true, "绑定中").build()
                        .execute(new CallBackAdapter<Object>(Object.class) {
                            @Override
                            protected void onNext(Object value) {
                                ToastUtils.toastShow(getActivity(), "绑定成功");
                                if (callback != null) {
                                    callback.onBindingSuccess(phone);
                                }
                                // Allows state loss because the response can arrive after the
                                // activity has saved its state, when a plain dismiss would throw.
                                dismissAllowingStateLoss();
                            }

                            @Override
                            protected void onError(int code, String msg, String uid) {
                                // super logs the failure before the toast.
                                super.onError(code, msg, uid);
                                ToastUtils.toastShow(getActivity(), msg);
                            }
                        });
            }
        });
        return view;
    }
}
