/*
 * Runs one course's detail screen: a video player above three fragment tabs, with buy and comment
 * actions. initView reads the course id, builds the tabs and configures the player, while initData
 * asks CourseDataPresenter for the course. That reply reaches onResult, which calls
 * bindCourseData; it decides trial mode from login and purchase state and then calls play to load
 * the video list. The flags isPlay, isPause and isPrepared are set by player callbacks and
 * lifecycle methods, and they decide whether resume, rotation and destroy touch the player.
 * EventBus carries course data out to the fragments and brings reload and share requests back in.
 */
package com.ralvolor.cn.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.common.LoginRedirectCallback;
import com.ralvolor.cn.common.MoneyFormat;
import com.ralvolor.cn.common.ShareHelper;
import com.ralvolor.cn.presenter.CourseDataPresenter;
import com.ralvolor.cn.presenter.CourseDiscussSavePresenter;
import com.ralvolor.cn.entity.CourseInfoEntity;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.entity.ItemCommentEntity;
import com.ralvolor.cn.entity.ListVideoEntity;
import com.ralvolor.cn.entity.PlayPosition;
import com.ralvolor.cn.entity.TabEntity;
import com.ralvolor.cn.ui.dialog.CommentInputDialog;
import com.ralvolor.cn.ui.fragment.CourseCommentFragment;
import com.ralvolor.cn.ui.fragment.CourseContentFragment;
import com.ralvolor.cn.ui.fragment.IntroduceFragment;
import com.ralvolor.cn.ui.widget.video.CourseVideoView;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.widgetlibrary.tab.CommonTabLayout;
import com.ralvolor.widgetlibrary.tab.entity.OnTabSelectListener;
import com.ralvolor.widgetlibrary.tab.entity.TabEntity2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/ralvolor/course/details")
public class CourseDetailsActivity extends BaseActivity {

    /**
     * Filled from the Intent extra of the same name; when it is empty, initView reads the bundle
     * key "id" instead.
     */
    @Autowired
    public String mId;
    /**
     * URL of the lesson to start on; play uses it only outside trial mode and only when it equals
     * one lesson's URL.
     */
    @Autowired
    public String playPath;

