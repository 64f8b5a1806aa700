/*
 * Covers MainActivity as a web shell. It checks which url loads on start: home with a _time query,
 * a url stored under sp_key_url (used once), or a url extra. It checks how back goes through web
 * history, then asks the page via is_top_page and exits only on a second confirmation. It also
 * checks how new intents with a url or LOGIN load, and how the offline error view reloads home.
 * WebPages supplies the last loaded url, the WebView, and calls into page bridge handlers such as
 * event.confirmExit.
 */
package com.ralvolor.cn.ui.activity;

import static com.ralvolor.cn.WebPages.lastLoaded;
import static com.ralvolor.cn.WebPages.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.WebPages;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Fresh loads of home append "?_time=" and a value, so tests match home by prefix; the LOGIN
     * intent instead loads it with "#login".
     */
    private static final String HOME = "https://m.app.example/user/index.html";

    @Test
    public void fromTheSplashTheHomeShellLoadsTheHomePage() {
        // With the first-run flag false, the splash shows its skip view, which the test waits for
        // and clicks; the intent it then starts opens the shell.
        SpUtils.getInstance().put("sp_key_is_first", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.tv_ad_time);
        TestServer.await(() -> skip.getVisibility() == View.VISIBLE);
        click(skip);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitNextStarted()).setup().get();
        assertTrue(lastLoaded(main).startsWith(HOME + "?_time="));
    }

    @Test
    public void aUrlFromTheSplashOrStoredIsLoadedOnceInsteadOfHome() {
        // A stored url is loaded instead of home and is reset to the empty string, so it is used
        // only once.
        SpUtils.getInstance().put("sp_key_url", "https://m.app.example/news/2.html");
        MainActivity stored = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("https://m.app.example/news/2.html", lastLoaded(stored));
        assertEquals("", SpUtils.getInstance().getString("sp_key_url"));

        Intent withUrl = new Intent(app, MainActivity.class).putExtra("url", "https://m.app.example/news/1.html");
        assertEquals("https://m.app.example/news/1.html",
                lastLoaded(Robolectric.buildActivity(MainActivity.class, withUrl).setup().get()));
    }

    @Test
    public void backGoesBackInHistoryThenAsksThePageThenExitsOnASecondBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With history available, back only calls goBack on the WebView and stays in the shell.
        shadowOf(webView(main)).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(webView(main)).getGoBackInvocations());

        // Without history, back runs is_top_page() in the page rather than leaving.
        shadowOf(webView(main)).setCanGoBack(false);
        main.onBackPressed();
        assertEquals("javascript:is_top_page();", lastLoaded(main));
        // The script runs in the home page, which answers. Robolectric reports the javascript: url
        // as the page's own, so the home page's is put back.
        webView(main).loadUrl(HOME);
        // Each confirmExit with isConfirm 1 counts as a back press at the top page. The first only
        // shows 再按一次退出, and the second finishes the activity.
        WebPages.call(main, "event.confirmExit", new JSONObject().fluentPut("isConfirm", 1), "");
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        WebPages.call(main, "event.confirmExit", new JSONObject().fluentPut("isConfirm", 1), "");
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPageThatIsNotTheTopOneSendsBackHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // isConfirm 0 marks a page that is not the top one, so the shell reloads home with a fresh
        // _time query and stays open.
        WebPages.call(main, "event.confirmExit", new JSONObject().fluentPut("isConfirm", 0), "");
        assertTrue(lastLoaded(main).startsWith(HOME + "?_time="));
        assertFalse(main.isFinishing());
    }

    @Test
    public void fromAPageOpenedWithoutBackToIndexBackCloses() {
        // With mIsBackIndex false, back does not return to the index page but closes this
        // activity.
        Intent intent = new Intent(app, com.ralvolor.cn.ui.activity.web.XWalkWebViewActivity.class)
                .putExtra("url", "https://m.app.example/star.html").putExtra("mIsBackIndex", false);
        com.ralvolor.cn.ui.activity.web.XWalkWebViewActivity page =
                Robolectric.buildActivity(com.ralvolor.cn.ui.activity.web.XWalkWebViewActivity.class, intent).setup().get();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewIntentWithUrlOrLoginLoadsIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // newIntent acts on the already running shell, and each extra's load is read right after
        // it.
        controller.newIntent(new Intent().putExtra("url", "https://m.app.example/a.html"));
        assertEquals("https://m.app.example/a.html", lastLoaded(controller.get()));
        controller.newIntent(new Intent().putExtra("LOGIN", "login"));
        assertEquals(HOME + "#login", lastLoaded(controller.get()));
    }

    @Test
    public void offlineShowsTheErrorViewWhoseReloadLoadsHome() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shell start offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup shell = main.findViewById(R.id.web_view);
        View reload = main.findViewById(R.id.reload);
        // The error view is the second child of the web_view container, and nothing has been
        // loaded yet.
        assertEquals(View.VISIBLE, shell.getChildAt(1).getVisibility());
        assertEquals(null, lastLoaded(main));

        // Reload loads home with a _time query even though the network is still reported as
        // absent.
        click(reload);
        assertTrue(lastLoaded(main).startsWith(HOME + "?_time="));
    }
}
