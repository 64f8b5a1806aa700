/*
 * Exercises LoginActivity against the test server. The static login helper builds the activity
 * from a given intent, fills the account and password fields and clicks login, and each test
 * checks what follows. A route guarded by LoginRedirectCallback is sent to login carrying its
 * path, and after login that route opens with its own extras but without the path. Whitelisted
 * routes open while logged out. Without a path, login just finishes. A wrong password shows the
 * server's message, and an empty one is refused without changing the server's token.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.common.LoginRedirectCallback;
import com.ralvolor.cn.ui.activity.certification.AuthStatusActivity;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /** Seeded in stubs/server/seed.json; only the forgot-password test's own user changes a password. */
    static final String MOBILE = "13800000001";
    static final String PASSWORD = "abc123";

    /**
     * The helper is shared as a public static and returns right after the click, so callers wait
     * for the server's reply themselves, with awaitNextStarted or TestServer.await.
     */
    public static LoginActivity login(Intent intent, String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    @Test
    public void aBlockedRouteOpensLoginThenItselfWithItsExtras() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ARouter.getInstance().build("/App/ralvolor/aptitudes/status")
                .withString("mCode", "04").withString("mMsg", "资料审核中")
                .navigation(main, new LoginRedirectCallback());

        // The guarded route first yields the login intent, whose "path" extra records the route to
        // open once logged in.
        Intent loginIntent = awaitNextStarted();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertEquals("/App/ralvolor/aptitudes/status", loginIntent.getStringExtra("path"));
        LoginActivity login = login(loginIntent, MOBILE, PASSWORD);

        // After a successful login, the next start is the guarded route itself. Its "mCode" extra
        // survives while "path" is dropped, and the stored token must equal the first seeded
        // user's token on the server.
        Intent statusIntent = awaitNextStarted();
        assertEquals(AuthStatusActivity.class.getName(), statusIntent.getComponent().getClassName());
        assertEquals("04", statusIntent.getStringExtra("mCode"));
        assertNull(statusIntent.getStringExtra("path"));
        assertTrue(login.isFinishing());
        assertTrue(SpUtils.getInstance().getBoolean("sp_key_is_login"));
        assertEquals(server.state().users.get(0).token, SpUtils.getInstance().getString("sp_key_user_token"));
        // The forwarded intent is enough to build the status screen: code "04" reads 审核中, and
        // "mMsg" becomes the message.
        AuthStatusActivity status = Robolectric.buildActivity(AuthStatusActivity.class, statusIntent).setup().get();
        assertEquals("审核中", ((TextView) status.findViewById(R.id.tv_success)).getText().toString());
        assertEquals("资料审核中", ((TextView) status.findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void loggedOutOnlyWhitelistedRoutesOpen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Register opens directly while logged out, but the invite route is redirected to login.
        ARouter.getInstance().build("/App/ralvolor/register").navigation(main, new LoginRedirectCallback());
        assertEquals(RegisterActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        ARouter.getInstance().build("/App/ralvolor/lnvite").navigation(main, new LoginRedirectCallback());
        assertEquals(LoginActivity.class.getName(), awaitNextStarted().getComponent().getClassName());

        // Setting the login flag by hand is enough for the same invite route to open its own
        // activity.
        SpUtils.getInstance().put("sp_key_is_login", true);
        ARouter.getInstance().build("/App/ralvolor/lnvite").navigation(main, new LoginRedirectCallback());
        assertEquals(LnviteActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutAPathLoginJustCloses() {
        LoginActivity login = login(new Intent(app, LoginActivity.class), MOBILE, PASSWORD);
        // Waiting until the activity finishes ensures the reply has arrived before checking that
        // nothing else was started.
        TestServer.await(login::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = login(new Intent(app, LoginActivity.class), MOBILE, "wrong99");
        // The test waits for the server's error toast, then checks that the activity stays open
        // and the login flag stays unset.
        TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getInstance().getBoolean("sp_key_is_login"));
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() {
        // The toast is read without waiting, so the empty password must be refused within the
        // click, and the first user's token is compared before and after to show the server state
        // did not change.
        String token = server.state().users.get(0).token;
        LoginActivity login = login(new Intent(app, LoginActivity.class), MOBILE, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(token, server.state().users.get(0).token);
        assertFalse(login.isFinishing());
    }
}
