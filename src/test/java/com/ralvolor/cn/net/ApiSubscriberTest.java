/*
 * Checks how ApiSubscriber turns failures into effects on the screen. ApiException codes for a
 * replaced login token, certification states and a missing permission lead to a dialog, a logout
 * or a new screen. Any other error is toasted with a message picked by its type and passed to
 * onFailure. Refusals are injected by erroring an Observable into a subscriber bound to a
 * Robolectric activity. awaitNextStarted collects the intent each case starts.
 */
package com.ralvolor.cn.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.base.ui.dialog.ConfirmDialog;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.ui.activity.LnviteActivity;
import com.ralvolor.cn.ui.activity.LoginActivity;
import com.ralvolor.cn.ui.activity.RegisterActivity;
import com.ralvolor.cn.ui.activity.certification.AuthStatusActivity;
import com.ralvolor.cn.ui.dialog.PermissionsDialog;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiSubscriberTest extends AppTest {

    /** Runs a refusal with the given code through an ApiSubscriber of the activity. */
    private static void refuse(Activity activity, String code, String message) {
        // Observable.error calls onError during subscribe on this thread, so ApiSubscriber's
        // handling has finished by the time refuse returns.
        Observable.<BaseEntity<String>>error(new ApiException(code, message))
                .subscribe(new ApiSubscriber<BaseEntity<String>>(activity, false) {
                    @Override
                    public void onSuccess(BaseEntity<String> entity) {
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    @Test
    public void aTokenReplacedByALoginElsewhereLogsOutAndOpensLogin() {
        SpUtils.getInstance().put("sp_key_is_login", true);
        // The stored token is one the stub server no longer accepts, so the request the screen
        // sends is refused as a login made elsewhere.
        SpUtils.getInstance().put("sp_key_user_token", "token-1001-from-an-older-login");
        LnviteActivity invite = Robolectric.buildActivity(LnviteActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.input_view)).setText("4321");
        // The refusal comes back from the server thread, so the test polls until the ConfirmDialog
        // is the latest dialog.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已退出登录", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Confirming is what triggers the logout: the login flag is cleared, LoginActivity starts
        // and the invite screen finishes.
        click(dialog.findViewById(R.id.btn_confirm));

        assertEquals(LoginActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        assertFalse(SpUtils.getInstance().getBoolean("sp_key_is_login"));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void certificationRefusalsOpenTheStatusScreen() {
        SpUtils.getInstance().put("sp_key_is_login", true);
        // Each row holds the refusal code, the status title expected, and the label of the next
        // button, or null where that button must be hidden, as for "04".
        String[][] cases = {{"03", "未认证", "去认证"}, {"04", "审核中", null}, {"05", "认证失败", "重新认证"}};
        for (String[] c : cases) {
            // A fresh screen is built for each row, because each refusal finishes the screen it
            // was given.
            RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            refuse(screen, c[0], "说明" + c[0]);
            Intent intent = awaitNextStarted();
            assertEquals(AuthStatusActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(screen.isFinishing());
            // Building the status screen from the captured intent proves the intent carries both
            // the state and the ApiException message shown in tv_msg.
            AuthStatusActivity status = Robolectric.buildActivity(AuthStatusActivity.class, intent).setup().get();
            assertEquals(c[1], ((TextView) status.findViewById(R.id.tv_success)).getText().toString());
            assertEquals("说明" + c[0], ((TextView) status.findViewById(R.id.tv_msg)).getText().toString());
            TextView next = status.findViewById(R.id.tv_next);
            assertEquals(c[2] == null ? View.GONE : View.VISIBLE, next.getVisibility());
            if (c[2] != null) {
                assertEquals(c[2], next.getText().toString());
            }
        }
    }

    @Test
    public void noPermissionShowsTheDialogAndClosesTheScreen() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Code "06" must raise a PermissionsDialog rather than start a new screen.
        refuse(screen, "06", "没有权限");
        // Lets the dialog attach, or ButterKnife's debounce would stay shut for the next test.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionsDialog);
        assertEquals("您没有此权限哦", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Only tapping the dialog's confirm button finishes the screen behind it.
        click(dialog.findViewById(R.id.tv_confirm));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherErrorsToastTheirKind() {
        List<String> failures = new ArrayList<>();
        // One subscriber serves all rows, and onError is called directly, so each case toasts
        // synchronously.
        ApiSubscriber<BaseEntity> subscriber = new ApiSubscriber<BaseEntity>(
                Robolectric.buildActivity(RegisterActivity.class).setup().get(), false) {
            @Override
            public void onSuccess(BaseEntity entity) {
            }

            @Override
            public void onFailure(String errorMessage) {
                failures.add(errorMessage);
            }
        };
        // An HTTP 500 reply is built with Retrofit's Response.error so that it can be wrapped in
        // an HttpException.
        HttpException http = new HttpException(retrofit2.Response.error(500,
                ResponseBody.create(MediaType.parse("text/plain"), "down")));
        // Each row pairs a throwable with the toast expected: an ApiException shows its own
        // message, known exception types map to string resources, and anything else falls to
        // unknown_error.
        Object[][] cases = {
                {new ApiException("01", "暂无广告"), "暂无广告"},
                {http, app.getString(R.string.bad_network)},
                {new ConnectException("refused"), app.getString(R.string.connect_error)},
                {new SocketTimeoutException("slow"), app.getString(R.string.connect_timeout)},
                {new JsonParseException("bad"), app.getString(R.string.parse_error)},
                {new IllegalStateException("odd"), app.getString(R.string.unknown_error)},
        };
        for (Object[] c : cases) {
            subscriber.onError((Throwable) c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Every row, the ApiException with code "01" included, must reach onFailure exactly once.
        assertEquals(cases.length, failures.size());
    }
}
