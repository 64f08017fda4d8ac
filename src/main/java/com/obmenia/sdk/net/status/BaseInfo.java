/*
 * Static, process-wide SDK state: the app identity, the current session, the float-view switch and
 * the screen orientation; SdkTest resets these before each case.
 */
package com.obmenia.sdk.net.status;

import com.obmenia.sdk.model.LoginReturn;

public class BaseInfo {
    public static boolean isShowFloatView = true;
    public static String gAppId;
    public static String gAppKey;
    public static String gChannelId;
    public static LoginReturn gSessionObj;
    public static int screenOrientation;
}
