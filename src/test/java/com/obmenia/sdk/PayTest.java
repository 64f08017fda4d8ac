/*
 * Drives the SDK's pay flow against the in-memory SdkServer, with a user logged in before each
 * test. Each pay call opens a dialog, and its pay button sends the order to the server's cashier.
 * The cashier's answer decides the result string the test waits for. Orders stay unpaid until
 * SdkServer.markPaid flips them, so the same order id first fails and then succeeds.
 */
package com.obmenia.sdk;

import android.app.Dialog;
import android.widget.TextView;

import com.obmenia.BeSdk;
import com.obmenia.SdkTest;
import com.obmenia.connect.BuerSdkManager;
import com.obmenia.stubs.SdkServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PayTest extends SdkTest {
    @Override
    public void setUp() throws Exception {
        super.setUp();
        init();
        login("test001", "123456");
    }

    @Test
    public void payDialogPaysThroughTheCashier() {
        BeApi.getInstance().pay(activity, order("o1"));
        // Issued while o1 is still pending. The check on SdkServer.orders below shows that this
        // call never reached the server's order step.
        BeApi.getInstance().pay(activity, order("o2"));
        Dialog dialog = payDialog();
        assertEquals("60元宝", ((TextView) dialog.findViewById(R.id.buer_tv_product)).getText().toString());
        assertEquals("¥8.00", ((TextView) dialog.findViewById(R.id.buer_tv_amount)).getText().toString());
        dialog.findViewById(R.id.buer_btn_pay).performClick();
        waitFor("pay 11 订单未支付 o1");
        assertFalse(SdkServer.orders.containsKey("o2"));

        // markPaid only replaces an entry that already exists, so o1 must have been ordered above
        // first.
        SdkServer.markPaid("o1");
        BeApi.getInstance().pay(activity, order("o1"));
        payDialog().findViewById(R.id.buer_btn_pay).performClick();
        waitFor("pay 10 pay success o1");

        BeApi.getInstance().pay(activity, order("o3"));
        payDialog().findViewById(R.id.buer_btn_close).performClick();
        // The cancel result is read at once, without waitFor, so closing the dialog must report it
        // before returning.
        assertEquals("pay 33 pay cancel o3", results.get(results.size() - 1));
    }

    @Test
    public void refusedOrderOrPayTypeEndsThePay() {
        BeApi.getInstance().pay(activity, order(""));
        waitFor("pay 11 订单号不能为空");
        assertFalse(BuerSdkManager.orderInProgress);

        // Renaming the user to a name with no account makes the server's pay step answer 账号不存在.
        // The failure is also sent to the server as a report.
        BeSdk.getInstance().getUser().setUsername("nobody");
        BeApi.getInstance().pay(activity, order("o4"));
        waitFor("pay 11 账号不存在 o4");
        waitFor(() -> SdkServer.reports.stream().anyMatch(r -> "pay: 账号不存在".equals(r.get("msg"))));
        assertFalse(BuerSdkManager.orderInProgress);
    }

    /**
     * Waits until the newest dialog is showing and holds the pay button, so that an earlier dialog
     * is not mistaken for this order's pay dialog.
     */
    private Dialog payDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.buer_btn_pay) != null);
        return ShadowDialog.getLatestDialog();
    }
}
