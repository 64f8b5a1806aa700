/*
 * Recorder implements both HttpManager callback interfaces and keeps what each one receives. Its
 * result and file fields are polled with TestServer.await, because UpdateHttpClient delivers
 * callbacks asynchronously. check() asks the server's app/update route whether a versionCode is
 * current. The first test then downloads the APK at the returned URL and hands it to ApkInstaller.
 */
package com.ralvolor.cn.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.util.ApkInstaller;
import com.ralvolor.cn.util.FileUtils;
import com.vector.update_app.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app update: the check and the APK download through UpdateHttpClient (OkHttp) from the stub
 * server, then the install intent through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {

    /** Records what UpdateHttpClient hands on, in order. */
    private static final class Recorder implements HttpManager.Callback, HttpManager.FileCallback {
        /**
         * Only onBefore and onError add to events, in call order, so a clean download leaves
         * exactly ["before"].
         */
        final List<String> events = new ArrayList<>();
        /**
         * Holds each fraction passed to onProgress, in order.
         */
        final List<Float> progress = new ArrayList<>();
        /**
         * Stays null until onResponse delivers the check reply, which check() waits for.
         */
        String result;
        /**
         * Stays null until the download completes, which the download tests wait for.
         */
        File file;

        @Override
        public void onResponse(String result) {
            this.result = result;
        }

        @Override
        public void onError(String error) {
            events.add("error " + error);
        }

        @Override
        public void onProgress(float value, long total) {
            progress.add(value);
        }

        @Override
        public void onResponse(File file) {
            this.file = file;
        }

        @Override
        public void onBefore() {
            events.add("before");
        }
    }

    /**
     * Sends versionCode as the only parameter, by POST or GET, waits for the reply string, and
     * returns the JSON object under its "data" key.
     */
    private JsonObject check(boolean post, String versionCode) {
        Recorder recorder = new Recorder();
        String url = server.baseUrl() + "app/update";
        if (post) {
            new UpdateHttpClient().asyncPost(url, Collections.singletonMap("versionCode", versionCode), recorder);
        } else {
            new UpdateHttpClient().asyncGet(url, Collections.singletonMap("versionCode", versionCode), recorder);
        }
        TestServer.await(() -> recorder.result != null);
        return new JsonParser().parse(recorder.result).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void anOlderBuildDownloadsTheNewApkWithProgressAndInstallsIt() {
        // Version "17" is behind the server's build, so the reply says "Yes" and carries the APK
        // URL and its expected size.
        JsonObject update = check(false, "17");
        assertEquals("Yes", update.get("update").getAsString());

        Recorder recorder = new Recorder();
        String dir = FileUtils.getApkCacheDir().getPath();
        new UpdateHttpClient().download(update.get("apk_file_url").getAsString(), dir, "update.apk", recorder);
        TestServer.await(() -> recorder.file != null);
        // A successful download records onBefore and no error.
        assertEquals(Collections.singletonList("before"), recorder.events);
        // The saved file's length must equal the target_size the check announced.
        assertEquals(update.get("target_size").getAsLong(), recorder.file.length());
        assertTrue(recorder.progress.size() > 1);
        // Progress arrives in several steps and the last one is exactly 1.0, a fraction of the
        // whole rather than a byte count.
        assertEquals(1f, recorder.progress.get(recorder.progress.size() - 1), 0f);

        // The installer must start a view intent for an APK through a content URI of the app's
        // FileProvider, granting read access, rather than pass a file path.
        assertTrue(ApkInstaller.getInstance().installFromPath(recorder.file.getPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.ralvolor.cn.FileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void theCurrentBuildIsToldThereIsNoUpdate() {
        // Version "18" is the current build, so a POST check reports "No".
        assertEquals("No", check(true, "18").get("update").getAsString());
    }

    @Test
    public void aMissingApkIsAnErrorAndNothingInstalls() {
        Recorder recorder = new Recorder();
        // The server serves no file at this path.
        new UpdateHttpClient().download(server.baseUrl() + "app/download/old.apk",
                FileUtils.getApkCacheDir().getPath(), "update.apk", recorder);
        // Two events are expected: "before", then the error, whose text joins the HTTP status code
        // and its message.
        TestServer.await(() -> recorder.events.size() == 2);
        assertEquals("error 404 Not Found", recorder.events.get(1));

        // A path with no file behind it makes installFromPath return false.
        assertFalse(ApkInstaller.getInstance().installFromPath(new File(FileUtils.getApkCacheDir(), "none.apk").getPath()));
    }
}
