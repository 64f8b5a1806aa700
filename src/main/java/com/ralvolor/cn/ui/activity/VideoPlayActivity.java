/*
 * Plays one video in the bound VideoPlayView using GSYVideoPlayer. initView sets up the player
 * options and title bar, and initData hands over videoPath and starts playback. The lifecycle
 * hooks send pause, resume and release to whichever player is on screen: the embedded view or its
 * fullscreen window. OrientationUtils stays disabled until the video is prepared, and the lock
 * button then turns it off and on. The delete button shows only when haveDelete is set; it leaves
 * the screen and posts an EvnetDeleteVideoIndex event on EventBus.
 */
package com.ralvolor.cn.ui.activity;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.EvnetDeleteVideoIndex;
import com.ralvolor.cn.ui.widget.video.VideoPlayView;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/App/ralvolor/video/play")
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoPlayView videoView;
    /**
     * Created in initPlayer. It stays null if initPlayer never ran, which is why the lifecycle and
     * back paths check it before use.
     */
    private OrientationUtils mOrientationUtils;

    @Autowired
    public String videoPath;
    @Autowired
    public boolean haveDelete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onResume() {
        // Goes through getCurrentPlayer so an open fullscreen window, not the hidden embedded
        // view, is the one resumed.
        getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onPause() {
        getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player showing at destroy time, then stops orientation listening.
        getCurrentPlayer().release();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        // Clears the keep-screen-on flag that initView set.
        AppHelper.setKeepScreenOn(mActivity, false);
        super.onDestroy();
    }

    /**
     * Returns to portrait first. If GSYVideoManager.backFromWindowFull returns true (a fullscreen
     * window was closed), the back press is consumed and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        // Restores portrait before the fullscreen check below, so a back press from landscape
        // fullscreen leaves the device upright.
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        // Turns off caching while playing, matching setCacheWithPlay(false) in initPlayer. The
        // title is empty.
        videoView.setUp(videoPath, false, "");
        videoView.startPlayLogic();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, Color.BLACK, 0);
        // Keeps the display awake for as long as this screen is open.
        AppHelper.setKeepScreenOn(mActivity, true);
        initPlayer();
    }

    private void initPlayer() {
        setupTitleBar();
        mOrientationUtils = new OrientationUtils(this, videoView);
        // Starts disabled so the device cannot rotate the player before the video is ready;
        // onPrepared enables it.
        mOrientationUtils.setEnable(false);
        // Applies these options to videoView: touch gestures on, no automatic rotation, a lock
        // button in fullscreen, a seek ratio of 1, and a Wi-Fi prompt.
        new GSYVideoOptionBuilder()
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
            .setCacheWithPlay(false)
            .setNeedShowWifiTip(true)//需显示wifi提示
            .setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    LogUtils.debug("***** onPrepared **** " + objects[0]);
                    LogUtils.debug("***** onPrepared **** " + objects[1]);
                    super.onPrepared(url, objects);
                    // From here on, device rotation may drive the player's orientation.
                    mOrientationUtils.setEnable(true);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    LogUtils.debug("播放完成了");
                }
            })
            .setLockClickListener((view, lock) -> {
                // While the player is locked, rotation is switched off; unlocking switches it back
                // on.
                if (mOrientationUtils != null) {
                    mOrientationUtils.setEnable(!lock);
                }
            })
            .build(videoView);


        videoView.getFullscreenButton().setOnClickListener(view -> {
            // Rotates through OrientationUtils, then opens GSY's fullscreen window. From then on
            // getCurrentPlayer returns that window player. If opening the window fails, the
            // exception is printed and nothing else happens.
            mOrientationUtils.resolveByClick();
            try {
                videoView.startWindowFullscreen(this, true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    private GSYVideoPlayer getCurrentPlayer() {
        // Prefers the fullscreen window player when one exists, so pause, resume, release and the
        // title bar act on the view the user sees.
        if (ObjectUtils.isNotNull(videoView) && videoView.getFullWindowPlayer() != null) {
            return videoView.getFullWindowPlayer();
        }
        return videoView;
    }

    private void setupTitleBar() {
        videoView.getTitleTextView().setVisibility(View.VISIBLE);
        videoView.getBackButton().setVisibility(View.VISIBLE);
        videoView.getBackButton().setOnClickListener(view1 -> onBackPressed());
        GSYVideoPlayer player = getCurrentPlayer();
        // Only VideoPlayView has a delete button, so other player types skip this block. The click
        // listener is attached even when haveDelete is false; the button then keeps its layout
        // visibility.
        if (player instanceof VideoPlayView) {
            VideoPlayView view = (VideoPlayView) player;
            if (haveDelete) {
                view.getDeleteView().setVisibility(View.VISIBLE);
            }
            view.getDeleteView().setOnClickListener(view1 -> {
                // If a fullscreen window is open, this back press only closes that window and the
                // activity stays open. The delete event with index 0 is posted either way.
                onBackPressed();
                EventBus.getDefault().post(new EvnetDeleteVideoIndex(0));
            });
        }
    }

    @Override
    public void onResult(Object result, String message) {

    }

    @Override
    public void onStatus(String status, String message) {

    }
}
