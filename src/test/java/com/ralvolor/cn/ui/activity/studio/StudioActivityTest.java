/*
 * Robolectric tests of a clinic live broadcast, running from the start screen through the live
 * screen to the summary. The live screen is reached through the router or the bridge call and is
 * held in the live field so teardown can pause, stop and destroy it. Viewers act by sending IM
 * group messages, and each message's userAction decides whether the viewer count moves, a row is
 * added to the message list, or neither. Time advances one second of main-looper idle at a time,
 * and checks read the screen's text views, the pusher and the server's clinic lives.
 */
package com.ralvolor.cn.ui.activity.studio;

import static com.ralvolor.cn.WebPages.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.entity.StudioInjectedEntity;
import com.ralvolor.cn.ui.activity.MainActivity;
import com.tencent.imsdk.ImServerPush;
import com.tencent.imsdk.TIMManager;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The clinic's studio: Amy (user 1002, IM u-1002), logged in with the login screen, broadcasts
 * live 41; viewers are played by logging in to the in-process IM as them for a moment.
 */
@RunWith(RobolectricTestRunner.class)
public class StudioActivityTest extends AppTest {

    /**
     * startLive sets this field, and a test that ends the live itself clears it so teardown does
     * not destroy it twice.
     */
    private ActivityController<StudioLiveActivity> live;

    @Before
    public void loginAsAmy() {
        logIn("13800000002", "abc123");
    }

    @After
    public void leave() {
        if (live != null) {
            live.pause().stop().destroy();
        }
        // Idling lets tasks posted during teardown run before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    private StudioLiveActivity openLive() {
        // The route with mId 41 fires the live screen's intent, which startLive then builds.
        ARouter.getInstance().build("/App/ralvolor/studio/live").withString("mId", "41").navigation(app);
        return startLive(awaitNextStarted());
    }

    /** Starts the live screen and waits until it pushes and is in its IM group. */
    private StudioLiveActivity startLive(Intent intent) {
        live = Robolectric.buildActivity(StudioLiveActivity.class, intent).setup();
        StudioLiveActivity activity = live.get();
        // The clinic name shows that the server data has loaded, and a non-empty IM login user
        // shows that the IM side is ready.
        TestServer.await(() -> "美丽诊所".contentEquals(((TextView) activity.findViewById(R.id.tv_name)).getText())
                && !TIMManager.getInstance().getLoginUser().isEmpty());
        return activity;
    }

    /** A viewer in the live's group sends a message; then Amy is the logged-in user again. */
    private static void viewerSays(String user, String name, String json) {
        ImServerPush.memberSays("@studio41", user, name, json, "u-1002");
    }

    /**
     * Lets the given seconds pass one by one: each tick redraws the time, which the host's frame
     * clock moves on a little, so one long idle would hold fewer ticks than seconds.
     */
    private static void liveFor(int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static String text(StudioLiveActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int messages(StudioLiveActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_message)).getAdapter().getItemCount();
    }

