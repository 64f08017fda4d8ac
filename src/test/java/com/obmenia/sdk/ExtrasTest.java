/*
 * Tests SDK features outside login: the game-center link, the device id reported as the OAID,
 * phone binding through a dialog fragment, and the accessibility provider wrapper returning
 * unwrapped nodes.
 */
package com.obmenia.sdk;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.EditText;

import com.obmenia.SdkTest;
import com.obmenia.sdk.widget.support.accessibility.AccessibilityNodeInfoCompat;
import com.obmenia.sdk.widget.support.accessibility.AccessibilityNodeProviderCompat;
import com.obmenia.stubs.SdkServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class ExtrasTest extends SdkTest {
    @Test
    public void gameCenterOpensItsPageAndOaidIsTheDeviceId() {
        init();
        BeApi.getInstance().startGameCenter();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The appid comes from BaseInfo.gAppId, which is 1001 after init.
        assertEquals("http://127.0.0.1:18080/gamecenter?appid=1001", intent.getDataString());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
        String[] oaid = {null};
        // The observer runs synchronously, because the value is checked right after registering.
        BeApi.registerOAIDObserver(activity, id -> oaid[0] = id);
        assertEquals("device42", oaid[0]);
    }

    @Test
    public void bindingPhoneDialogBindsTheAccount() {
        init();
        login("player2", "abc888");
        String[] bound = {null};
        ControlCenter.getInstance().showBindingPhoneDialog(activity, phone -> bound[0] = phone);
        idle();
        View view = activity.getFragmentManager().findFragmentByTag("bindingPhoneDialog").getView();
        // Pressing bind with an empty phone field must show the prompt toast.
        view.findViewById(R.id.buer_btn_binding).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) view.findViewById(R.id.buer_et_phone)).setText("13800000000");
        view.findViewById(R.id.buer_btn_binding).performClick();
        // Binding goes through the server on a worker thread, so the test polls until the callback
        // stores the phone.
        waitFor(() -> bound[0] != null);
        // SdkServer keeps the bound number for each account.
        assertEquals("13800000000", SdkServer.phones.get("player2"));
    }

    @Test
    public void nodeProviderUnwrapsItsNodes() {
        final AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // getProvider's result is cast to the platform type; the asserts show that platform calls
        // reach the overridden compat methods and return the wrapped node unwrapped.
        AccessibilityNodeProvider provider = (AccessibilityNodeProvider) new AccessibilityNodeProviderCompat() {
            @Override
            public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
                return AccessibilityNodeInfoCompat.wrap(node);
            }

            @Override
            public List<AccessibilityNodeInfoCompat> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
                return Collections.singletonList(AccessibilityNodeInfoCompat.wrap(node));
            }
        }.getProvider();
        assertSame(node, provider.createAccessibilityNodeInfo(1));
        assertEquals(Collections.singletonList(node), provider.findAccessibilityNodeInfosByText("a", 1));
        // With nothing overridden, the search returns null rather than an empty list.
        assertNull(((AccessibilityNodeProvider) new AccessibilityNodeProviderCompat().getProvider()).findAccessibilityNodeInfosByText("a", 1));
    }
}
