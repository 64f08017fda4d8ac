/*
 * Game-side receiver for the general, login and payment results that BeSdk relays.
 */
package com.obmenia;

import com.obmenia.sdk.model.SDKUser;

public interface SDKCallBack {
    void onResult(int code, String msg);

    void onAuthResult(int code, String msg, SDKUser user, boolean b);

    void onPayResult(int code, String msg, PayParams params);
}
