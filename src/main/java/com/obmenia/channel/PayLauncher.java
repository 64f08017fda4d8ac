/*
 * Singleton that forwards payment parameters unchanged to Tsdk.paySDK, adding no checks or state
 * of its own.
 */
package com.obmenia.channel;

import com.obmenia.PayParams;
import com.obmenia.third.Tsdk;

public class PayLauncher {
    private static PayLauncher instance;

    public static PayLauncher getInstance() {
        if (instance == null) {
            instance = new PayLauncher();
        }
        return instance;
    }

    public void pay(PayParams payParams) {
        Tsdk.getInstance().paySDK(payParams);
    }
}
