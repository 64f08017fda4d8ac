// Stand-in for the third-party channel SDK (com.tygrm.sdk): see README, "Stand-ins".
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {
    void onGameExcit();

    void onChannelExcit();
}
