/*
 * Immutable pair of an openId and a login type, both fixed at construction and exposed through
 * getters.
 */
package com.obmenia;

public class ThirdPartyInfo {
    private final String openId;
    private final int loginType;

    /**
     * @param loginType 258 为 QQ 登录，其余为微信
     */
    public ThirdPartyInfo(String openId, int loginType) {
        this.openId = openId;
        this.loginType = loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public int getLoginType() {
        return loginType;
    }
}
