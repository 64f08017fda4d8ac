/*
 * Allows login only when CommonUtils reports a network as available.
 */
package com.obmenia;

import android.app.Application;

import com.obmenia.sdk.utils.CommonUtils;

public class LoginChecker {
    public static boolean canLogin(Application application) {
        return CommonUtils.isNetWorkAvailable(application);
    }
}
