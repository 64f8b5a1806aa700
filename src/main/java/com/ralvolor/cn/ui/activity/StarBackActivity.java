/*
 * Plays a recorded video for one id and shows its details, a web-rendered image description, a
 * detail link and sharing. The router fills mId. initView sets the status bar, keeps the screen
 * on, subscribes to EventBus, registers a connectivity receiver and configures the player, and
 * onDestroy undoes each of these. initData asks StarPlaybackPresenter for data keyed by mId.
 * onResult stores the returned StarBackEntity in playbackEntity, fills the views and starts
 * playback. Lifecycle, back-key and network handling act on getCurrentPlayer, which picks the
 * fullscreen window player when one is open.
 */
package com.ralvolor.cn.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.common.ShareHelper;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.entity.StarBackEntity;
import com.ralvolor.cn.jsbridge.BaseWebView;
import com.ralvolor.cn.presenter.StarPlaybackPresenter;
import com.ralvolor.cn.receiver.NetworkChangeReceiver;
import com.ralvolor.cn.ui.widget.video.StarVideoBackView;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Other screens reach this activity through this route path and pass the id as the "mId" extra.
 */
@Route(path = "/App/ralvolor/play/back")
public class StarBackActivity extends BaseActivity {

    @BindView(R.id.video_view)
    StarVideoBackView videoView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.web_icon)
    BaseWebView webIcon;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Filled by the router's injector from the "mId" extra. It is the key of the presenter request
     * in initData and the id parameter of the share link.
     */
    @Autowired
    public String mId;

    //相关配置
    private OrientationUtils mOrientationUtils;
    /**
     * Created and registered in initView and unregistered in onDestroy. Its listener forwards each
     * connectivity change to the current player.
     */
    private NetworkChangeReceiver networkReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_back;
    }

    /**
     * Resumes whatever getCurrentPlayer returns, so an open fullscreen window is resumed instead
     * of the inline view. onPause pauses the same player the same way.
     */
    @Override
    protected void onResume() {
        getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onPause() {
        getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    /**
     * Releases the current player and then undoes the registrations from initView: the orientation
     * listener, the connectivity receiver, the keep-screen-on flag and the EventBus subscription.
     */
    @Override
    protected void onDestroy() {
        getCurrentPlayer().release();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        if (ObjectUtils.isNotNull(networkReceiver)) {
            unregisterReceiver(networkReceiver);

        }
        AppHelper.setKeepScreenOn(mActivity, false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first. If a fullscreen window was closed, the press is consumed and
        // the activity stays open.
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Builds a StarPlaybackPresenter with this activity in both arguments and requests the data
     * for mId. onResult is where the playback-data result gets bound.
     */
    @Override
    protected void initData() {
        new StarPlaybackPresenter(this, this)
                .onMessage(mId);
    }

    /**
     * Stays null until onResult receives playback data. onViewClicked ignores detail clicks while
     * it is null.
     */
    private StarBackEntity playbackEntity;
    /**
     * Created in initView and used only by share.
     */
    private ShareHelper shareHelper;

    /**
     * The registrations made here must stay paired with the unregister calls in onDestroy.
     * initVideoPlayer runs last so the bound videoView is configured once the other setup is done.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, Color.BLACK, 0);
        this.shareHelper = new ShareHelper();
        AppHelper.setKeepScreenOn(mActivity, true);
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        // Reads getCurrentPlayer at each change, so the status goes to the fullscreen player while
        // it is open. Players that are not a StarVideoBackView are skipped.
        networkReceiver.setListener(wifiState -> {
            GSYVideoPlayer gsyVideoPlayer = getCurrentPlayer();
            if (gsyVideoPlayer instanceof StarVideoBackView) {
                ((StarVideoBackView) gsyVideoPlayer).setNetworkStatusMessage(wifiState);
            }
        });
        registerReceiver(networkReceiver, filter);

        initVideoPlayer();
    }

    /**
     * Dispatches on the request path. Only the playback-data path is handled, and its result is
     * cast to StarBackEntity; any other path is ignored.
     */
    @Override
    public void onResult(Object result, String url) {
        switch (url) {
            case "user/star/new_star_playback_data":
                playbackEntity = (StarBackEntity) result;
                bindEntity(playbackEntity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatus(String msg, String url) {

    }

    /**
     * Fills the text and image views first, then sets the video url and starts playback, then
     * loads the image description page into the web view.
     */
    private void bindEntity(StarBackEntity entity) {
        tvTitle.setText(entity.getTopic());
        ImageLoader.loadImageWithTransform(imgIcon, entity.getStarIcon());
        final String starName = entity.getStarName();
        tvName.setText(starName);
        tvJob.setText(entity.getStarJob());
        String tag = entity.getTag();
        // The tag is shown only when StringUtils reports it not empty, with commas turned into
        // slashes, so "a,b,c" shows as "a/b/c". Otherwise tvTag keeps its current text.
        if (StringUtils.isNotEmpty(tag)) {
            String newStr = tag.replaceAll(",", "/");
            tvTag.setText(newStr);
        }
        // The view_total string resource is used as a format pattern filled with the entity's view
        // total.
        tvNumber.setText(String.format(Locale.getDefault(),getResources().getString(R.string.view_total), entity.getViewTotal()));
        tvContent.setText(entity.getTextDesc());
        videoView.setUp(entity.getVideoUrl(), false, "直播回放");
        videoView.startPlayLogic();

        //加载图文介绍
        final String encodeDesc = AppHelper.urlEncode(entity.getImageDesc());
        String url = String.format(Locale.CANADA,
                "https://m.app.example/user/html/common_protocol/commonImgShow.html?url=%s", encodeDesc);
        LogUtils.d(url);
        webIcon.loadUrl(url);
    }


    /**
     * img_top scrolls the page to the top. tv_main and ll_icon open the star detail page, but only
     * once playbackEntity is set. img_star_share starts a share.
     */
    @OnClick({R.id.img_top, R.id.tv_main, R.id.img_star_share, R.id.ll_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_top:
                scrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.tv_main:
            case R.id.ll_icon:
                if (ObjectUtils.isNull(playbackEntity)) {
                    return;
                }
                // The detail page is addressed by the entity's star id, not by mId.
                String url = String.format(Locale.getDefault(),
                        "https://m.app.example/user/index.html#star_detail?id=%s&is_subview=1",
                        playbackEntity.getStarId());
                // Hands the detail url to the screen at the web-view route.
                ARouter.getInstance()
                        .build("/App/ralvolor/web/view")
                        .withString("url", url)
                        .withBoolean("mIsBackIndex", false)
                        .navigation();
                break;
            case R.id.img_star_share:
                share();
                break;
            default:
                break;
        }
    }


    /**
     * setupVideoControls runs before the option builder. mOrientationUtils is created before the
     * callbacks and listeners that dereference it are attached.
     */
    private void initVideoPlayer() {

        setupVideoControls();
        mOrientationUtils = new OrientationUtils(this, videoView);
        // Orientation tracking starts disabled. The onPrepared callback turns it on and the lock listener
        // toggles it.
        mOrientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyOption = new GSYVideoOptionBuilder();
        gsyOption.setIsTouchWiget(true)//是否可以滑动调整
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setCacheWithPlay(false)
                .setNeedShowWifiTip(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        LogUtils.d("***** onPrepared **** " + objects[0]);             //title
                        LogUtils.d("***** onPrepared **** " + objects[1]);             //当前非全屏player
                        super.onPrepared(url, objects);
                        // Orientation tracking is enabled only once the video has been prepared.
                        mOrientationUtils.setEnable(true);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);

                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {

                        super.onClickStop(url, objects);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        LogUtils.d("***** onQuitFullscreen **** " + objects[0]);             //title
                        LogUtils.d("***** onQuitFullscreen **** " + objects[1]);             //当前全屏player
                        LogUtils.toast("点击返回键盘");
                        // The share button is shown only while full screen. setupVideoControls
                        // hides it at start, onEnterFullscreen shows it and this callback hides it again.
                        videoView.getShareButton().setVisibility(View.GONE);
                        if (mOrientationUtils != null) {
                            mOrientationUtils.backToProtVideo();
                        }

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        LogUtils.d("***** onEnterFullscreen **** " + objects[0]);             //title
                        LogUtils.d("***** onEnterFullscreen **** " + objects[1]);             //当前全屏player
                        videoView.getShareButton().setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        LogUtils.d("播放完成了");

                        // When playback completes, the current player, fullscreen or inline, is
                        // told to show the complete status.
                        GSYVideoPlayer gsyVideoPlayer = getCurrentPlayer();
                        if (gsyVideoPlayer instanceof StarVideoBackView) {
                            ((StarVideoBackView) gsyVideoPlayer).setNetworkStatusMessage(StarVideoBackView.STATUS_COMPLETE);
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

                    if (mOrientationUtils != null) {
                        mOrientationUtils.setEnable(!lock);
                    }
                })
                .build(videoView);

        // Rotates through OrientationUtils first and then opens the fullscreen window, hiding the
        // action bar and status bar. An exception from opening the window is printed and does not
        // propagate.
        videoView.getFullscreenButton().setOnClickListener(v -> {
            //直接横屏
            mOrientationUtils.resolveByClick();

            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            try {
                videoView.startWindowFullscreen(this, true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        //处理滚轮联动
        videoView.setLinkScroll(true);

    }

    /**
     * Returns the fullscreen window player when one exists, and otherwise the inline videoView.
     * Callers get the player the user currently sees.
     */
    private GSYVideoPlayer getCurrentPlayer() {
        // 因为存在全屏播放界面，所以要针对全屏播放下了控制
        if (ObjectUtils.isNotNull(videoView)) {
            if (videoView.getFullWindowPlayer() != null) {
                return videoView.getFullWindowPlayer();
            }
        }
        return videoView;
    }

    private void setupVideoControls() {

        videoView.getTitleTextView().setVisibility(View.VISIBLE);
        videoView.getBackButton().setVisibility(View.VISIBLE);
        videoView.getShareButton().setVisibility(View.GONE);

        // Routes through onBackPressed so the on-screen back button gets the same portrait and
        // fullscreen handling as the hardware key.
        videoView.getBackButton().setOnClickListener(v -> onBackPressed());
    }

    /**
     * Builds the share link from the invite code stored under "sp_key_user_invite_code" plus mId.
     * ShareHelper then offers it on the four listed platforms.
     */
    private void share() {
        final String code = SpUtils.getInstance().getString("sp_key_user_invite_code");
        String url = String.format(Locale.getDefault(),
                "https://m.app.example/user/index.html#ad_dkzb_playback_share?code=%s&id=%s", code, mId);
        LogUtils.i(url);
        shareHelper.shareWeb(this, buildShareWeb(url),
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA);

    }

    /**
     * Builds the share card: the app logo as thumbnail, stored as PNG, with the title and subtitle
     * taken from string resources.
     */
    private UMWeb buildShareWeb(String url) {
        UMImage shareImage = new UMImage(this, R.mipmap.icon_logo);
        shareImage.setThumb(shareImage);
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;
        shareImage.compressStyle = UMImage.CompressStyle.QUALITY;
        //设置压缩格式
        shareImage.compressFormat = Bitmap.CompressFormat.PNG;
        UMWeb web = new UMWeb(url);
        web.setTitle(getResources().getString(R.string.share_back_title));
        web.setDescription(getResources().getString(R.string.share_back_sub_title));
        web.setThumb(shareImage);
        return web;
    }

    /**
     * Every activity result is also forwarded to UMShareAPI, so the share SDK can handle results
     * from the screens it opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Runs on the main thread. An event with code 6 starts the same share as the share button, and
     * other codes are ignored. Events arrive only between the register call in initView and the
     * unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(EventEntity entity) {
        if (entity.getCode()== 6) {
            share();
        }
    }


}
