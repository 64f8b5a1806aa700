/*
 * Extends the GSY standard player with overlays from R.layout.video_danmaku: a stack of chat
 * lines, a gift layout, an online count and a status line. Chat lines are ignored until
 * danmakuPrepared is set. When the player goes fullscreen, that flag is carried to the new
 * fullscreen instance. The fullscreen bar's buttons only post EventEntity events on the default
 * EventBus.
 */
package com.ralvolor.cn.ui.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.entity.MsgGiftEntity;
import com.ralvolor.cn.receiver.NetworkChangeReceiver;
import com.ralvolor.cn.ui.widget.GiftLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * The live room's player: chat lines as danmaku over the picture, the gift banner, the online
 * count and a network status line. In fullscreen its bar posts EventEntity 7 (chat input), 8
 * (share) and 9 (gift picker).
 */
public class DanmakuVideoPlayer extends StandardGSYVideoPlayer {

    /** Danmaku lines kept on screen; older ones scroll away. */
    private static final int DANMU_LINES = 4;

    private LinearLayout danmakuView;
    private GiftLayout giftLayout;
    private TextView statusView;
    private TextView numberView;
    /**
     * Gate for addDanmu. It stays false until onPrepareDanmaku sets it.
     */
    private boolean danmakuPrepared;

    public DanmakuVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DanmakuVideoPlayer(Context context) {
        super(context);
    }

    public DanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_danmaku;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        danmakuView = findViewById(R.id.ll_danmaku);
        giftLayout = findViewById(R.id.layout_gift);
        statusView = findViewById(R.id.tv_status);
        numberView = findViewById(R.id.tv_number);
        // Only an instance created as fullscreen shows the bar with its three buttons.
        findViewById(R.id.ll_fullscreen_bar).setVisibility(mIfCurrentIsFullscreen ? VISIBLE : GONE);
        // Each button posts a fresh event. Any code subscribed to EventEntity decides what
        // happens.
        findViewById(R.id.img_message).setOnClickListener(v -> EventBus.getDefault().post(new EventEntity(7)));
        findViewById(R.id.img_share).setOnClickListener(v -> EventBus.getDefault().post(new EventEntity(8)));
        findViewById(R.id.img_send_gift).setOnClickListener(v -> EventBus.getDefault().post(new EventEntity(9)));
    }

    /**
     * Starts showing danmaku once the stream is prepared; earlier lines are dropped.
     */
    public void onPrepareDanmaku(DanmakuVideoPlayer player) {
        // Sets the flag on the player passed in, which need not be this instance.
        player.danmakuPrepared = true;
    }

    public void addDanmu(String text) {
        // Lines arriving earlier are not queued, so they are lost.
        if (!danmakuPrepared) {
            return;
        }
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(Color.WHITE);
        danmakuView.addView(line);
        // Keeps at most DANMU_LINES rows. Adding a fifth line removes index 0, the oldest.
        if (danmakuView.getChildCount() > DANMU_LINES) {
            danmakuView.removeViewAt(0);
        }
    }

    public void addGiftEntity(MsgGiftEntity entity) {
        giftLayout.addGift(entity);
    }

    public void setNumberText(String text) {
        numberView.setText(text);
    }

    /**
     * No network shows a notice; the live picture keeps the state the stream gives it.
     */
    public void setNetworkStatusMessage(int status) {
        switch (status) {
            case NetworkChangeReceiver.NETWORK_NONE:
                statusView.setText("网络已断开，请检查网络设置");
                statusView.setVisibility(VISIBLE);
                break;
            case NetworkChangeReceiver.NETWORK_MOBILE:
                statusView.setText("正在使用移动网络观看");
                statusView.setVisibility(VISIBLE);
                break;
            // Any other status, such as wifi, hides the status line.
            default:
                statusView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The fullscreen player is a separate instance. Copying the flag lets it show danmaku at
        // once instead of dropping lines until it is prepared again.
        DanmakuVideoPlayer full = (DanmakuVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        full.danmakuPrepared = danmakuPrepared;
        return full;
    }
}
