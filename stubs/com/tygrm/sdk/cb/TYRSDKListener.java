// Stand-in for the third-party channel SDK (com.tygrm.sdk): see README, "Stand-ins".
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {
    void onInitChange(int code, String msg);

    void onLoginChange(int code, TYRLoginBean loginBean);

    void onPayResult(int code, TYRPayBean payBean);

    void onLogout();

    void onSwitchAccount(TYRLoginBean loginBean);
}
