/*
 * Drives the replay screen end to end in Robolectric. Each test logs in, routes to a replay by id,
 * builds the activity from the intent the router started, and waits for the player to start
 * playing before checking the UI. The tests cover the loaded details and view count, the link to
 * the star page and the share URL (read back from the log), and the fullscreen player with its own
 * share button and two-step back. They also cover pausing and resuming on connectivity broadcasts,
 * and the message shown for an unknown id.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.ui.activity.web.XWalkWebViewActivity;
import com.ralvolor.cn.ui.widget.video.StarVideoBackView;
import com.ralvolor.cn.util.SpUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarBackActivityTest extends AppTest {

    /** The replay route needs a login (LoginInterceptor). */
    private StarBackActivity open(String id) {
        // The login flag must be set before routing, because the replay route is guarded by a
        // login check and would not start the screen otherwise.
        SpUtils.getInstance().put("sp_key_is_login", true);
        ARouter.getInstance().build("/App/ralvolor/play/back").withString("mId", id).navigation(app);
        // awaitNextStarted hands back the intent the router fired, so the activity is built with
        // the same mId extra a real launch would carry.
        return Robolectric.buildActivity(StarBackActivity.class, awaitNextStarted()).setup().get();
    }

    /**
     * Reads a TextView's current text as a String; the id must name a TextView in the activity's
     * layout, or the cast fails.
     */
    private static String text(StarBackActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theReplayShowsAndPlaysAndLeadsToTheStarAndTheShare() {
        // The invite code is stored first because the share URL checked at the end embeds it as
        // code=INV8.
        SpUtils.getInstance().put("sp_key_user_invite_code", "INV8");
        // The server's view total is read before opening because the screen should show it plus
        // one once this visit is counted, e.g. 41 stored gives "42次观看".
        int views = server.state().playbacks.get(0).viewTotal;
        StarBackActivity back = open("21");
        StarVideoBackView player = back.findViewById(R.id.video_view);
        // Reaching the playing state also means the detail request has returned, which the text
        // assertions below rely on.
        TestServer.await(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);

        assertEquals("玻尿酸填充的安全要点", text(back, R.id.tv_title));
        assertEquals("注射/玻尿酸", text(back, R.id.tv_tag));
        assertEquals((views + 1) + "次观看", text(back, R.id.tv_number));
        assertEquals("林医生", text(back, R.id.tv_name));
        assertEquals("https://video.app.example/playback/21.mp4", player.getUrl());
        assertEquals("直播回放", player.getTitleTextView().getText().toString());
        // The inline player keeps its share button hidden; only the fullscreen copy shows one, as
        // the next test checks.
        assertEquals(View.GONE, player.getShareButton().getVisibility());

        click(back.findViewById(R.id.tv_main));
        Intent web = awaitNextStarted();
        assertEquals(XWalkWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.app.example/user/index.html#star_detail?id=9&is_subview=1", web.getStringExtra("url"));
        // The extra's default here is true, so assertFalse proves the screen put false explicitly.
        assertFalse(web.getBooleanExtra("mIsBackIndex", true));

        // The log is cleared so that the match below can only come from this click.
        ShadowLog.clear();
        click(back.findViewById(R.id.img_star_share));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(
                "https://m.app.example/user/index.html#ad_dkzb_playback_share?code=INV8&id=21")));
    }

    @Test
    public void fullscreenShowsTheSharerAndBackLeavesItBeforeTheScreen() {
        StarBackActivity back = open("21");
        StarVideoBackView player = back.findViewById(R.id.video_view);
        TestServer.await(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);

        click(player.getFullscreenButton());
        // The fullscreen player is a separate view object; it must carry over the playing state
        // from the inline one.
        GSYVideoPlayer full = player.getFullWindowPlayer();
        assertNotNull(full);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, back.getRequestedOrientation());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, full.getCurrentState());
        ShadowLog.clear();
        click(((StarVideoBackView) full).getShareButton());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("#ad_dkzb_playback_share?")));

        // The first back only leaves fullscreen: the full-window player is gone, the share button
        // is hidden again and the orientation is portrait, while the activity stays open. The
        // second back finishes it.
        back.onBackPressed();
        assertNull(player.getFullWindowPlayer());
        assertEquals(View.GONE, player.getShareButton().getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, back.getRequestedOrientation());
        assertFalse(back.isFinishing());
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void losingTheNetworkPausesTheReplayUntilItIsBack() {
        StarBackActivity back = open("21");
        StarVideoBackView player = back.findViewById(R.id.video_view);
        TestServer.await(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        TextView status = player.findViewById(R.id.tv_status);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network, the connectivity broadcast should pause playback and show the
        // status text; idling the main looper delivers the broadcast before the asserts.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertEquals(View.VISIBLE, status.getVisibility());

        // Restoring a connected Wi-Fi network and broadcasting again should resume play and hide
        // the status.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(View.GONE, status.getVisibility());

        // Calling the completion callback directly plays out the end of the video and checks the
        // finished message in the same status view.
        player.onAutoCompletion();
        assertEquals("直播回放已播放完", status.getText().toString());
    }

    @Test
    public void anUnknownReplayShowsTheServersMessage() {
        // For an id the server does not know, the test expects the server's message as a toast, an
        // empty title and no URL on the player.
        StarBackActivity back = open("404");
        TestServer.await(() -> "回放不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(back, R.id.tv_title));
        assertNull(((StarVideoBackView) back.findViewById(R.id.video_view)).getUrl());
    }
}
