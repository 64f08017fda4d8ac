/*
 * Shows a popup at the top of the activity saying the stored account is logging in. After two
 * seconds it reports confirm to the callback, unless the user pressed change account first, which
 * reports cancel instead. Both paths call the callback directly, so setCallback must come before
 * show. The account name is read from preferences once, when the popup is built.
 */
package com.obmenia.sdk.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmenia.sdk.dialog.callback.DialogCallback;
import com.obmenia.sdk.utils.RUtils;

public class AutoLoginDialog extends PopupWindow {
    /**
     * In milliseconds; LoginTest advances the main looper by three seconds to get past it.
     */
    private static final long AUTO_LOGIN_DELAY = 2000;
    private final Activity activity;
    private DialogCallback callback;

    public AutoLoginDialog(Activity activity) {
        // The layout and view ids are resolved by name at runtime through RUtils, so the host
        // app's resources must contain these names.
        super(LayoutInflater.from(activity).inflate(RUtils.addRInfo("layout", "buer_popup_autologin"), null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        View view = getContentView();
        ((TextView) view.findViewById(RUtils.addRInfo("id", "buer_tv_autologin_account")))
                .setText(RUtils.getStringKeyForValue(activity, "buer_account") + " 正在登录...");
        view.findViewById(RUtils.addRInfo("id", "buer_btn_change_account")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onCancel();
            }
        });
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void show() {
        View decorView = activity.getWindow().getDecorView();
        showAtLocation(decorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This check makes the two outcomes exclusive: once change account has dismissed
                // the popup, the delayed confirm does nothing.
                if (isShowing()) {
                    dismiss();
                    callback.onConfirm();
                }
            }
        }, AUTO_LOGIN_DELAY);
    }
}
