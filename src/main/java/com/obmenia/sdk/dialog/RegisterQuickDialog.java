/*
 * Stores account name, password digest and an auto-login flag through SPUtils.
 */
package com.obmenia.sdk.dialog;

import android.app.Activity;

import com.obmenia.sdk.net.utilss.MD5;
import com.obmenia.sdk.utils.SPUtils;

public class RegisterQuickDialog {
    public static void saveAccountInfo(Activity activity, String uname, String password) {
        SPUtils.put(activity, "buer_account", uname);
        // Input of 32 characters is stored as given and other lengths are hashed, so re-saving a
        // stored digest leaves it unchanged.
        SPUtils.put(activity, "buer_password", password.length() == 32 ? password : MD5.getMD5String(password));
        SPUtils.put(activity, "isautologin", true);
    }
}
