/*
 * Passes role data to the user adapter that BuerSdkManager.init creates, which exists only when
 * the channel is not "1".
 */
package com.obmenia.channel;

import com.obmenia.UserExtraData;
import com.obmenia.connect.BuerSdkManager;

public class ExtraDataSubmitter {
    private static ExtraDataSubmitter instance;

    public static ExtraDataSubmitter getInstance() {
        if (instance == null) {
            instance = new ExtraDataSubmitter();
        }
        return instance;
    }

    public void submit(UserExtraData data) {
        BuerSdkManager.getInstance().getUserAdapter().submitExtraData(data);
    }
}
