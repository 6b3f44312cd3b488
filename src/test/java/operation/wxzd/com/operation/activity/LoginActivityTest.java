/*
 * Checks the login screen. A valid sign-in stores a token, starts the main screen and finishes.
 * Later launches refill the stored phone, and the password too only while remembering is checked.
 * A stored token skips the form, and bad input is refused either before sending or by the server.
 * type fills both fields and taps the login button; the tests read toasts, stored preferences and
 * the server's requests.
 */
package operation.wxzd.com.operation.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import operation.wxzd.com.operation.MainActivity;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.ScreenTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends ScreenTestBase {

    private LoginActivity login;

    private void type(String phone, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void signsInAndRemembersTheOperator() throws Exception {
        login = launch(LoginActivity.class, new Intent());
        assertFalse(login.isFinishing());

        type(MOBILE, PASSWORD);
        waitForToast("登录成功");

        // The token is read back from the preferences, so the login answer was stored.
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(server.requests().get(0).contains("\"mobile\":\"" + MOBILE + "\""));
        // The body carries the mobile but not the password as it was typed.
        assertFalse(server.requests().get(0).contains(PASSWORD));

        // The next start refills the remembered phone and password and goes straight on.
        SPUtils.getInstance().put("token", "");
        // With the token cleared, the next launch shows the form instead of going straight on, so
        // the refilled fields can be read.
        LoginActivity again = launch(LoginActivity.class, new Intent());
        assertEquals(MOBILE, ((EditText) again.findViewById(R.id.et_account)).getText().toString());
        assertEquals(PASSWORD, ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());

        // Signed in without "记住密码": only the phone is refilled.
        login = again;
        ((CheckBox) login.findViewById(R.id.cb_remember)).setChecked(false);
        type(MOBILE, PASSWORD);
        // Waits on finishing rather than on the toast, because the latest toast already holds
        // "登录成功" from the first sign-in.
        waitFor(() -> login.isFinishing());
        SPUtils.getInstance().put("token", "");
        again = launch(LoginActivity.class, new Intent());
        assertEquals(MOBILE, ((EditText) again.findViewById(R.id.et_account)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void goesStraightOnWithAStoredToken() {
        signIn(MOBILE);
        login = launch(LoginActivity.class, new Intent());
        // With a token stored, the screen finishes during launch and starts the main screen
        // without any form input.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void checksTheFieldsBeforeSending() throws Exception {
        login = launch(LoginActivity.class, new Intent());
        type("", PASSWORD);
        // Each rule is checked at the click, before any network call, so the toast can be asserted
        // without waiting.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type("12345", PASSWORD);
        // A five-digit phone fails the format rule, whose message comes from a string resource.
        assertEquals(login.getString(R.string.tips_for_account), ShadowToast.getTextOfLatestToast());
        type(MOBILE, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());

        // A well-formed pair with the wrong password does reach the server; the screen stays open
        // and starts nothing.
        type(MOBILE, "wrong");
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
    }
}
