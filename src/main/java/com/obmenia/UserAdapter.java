/*
 * Channel user operations whose exit, login, logout and submitExtraData do nothing by default;
 * subclasses must answer isSupportMethod.
 */
package com.obmenia;

public abstract class UserAdapter {
    public void exit() {
    }

    public void login() {
    }

    public void logout() {
    }

    public void submitExtraData(UserExtraData extraData) {
    }

    public abstract boolean isSupportMethod(String methodKey);
}
