/*
 * Extends the GSY standard player for replays with a share button and a status line from
 * R.layout.video_star_back. Network statuses can pause playback and later resume it, but only a
 * pause this class made itself. When isLinkScroll is set, touch interception keeps an outer scroll
 * parent from taking the player's gestures.
 */
package com.ralvolor.cn.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.receiver.NetworkChangeReceiver;

import org.greenrobot.eventbus.EventBus;

/**
 * The replay's player: a share button (posts EventEntity 6) and a status line over the picture for
 * network changes (NetworkChangeReceiver statuses) and the end of the replay (STATUS_COMPLETE).
 */
public class StarVideoBackView extends StandardGSYVideoPlayer {

    public static final int STATUS_COMPLETE = 4;

    private View shareButton;
    private TextView statusView;
    /**
     * Set only when this class paused for a lost network. A returning network then resumes that
     * pause and never one the user made.
     */
    private boolean pausedByNetwork;
    private boolean isLinkScroll;

    public StarVideoBackView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StarVideoBackView(Context context) {
        super(context);
    }

    public StarVideoBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_star_back;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        shareButton = findViewById(R.id.img_share);
        shareButton.setOnClickListener(view -> EventBus.getDefault().post(new EventEntity(6)));
        statusView = findViewById(R.id.tv_status);
    }

    public View getShareButton() {
        return shareButton;
    }

    /**
     * No network pauses the replay until wifi or mobile data is back; the mobile network is only
     * pointed out.
     */
    public void setNetworkStatusMessage(int status) {
        switch (status) {
            case NetworkChangeReceiver.NETWORK_NONE:
                // Only pauses if playing or preparing, so an already paused or finished replay is
                // not marked.
                if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
                    onVideoPause();
                    pausedByNetwork = true;
                }
                // The notice is shown even when nothing was paused.
                showStatus("网络已断开，请检查网络设置");
                break;
            case NetworkChangeReceiver.NETWORK_MOBILE:
                resumeAfterNetwork();
                showStatus("正在使用移动网络播放");
                break;
            case NetworkChangeReceiver.NETWORK_WIFI:
                resumeAfterNetwork();
                statusView.setVisibility(GONE);
                break;
            // This shares one switch with the receiver's constants. Its value must stay different
            // from theirs, because duplicate case labels do not compile.
            case STATUS_COMPLETE:
                showStatus("直播回放已播放完");
                break;
            // Unknown statuses leave playback and the status line unchanged.
            default:
                break;
        }
    }

    private void resumeAfterNetwork() {
        if (pausedByNetwork) {
            pausedByNetwork = false;
            // The flag is cleared first, so a second network event cannot resume twice.
            onVideoResume(false);
        }
    }

    private void showStatus(String text) {
        statusView.setText(text);
        statusView.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Keeps a surrounding scroll view from taking the player's gestures.
        if (isLinkScroll && !isIfCurrentIsFullscreen()) {
            // The request lasts only for the current gesture, so it is made again on each
            // intercept call.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置是否与外层滚动联动
     */
    public void setLinkScroll(boolean linkScroll) {
        isLinkScroll = linkScroll;
    }
}
