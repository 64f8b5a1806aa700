/*
 * Checks the launch flow: SplashActivity shows an ad with a countdown taken from the ad's desc,
 * then goes to the guide on first run or to MainActivity later. A push message's URL reaches
 * MainActivity and is stored only when it is valid. Other tests cover tapping the ad, a
 * non-numeric desc, a failed ad request, no network, and the guide's notification prompt.
 * restoreServer clears any failing paths and puts the first ad's desc back to "3" after each test.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;


import com.ralvolor.cn.R;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.ui.activity.web.XWalkWebViewActivity;
import com.ralvolor.cn.util.SpUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    /**
     * The ad request path; one test makes it fail through the server's failing set.
     */
    private static final String AD = "user/ad/advertising_detail";

    @After
    public void restoreServer() {
        // Undoes the failing path and the desc change made by individual tests.
        synchronized (server.state()) {
            server.state().failing.clear();
            server.state().ads.get(0).desc = "3";
        }
    }

    @Test
    public void firstRunCountsDownTheAdThenTheGuideOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView counter = splash.findViewById(R.id.tv_ad_time);
        // The counter appears only after the ad has loaded, so this waits for the request.
        TestServer.await(() -> counter.getVisibility() == View.VISIBLE);
        // With desc "3" the counter first reads "跳过 2", then "跳过 1" a second later, and nothing
        // has started yet.
        assertEquals("跳过 2", counter.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("跳过 1", counter.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Three more seconds pass the end of the countdown, and the guide starts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent guideIntent = awaitNextStarted();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View start = guide.findViewById(R.id.btn_start);
        assertEquals(3, pager.getAdapter().getCount());
        // The start button stays hidden until the last of the three pages.
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);

        Intent mainIntent = awaitNextStarted();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // MainActivity is started with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((mainIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The default true is passed, so only a stored false passes this check: finishing the
        // guide clears the first-run flag.
        assertFalse(SpUtils.getInstance().getBoolean("sp_key_is_first", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunSkipsTheCountdownAndHandsThePushUrlToMain() {
        // Not a first run, so the next screen is MainActivity and not the guide.
        SpUtils.getInstance().put("sp_key_is_first", false);
        MiPushMessage message = new MiPushMessage();
        // The push payload is JSON under the "ext" extra, holding a url field.
        message.setExtra(Collections.singletonMap("ext", "{\"url\":\"https://m.app.example/news/1.html\"}"));
        Intent launch = new Intent(app, SplashActivity.class).putExtra("key_message", message);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView counter = splash.findViewById(R.id.tv_ad_time);
        TestServer.await(() -> counter.getVisibility() == View.VISIBLE);
        // Tapping the counter skips the rest of the countdown.
        click(counter);

        Intent mainIntent = awaitNextStarted();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // The push URL is passed to MainActivity and also stored under sp_key_url.
        assertEquals("https://m.app.example/news/1.html", mainIntent.getStringExtra("url"));
        assertTrue((mainIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("https://m.app.example/news/1.html", SpUtils.getInstance().getString("sp_key_url"));
    }

    @Test
    public void tappingAWebAdOpensItsPageAfterTheNextPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.await(() -> splash.findViewById(R.id.tv_ad_time).getVisibility() == View.VISIBLE);
        // Tapping the ad image opens its page in the web activity, with the guide as the screen
        // after the splash.
        click(splash.findViewById(R.id.img_splash));

        // Both pages are routed at once, so they may start in either order.
        Intent first = awaitNextStarted();
        // Whichever of the two is not the guide must be the web page carrying the ad's URL.
        Intent second = awaitNextStarted();
        Intent web = first.getComponent().getClassName().equals(GuideActivity.class.getName()) ? second : first;
        assertEquals(GuideActivity.class.getName(), (web == first ? second : first).getComponent().getClassName());
        assertEquals(XWalkWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.app.example/activity/spring.html", web.getStringExtra("url"));
    }

    @Test
    public void pushExtrasWithoutAnHttpUrlOrWithBadJsonAreNotStored() {
        SpUtils.getInstance().put("sp_key_is_first", false);
        // A URL without an http scheme, malformed JSON, and an empty extra; each launch is skipped
        // through the counter.
        for (String ext : new String[]{"{\"url\":\"app://course/1\"}", "{not json", ""}) {
            MiPushMessage message = new MiPushMessage();
            message.setExtra(Collections.singletonMap("ext", ext));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(app, SplashActivity.class).putExtra("key_message", message)).setup().get();
            click(splash.findViewById(R.id.tv_ad_time));
        }
        // None of the three launches stored a URL.
        assertEquals("", SpUtils.getInstance().getString("sp_key_url"));
    }

    @Test
    public void nonNumericDescShowsNoCountdownAndMovesOn() {
        synchronized (server.state()) {
            // A desc that doesn't parse as a number gives no countdown, and the splash moves
            // straight on.
            server.state().ads.get(0).desc = "soon";
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(R.id.tv_ad_time).getVisibility());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedAdRequestMovesStraightOn() {
        synchronized (server.state()) {
            // The ad request fails, so no counter appears and the guide starts at once.
            server.state().failing.add(AD);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(R.id.tv_ad_time).getVisibility());
    }

    @Test
    public void offlineAsksForNoAdAndMovesStraightOn() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash moves straight to the guide.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideAsksToTurnOnNotificationsWhenTheyAreOff() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications turned off, the guide shows a prompt as soon as it is set up.
        shadowOf(nm).setNotificationsEnabled(false);
        Robolectric.buildActivity(GuideActivity.class).setup();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("打开推送", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        // Confirming opens the system's notification settings for this app's package.
        click(prompt.findViewById(R.id.btn_confirm));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
