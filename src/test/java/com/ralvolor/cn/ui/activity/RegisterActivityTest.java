/*
 * Covers signing up with an SMS code, the code button's countdown, a wrong code, and the
 * invite-code screen that follows registration. sendCode types a mobile, taps the code button and
 * waits for the countdown to start, then reads the code the server stored for that mobile.
 * RetrieveActivityTest reuses it. Each test drives its screens by building the activity from the
 * intent the previous screen started, and waits on server answers by polling with
 * TestServer.await.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.server.State;
import com.ralvolor.cn.ui.dialog.NearbyDialog;
import com.ralvolor.cn.ui.dialog.RegisterSuccessDialog;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTest {

    /**
     * Plain setText, so text watchers on the field fire as they would for typed input.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code for the mobile and waits for the countdown to start. */
    static String sendCode(android.app.Activity screen, String mobile) {
        // The countdown text "60s" appears only once the server has sent a code, so waiting for it
        // also waits for the request. The value returned is whatever the server keeps for that
        // mobile in smsCodes.
        type(screen, R.id.et_account, mobile);
        TextView button = screen.findViewById(R.id.bt_get_sms_code);
        click(button);
        TestServer.await(() -> "60s".equals(button.getText().toString()));
        return TestServer.get().state().smsCodes.get(mobile);
    }

    @Test
    public void aNewUserRegistersWithTheSmsCodeThenBindsAnInviteCode() {
        // Registration is reached from the login screen's register link, not built directly, to
        // check that route.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        Intent registerIntent = awaitNextStarted();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, registerIntent).setup().get();
        // A mobile not yet among the server's users; other tests use other numbers so
        // registrations don't collide.
        String code = sendCode(register, "13900000021");
        type(register, R.id.et_code, code);
        type(register, R.id.et_password, "pass1234");
        click(register.findViewById(R.id.tv_register));

        // A successful registration opens the invite-code screen and closes the register screen.
        Intent inviteIntent = awaitNextStarted();
        assertEquals(LnviteActivity.class.getName(), inviteIntent.getComponent().getClassName());
        assertTrue(register.isFinishing());
        // New users are appended, so the last entry is the one just registered.
        State.User user = server.state().users.get(server.state().users.size() - 1);
        assertEquals("13900000021", user.mobile);
        // The registered user's token is saved under sp_key_user_token.
        assertEquals(user.token, SpUtils.getInstance().getString("sp_key_user_token"));

        LnviteActivity invite = Robolectric.buildActivity(LnviteActivity.class, inviteIntent).setup().get();
        // Entering four characters submits the code with no button press.
        type(invite, R.id.input_view, "5678");
        // A bound invite code shows the success dialog; after it comes MainActivity.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof RegisterSuccessDialog);
        assertEquals(MainActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        assertEquals("5678", user.inviteCode);
        assertTrue(invite.isFinishing());
    }

    @Test
    public void theCodeButtonCountsDownOnlyAfterTheServerSentACode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView button = register.findViewById(R.id.bt_get_sms_code);
        // This mobile is already registered, so the server answers with the toast checked below
        // and the button stays enabled with no countdown.
        type(register, R.id.et_account, LoginActivityTest.MOBILE);
        click(button);
        TestServer.await(() -> "手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());

        // A fresh mobile does get a code, which disables the button.
        sendCode(register, "13900000022");
        assertFalse(button.isEnabled());
        // The countdown starts at 60s, so one second later it reads 59s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59s", button.getText().toString());
        // After 60 seconds in all, the button's label returns and it is enabled again.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = sendCode(register, "13900000023");
        // Always types a code that differs from the real one: "111111" if the server's code is
        // "000000", otherwise "000000".
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_password, "pass1234");
        click(register.findViewById(R.id.tv_register));
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // A refused code logs nobody in.
        assertFalse(SpUtils.getInstance().getBoolean("sp_key_is_login"));
    }

    @Test
    public void onlyFourDigitsSubmitTheInviteCode() {
        // The first server user's token is stored so the invite screen can send its request.
        SpUtils.getInstance().put("sp_key_user_token", server.state().users.get(0).token);
        LnviteActivity invite = Robolectric.buildActivity(LnviteActivity.class).setup().get();
        // Three characters send nothing; idling the looper and finding no toast shows no request
        // was made.
        type(invite, R.id.input_view, "999");
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The fourth character submits; the server knows no such code, so a toast appears and the
        // screen stays open.
        type(invite, R.id.input_view, "9999");
        TestServer.await(() -> "邀请码不存在!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RegisterSuccessDialog);
        assertFalse(invite.isFinishing());
    }

    @Test
    public void skippingTheInviteCodeGoesToMain() {
        LnviteActivity invite = Robolectric.buildActivity(LnviteActivity.class).setup().get();
        // The skip action asks for confirmation in a NearbyDialog before going to MainActivity.
        click(invite.findViewById(R.id.tv_right));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof NearbyDialog);
        click(confirm.findViewById(R.id.btn_confirm));
        assertEquals(MainActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        assertTrue(invite.isFinishing());
    }
}
