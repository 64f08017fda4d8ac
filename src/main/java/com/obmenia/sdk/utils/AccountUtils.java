/*
 * Keeps the known account names as one comma-terminated string in preferences; saving a and then b
 * gives "a,b,".
 */
package com.obmenia.sdk.utils;

import android.content.Context;

import com.obmenia.BeSdk;

public class AccountUtils {
    private static final String KEY_ACCOUNTS = "buer_accounts";

    /**
     * @param cancommit 是否保存密码，不保存时清除自动登录用的密码
     */
    public static void saveAccount(Context context, String uname, String password, boolean cancommit) {
        // A name already in the list is not added again; the check reads through the application
        // context, while the write uses the given context.
        if (!containsAccount(uname)) {
            SPUtils.put(context, KEY_ACCOUNTS, RUtils.getStringKeyForValue(context, KEY_ACCOUNTS) + uname + ",");
        }
        if (!cancommit) {
            SPUtils.put(context, "buer_password", "");
        }
    }

    public static boolean containsAccount(String uname) {
        String accounts = RUtils.getStringKeyForValue(BeSdk.getInstance().getApplication(), KEY_ACCOUNTS);
        // An empty list splits into one empty element, which matches no nonempty name.
        return Arrays.contain(accounts.split(","), uname);
    }
}
