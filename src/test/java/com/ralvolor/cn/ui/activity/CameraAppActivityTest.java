/*
 * Checks that finishing a recording in the camera screen reached through the router posts exactly
 * one CameraEntity on the default EventBus. That entity must carry the returned .mp4 path and the
 * very bitmap passed as the first frame, and the screen must then be finishing. A Page subscriber
 * registered on the bus collects what is posted. It is unregistered in a finally block, so a
 * failing assertion does not leave it subscribed for later tests.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cjt2325.cameralibrary.JCameraView;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.CameraEntity;
import com.ralvolor.cn.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraAppActivityTest extends AppTest {

    /** Stands for the web page that asked for the camera. */
    public static class Page {
        final List<CameraEntity> received = new ArrayList<>();

        @Subscribe
        public void onEvent(CameraEntity entity) {
            received.add(entity);
        }
    }

    @Test
    public void aRecordedVideoGoesToThePageWithItsPathAndTheScreenCloses() {
        // The login flag is stored before navigating, as the camera route is opened by a logged-in
        // user in every test here.
        SpUtils.getInstance().put("sp_key_is_login", true);
        ARouter.getInstance().build("/App/ralvolor/camera/app").navigation();
        Intent intent = awaitNextStarted();
        CameraAppActivity camera = Robolectric.buildActivity(CameraAppActivity.class, intent).setup().get();
        Page page = new Page();
        EventBus.getDefault().register(page);
        try {
            Bitmap firstFrame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            String path = ((JCameraView) camera.findViewById(R.id.jcameraview)).finishRecording(firstFrame);

            assertTrue(path.endsWith(".mp4"));
            assertEquals(1, page.received.size());
            assertEquals(path, page.received.get(0).getPath());
            // This checks identity, not equality: the entity must hold the bitmap object that was
            // passed in.
            assertSame(firstFrame, page.received.get(0).getBitmap());
            assertTrue(camera.isFinishing());
        } finally {
            EventBus.getDefault().unregister(page);
        }
    }
}
