/*
 * Drives H5Activity under Robolectric: one test routes to it through ARouter with title and url
 * extras and builds the activity from the captured intent to check the title view and the loaded
 * page, while the other starts it with only a title and expects it to finish.
 */
package com.ralvolor.cn.ui.activity;

import static com.ralvolor.cn.WebPages.lastLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest extends AppTest {

    @Test
    public void theH5RouteShowsTheTitleAndThePage() {
        // Navigation here only yields an intent; the activity itself is built from the intent
        // returned by awaitNextStarted, so both extras reach it as the route passed them.
        ARouter.getInstance().build("/App/yimeika/h5")
                .withString("title", "用户协议").withString("url", "https://m.app.example/agreement.html")
                .navigation(app);
        Intent intent = awaitNextStarted();

        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) h5.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://m.app.example/agreement.html", lastLoaded(h5));
    }

    @Test
    public void withoutAUrlItCloses() {
        // There is no url extra, so setup alone must leave the activity finishing.
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class,
                new Intent().putExtra("title", "用户协议")).setup().get();
        assertTrue(h5.isFinishing());
    }
}
