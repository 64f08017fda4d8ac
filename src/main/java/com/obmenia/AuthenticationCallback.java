/*
 * Listener that BeSdk.onAuthResult notifies with each authentication result's code and message.
 */
package com.obmenia;

public interface AuthenticationCallback {
    void onAuthResult(int code, String msg);
}
