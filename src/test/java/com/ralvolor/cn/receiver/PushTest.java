/*
 * Feeds push payloads to each receiver class (MiPushMessageReceiver, HwPushMessageReceiver,
 * VivoPushMessageReceiverImpl, OppoPushMessageService) in the form each vendor SDK delivers them,
 * and sends IM push messages through ImServerPush. Each test checks which activities start or
 * which notifications are posted. In these payloads, pushType 1 with a url opens the web page.
 * pushType 2 with a nativeJumpType opens a native screen. Payloads with no usable target open only
 * MainActivity. A @Before hook clears the PushManager2 singleton so that each test builds one on
 * its own Application.
 */
package com.ralvolor.cn.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.coloros.mcssdk.mode.AppMessage;
import com.huawei.android.pushagent.PushReceiver.Event;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.common.ImManager2;
import com.ralvolor.cn.common.PushManager2;
import com.ralvolor.cn.ui.activity.CourseDetailsActivity;
import com.ralvolor.cn.ui.activity.MainActivity;
import com.ralvolor.cn.ui.activity.StarLiveActivity;
import com.ralvolor.cn.ui.activity.web.XWalkWebViewActivity;
import com.ralvolor.cn.util.SpUtils;
import com.tencent.imsdk.ImServerPush;
import com.vivo.push.model.UPSNotificationMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Push messages delivered to the receivers as each vendor's push service would, and IM push
 * messages as the IM server sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    /**
     * The page the payloads name; it must come back unchanged as the web screen's "url" extra.
     */
    private static final String NEWS = "https://m.app.example/news/2.html";

    /**
     * PushManager2 keeps the notification manager of the Application it was first made in, and
     * each test has a new Application: each test makes its own (AppTest drops the IM listeners of
     * the one made earlier, which would post a second notification).
     */
    @Before
    public void forgetPushManager() throws Exception {
        // Reflection reaches the private static field by its name "instance", so renaming that
        // field makes this hook throw NoSuchFieldException.
        Field instance = PushManager2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void xiaomiClickOpensMainAndThePageTheExtNames() {
        MiPushMessage message = new MiPushMessage();
        // The "ext" extra is itself a JSON string, with pushType 1 and a url.
        message.setExtra(Collections.singletonMap("ext", "{\"pushType\":1,\"url\":\"" + NEWS + "\"}"));
        new MiPushMessageReceiver().onNotificationMessageClicked(app, message);

        // Two activities start, MainActivity and the web page; their order isn't pinned, so the
        // web intent is picked by class name.
        Intent first = awaitNextStarted();
        Intent second = awaitNextStarted();
        Intent web = first.getComponent().getClassName().equals(MainActivity.class.getName()) ? second : first;
        assertEquals(MainActivity.class.getName(), (web == first ? second : first).getComponent().getClassName());
        assertEquals(XWalkWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(NEWS, web.getStringExtra("url"));
        // The web page is started with FLAG_ACTIVITY_CLEAR_TASK, unlike the pushType 3 case in
        // payloadsWithoutATargetOpenMain.
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void huaweiOpenedNotificationOpensTheCourseWithItsVideo() {
        Bundle extras = new Bundle();
        // pushMsg is a JSON array whose first element's "ext" field is a JSON-encoded string,
        // hence the double escaping; nativeJumpType 1 carries id and videoUrl in nativeJumpData.
        extras.putString("pushMsg", "[{\"ext\":\"{\\\"pushType\\\":2,\\\"nativeJumpType\\\":1,"
                + "\\\"nativeJumpData\\\":{\\\"id\\\":\\\"101\\\",\\\"videoUrl\\\":\\\"https://m.app.example/video/101.mp4\\\"}}\"}]");
        new HwPushMessageReceiver().onEvent(app, Event.NOTIFICATION_OPENED, extras);

        Intent course = awaitNextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("mId"));
        assertEquals("https://m.app.example/video/101.mp4", course.getStringExtra("playPath"));
    }

    @Test
    public void vivoClickOpensTheLiveRoomForALoggedInUser() {
        // This receiver gets a flat map of string parameters instead of nested JSON;
        // nativeJumpType 3 with id "7" must open the live room for a logged-in user.
        SpUtils.getInstance().put("sp_key_is_login", true);
        UPSNotificationMessage message = new UPSNotificationMessage();
        Map<String, String> params = new HashMap<>();
        params.put("pushType", "2");
        params.put("nativeJumpType", "3");
        params.put("id", "7");
        message.setParams(params);
        new VivoPushMessageReceiverImpl().onNotificationMessageClicked(app, message);

        Intent live = awaitNextStarted();
        assertEquals(StarLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("7", live.getStringExtra("mId"));
    }

    @Test
    public void imPushMessageRaisesANotificationWhoseTapOpensItsPage() throws Exception {
        // The app logs in to IM with the identity the server gives the user, in a live room.
        logIn("13800000001", "abc123");
        // Navigating by this ARouter path starts the live screen; its captured intent is then used
        // to build the activity.
        ARouter.getInstance().build("/App/ralvolor/pay/live").withString("mId", "31").navigation(app);
        ActivityController<StarLiveActivity> live = Robolectric.buildActivity(StarLiveActivity.class, awaitNextStarted()).setup();
        // The IM login finishes on another thread, so the test waits for the identity the server
        // assigned.
        TestServer.await(() -> "u-1001".equals(ImManager2.getInstance().getLoginUserName()));
        ImServerPush.send("admin", "{\"action\":\"push\",\"title\":\"新课上线\",\"content\":\"点开看看\","
                + "\"pushType\":1,\"url\":\"" + NEWS + "\"}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message from "admin" with action "push" is turned into a notification
        // asynchronously, so the test polls for it.
        TestServer.await(() -> shadowOf(nm).size() == 1);

        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("push", notification.getChannelId());
        assertEquals("新课上线", notification.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent and idling the main looper stands in for the user's tap.
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent web = awaitNextStarted();
        assertEquals(XWalkWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(NEWS, web.getStringExtra("url"));
        // The live activity is run down to destroy so that it ends within this test.
        live.pause().stop().destroy();
    }

    @Test
    public void imPushWithItsChannelTurnedOffOpensTheChannelSettings() {
        // getInstance creates the "push" channel, which the next lines read back.
        PushManager2.getInstance();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = nm.getNotificationChannel("push");
        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
        // Registering the channel again with IMPORTANCE_NONE leaves it switched off.
        nm.createNotificationChannel(channel);
        // Logs in to IM directly as "u1", with no server login.
        ImManager2.getInstance().login2("sig-u1", "u1", "", "Amy");
        TestServer.await(() -> "u1".equals(ImManager2.getInstance().getLoginUserName()));
        ImServerPush.send("admin", "{\"action\":\"push\",\"title\":\"t\",\"content\":\"x\"}");

        // With the channel off, the push must open that channel's settings with
        // FLAG_ACTIVITY_NEW_TASK instead of posting.
        Intent settings = awaitNextStarted();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("push", settings.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void imMessagesThatAreNoPushRaiseNothing() {
        ImManager2.getInstance().login2("sig-u1", "u1", "", "Amy");
        TestServer.await(() -> "u1".equals(ImManager2.getInstance().getLoginUserName()));
        // Three messages that must not notify: a non-push action, plain text that isn't JSON, and
        // a push sent by the logged-in user "u1" itself.
        ImServerPush.send("admin", "{\"action\":\"gift\",\"title\":\"x\"}");
        ImServerPush.send("admin", "hello");
        ImServerPush.send("u1", "{\"action\":\"push\",\"title\":\"own\"}");
        // Idling runs any handling posted to the main thread before the notifications are counted.
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void payloadsWithoutATargetOpenMain() {
        UPSNotificationMessage vivo = new UPSNotificationMessage();
        // A message with no parameters opens MainActivity.
        new VivoPushMessageReceiverImpl().onNotificationMessageClicked(app, vivo);
        assertEquals(MainActivity.class.getName(), awaitNextStarted().getComponent().getClassName());

        AppMessage oppo = new AppMessage();
        oppo.setContent("新的课程已上线");
        // Plain-text content that isn't JSON also falls back to MainActivity.
        new OppoPushMessageService().processMessage(app, oppo);
        assertEquals(MainActivity.class.getName(), awaitNextStarted().getComponent().getClassName());

        oppo.setContent("{\"pushType\":3}");
        new OppoPushMessageService().processMessage(app, oppo);
        Intent main = awaitNextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // pushType 3 opens MainActivity without FLAG_ACTIVITY_CLEAR_TASK.
        assertEquals(0, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void malformedOrUnknownPayloadsOpenNothingMore() throws InterruptedException {
        Bundle extras = new Bundle();
        // An empty array, invalid JSON, an "ext" that isn't JSON, and an element without "ext".
        for (String pushMsg : new String[] {"[]", "{not json", "[{\"ext\":\"nope\"}]", "[{}]"}) {
            extras.putString("pushMsg", pushMsg);
            new HwPushMessageReceiver().onEvent(app, Event.NOTIFICATION_OPENED, extras);
        }

        UPSNotificationMessage vivo = new UPSNotificationMessage();
        Map<String, String> params = new HashMap<>();
        params.put("pushType", "2");
        // nativeJumpType "5" matches no screen.
        params.put("nativeJumpType", "5");
        vivo.setParams(params);
        new VivoPushMessageReceiverImpl().onNotificationMessageClicked(app, vivo);

        MiPushMessage mi = new MiPushMessage();
        // "ext" is cut off mid-object, so it can't be parsed.
        mi.setExtra(Collections.singletonMap("ext", "{pushType:"));
        new MiPushMessageReceiver().onNotificationMessageClicked(app, mi);
        // Across all nine payloads, exactly one MainActivity launch is expected and nothing else.
        assertEquals(MainActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        // About 200 ms of idling and sleeping gives any late asynchronous handling time to start
        // an activity before asserting that none did.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
