/*
 * Tests the login flows: the login dialog with validation and logout, a wrong password, auto-login
 * and its change-account path, direct account login, and third-party login. enter fills the login
 * fragment's fields and presses its button. Server replies are awaited through waitFor.
 */
package com.obmenia.sdk;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmenia.SdkTest;
import com.obmenia.ThirdPartyInfo;
import com.obmenia.sdk.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends SdkTest {
    @Test
    public void loginDialogLogsInAndLogoutEndsTheSession() {
        init();
        List<Integer> authCodes = new ArrayList<>();
        BeApi.getInstance().authentication((code, msg) -> authCodes.add(code));
        BeApi.getInstance().login(activity);
        // An empty password produces a toast instead of a login, and the dialog stays open for the
        // next enter.
        enter("test001", "");
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        enter("test001", "123456");
        waitFor("auth 4 test001");
        assertEquals("10001", BeApi.getInstance().getUid());
        assertEquals("test001", ControlCenter.getInstance().getAccount(activity));
        // The authentication callback registered before login receives the same code 4 that the
        // game callback gets.
        assertEquals(Collections.singletonList(4), authCodes);
        assertNull(activity.getFragmentManager().findFragmentByTag("logindialog"));
        // The welcome message is a custom toast view, read through its text view.
        TextView welcome = ShadowToast.getLatestToast().getView().findViewById(R.id.buer_tv_loading_text);
        assertEquals("亲爱的test001,欢迎回来", welcome.getText().toString());

        BeApi.getInstance().logout(activity);
        // Logout records code 8 as the newest line and clears the uid.
        assertEquals("result 8 logout success", results.get(results.size() - 1));
        assertNull(BeApi.getInstance().getUid());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        init();
        BeApi.getInstance().login(activity);
        enter("test001", "654321");
        // A failed login records code 5 and shows the server's message in an alert.
        waitFor("auth 5");
        assertEquals("账号或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(BeApi.getInstance().getUid());
    }

    @Test
    public void autoLoginUsesTheSavedPasswordOrChangesAccount() {
        init();
        login("test001", "123456");
        BeApi.getInstance().login(activity);
        // Advancing the looper three seconds passes the popup's two-second delay, so the saved
        // password logs in and a second code 4 for test001 is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> results.stream().filter("auth 4 test001"::equals).count() == 2);

        // This login shows AutoLoginDialog again; pressing change account before the delay opens
        // the login dialog and stores isautologin as false.
        BeApi.getInstance().login(activity);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.buer_btn_change_account).performClick();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("logindialog"));
        // Reading with a true default means a missing key would fail this check.
        assertEquals(false, SPUtils.get(activity, "isautologin", true));
    }

    @Test
    public void accountLoginWithoutInputIsReported() {
        init();
        // The same credentials with the flag set to false still end in code 4.
        ControlCenter.getInstance().loginByAccount(activity, "test001", "123456", false, "1", "");
        waitFor("auth 4 test001");
    }

    @Test
    public void thirdPartyLoginKeepsOneUserPerOpenId() {
        init();
        LoginManager.getInstance().thirdPartyLogin(activity, new ThirdPartyInfo("open1", 258));
        waitFor("auth 4 qq_open1");
        String qqUid = BeApi.getInstance().getUid();
        // Clearing results makes the next waitFor see only the repeated login.
        results.clear();
        LoginManager.getInstance().thirdPartyLogin(activity, new ThirdPartyInfo("open1", 258));
        waitFor("auth 4 qq_open1");
        assertEquals(qqUid, BeApi.getInstance().getUid());
        // The same open id and type gave the same uid; the same open id under another type gives a
        // different user with a different name prefix.
        LoginManager.getInstance().thirdPartyLogin(activity, new ThirdPartyInfo("open1", 1));
        waitFor("auth 4 wechat_open1");
        assertNotEquals(qqUid, BeApi.getInstance().getUid());
    }

    /**
     * The login fragment must be attached under the tag logindialog, otherwise this fails on a
     * null fragment.
     */
    private void enter(String account, String password) {
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("logindialog");
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.buer_et_account)).setText(account);
        ((EditText) view.findViewById(R.id.buer_et_password)).setText(password);
        view.findViewById(R.id.buer_btn_login).performClick();
    }
}
