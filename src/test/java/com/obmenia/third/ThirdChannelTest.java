/*
 * Runs the SDK on channel 2, where login, pay, role reports, lifecycle calls and exit go through
 * the TYRSDK stub. The stub answers at once through the listener it was given at init. It
 * remembers the last pay, role report and lifecycle event, and the tests read these back. Its next
 * login and pay codes are scripted per call and fall back to 2 and 5 after use. The stub is a
 * single process-wide instance, so its user id and recorded state carry across tests.
 */
package com.obmenia.third;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obmenia.BeSdk;
import com.obmenia.SdkTest;
import com.obmenia.UserExtraData;
import com.obmenia.connect.BuerSdkManager;
import com.obmenia.sdk.BeApi;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.stubs.SdkServer;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirdChannelTest extends SdkTest {
    /**
     * The same singleton the SDK talks to, so the test can script its answers and inspect what it
     * received.
     */
    private final TYRSDK tyrsdk = TYRSDK.getInstance();

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Set before init so that init takes the channel-2 path. That path is why the first result
        // is the third-party init success.
        BaseInfo.gChannelId = "2";
        init();
    }

    @Test
    public void channelLoginFailureSwitchAndLogout() {
        assertEquals("result 1 initThird success", results.get(0));
        BeApi.getInstance().login(activity);
        // ch2_tyr_ is how SdkServer names channel users: "ch" + platform + "_" + the channel's
        // user id. Here the id is the stub's tyr_10001 until an account switch changes it.
        waitFor("auth 4 ch2_tyr_");
        assertEquals(BeApi.getInstance().getUid(), BeSdk.getInstance().getUser().getUid());
        // Any code but 2 makes the stub pass a null login bean. The expected "auth 5 null" is the
        // SDK's resulting failure.
        tyrsdk.setNextLoginCode(3);
        BeApi.getInstance().login(activity);
        waitFor("auth 5 null");

        // Cleared so that the switch's first result sits at index 0. The old user must be logged
        // out before the new one is logged in.
        results.clear();
        tyrsdk.switchAccount("tyr_20002");
        waitFor("auth 4 ch2_tyr_20002");
        assertEquals("result 8 logout success", results.get(0));
        BeApi.getInstance().logout(activity);
        assertEquals("result 8 logout success", results.get(results.size() - 1));
        assertNull(BeApi.getInstance().getUid());
    }

    @Test
    public void loginAskedBeforeInitRunsAfterOneInit() {
        // State and activity are reset so that loginSDK is asked before initSDK. The test expects
        // the login to run once init finishes, and init success to be reported exactly once.
        BaseTUserPay.state = BaseTUserPay.SDKState.StateDefault;
        Tsdk.getInstance().activity = null;
        results.clear();
        Tsdk.getInstance().loginSDK();
        Tsdk.getInstance().initSDK(activity, BeSdk.getInstance().getSDKParams());
        waitFor("auth 4 ch2_tyr_");
        assertEquals(1, results.stream().filter("result 1 initThird success"::equals).count());
    }

    @Test
    public void payGoesToTheChannelBilling() {
        BeApi.getInstance().login(activity);
        waitFor("auth 4");
        BeApi.getInstance().pay(activity, order("t1"));
        // The stub's default pay answer is code 5 with msg 未支付. The SDK reports this as failure 11
        // carrying that msg and the order id.
        waitFor("pay 11 未支付 t1");
        assertEquals("t1", tyrsdk.getLastPay().getCporder_sn());
        assertEquals(10, tyrsdk.getLastPay().getAmount());
        // Codes 4 and 6 come out as success 10 and cancel 33. The stub falls back to code 5 after
        // every pay, so each code is set just before its call.
        tyrsdk.setNextPayResult(4, "");
        BeApi.getInstance().pay(activity, order("t2"));
        waitFor("pay 10 pay success t2");
        tyrsdk.setNextPayResult(6, "");
        BeApi.getInstance().pay(activity, order("t3"));
        waitFor("pay 33 pay cancel t3");
    }

    @Test
    public void roleDataReachesTheChannelAndTheServer() {
        BeApi.getInstance().login(activity);
        waitFor("auth 4");
        UserUploadType[] types = {UserUploadType.CREATE_ROLE, UserUploadType.JOIN_SERVER, UserUploadType.UPGRADE, UserUploadType.EXIT};
        // Data types 2 to 5 map in order onto types[type - 2]; for example, type 3 gives
        // JOIN_SERVER.
        for (int type = 2; type <= 5; type++) {
            BeApi.getInstance().submitExtendData(activity, role(type));
            assertEquals(types[type - 2], tyrsdk.getLastRoleInfo().getType());
        }
        TYRUploadInfo last = tyrsdk.getLastRoleInfo();
        BeApi.getInstance().submitExtendData(activity, role(1));
        // Type 1 is not forwarded to the channel, so the last report object is still the same
        // instance.
        assertSame(last, tyrsdk.getLastRoleInfo());
        // All five submissions, including type 1, still reach the server. They are found there by
        // the role id r9 that role() sets.
        waitFor(() -> SdkServer.roles.stream().filter(r -> "r9".equals(r.get("role_id"))).count() == 5);
    }

    @Test
    public void exitLifecycleAndSupportedMethods() {
        BeApi.getInstance().onPause(activity);
        assertEquals("onPause", tyrsdk.getLastEvent());
        BeApi.getInstance().onActivityResult(7, 0, null);
        assertEquals("onActivityResult 7", tyrsdk.getLastEvent());
        assertTrue(BuerSdkManager.getInstance().getUserAdapter().isSupportMethod("pay"));
        // "pay" is supported but its prefix "pa" is not, so the support check does not match by
        // prefix.
        assertFalse(BuerSdkManager.getInstance().getUserAdapter().isSupportMethod("pa"));

        BeApi.getInstance().exit(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Only the data type and role id are filled in. r9 lets the server's role list be filtered
     * down to this test's entries.
     */
    private static UserExtraData role(int type) {
        UserExtraData data = new UserExtraData();
        data.setDataType(type);
        data.setRoleID("r9");
        return data;
    }
}
