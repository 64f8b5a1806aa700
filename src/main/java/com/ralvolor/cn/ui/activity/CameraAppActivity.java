/*
 * Full-screen camera screen built on JCameraView that takes one photo or records one video. Either
 * result is wrapped in a CameraEntity, posted on the default EventBus, and the activity then
 * finishes. A photo carries only its bitmap. A video carries its first frame and its file path.
 * The view gets its save path before the listener is set. onResume and onPause pass the activity
 * lifecycle on to the view.
 */
package com.ralvolor.cn.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.CameraEntity;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/App/ralvolor/camera/app")
public class CameraAppActivity extends AppCompatActivity {

    private JCameraView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_app);
        ARouter.getInstance().inject(this);

        StatusBarUtils.setFullScreen(this);

        cameraView = (JCameraView) findViewById(R.id.jcameraview);
        //设置视频保存路径
        cameraView.setSaveVideoPath(com.yanzhenjie.album.util.AlbumUtils.randomMP4Path(this));

        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取到拍照的图片
                LogUtils.debug("bitmap = " + bitmap.getWidth());
                CameraEntity entity = new CameraEntity();
                entity.setBitmap(bitmap);
                EventBus.getDefault().post(entity);
                CameraAppActivity.this.finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                LogUtils.debug("地址-----》" + url);
                CameraEntity entity = new CameraEntity();
                // setBitmap returns the entity, so setPath can be chained on the same call.
                entity.setBitmap(firstFrame).setPath(url);
                EventBus.getDefault().post(entity);
                CameraAppActivity.this.finish();
            }
        });

        // The left button closes the screen without posting anything, so subscribers get no event
        // for a cancel.
        cameraView.setLeftClickListener(() -> CameraAppActivity.this.finish());
    }

    @Override
    protected void onResume() {
        super.onResume();

        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        cameraView.onPause();
    }
}
