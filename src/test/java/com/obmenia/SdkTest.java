/*
 * Base class for the Robolectric tests. Before each case it starts the HTTP server on port 18080,
 * resets static SDK state left by earlier cases, builds a fresh activity and initializes BeSdk
 * with a callback that records each report as a line of text. Helpers then drive init and login.
 * waitFor polls the recorded lines while running the main looper, because replies arrive on worker
 * threads and are posted back to the main thread.
 */
package com.obmenia;

import android.app.Activity;
import android.os.Looper;

import com.obmenia.connect.BuerSdkManager;
import com.obmenia.sdk.BeApi;
import com.obmenia.sdk.ControlCenter;
import com.obmenia.sdk.floatView.FloatViewManager;
import com.obmenia.sdk.model.SDKUser;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.widget.LoadingDialog;
import com.obmenia.stubs.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    /**
     * Lines look like "auth 4 test001" or "result 1 init success", and tests match them by prefix.
     */
    protected final List<String> results = new ArrayList<>();
    protected Activity activity;
    protected final SDKCallBack callBack = new SDKCallBack() {
        public void onResult(int code, String msg) {
            results.add("result " + code + " " + msg);
        }

        public void onAuthResult(int code, String msg, SDKUser user, boolean b) {
            results.add("auth " + code + " " + user.getUsername());
        }

        public void onPayResult(int code, String msg, PayParams params) {
            results.add("pay " + code + " " + msg + " " + params.getOrderID());
        }
    };

    @Before
    public void setUp() throws Exception {
        SdkServer.start(18080);
        // Static fields outlive a test case within one JVM, so each is reset here; otherwise one
        // case's init or pending order would leak into the next.
        BuerSdkManager.initSuccess = false;
        BuerSdkManager.orderInProgress = false;
        BaseInfo.gChannelId = null;
        BaseInfo.gSessionObj = null;
        BaseInfo.isShowFloatView = true;
        BeSdk.getInstance().setUser(null);
        ControlCenter.getInstance().setAuthenticationCallback(null);
        // setup drives the activity through create, start and resume before the SDK is initialized
        // with its application.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeSdk.getInstance().init(activity.getApplication(), callBack);
    }

    @After
    public void tearDown() {
        FloatViewManager.getInstance().remove();
        LoadingDialog.cancelDialogForLoading();
    }

    protected void init() {
        // Passes a null state bundle, as on a fresh launch.
        BeApi.getInstance().initSDK(activity, null, callBack);
    }

    protected void login(String uname, String password) {
        // Logs in directly without the dialog, then blocks until auth code 4 for this name is
        // recorded.
        ControlCenter.getInstance().loginByAccount(activity, uname, password, true, "1", "");
        waitFor("auth 4 " + uname);
    }

    protected static PayParams order(String orderId) {
        PayParams params = new PayParams();
        params.setOrderID(orderId);
        params.setPrice(10);
        params.setProductName("60元宝");
        return params;
    }

    protected void idle() {
        // Runs every due task on the paused main looper, including callbacks posted from HTTP
        // worker threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitFor(String result) {
        waitFor(() -> results.stream().anyMatch(r -> r.startsWith(result)));
    }

    protected void waitFor(BooleanSupplier condition) {
        // Up to 250 rounds with a 20 ms sleep between them, about five seconds in all, before
        // failing with the recorded lines.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out; results: " + results);
    }
}
