/*
 * Plays course videos on top of ListVideoPlayer, showing a loading overlay while preparing or
 * buffering, setting its own play and pause icons in full screen, and moving through mUriList when
 * an item finishes. Full-screen and normal players are separate instances, so
 * startWindowFullscreen and resolveNormalVideoShow copy the show type, transform size and source
 * position between them before laying out the texture again. Events go through the default
 * EventBus: a PlayPosition after each automatic advance and an EventEntity with code 4 from the
 * share button. With link scrolling on, it keeps its parent from intercepting touches outside full
 * screen.
 */
package com.ralvolor.cn.ui.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.entity.ListVideoEntity;
import com.ralvolor.cn.entity.PlayPosition;
import com.ralvolor.cn.ui.widget.ListVideoPlayer;
import com.ralvolor.cn.util.ToastUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CourseVideoView extends ListVideoPlayer {
  /**
   * 视频显示类型
   */
  private int mType = 0;
  /**
   * 视频变形大小
   */
  private int mTransformSize = 0;
  /**
   * 加载动画
   */
  private LinearLayout loadingView;
  /**
   * 判断当前滑动是否为RecyclerView的滑动
   */
  private boolean isLinkScroll;

  /**
   * Copied between the full-screen and normal instances along with mType and mTransformSize.
   */
  private int mSourcePosition = 0;

  public CourseVideoView(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  public CourseVideoView(Context context) {
    super(context);
  }

  public CourseVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void init(Context context) {
    super.init(context);
    initView();
  }

  private void initView() {
    //分享
    ImageView shareView = findViewById(R.id.img_share);
    // Only posts the event; whoever subscribes to EventEntity decides what sharing does.
    shareView.setOnClickListener(view -> {
      EventBus.getDefault().post(new EventEntity(4));
    });
    loadingView = findViewById(R.id.loading_view);
  }

  /**
   * 渲染界面可用时处理旋转
   *
   * @param surface
   */
  @Override
  public void onSurfaceAvailable(Surface surface) {
    super.onSurfaceAvailable(surface);
    // Applies the rotation again once a new surface exists; resolveRotateUI does nothing before
    // playback has started.
    resolveRotateUI();
  }

  @Override
  protected void changeUiToPreparingShow() {
    super.changeUiToPreparingShow();
    // The overlay is visible while preparing and buffering, and hidden in the playing, paused,
    // complete and error states.
    loadingView.setVisibility(VISIBLE);
  }

  @Override
  protected void changeUiToPlayingShow() {
    super.changeUiToPlayingShow();
    loadingView.setVisibility(INVISIBLE);
  }

  @Override
  protected void changeUiToPauseShow() {
    super.changeUiToPauseShow();
    loadingView.setVisibility(INVISIBLE);
  }

  @Override
  protected void changeUiToPlayingBufferingShow() {
    super.changeUiToPlayingBufferingShow();
    loadingView.setVisibility(VISIBLE);
  }

  @Override
  protected void changeUiToCompleteShow() {
    super.changeUiToCompleteShow();
    loadingView.setVisibility(INVISIBLE);
  }

  @Override
  protected void changeUiToError() {
    super.changeUiToError();
    loadingView.setVisibility(INVISIBLE);
  }

  @Override
  protected void updateStartImage() {
    // In full screen the pause icon shows only while playing, and every other state, including
    // error, shows the play icon; the windowed player keeps the parent's icons.
    if (mIfCurrentIsFullscreen) {
      if (mStartButton instanceof ImageView) {
        ImageView imageView = (ImageView) mStartButton;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
          imageView.setImageResource(R.drawable.video_click_pause_selector);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
          imageView.setImageResource(R.drawable.video_click_play_selector);
        } else {
          imageView.setImageResource(R.drawable.video_click_play_selector);
        }
      }
    } else {
      super.updateStartImage();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    //解决recyclerView滑动时控件同时响应recyclerView滑动事件
    if (isLinkScroll && !isIfCurrentIsFullscreen()) {
      // Stops the list from taking over a drag that starts on the video; the super result is still
      // returned either way.
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
    // The full-screen player is a new CourseVideoView, so the fields are copied over and
    // resolveTypeUI then applies them to its texture.
    CourseVideoView sampleVideo = (CourseVideoView) super.startWindowFullscreen(context, actionBar, statusBar);
    sampleVideo.mSourcePosition = mSourcePosition;
    sampleVideo.mType = mType;
    sampleVideo.mTransformSize = mTransformSize;
    sampleVideo.resolveTypeUI();
    return sampleVideo;
  }

  @Override
  protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
    if (gsyVideoPlayer != null) {
      // On the way back from full screen the values flow the other way, and they are copied before
      // super restores the normal view.
      CourseVideoView sampleVideo = (CourseVideoView) gsyVideoPlayer;
      mSourcePosition = sampleVideo.mSourcePosition;
      mType = sampleVideo.mType;
      mTransformSize = sampleVideo.mTransformSize;
      resolveTypeUI();
    }
    super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
  }

  @Override
  public int getLayoutId() {
    return R.layout.course_view_video;
  }


  private void resolveRotateUI() {
    // Without a started playback there is no texture state to rotate, so it returns early.
    if (!mHadPlay) {
      return;
    }
    mTextureView.setRotation(mRotate);
    mTextureView.requestLayout();
  }

  private void resolveTypeUI() {
    if (!mHadPlay) {
      return;
    }
    changeTextureViewShowType();
    if (mTextureView != null)
      mTextureView.requestLayout();
  }

  /**
   * 视频结束监听器(播放下一个)
   */
  @Override
  public void onAutoCompletion() {
    // When another item starts, its index is posted and its time shown in a toast; otherwise a
    // completion toast is shown and the parent's normal completion handling runs.
    if (playNext()) {
      //发送播放位置
      EventBus.getDefault().post(new PlayPosition(mPlayPosition));
      ToastUtils.showToast(String.format(Locale.CANADA, "已自动播放下一小节%s", mUriList.get(mPlayPosition).getTime()));
    } else {
      ToastUtils.showToast("所有课程播放完成");
      super.onAutoCompletion();
    }
  }

  /**
   * 播放下一个视频
   */
  public boolean playNext(int position) {
    // Returns false, changing nothing, when position is past the last item.
    if (position < mUriList.size()) {
      // Set before setUp so that the new index is the one passed to it.
      mPlayPosition = position;
      ListVideoEntity videoEntity = mUriList.get(mPlayPosition);
      //重置保存的播放进度
      mSaveChangeViewTIme = 0;
      //设置视频
      setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
      //显示标题
      if (!TextUtils.isEmpty(videoEntity.getTitle())) {
        mTitleTextView.setText(videoEntity.getTitle());
      }
      //开始进行播放
      startPlayLogic();
      return true;
    }
    return false;
  }

  /**
   * 设置是否与列表联动滑动
   */
  public void setLinkScroll(boolean linkScroll) {
    // Read by onInterceptTouchEvent on each touch, so it can be switched at any time.
    isLinkScroll = linkScroll;
  }
}
