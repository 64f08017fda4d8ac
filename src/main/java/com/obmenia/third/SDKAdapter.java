/*
 * Gives every hook of BaseTUserPay an empty body, so a subclass overrides only the hooks it needs
 * and the rest do nothing.
 */
package com.obmenia.third;

import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;

public abstract class SDKAdapter extends BaseTUserPay {
    @Override
    protected void getParams(SDKParams params) {
    }

    @Override
    protected void init() {
    }

    @Override
    protected void login() {
    }

    @Override
    protected void logout() {
    }

    @Override
    protected void pay(PayParams params) {
    }

    @Override
    protected void submitExtraData(UserExtraData extraData) {
    }
}
