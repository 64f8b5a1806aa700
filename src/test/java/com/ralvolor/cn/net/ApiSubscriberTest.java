package com.ralvolor.cn.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.dialog.ConfirmDialog;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.ui.activity.GuideActivity;
import com.ralvolor.cn.ui.dialog.PermissionsDialog;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiSubscriberTest extends AppTest {

    private final List<String> failures = new ArrayList<>();

    private ApiSubscriber<BaseEntity> subscriber(Activity activity) {
        return new ApiSubscriber<BaseEntity>(activity, false) {
            @Override
            public void onSuccess(BaseEntity entity) {
            }

            @Override
            public void onFailure(String errorMessage) {
                failures.add(errorMessage);
            }
        };
    }

    private Activity host() {
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    @Test
    public void loggedInElsewhereLogsOutOnConfirmAndCloses() {
        SpUtils.getInstance().put("sp_key_is_login", true);
        SpUtils.getInstance().put("sp_key_user_token", "tok-1");
        Activity activity = host();
        subscriber(activity).onError(new ApiException("02", "logged in elsewhere"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        assertEquals("已退出登录", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.btn_confirm));
        assertFalse(SpUtils.getInstance().getBoolean("sp_key_is_login"));
        assertEquals("", SpUtils.getInstance().getString("sp_key_user_token"));
        assertTrue(activity.isFinishing());
        assertEquals("logged in elsewhere", failures.get(0));
    }

    @Test
    public void certificationCodesCloseTheScreen() {
        for (String code : new String[]{"03", "04", "05"}) {
            Activity activity = host();
            subscriber(activity).onError(new ApiException(code, "status " + code));
            assertTrue(code, activity.isFinishing());
        }
    }

    @Test
    public void noPermissionShowsTheDialogThatClosesTheScreen() {
        Activity activity = host();
        subscriber(activity).onError(new ApiException("06", "no permission"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionsDialog);
        assertEquals("您没有此权限哦", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(activity.isFinishing());
        click(dialog.findViewById(R.id.tv_cancel));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherErrorsToastTheirKind() {
        ApiSubscriber<BaseEntity> subscriber = subscriber(host());
        HttpException http = new HttpException(retrofit2.Response.error(500,
                ResponseBody.create(MediaType.parse("text/plain"), "down")));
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
        assertEquals(cases.length, failures.size());
    }
}
