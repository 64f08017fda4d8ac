/*
 * Gson fills info.discount from the order response; BuerSdkManager.pay hands the whole object to
 * ControlCenter.
 */
package com.obmenia.sdk.model;

/**
 * 下单接口的返回，discount 为折扣（1 为不打折）
 */
public class PayOrderResult {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private double discount;

        public double getDiscount() {
            return discount;
        }
    }
}
