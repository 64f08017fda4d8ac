// Stand-in for the third-party channel SDK (com.tygrm.sdk): see README, "Stand-ins".
package com.tygrm.sdk.bean;

public class TYRPayBean {
    private final String msg;

    public TYRPayBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
