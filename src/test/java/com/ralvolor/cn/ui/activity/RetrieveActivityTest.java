/*
 * Walks a password reset from the login screen to a new login. The test adds a user to the server,
 * gets an SMS code through RegisterActivityTest.sendCode, and passes it to the setting screen in
 * the "mCode" extra. It sets a new password, then delivers the setting screen's result to the
 * retrieve screen by hand. LoginActivityTest.login then signs in with the new password.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.server.State;
import com.ralvolor.cn.ui.dialog.PasswordSuccessDialog;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RetrieveActivityTest extends AppTest {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeThenLoginWorks() {
        // A user added only for this test, with a mobile no other test uses.
        State.User user = new State.User();
        user.id = "2001";
        user.mobile = "13900000031";
        user.password = "old12345";
        user.inviteCode = "";
        // Added under the state's lock like other writes to server state in these tests.
        synchronized (server.state()) {
            server.state().users.add(user);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The retrieve screen is reached from the login screen's link.
        click(login.findViewById(R.id.tv_retrieve));
        RetrieveActivity retrieve = Robolectric.buildActivity(RetrieveActivity.class, awaitNextStarted()).setup().get();
        String code = RegisterActivityTest.sendCode(retrieve, user.mobile);
        ((EditText) retrieve.findViewById(R.id.et_code)).setText(code);
        // Next carries the typed code on to the password-setting screen.
        click(retrieve.findViewById(R.id.tv_next));

        Intent setIntent = awaitNextStarted();
        // The code must travel as the "mCode" extra; the setting screen sends it with the new
        // password.
        assertEquals(code, setIntent.getStringExtra("mCode"));
        SettingPasswordActivity setting = Robolectric.buildActivity(SettingPasswordActivity.class, setIntent).setup().get();
        ((EditText) setting.findViewById(R.id.et_password)).setText("new12345");
        ((EditText) setting.findViewById(R.id.et_again_password)).setText("new12345");
        click(setting.findViewById(R.id.tv_confirm));
        // The success dialog appears once the server accepts the new password; RESULT_OK is
        // already set at this point.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof PasswordSuccessDialog);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // The setting screen closes some time after the dialog shows, so this polls.
        TestServer.await(setting::isFinishing);
        // The server updates the same User object the test added, so its password can be read
        // directly.
        assertEquals("new12345", user.password);
        // Robolectric doesn't route the result back on its own, so it is delivered to the retrieve
        // screen here; RESULT_OK makes that screen finish.
        shadowOf(retrieve).receiveResult(setIntent, Activity.RESULT_OK, null);
        assertTrue(retrieve.isFinishing());

        // A fresh login with the new password must succeed and store the token the server assigned
        // to this user.
        LoginActivity again = LoginActivityTest.login(new Intent(app, LoginActivity.class), user.mobile, "new12345");
        TestServer.await(again::isFinishing);
        assertEquals(user.token, SpUtils.getInstance().getString("sp_key_user_token"));
    }
}