    @BindView(R.id.root_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.video_view)
    CourseVideoView videoView;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_goto)
    TextView tvGoto;

    private ShareHelper shareHelper;
    private OrientationUtils mOrientationUtils;
    /**
     * Latest course reply; it stays null until the first onResult, so share and play check it
     * before reading it.
     */
    private CourseInfoEntity courseInfo;
    /**
     * Trial label used as the title of the single trial clip; bindCourseData resets it to empty
     * before each evaluation.
     */
    private String mTitle;

    /**
     * Set by onPause and by a stop click; onConfigurationChanged passes rotation to the player
     * only while it is false.
     */
    private boolean isPause;
    /**
     * True once the video is prepared or the user starts or resumes it; it freezes the app bar and
     * lets onResume resume playback.
     */
    private boolean isPlay;
    /**
     * Set only in onPrepared; together with isPlay it decides whether onDestroy releases the
     * player.
     */
    private boolean isPrepared;
    /**
     * True only for a logged-in user who has not bought a paid course; it selects the trial clip
     * and turns on the time limit.
     */
    private boolean isTryMode;
    /**
     * Trial length in milliseconds, taken from the course's trial seconds: 90 seconds gives 90000.
     */
    private long tryDurationMillis;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void onResume() {
        // Not after the trial has ended: stop() paused it and showed the buy prompt.
        if (isPlay && tvBuy.getVisibility() != View.VISIBLE) {
            getPlayer().onVideoResume(false);
        }
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        // getPlayer returns the full-screen player while one is open, so the visible player is the
        // one paused.
        getPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        // Release runs only if the player was ever started or prepared.
        if (isPlay || isPrepared) {
            getPlayer().release();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        // Pairs with the register call in initView; without it the bus would keep referring to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
        }
        // If a full-screen window was open, closing it consumes the back press and the screen
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation reaches the player only while a video plays and is not paused.
        if (isPlay && !isPause) {
            videoView.onConfigurationChanged(this, newConfig, mOrientationUtils, true, true);
        }
    }

    /**
     * Ends a trial by pausing the visible player and showing the buy button and its text; onResume
     * checks tvBuy's visibility so playback does not restart.
     */
    private void stop() {
        getPlayer().onVideoPause();
        tvBuy.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        CourseDataPresenter presenter = new CourseDataPresenter(this, mActivity);
        // The reply arrives in onResult under the "user/star/course_data" label.
        presenter.onMessage(mId);
    }

    @Override
    protected void initView() {
        // When injection left mId empty, the screen also accepts an extras bundle with key "id";
        // in that case playPath defaults to an empty string.
        if (ObjectUtils.isEmpty(mId)) {
            Bundle bundle = getIntent().getExtras();
            if (ObjectUtils.isNonNull(bundle)) {
                mId = bundle.getString("id");
                playPath = bundle.getString("playPath", "");
            }
        }

        StatusBarUtils.setColor(this, Color.BLACK, 0);

        // Registered here and unregistered in onDestroy, so the bus events below reach only a live
        // activity.
        EventBus.getDefault().register(this);

        // One bundle is shared by IntroduceFragment and CourseCommentFragment, which both receive
        // the same course id.
        Bundle mBundle = new Bundle();
        mBundle.putString("mId", mId);

        CourseCommentFragment mCourseCommentFragment = new CourseCommentFragment();
        mCourseCommentFragment.setArguments(mBundle);

        ArrayList<Fragment> fragments = new ArrayList<>();

        IntroduceFragment mIntroduceFragment = new IntroduceFragment();
        mIntroduceFragment.setArguments(mBundle);

        fragments.add(mIntroduceFragment);
        // Picking a lesson switches the player to that index and starts it, re-expands the app bar
        // so the player is in view, and updates the scroll flags from isPlay.
        fragments.add(new CourseContentFragment().setVideoSelectListener(position -> {
            videoView.playNext(position);
            videoView.startPlayLogic();
            appBar.setExpanded(true);
            updateVideoLayoutParams();
        }));
        fragments.add(mCourseCommentFragment);

        // onTabSelect treats position 2 as the comment tab, so the comment fragment must stay
        // third in this list.
        String[] mTitles = getResources().getStringArray(R.array.tab_title);

        ArrayList<TabEntity2> mTabEntities = new ArrayList<>();
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity.Builder().title(title).build());
        }

        tabLayout.setTabData(mTabEntities, this, R.id.fl_content, fragments);

        // The buy prompts start hidden; only stop shows them.
        tvBuy.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);

        shareHelper = new ShareHelper();

        initVideo();
    }

    /**
     * Dispatches presenter replies by the API label of their request; any other label is ignored.
     */
    @Override
    public void onResult(Object object, String apiLabel) {
        switch (apiLabel) {
            case "user/star/course_data":
                courseInfo = (CourseInfoEntity) object;
                bindCourseData();
                break;
            case "user/star/star_course_discuss_save":
                ToastUtils.show("评论成功～");
                ItemCommentEntity entity = (ItemCommentEntity) object;
                // The saved comment is posted on EventBus so subscribers for ItemCommentEntity
                // receive it.
                EventBus.getDefault().post(entity);
                break;
            default:
                break;
        }
    }

    private void bindCourseData() {
        tryDurationMillis = (courseInfo.getCourse().getTryDuration()) * 1000;
        // The whole course goes out as a normal event and its course part as a sticky one, so a
        // subscriber that registers later still receives it.
        EventBus.getDefault().post(courseInfo);
        EventBus.getDefault().postSticky(courseInfo.getCourse());

        boolean isUserLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");

        String price = "￥" + MoneyFormat.format(courseInfo.getCourse().getPayMoney());
        mTitle = "";
        if (isUserLogin) {
            // Trial mode needs a buy flag of 0 and a nonzero price; a free course, or a course
            // with any other buy flag, plays in full.
            if (courseInfo.getBuyFlag() == 0 && courseInfo.getCourse().getPayMoney() != 0) {
                isTryMode = true;
                tvGoto.setVisibility(View.VISIBLE);
                tvGoto.setText(price);

                int tryDuration = courseInfo.getCourse().getTryDuration();
                // For example, 45 seconds and exactly 60 give the seconds label, 120 gives "2
                // minutes", and 150 gives "2 minutes 30 seconds".
                if (tryDuration <= 60) {//小于1分钟按秒计算
                    mTitle = String.format(Locale.getDefault(), "可试看%d秒", tryDuration);
                } else {//大于1分钟
                    int tryTime = tryDuration % 60;
                    if (tryTime == 0) {//如果为整数，显示分钟，否则显示分钟+秒
                        mTitle = String.format(Locale.getDefault(), "可试看%d分钟", tryDuration / 60);
                    } else {
                        mTitle = String.format(Locale.getDefault(), "可试看%d分%d秒", tryDuration / 60, tryTime);
                    }
                }

            } else {
                isTryMode = false;
                tvGoto.setVisibility(View.GONE);
            }
        } else {
            // A logged-out user sees the price of a paid course but is not put in trial mode; the
            // player's click handlers send that user to login instead.
            if (courseInfo.getCourse().getPayMoney() != 0) {
                tvGoto.setVisibility(View.VISIBLE);
                isTryMode = false;
                tvGoto.setText(price);

            } else {
                tvGoto.setVisibility(View.GONE);
            }
        }

        // Position 2 always shows the comment bar and hides the price. On other tabs the price
        // shows in trial mode, and outside trial mode only when logged out. The listener is set
        // again on each reload.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.i("onTabSelect = " + position);
                if (isTryMode) {
                    if (position == 2) {
                        llMsg.setVisibility(View.VISIBLE);
                        tvGoto.setVisibility(View.GONE);
                    } else {
                        llMsg.setVisibility(View.GONE);
                        tvGoto.setVisibility(View.VISIBLE);
                    }
                } else {
                    boolean isLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");
                    if (!isLogin) {
                        tvGoto.setVisibility(View.VISIBLE);
                    } else {
                        tvGoto.setVisibility(View.GONE);
                    }
                    llMsg.setVisibility(View.GONE);
                }
                if (position == 2) {
                    tvGoto.setVisibility(View.GONE);
                    llMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.i("onTabReselect = " + position);
            }
        });

        if (!isTryMode) {
            // A reload after buying takes the trial's buy prompts away again.
            tvBuy.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
        }
        // Called after the flags and trial label are set, because play reads both isTryMode and
        // mTitle.
        play();
    }

    @OnClick({R.id.tv_buy, R.id.ll_msg, R.id.tv_goto})
    public void onViewClicked(View view) {
        // Both buy views open the order page through LoginRedirectCallback; the comment bar opens
        // an input dialog for a logged-in user and the login page otherwise.
        switch (view.getId()) {
            case R.id.tv_buy:
            case R.id.tv_goto:
                MobclickAgent.onEvent(AppContext.getContext(), "index_star_course_page_course_buy");
                ARouter.getInstance().build("/App/ralvolor/pay/order").navigation(mActivity, new LoginRedirectCallback());
                break;
            case R.id.ll_msg:
                boolean isLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");
                if (isLogin) {
                    CommentInputDialog dialog = new CommentInputDialog(this);
                    // Each submitted text is sent with the course id, and the reply comes back
                    // through onResult under the discuss-save label.
                    dialog.setListener(content -> {
                        CourseDiscussSavePresenter presenter = new CourseDiscussSavePresenter(this, this);
                        HashMap map = new HashMap<>();
                        map.put("courseId", mId);
                        map.put("content", content);
                        presenter.onDataLoaded(map);
                    });
                    dialog.show();
                } else {
                    ARouter.getInstance().build("/App/ralvolor/login").navigation();
                }
                break;
            default:
                break;
        }
    }

    private void share() {
        // The share event is logged before the null check, so it is counted even when no course
        // has loaded yet.
        MobclickAgent.onEvent(AppContext.getContext(), "index_star_course_page_course_share");
        if (ObjectUtils.isEmpty(courseInfo)) {
            return;
        }
        // The share link carries the invite code saved for the user and the current course id.
        String code = SpUtils.getInstance().getString("sp_key_user_invite_code");
        String url = String.format(Locale.getDefault(), "https://m.shop.example/user/index.html#ad_mskt_share?code=%s&id=%s", code, mId);
        LogUtils.i(url);
        shareHelper.shareWeb(mActivity, buildShareWeb(url), SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    /**
     * 构建UMWeb对象
     */
    private UMWeb buildShareWeb(String url) {
        // The thumbnail comes from the star's icon path and the description from the course text;
        // the title is a fixed string resource.
        String path = courseInfo.getStar().getIcon();
        UMImage thumb = new UMImage(this, path);
        thumb.setThumb(thumb);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        thumb.compressStyle = UMImage.CompressStyle.QUALITY;
        thumb.compressFormat = Bitmap.CompressFormat.PNG;

        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(getResources().getString(R.string.share_course_title));
        umWeb.setThumb(thumb);
        umWeb.setDescription(courseInfo.getCourse().getTextDesc());
        return umWeb;
    }


    /**
     * Picks one of three sources: the full list starting at playPath, the single trial clip, or
     * the full list from the first lesson. It does nothing until course data has arrived.
     */
    private void play() {
        if (ObjectUtils.isEmpty(courseInfo)) {
            return;
        }

        // A trial user always gets the trial clip, even when a playPath was passed in.
        if (StringUtils.isNotEmpty(playPath) && !isTryMode) {
            List<ListVideoEntity> urls = new ArrayList<>();

            if (ObjectUtils.isNonNull(courseInfo.getVideoList())) {

                for (int i = 0; i < courseInfo.getVideoList().size(); i++) {
                    String url = courseInfo.getVideoList().get(i).getVideoUrl();
                    String title = courseInfo.getVideoList().get(i).getTitle();
                    String time = AppHelper.formatMinutesOrSeconds(courseInfo.getVideoList().get(i).getDuration());
                    urls.add(new ListVideoEntity(url, title, time));
                    // On a match, PlayPosition sends the index to subscribers and the player is
                    // set up at that index; if no URL matches, setUp is not called here.
                    if (playPath.equals(url)) {
                        EventBus.getDefault().post(new PlayPosition(i));
                        videoView.setUp(urls, true, i);
                    }
                }
            }
        } else if (isTryMode) {
            String path = courseInfo.getCourse().getTryVideoUrl();
            List<ListVideoEntity> urls = new ArrayList<>();
            // The trial clip is a one-item list titled with the trial label and with no duration
            // text.
            urls.add(new ListVideoEntity(path, mTitle, ""));
            videoView.setUp(urls, true, 0);
        } else if (ObjectUtils.isNonNull(courseInfo.getVideoList())) {
            List<ListVideoEntity> urls = new ArrayList<>();
            for (CourseInfoEntity.VideoListEntity entity : courseInfo.getVideoList()) {
                String time = AppHelper.formatMinutesOrSeconds(entity.getDuration());
                urls.add(new ListVideoEntity(entity.getVideoUrl(), entity.getTitle(), time));
            }
            videoView.setUp(urls, true, 0);
            EventBus.getDefault().post(new PlayPosition(0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library so its share callbacks can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(EventEntity entity) {
        // Code 3 reloads the course and code 4 starts sharing; both checks run, and any other code
        // does nothing.
        if (entity.getCode() == 3) {
            initData();
        }

        if (entity.getCode() == 4) {
            share();
        }
    }

    private void initVideo() {
        initTitleBar();

        // Rotation handling stays off until onPrepared turns it on, so the screen cannot rotate
        // before a video is ready.
        mOrientationUtils = new OrientationUtils(this, videoView);
        mOrientationUtils.setEnable(false);

        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setCacheWithPlay(false)
                .setNeedShowWifiTip(true)
                .setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                    LogUtils.i("currentPosition = " + currentPosition);
                    // Each progress tick in trial mode compares the position with the limit; a
                    // 30-second trial stops once currentPosition reaches 30000 ms.
                    if (isTryMode && tryDurationMillis <= currentPosition) {
                        stop();
                    }
                })
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        LogUtils.debug("***** onPrepared **** " + objects[0]);
                        LogUtils.debug("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        // Once prepared, rotation follows the device, and both flags now mark the
                        // player for release in onDestroy.
                        mOrientationUtils.setEnable(true);
                        isPlay = true;
                        isPrepared = true;
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        // Start, stop and resume clicks all require login; without it the player
                        // action is skipped and the login page opens.
                        boolean isLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");
                        LogUtils.print("isLogin ------->" + isLogin);
                        if (isLogin) {
                            isPlay = true;
                            isPause = false;
                            // Scroll flags are updated before the player acts, so the app bar
                            // stops collapsing as soon as playback starts.
                            updateVideoLayoutParams();
                            super.onClickStartIcon(url, objects);
                        } else {
                            ARouter.getInstance().build("/App/ralvolor/login").navigation();
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        boolean isLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");
                        LogUtils.print("isLogin ------->" + isLogin);
                        if (isLogin) {
                            isPause = true;
                            isPlay = false;
                            // With isPlay false, the video header scrolls away with the content
                            // again.
                            updateVideoLayoutParams();
                            super.onClickStop(url, objects);
                        } else {
                            ARouter.getInstance().build("/App/ralvolor/login").navigation();
                        }
                    }


                    @Override
                    public void onClickResume(String url, Object... objects) {
                        boolean isLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");
                        LogUtils.print("isLogin ------->" + isLogin);
                        if (isLogin) {
                            isPlay = true;
                            isPause = false;
                            updateVideoLayoutParams();
                            super.onClickResume(url, objects);
                        } else {
                            ARouter.getInstance().build("/App/ralvolor/login").navigation();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        LogUtils.debug("***** onQuitFullscreen **** " + objects[0]);
                        LogUtils.debug("***** onQuitFullscreen **** " + objects[1]);
                        LogUtils.print("点击返回键盘");
                        if (mOrientationUtils != null) {
                            // Leaving full screen also returns the orientation to portrait.
                            mOrientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        LogUtils.debug("***** onEnterFullscreen **** " + objects[0]);
                        LogUtils.debug("***** onEnterFullscreen **** " + objects[1]);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        LogUtils.debug("播放完成了");
                        // A trial clip that ends before the time limit is reached still shows the
                        // buy prompts.
                        if (isTryMode) {
                            stop();
                        }
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                    }
                })
                .setLockClickListener((view, lock) -> {
                    // Locking the screen turns rotation off and unlocking turns it back on.
                    if (mOrientationUtils != null) {
                        mOrientationUtils.setEnable(!lock);
                    }
                })
                .build(videoView);

        videoView.getFullscreenButton().setOnClickListener(v -> {
            // Full screen also requires login; any failure opening the full-window player is only
            // printed and leaves the inline player in place.
            boolean isLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");
            if (isLogin) {
                //直接横屏
                mOrientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                try {
                    videoView.startWindowFullscreen(CourseDetailsActivity.this, true, true);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                ARouter.getInstance().build("/App/ralvolor/login").navigation();
            }
        });

        videoView.setLinkScroll(true);
    }

    /**
     * 获取使用的播放器，全屏或小屏
     */
    private GSYVideoPlayer getPlayer() {
        // The full-window player exists only while full screen is open, so pause, resume and
        // release always reach the player being shown.
        if (ObjectUtils.isNonNull(videoView) && videoView.getFullWindowPlayer() != null) {
            return videoView.getFullWindowPlayer();
        }
        return videoView;
    }

    /**
     * 初始化播放器的标题和返回键
     */
    private void initTitleBar() {
        videoView.getTitleTextView().setVisibility(View.VISIBLE);
        videoView.getBackButton().setVisibility(View.VISIBLE);
        // The player's own back button behaves like the system back key, so full screen is closed
        // first.
        videoView.getBackButton().setOnClickListener(v -> onBackPressed());
    }

    /**
     * Status callbacks from the presenters are ignored on this screen.
     */
    @Override
    public void onStatus(String status, String apiLabel) {

    }

    /**
     * 视频播放时禁止appBar折叠
     */
    private void updateVideoLayoutParams() {

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) rlVideo.getLayoutParams();

        // Flag value 0 pins the video header while playing; otherwise it scrolls away with the
        // content and snaps fully shown or hidden.
        if (isPlay) {
            params.setScrollFlags(0);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
        // Setting the params back applies the changed flags to the layout.
        rlVideo.setLayoutParams(params);
    }

}
