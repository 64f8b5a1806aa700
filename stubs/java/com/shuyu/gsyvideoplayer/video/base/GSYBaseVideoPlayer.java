// Stand-in for GSYVideoPlayer's player view (com.shuyu:GSYVideoPlayer, served by no registry here). A
// renderer: it decodes nothing, but keeps the state its callers read (url, title, play state,
// fullscreen window) and calls back as the player would. A started url "prepares" on the next turn
// of the main looper; completion and errors come only from onAutoCompletion()/onError(int, int).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mHadPlay;
    protected boolean mCache;
    protected String mUrl;
    protected String mTitle;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected long mSaveChangeViewTIme;
    protected int mRotate;

    protected View mTextureView;
    protected View mStartButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;

    protected GSYSampleCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    /** On the inline player: its fullscreen window while one shows. */
    private GSYBaseVideoPlayer mFullWindowPlayer;
    /** On a fullscreen window: the inline player it was opened from. */
    private GSYBaseVideoPlayer mSourcePlayer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout of a subclass's own views, laid over the picture; 0 for none. */
    public int getLayoutId() {
        // Returns 0 in this stub, so the base class builds its own back, title, start and
        // fullscreen views in init; in the library this method is abstract and each player
        // supplies its own layout.
        return 0;
    }

    protected void init(Context context) {
        mTextureView = new View(context);
        mTextureView.setBackgroundColor(Color.BLACK);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        titleParams.leftMargin = 120;
        addView(mTitleTextView, titleParams);
        ImageView start = new ImageView(context);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton = start;
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        updateStartImage();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        mTitleTextView.setText(title);
        updateStartImage();
        return true;
    }

    public void startPlayLogic() {
        mCurrentState = CURRENT_STATE_PREPAREING;
        changeUiToPreparingShow();
        // No media is prepared here. The posted task only moves the state to playing on the next
        // main-looper turn, and it does nothing if a pause or release changed the state first. The
        // library prepares the url through its media player instead.
        mainHandler.post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING) {
                return;
            }
            mCurrentState = CURRENT_STATE_PLAYING;
            mHadPlay = true;
            changeUiToPlayingShow();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            mCurrentState = CURRENT_STATE_PAUSE;
            changeUiToPauseShow();
        }
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mHadPlay) {
                mCurrentState = CURRENT_STATE_PLAYING;
                changeUiToPlayingShow();
            } else {
                startPlayLogic();
            }
        }
    }

    /**
     * Only resets the state and the start icon, since there is no media player to stop, unlike the
     * library's release.
     */
    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
        mHadPlay = false;
        updateStartImage();
    }

    /** The end of the stream: the player completes and calls back. */
    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        changeUiToCompleteShow();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** A playback error (what, extra as the media player reports them). */
    public void onError(int what, int extra) {
        mCurrentState = CURRENT_STATE_ERROR;
        changeUiToError();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    /**
     * Empty in this stub, so the surface is ignored; the library hands it to its media player to
     * draw into.
     */
    public void onSurfaceAvailable(Surface surface) {
    }

    protected void changeUiToPreparingShow() {
        updateStartImage();
    }

    protected void changeUiToPlayingShow() {
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        updateStartImage();
    }

    protected void changeUiToPlayingBufferingShow() {
        updateStartImage();
    }

    protected void changeUiToCompleteShow() {
        updateStartImage();
    }

    protected void changeUiToError() {
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /**
     * Empty in this stub, so no scaling or show type is applied to the picture.
     */
    protected void changeTextureViewShowType() {
    }

    /** Opens a fullscreen copy of this player over the activity's content and returns it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.mSourcePlayer = this;
        full.setUp(mUrl, mCache, mTitle);
        full.mCurrentState = mCurrentState;
        full.mHadPlay = mHadPlay;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mGSYVideoProgressListener = mGSYVideoProgressListener;
        full.updateStartImage();
        full.mBackButton.setOnClickListener(v -> GSYVideoManager.backFromWindowFull(activity));
        full.mFullscreenButton.setOnClickListener(v -> GSYVideoManager.backFromWindowFull(activity));
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Only statusBar has an effect here; actionBar is ignored in this stub, whereas the
        // library hides the action bar when it is true.
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mFullWindowPlayer = full;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Called on the inline player when its fullscreen window closes; takes the window's state back. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // oldF and vp are ignored in this stub, because quitWindowFullscreen has already removed
        // the window; the library removes the old fullscreen view from vp here.
        if (gsyVideoPlayer != null) {
            mCurrentState = gsyVideoPlayer.mCurrentState;
            mHadPlay = gsyVideoPlayer.mHadPlay;
        }
        updateStartImage();
    }

    /** Closes this player's fullscreen window; false when none shows. Used by GSYVideoManager. */
    public boolean quitWindowFullscreen() {
        GSYBaseVideoPlayer full = mFullWindowPlayer;
        if (full == null) {
            return false;
        }
        Activity activity = activityOf(getContext());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.removeView(full);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mFullWindowPlayer = null;
        resolveNormalVideoShow(null, content, full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, full);
        }
        return true;
    }

    /** A landscape turn opens the fullscreen window, a portrait turn closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && mFullWindowPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            quitWindowFullscreen();
        }
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullWindowPlayer instanceof GSYVideoPlayer ? (GSYVideoPlayer) mFullWindowPlayer : null;
    }

    /** On a fullscreen window: the inline player it was opened from; else null. */
    public GSYBaseVideoPlayer getSourcePlayer() {
        return mSourcePlayer;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getUrl() {
        return mUrl;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
