/*
 * Opens MiddleActivity with LinkedME LinkProperties under "lmLinkProperties" and checks where each
 * link leads. An http url opens XWalkWebViewActivity with FLAG_ACTIVITY_CLEAR_TASK and finishes.
 * "playBack" opens StarBackActivity and "COURSE_DETAILS" opens CourseDetailsActivity, each with
 * the id from the "json" control parameter as mId. Missing properties, a missing url, or
 * unparseable json leave it finishing with nothing started.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.microquation.linkedme.android.util.LinkProperties;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.ui.activity.web.XWalkWebViewActivity;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Deep links: MiddleActivity started as the LinkedME SDK starts its handle activity, with the
 * link's properties under "lmLinkProperties".
 */
@RunWith(RobolectricTestRunner.class)
public class MiddleActivityTest extends AppTest {

    /**
     * A null argument leaves the extra out entirely, which is how the no-properties case is built.
     */
    private MiddleActivity open(LinkProperties properties) {
        Intent intent = new Intent(app, MiddleActivity.class);
        if (properties != null) {
            intent.putExtra("lmLinkProperties", properties);
        }
        return Robolectric.buildActivity(MiddleActivity.class, intent).setup().get();
    }

    /**
     * Every link shares one channel and link; only the url and the optional json control
     * parameters vary.
     */
    private static LinkProperties link(String url, String json) {
        LinkProperties properties = new LinkProperties().setChannel("wechat").setLMLink("https://lkme.cc/abc");
        properties.addControlParameter("url", url);
        if (json != null) {
            properties.addControlParameter("json", json);
        }
        return properties;
    }

    @Test
    public void anHttpLinkOpensTheWebPage() {
        MiddleActivity middle = open(link("https://m.app.example/share/3.html", null));

        Intent web = awaitNextStarted();
        assertEquals(XWalkWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.app.example/share/3.html", web.getStringExtra("url"));
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(middle.isFinishing());
    }

    @Test
    public void aReplayLinkOpensTheReplayWithItsId() {
        SpUtils.getInstance().put("sp_key_is_login", true);
        open(link("playBack", "{\"id\":\"12\"}"));

        Intent replay = awaitNextStarted();
        assertEquals(StarBackActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("12", replay.getStringExtra("mId"));
    }

    @Test
    public void aCourseLinkOpensTheCourseWithItsId() {
        open(link("COURSE_DETAILS", "{\"id\":\"101\"}"));

        Intent course = awaitNextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("mId"));
    }

    @Test
    public void noPropertiesNoUrlOrABadIdOnlyClose() throws InterruptedException {
        assertTrue(open(null).isFinishing());
        assertTrue(open(new LinkProperties()).isFinishing());
        // "{id:" is not valid JSON, so no id can be read from it.
        assertTrue(open(link("playLive", "{id:")).isFinishing());
        // Nothing is expected to start, so the main looper is idled twenty times with 10 ms
        // sleeps. This gives a late start about 200 ms to appear before the assertion that none
        // did.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
