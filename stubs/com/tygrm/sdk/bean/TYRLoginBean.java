// Stand-in for the third-party channel SDK (com.tygrm.sdk): see README, "Stand-ins".
package com.tygrm.sdk.bean;

public class TYRLoginBean {
    private final String sID, token;

    public TYRLoginBean(String sID, String token) {
        this.sID = sID;
        this.token = token;
    }

    public String getsID() {
        return sID;
    }

    public String getToken() {
        return token;
    }
}
