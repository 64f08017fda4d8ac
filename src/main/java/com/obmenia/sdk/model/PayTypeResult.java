/*
 * Gson-parsed response holding one platform string under info; it stays null when the field is
 * absent.
 */
package com.obmenia.sdk.model;

/**
 * 支付方式接口的返回，platform 为 "1" 时使用 SDK 自己的支付
 */
public class PayTypeResult {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String platform;

        public String getPlatform() {
            return platform;
        }
    }
}
