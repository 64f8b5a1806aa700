/*
 * Drives the home activity's web bridge the way page script does: it sends JSON prompts through
 * WebPages.call and checks either the string each prompt is answered with or the javascript: URL
 * the bridge loads back into the page for an asynchronous callback. The cases cover user data,
 * template storage, payment and share results, media pickers, uploads and the answers given to
 * malformed calls. The shared test server receives uploads and serves slow responses, and the
 * Photos provider answers media-store queries.
 */
package com.ralvolor.cn.jsbridge;

import static com.ralvolor.cn.WebPages.call;
import static com.ralvolor.cn.WebPages.lastLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.WebPages;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.UserEntity;
import com.ralvolor.cn.server.QiniuApi;
import com.ralvolor.cn.ui.activity.MainActivity;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.wxapi.WXPayEntryActivity;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The home shell's injected objects, called as a page calls them: prompt(JSON) through XWalkWebView.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest extends AppTest {

    /**
     * JUnit makes one instance per test method, so each test gets its own set-up MainActivity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void userAnswersTheStoredUser() {
        UserEntity user = new UserEntity();
        user.setId("42");
        user.setMobile("13800000000");
        AppHelper.saveUser(user);

        // With no callback name, the result is read from the prompt's own answer.
        JSONObject answer = JSON.parseObject(call(main, "user.getUserInfo", null, ""));
        assertEquals("42", answer.getString("id"));
        assertEquals("13800000000", answer.getString("mobile"));
    }

    @Test
    public void templateSavesPerVersionAndLoadsIt() {
        JSONObject version = new JSONObject().fluentPut("version", "1.0");
        // Before anything is saved, loadAll answers an empty string.
        assertEquals("", call(main, "template.loadAll", version, ""));
        call(main, "template.save", new JSONObject().fluentPut("version", "1.0")
                .fluentPut("route", "home").fluentPut("data", "<div>{{name}}</div>"), "");

        // Templates are kept per version and then per route: the 1.0 save comes back as a
        // route-to-template map, and version 2.0 sees none of it.
        assertEquals("{\"home\":\"<div>{{name}}</div>\"}", call(main, "template.loadAll", version, ""));
        assertEquals("", call(main, "template.loadAll", new JSONObject().fluentPut("version", "2.0"), ""));
    }

    @Test
    public void templateDataIsSavedAndHandedToThePageCallback() {
        // The write is not immediate, so the test polls the file named Data until it holds the
        // key/value pair as JSON.
        call(main, "template.saveData", new JSONObject().fluentPut("key", "city").fluentPut("value", "深圳"), "");
        TestServer.await(() -> "{\"city\":\"深圳\"}".equals(readData()));

        // loadData answers through the named callback. The data is passed as one JSON string
        // argument, which is why the quotes in the expected URL are escaped twice.
        call(main, "template.loadData", null, "onData");
        TestServer.await(() -> String.valueOf(lastLoaded(main)).startsWith("javascript:onData"));
        assertEquals("javascript:onData(\"{\\\"city\\\":\\\"深圳\\\"}\");", lastLoaded(main));
    }

    @Test
    public void templateDataLoadedBeforeAnyIsSavedIsHandedEmpty() {
        call(main, "template.loadData", null, "onData");
        // With no saved data, the callback receives an empty string.
        TestServer.await(() -> "javascript:onData(\"\");".equals(lastLoaded(main)));
    }

    @Test
    public void aliPayReportsTheUnpaidResultToThePage() {
        call(main, "pay.aliPay", new JSONObject().fluentPut("data", "order=1"), "payResult");
        // The payment status reaches the page as a quoted string through the payResult callback.
        TestServer.await(() -> "javascript:payResult(\"6001\");".equals(lastLoaded(main)));
    }

    @Test
    public void wxPayGoesThroughWeChatsEntryActivityAndReportsUnpaid() {
        call(main, "pay.wxPay", new JSONObject().fluentPut("appid", "wx1").fluentPut("prepayid", "p1"), "payResult");
        // pay.wxPay starts WXPayEntryActivity inside the app; the test then builds that activity
        // from the captured intent.
        Intent wx = shadowOf(main).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        // The entry activity finishes during its setup, and its status is then handed on to
        // payResult.
        assertTrue(entry.isFinishing());
        TestServer.await(() -> "javascript:payResult(\"-2\");".equals(lastLoaded(main)));
    }

    @Test
    public void eventSharesThePage() {
        call(main, "event.share", new JSONObject().fluentPut("url", "https://m.app.example/a.html")
                .fluentPut("title", "a"), "");
        // The share reports its outcome by toast; the expected text is the cancel message.
        assertEquals("取消了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewOpensThePhotoOrVideoChoiceWithoutCameraForType1() {
        // For type 1 the chooser dialog shows with the camera option hidden.
        call(main, "view.selectImageOrVideo", new JSONObject().fluentPut("type", 1), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_select_camera).getVisibility());
    }

    @Test
    public void viewAlbumOpensTheAlbumWithThePhonesPhotosShown() throws Exception {
        // With this set, startActivity fails for activities that do not resolve, so the album
        // activity must be declared.
        shadowOf(app).checkActivities(true);
        // A 30x20 PNG, whose size the album tile must report.
        Photos.photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", Photos.photo);
        // Registers Photos under the media store authority, so the album's image query gets the
        // single row.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        // Storage permissions are granted up front, so the album reads media without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        call(main, "view.album", new JSONObject().fluentPut("type", 0).fluentPut("maxCount", 9), "");
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        AlbumActivity shown = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        // The tile view and its drawable appear asynchronously, so the test polls until both
        // exist.
        TestServer.await(() -> shown.findViewById(com.yanzhenjie.album.R.id.iv_album_content_image) != null
                && ((ImageView) shown.findViewById(com.yanzhenjie.album.R.id.iv_album_content_image)).getDrawable() != null);
        Drawable tile = ((ImageView) shown.findViewById(com.yanzhenjie.album.R.id.iv_album_content_image)).getDrawable();
        assertEquals(30, tile.getIntrinsicWidth());
        assertEquals(20, tile.getIntrinsicHeight());
    }

    @Test
    public void anAlbumTileLoadedAgainShowsOnlyItsLatestPicture() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
        ImageView tile = new ImageView(main);
        // The slow image is requested first and the local photo second, all while this test holds
        // the server state lock. After the lock is released, the loop below gives the slow
        // response time to arrive.
        synchronized (server.state()) {
            Album.getAlbumConfig().getAlbumLoader().load(tile, server.baseUrl() + "static/slow.png");
            Album.getAlbumConfig().getAlbumLoader().load(tile, photo.getPath());
            TestServer.await(() -> tile.getDrawable() != null && tile.getDrawable().getIntrinsicWidth() == 30);
        }
        // About a second of looper turns, so any late result can land before the check.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The tile must still show the 30-pixel-wide photo, not the image that was requested
        // first.
        assertEquals(30, tile.getDrawable().getIntrinsicWidth());
    }

    /** The phone's media store, holding one photo and no videos. */
    public static class Photos extends ContentProvider {
        /**
         * Set by the test before the provider is queried; query reads it.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor matches row values to the caller's projection by position, so this row
            // assumes the album's image query column order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the images URI gets a row; any other query, such as one for videos, returns an
            // empty cursor.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{photo.getPath(), "Camera", "image/png", 1L, 0f, 0f, photo.length()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPagesFileInputOpensThePicker() {
        shadowOf(app).checkActivities(true);
        // A file-input tap makes the chooser callback start the album activity.
        WebPages.fileInput(main);
        assertEquals(AlbumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedImageIsUploadedAndItsUrlHandedToThePage() throws Exception {
        // A token valid for 3600 s, built from the test server's state, so the upload endpoint
        // accepts it.
        SpUtils.getInstance().put("sp_key_upload_token", QiniuApi.uploadToken(server.state(), 3600));
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});

        main.onSelectVideoPath(1, Collections.singletonList(photo.getPath()));
        TestServer.await(() -> String.valueOf(lastLoaded(main)).startsWith("javascript:selectImage"));
        String key = null;
        synchronized (server.state()) {
            // The app chooses the upload key, so the test finds it by the uploaded bytes; the page
            // URL must be the static host followed by that key.
            for (java.util.Map.Entry<String, byte[]> upload : server.state().uploads.entrySet()) {
                if (Arrays.equals(new byte[]{1, 2, 3}, upload.getValue())) key = upload.getKey();
            }
        }
        assertEquals("javascript:selectImage({\"imageUrl\":\"http:\\/\\/static.app.example\\/" + key + "\"});",
                lastLoaded(main));
    }

    @Test
    public void anUploadWithAnExpiredTokenIsRefused() throws Exception {
        // The token expired 60 s ago, so the upload is refused and the app shows its upload-failed
        // toast.
        SpUtils.getInstance().put("sp_key_upload_token", QiniuApi.uploadToken(server.state(), -60));
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{4});

        main.onSelectVideoPath(1, Collections.singletonList(photo.getPath()));
        TestServer.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callsNobodyAnswersAreAnsweredEmpty() {
        // An unknown object, an unknown method and a name without an object part are each answered
        // with an empty string.
        assertEquals("", call(main, "nobody.getUserInfo", null, ""));
        assertEquals("", call(main, "user.noSuchMethod", null, ""));
        assertEquals("", call(main, "getUserInfo", null, ""));
    }

    @Test
    public void aMethodThatFailsIsAnsweredEmpty() {
        // An empty param makes this method fail, and the failure is answered with an empty string
        // rather than by cancelling.
        assertEquals("", call(main, "view.courseDetail", new JSONObject(), ""));
    }

    @Test
    public void aMessageThatIsNotJsonIsCancelled() {
        // Messages that do not parse, the empty one included, cancel the prompt instead of
        // answering it.
        assertEquals(WebPages.CANCELLED, WebPages.prompt(main, "not json"));
        assertEquals(WebPages.CANCELLED, WebPages.prompt(main, ""));
    }

    @Test
    public void aPageOfAnotherSiteReachedByALinkCannotCallTheApp() {
        WebView web = WebPages.webView(main);
        // Once the web view client has handled a link to another site, bridge calls are cancelled.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/a.html");
        assertEquals(WebPages.CANCELLED, call(main, "user.getUserInfo", null, ""));
    }

    private String readData() {
        // Reads the file that template.saveData writes to.
        return com.ralvolor.cn.util.FileUtils.readFile("Data");
    }
}