    private static String lastMessage(StudioLiveActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_message);
        // measure(0, 0) passes unspecified specs, and the fixed layout then creates holders so the
        // last position can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText() + ":"
                + ((TextView) holder.itemView.findViewById(R.id.tv_message)).getText();
    }

    @Test
    public void aTitledLiveBroadcastsWithItsViewersAndEndsWithTheSummary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bridge passes an empty title, so the start button stays disabled until content is
        // typed.
        call(main, "view.clinicLive", new JSONObject().fluentPut("id", 41).fluentPut("title", ""), "");
        StudioStartActivity start = Robolectric.buildActivity(StudioStartActivity.class, awaitNextStarted()).setup().get();
        TextView go = start.findViewById(R.id.tv_start);
        assertFalse(go.isEnabled());
        ((EditText) start.findViewById(R.id.edt_content)).setText("祛斑答疑");
        assertTrue(go.isEnabled());
        // All five permissions are granted before the click; without them the start screen only
        // toasts, as the last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        click(go);

        StudioLiveActivity activity = startLive(awaitNextStarted());
        // The typed title has reached the server's clinic live by the time the live screen shows.
        assertEquals("祛斑答疑", server.state().clinicLives.get(0).title);
        assertTrue(start.isFinishing());
        TXLivePusher pusher = ((TXCloudVideoView) activity.findViewById(R.id.video_view)).getPusher();
        assertEquals("rtmp://push.app.example/live/studio41", pusher.getPushUrl());
        assertTrue(pusher.isPushing());

        // userAction 2 counts a viewer in, 3 counts them out and 1 is a chat line. All three add a
        // row to the message list, hence three messages.
        viewerSays("u-bob", "Bob", "{\"userAction\":2,\"content\":\"进入房间\"}");
        assertEquals("1人观看", text(activity, R.id.tv_number));
        viewerSays("u-bob", "Bob", "{\"userAction\":1,\"content\":\"医生好\"}");
        assertEquals("Bob:医生好", lastMessage(activity));
        viewerSays("u-bob", "Bob", "{\"userAction\":3,\"content\":\"离开直播间\"}");
        assertEquals("0人观看", text(activity, R.id.tv_number));
        assertEquals(3, messages(activity));

        // Sixty-five one-second ticks read as 0 hours, 1 minute and 5 seconds.
        liveFor(65);
        assertEquals("00:01:05", text(activity, R.id.tv_time));
        ShadowLog.clear();
        click(activity.findViewById(R.id.img_share));
        // Sharing is checked through its log line, whose link carries the clinic id and live id as
        // URL-encoded JSON.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("share https://m.app.example/user/index.html"
                + "#app_jump?app=bbm&url=studioLive&json=%7B%22clinicId%22%3A%227%22%2C%22id%22%3A%2241%22%7D")));

        click(activity.findViewById(R.id.img_close));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Finishing from the confirm dialog starts the summary and finishes the live screen.
        click(confirm.findViewById(R.id.btn_finish));
        Intent end = awaitNextStarted();
        assertTrue(activity.isFinishing());
        // Teardown runs here so the pusher can be checked as stopped and detached from its
        // preview; clearing live keeps the After method from repeating it.
        live.pause().stop().destroy();
        live = null;
        assertFalse(pusher.isPushing());
        assertNull(pusher.getPreviewView());

        // The summary built from the end intent repeats the final time and a viewer count of zero.
        StudioEndActivity summary = Robolectric.buildActivity(StudioEndActivity.class, end).setup().get();
        assertEquals("00:01:05", ((TextView) summary.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("0", ((TextView) summary.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void chatsAndGiftsLeaveTheViewerCountAsJoinsAndLeavesSetIt() {
        StudioLiveActivity activity = openLive();
        viewerSays("u-bob", "Bob", "{\"userAction\":2,\"content\":\"进入房间\"}");
        viewerSays("u-cid", "Cid", "{\"userAction\":2,\"content\":\"进入房间\"}");
        viewerSays("u-bob", "Bob", "{\"userAction\":1,\"content\":\"在吗\"}");
        viewerSays("u-cid", "Cid", "{\"userAction\":1,\"content\":\"在\"}");
        // A gift, action 4, changes neither the count nor the list: two joins and two chats make
        // four rows, and the last row is still Cid's chat.
        viewerSays("u-cid", "Cid", "{\"userAction\":4,\"msg\":{\"id\":1,\"name\":\"鲜花\",\"giftCount\":1}}");
        assertEquals("2人观看", text(activity, R.id.tv_number));
        assertEquals(4, messages(activity));
        assertEquals("Cid:在", lastMessage(activity));
    }

    @Test
    public void theTimerShowsTwoDigitMinutesAndSecondsUnpadded() {
        StudioLiveActivity activity = openLive();
        // 610 seconds reads as 0 hours, 10 minutes and 10 seconds.
        liveFor(10 * 60 + 10);
        assertEquals("00:10:10", text(activity, R.id.tv_time));
    }

    @Test
    public void withoutThePermissionsTheTitleIsNotSent() {
        // The entity is passed in directly instead of coming from the bridge, and no permissions
        // are granted.
        Intent intent = new Intent(app, StudioStartActivity.class);
        StudioInjectedEntity entity = new StudioInjectedEntity();
        entity.setId(41);
        entity.setTitle("新标题");
        intent.putExtra("mEntity", entity);
        StudioStartActivity start = Robolectric.buildActivity(StudioStartActivity.class, intent).setup().get();
        click(start.findViewById(R.id.tv_start));
        assertEquals("请给予权限", ShadowToast.getTextOfLatestToast());
        // The server's first clinic live must keep its earlier title.
        assertNotEquals("新标题", server.state().clinicLives.get(0).title);
        assertFalse(start.isFinishing());
    }
}
