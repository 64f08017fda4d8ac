/*
 * Builds server endpoint URLs by appending a path to the base URL, which is read on every call
 * from the manifest meta-data key BUER_BASE_URL. The base therefore has to end with a slash, and a
 * missing key leaves only the bare paths.
 */
package com.obmenia.sdk.net.service;

import com.obmenia.BeSdk;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.utils.CommonUtils;

public class BaseService {
    public static String getBASE_URL() {
        return CommonUtils.getStringFromMateData(BeSdk.getInstance().getApplication(), "BUER_BASE_URL");
    }

    public static String getURL_LOGIN() {
        return getBASE_URL() + "api";
    }

    public static String getURL_THIRD_LOGIN() {
        return getBASE_URL() + "thirdlogin";
    }

    public static String getURL_GAME_CENTER() {
        // The id is appended unencoded at call time, so gAppId must already be set (ExtrasTest
        // expects appid=1001 after init); a null id is appended as the text null.
        return getBASE_URL() + "gamecenter?appid=" + BaseInfo.gAppId;
    }
}
