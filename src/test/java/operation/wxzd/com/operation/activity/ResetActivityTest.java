/*
 * Tests the password change in ResetActivity, reached from SettingActivity. The first test runs it
 * through to signing out and signing in again with the new password. The second covers the checks
 * made before any request is sent, and a wrong old password. fill() types the old password, the
 * new one and its repeat, then presses confirm.
 */
package operation.wxzd.com.operation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.ScreenTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResetActivityTest extends ScreenTestBase {

    private static final String NEW_PASSWORD = "New12345";

    /**
     * Always presses confirm after filling, so one call makes one attempt; an empty string leaves
     * that field blank.
     */
    private static void fill(ResetActivity reset, String old, String now, String again) {
        ((EditText) reset.findViewById(R.id.et_pwd_old)).setText(old);
        ((EditText) reset.findViewById(R.id.et_pwd_new)).setText(now);
        ((EditText) reset.findViewById(R.id.et_pwd_new_again)).setText(again);
        reset.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void changesThePasswordSignsOutAndSignsInWithTheNewOne() throws Exception {
        signIn(MOBILE);
        SettingActivity setting = launch(SettingActivity.class, new Intent());
        setting.findViewById(R.id.tv_modify_pwd).performClick();
        Intent toReset = nextStarted(setting);
        assertEquals(ResetActivity.class.getName(), toReset.getComponent().getClassName());
        ResetActivity reset = launch(ResetActivity.class, toReset);

        fill(reset, PASSWORD, NEW_PASSWORD, "New54321");
        // A repeat that does not match clears only the repeat field and sends nothing.
        assertEquals("两次输入密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) reset.findViewById(R.id.et_pwd_new_again)).getText().toString());
        assertTrue(server.requests().isEmpty());

        // Kept so the stored "pwd" can be shown to change once the change succeeds.
        String before = SPUtils.getInstance().getString("pwd");
        fill(reset, PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        waitForToast("修改成功");
        assertTrue(reset.isFinishing());
        assertFalse(SPUtils.getInstance().getString("pwd").equals(before));
        String sent = server.requests().get(0);
        assertTrue(sent.startsWith("POST /api/operation/resetpwd") && sent.contains("\"mobile\":\"" + MOBILE + "\""));
        // Neither password appears in plain text in the request body.
        assertFalse(sent.contains(NEW_PASSWORD) || sent.contains(PASSWORD));

        // Sign out: the token is gone and the login screen starts afresh.
        setting.findViewById(R.id.tv_logout).performClick();
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertTrue(setting.isFinishing());
        Intent toLogin = nextStarted(setting);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The login screen starts with FLAG_ACTIVITY_CLEAR_TASK, so back cannot return to the
        // signed-in screens.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        LoginActivity login = launch(LoginActivity.class, toLogin);
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.et_account)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(NEW_PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // Signing in with the new password succeeds, so the server took the change and did not
        // just answer it.
        waitForToast("登录成功");
    }

    @Test
    public void checksTheFieldsTheNetworkAndTheOldPassword() throws Exception {
        signIn(MOBILE);
        ResetActivity reset = launch(ResetActivity.class, new Intent());
        fill(reset, "", NEW_PASSWORD, NEW_PASSWORD);
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        fill(reset, PASSWORD, "", NEW_PASSWORD);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        fill(reset, PASSWORD, NEW_PASSWORD, "");
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());

        // The active network is saved here and put back at the end, so the wrong-password request
        // below can go out.
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        fill(reset, PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        assertEquals("网络异常!", ShadowToast.getTextOfLatestToast());
        // A missing network is caught before sending, so no request is recorded.
        assertTrue(server.requests().isEmpty());

        shadowOf(net).setActiveNetworkInfo(online);
        fill(reset, "Wrong999", NEW_PASSWORD, NEW_PASSWORD);
        waitForToast("修改失败");
        assertFalse(reset.isFinishing());
        // A wrong old password is sent once and refused; the screen stays open for another try.
        assertEquals(1, server.requests().size());
    }
}
