package com.ralvolor.cn.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ralvolor.cn.R;

/**
 * The full-screen player of a local video, with a delete button that is hidden until the caller
 * shows it.
 */
public class VideoPlayView extends StandardGSYVideoPlayer {

    private View deleteView;

    public VideoPlayView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayView(Context context) {
        super(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_play_view;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        deleteView = findViewById(R.id.tv_delete);
    }

    public View getDeleteView() {
        return deleteView;
    }
}
