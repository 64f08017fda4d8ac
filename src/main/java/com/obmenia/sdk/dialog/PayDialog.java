/*
 * Second step of SDK payment. It reads the PayParams stored by BuerSdkManager.pay, shows the
 * product and discounted amount, and on confirm posts the order ID and platform to the cashier
 * endpoint. Every exit reports through BeSdk.onPayResult: 10 on server success, 11 with the server
 * message on failure, 33 when closed.
 */
package com.obmenia.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obmenia.BeSdk;
import com.obmenia.PayParams;
import com.obmenia.connect.BuerSdkManager;
import com.obmenia.sdk.net.http.CallBackAdapter;
import com.obmenia.sdk.utils.HttpUtils;
import com.obmenia.sdk.utils.RUtils;

public class PayDialog {
    public static void showPayDialog(Activity activity, String platform, double discount) {
        // Read from BuerSdkManager rather than passed in, so pay must have stored them first;
        // final because the click handlers capture them.
        final PayParams payParams = BuerSdkManager.getInstance().getPayParams();
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(RUtils.addRInfo("layout", "buer_dialog_pay"));
        // Not cancelable, so back or outside taps cannot close it without a result; only the two
        // buttons can.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(RUtils.addRInfo("id", "buer_tv_product"))).setText(payParams.getProductName());
        ((TextView) dialog.findViewById(RUtils.addRInfo("id", "buer_tv_amount")))
                .setText(String.format("¥%.2f", payParams.getPrice() * discount));
        dialog.findViewById(RUtils.addRInfo("id", "buer_btn_pay")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request, so the same dialog cannot send a second cashier
                // request for this order.
                dialog.dismiss();
                HttpUtils.getInstance().postBASE_URL().addDo("cashier")
                        .addParams("order_id", payParams.getOrderID())
                        .addParams("platform", platform).build()
                        .execute(new CallBackAdapter<Object>(Object.class) {
                            @Override
                            protected void onNext(Object value) {
                                BeSdk.getInstance().onPayResult(10, "pay success", payParams);
                            }

                            @Override
                            public void onErrorData(int code, String msg, String data, String uid) {
                                BeSdk.getInstance().onPayResult(11, msg, payParams);
                            }
                        });
            }
        });
        dialog.findViewById(RUtils.addRInfo("id", "buer_btn_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                BeSdk.getInstance().onPayResult(33, "pay cancel", payParams);
            }
        });
        dialog.show();
    }
}
