/*
 * Plays a star's live stream and links it to an IM group chat, online-count statistics and paid
 * gifts. initView and initData register listeners and fire presenter requests. Every reply comes
 * back through onResult, keyed by a tag string, and the first live-data reply starts playback, the
 * statistic timer and the group join. The IM listener, timer ticks relayed by LiveHandler, and
 * EventBus events all update shared fields such as onlineCount, giftEntity and groupId. Buying a
 * gift is a chain: pick, order, pay choice, payment result, then a consume request whose reply
 * broadcasts the gift. onDestroy undoes the registrations and announces the leave.
 */
package com.ralvolor.cn.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.callback.PickListener;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.common.ImManager2;
import com.ralvolor.cn.common.ImMessageDispatcher;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.entity.GiftEntity;
import com.ralvolor.cn.entity.GiftInfoListEntity;
import com.ralvolor.cn.entity.LiveIntroduceEntity;
import com.ralvolor.cn.entity.LiveStatisticEntity;
import com.ralvolor.cn.entity.MessageEntity;
import com.ralvolor.cn.entity.MsgGiftEntity;
import com.ralvolor.cn.entity.MyGiftInfoListEntity;
import com.ralvolor.cn.entity.PayResultEntity;
import com.ralvolor.cn.entity.PlayLiveEntity;
import com.ralvolor.cn.entity.TabEntity;
import com.ralvolor.cn.entity.TimEntity;
import com.ralvolor.cn.entity.WxEntity;
import com.ralvolor.cn.presenter.AliPayPresenter;
import com.ralvolor.cn.presenter.GiftConsumeAddPresenter;
import com.ralvolor.cn.presenter.GiftListPresenter;
import com.ralvolor.cn.presenter.GiftOrderAddPresenter;
import com.ralvolor.cn.presenter.LiveStatisticPresenter;
import com.ralvolor.cn.presenter.StarLiveDataPresenter;
import com.ralvolor.cn.presenter.StarLiveStatusPresenter;
import com.ralvolor.cn.presenter.TimLoginPresenter;
import com.ralvolor.cn.presenter.WxPayPresenter;
import com.ralvolor.cn.receiver.NetworkChangeReceiver;
import com.ralvolor.cn.ui.dialog.ExitLiveDialog;
import com.ralvolor.cn.ui.dialog.GiftFullscreenDialog;
import com.ralvolor.cn.ui.dialog.InputFullscreenDialog;
import com.ralvolor.cn.ui.dialog.LiveEndDialog;
import com.ralvolor.cn.ui.dialog.PlayFullscreenDialog;
import com.ralvolor.cn.ui.fragment.LiveIntroduceFragment;
import com.ralvolor.cn.ui.fragment.LiveMessageFragment;
import com.ralvolor.cn.ui.widget.video.DanmakuVideoPlayer;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.NetworkUtils;
import com.ralvolor.widgetlibrary.tab.CommonTabLayout;
import com.ralvolor.widgetlibrary.tab.entity.TabEntity2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播界面
 */
@Route(path = "/App/ralvolor/pay/live")
public class StarLiveActivity extends BaseActivity implements PickListener {

    /**
     * Message codes shared by the pay thread, the timer task and LiveHandler. MSG_PAY_RESULT
     * carries the Alipay result map in msg.obj; MSG_TIMER_TICK carries nothing.
     */
    private static final int MSG_PAY_RESULT = 5;

    private static final int MSG_TIMER_TICK = 1;

    /**
     * 5分钟
     */
    public static final long TIME = 1000 * 60 * 5;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.video_view)
    DanmakuVideoPlayer videoView;

    @BindView(R.id.img_icon)
    ImageView imgIcon;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_job)
    TextView tvJob;

    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * Filled by the generated ARouter injector from the "mId" extra. initView falls back to the
     * "id" extra when it is still empty. It is the key sent with the live-data and star-status
     * requests.
     */
    @Autowired
    public String mId;

    /**
     * Created as a daemon timer, so its thread does not keep the process alive; onDestroy cancels
     * both it and statisticTask.
     */
    private Timer mTimer = new Timer(true);

    private OrientationUtils mOrientationUtils;

    private ImMessageDispatcher imListener;
    /**
     * showLiveData schedules this with no delay and then every TIME (1000 * 60 * 5 = 300000 ms). A
     * TimerTask can be scheduled only once, so showLiveData must not run twice. It runs on the
     * timer thread and only posts MSG_TIMER_TICK, leaving LiveHandler to call requestStatistic. It
     * reads the handler field at run time, so initView must have assigned it first.
     */
    private TimerTask statisticTask = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = MSG_TIMER_TICK;
            handler.sendMessage(msg);
        }
    };
    private NetworkChangeReceiver networkReceiver;
    /**
     * Null until the first live-data reply. onResult uses its non-null state to tell a reload from
     * the first load, and onDestroy and onViewClicked check it before using it.
     */
    private PlayLiveEntity liveEntity;
    /**
     * IM group of the room, taken from liveEntity in showLiveData. It is empty until then, which
     * is why onTimLogin, onDestroy and the fullscreen chat input check it before joining, sending
     * or quitting.
     */
    private String groupId;
    private LiveMessageFragment messageFragment;
    private GiftFullscreenDialog giftDialog;
    private PlayFullscreenDialog playDialog;
    /**
     * State of the gift being sent or bought. mNumber is the count sent in the consume request and
     * later subtracted from the owned stock. giftId selects the entries to change. giftAmount is
     * added to stock after a paid order. giftMessage is the text shown on the pay dialog.
     */
    private int mNumber;
    private int giftId;
    private int giftAmount;
    private String giftMessage;
    private GiftEntity giftEntity;
    /**
     * Set in onPrepared; until then, configuration changes are not forwarded to the player.
     */
    private boolean isPlay;
    /**
     * Last online-count text, kept so onEnterFullscreen can copy it onto the fullscreen player,
     * which has its own number view.
     */
    private String onlineText;
    /**
     * Boxed. Set from the live_statistic response, then moved up and down by join and leave
     * messages until the next response overwrites it; 0 until the first response.
     */
    private Integer onlineCount = 0;
    /**
     * Toggled by the player's fullscreen callbacks. Gift messages from others and live_statistic
     * numbers reach the fullscreen player only while this is true.
     */
    private boolean isFullscreen;
    /**
     * LiveHandler bound to the looper of the thread that runs initView. The Alipay thread and the
     * timer task post through it.
     */
    private LiveHandler handler;
    /**
     * Order id from the gift_order_add reply, sent as "id" in whichever WeChat or Alipay request
     * playDialog triggers.
     */
    private Integer giftOrderId;
    private LiveEndDialog endDialog;

    @Override
    protected void onResume() {
        // getCurrentPlayer makes the fullscreen player, when shown, the one that is resumed and
        // paused.
        getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onPause() {
        getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    /**
     * Tears down in a fixed order. First the player and the orientation listener, then the leave
     * statistic, timer, network receiver and screen flag. Next the IM leave message and group
     * quit, and finally the IM and EventBus registrations.
     */
    @Override
    protected void onDestroy() {
        if (ObjectUtils.isNotEmpty(getCurrentPlayer())) {
            getCurrentPlayer().release();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        // Posted while this activity is still registered. reportStatistic uses the default posting
        // thread mode, so it runs inside this post call and the type "2" request goes out before
        // the unregister below.
        if (ObjectUtils.isNotEmpty(liveEntity)) {
            EventBus.getDefault().post(new LiveStatisticEntity("2", liveEntity.getStreamId()));
        }
        if (ObjectUtils.isNotEmpty(statisticTask)) {
            statisticTask.cancel();
        }
        mTimer.cancel();
        if (ObjectUtils.isNotEmpty(networkReceiver)) {
            unregisterReceiver(networkReceiver);
        }
        AppHelper.setKeepScreenOn(mActivity, false);
        // The leave is sent as action 3, the same code the IM listener counts as a leave, before
        // the group is quit. It is skipped when live data never arrived.
        if (ObjectUtils.isNotEmpty(groupId)) {
            ImManager2.getInstance().sendGroupMessage(groupId,
                    3, "离开直播间\uD83D" +
                            "\uDC4F\uD83D\uDC4F", null);
            ImManager2.getInstance().quitGroup2(groupId);
        }
        // Both steps detach the dispatcher: it is removed from TIMManager, and its callback, which
        // captures this activity, is cleared.
        TIMManager.getInstance().removeMessageListener(imListener);
        imListener.setListener(null);
        EventBus.getDefault().unregister(StarLiveActivity.this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Shows a confirmation first; only the dialog's listener leaves. Inside it,
     * super.onBackPressed is the superclass method, so it does not loop back into this class's
     * onBackPressed and back().
     */
    private void back() {
        ExitLiveDialog exitLiveDialog = new ExitLiveDialog(mContext);
        exitLiveDialog.setListener((dialog, which) -> {
            if (mOrientationUtils != null) {
                mOrientationUtils.backToProtVideo();
            }
            // When the player is in window fullscreen, this only leaves fullscreen and the
            // activity stays open. A later confirmed back outside fullscreen closes it.
            if (GSYVideoManager.backFromWindowFull(StarLiveActivity.this)) {
                return;
            }
            super.onBackPressed();
        }).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay) {
            getCurrentPlayer().onConfigurationChanged(this, newConfig,
                    mOrientationUtils, true, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started by messageFragment.share()
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_live;
    }

    @Override
    protected void initData() {
        // The reply arrives in onResult as "user/star/new_star_live_data" and leads to
        // showLiveData.
        new StarLiveDataPresenter(this, this).onMessage(mId);

        // IM login is requested only when no IM user name is set; its "tim_login" reply goes to
        // onTimLogin.
        if (StringUtils.isEmpty(ImManager2.getInstance().getLoginUserName())) {
            new TimLoginPresenter(this, this).onComplete();
        }
        initPlayer();
        endDialog = new LiveEndDialog(this);
        playDialog = new PlayFullscreenDialog(mActivity);
        // Index 1 pays through WeChat and 2 through Alipay; any other index does nothing.
        // giftOrderId comes from the gift_order_add reply, which is also what opens this dialog.
        playDialog.setListener(index -> {
            HashMap<String, String> params = new HashMap<>();
            params.clear();
            params.put("id", String.valueOf(giftOrderId));
            params.put("type", "app");
            params.put("product_type", "gift");

            switch (index) {
                case 1:
                    new WxPayPresenter(this, mActivity).onDataLoaded(params);
                    break;
                case 2:
                    new AliPayPresenter(this, mActivity).onDataLoaded(params);
                    break;
            }
        });
    }

    @Override
    protected void initView() {
        // The ARouter-injected "mId" extra wins, and a plain "id" extra is the fallback. The ""
        // default keeps mId non-null when the bundle lacks the key.
        if (ObjectUtils.isEmpty(mId)) {
            Bundle bundle = getIntent().getExtras();
            if (ObjectUtils.isNotEmpty(bundle)) {
                mId = bundle.getString("id", "");
            }
        }
        StatusBarUtils.setColor(this, Color.BLACK, 0);
        // The registration lasts until the end of onDestroy, so purchaseSuccess and
        // reportStatistic receive events for the activity's whole life.
        EventBus.getDefault().register(this);
        AppHelper.setKeepScreenOn(mActivity, true);
        handler = new LiveHandler(this);
        String[] mTitles = getResources().getStringArray(R.array.live_title);
        ArrayList<TabEntity2> tabEntities = new ArrayList<>();
        for (String mTitle : mTitles) {
            tabEntities.add(new TabEntity.Builder().title(mTitle).build());
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        // Connectivity broadcasts only change the status message on whichever player is visible.
        // Retrying playback is left to onPlayError.
        networkReceiver.setListener(netStatus -> {
            GSYVideoPlayer gsyVideoPlayer = getCurrentPlayer();
            if (gsyVideoPlayer instanceof DanmakuVideoPlayer) {
                ((DanmakuVideoPlayer) gsyVideoPlayer).setNetworkStatusMessage(netStatus);
            }
        });
        registerReceiver(networkReceiver, filter);

        ArrayList<Fragment> fragments = new ArrayList<>();
        messageFragment = new LiveMessageFragment();
        LiveIntroduceFragment introduceFragment = new LiveIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mId", mId);
        // Messages the user sends from the chat tab also scroll over the inline videoView as
        // danmaku. The fragment gets mId through its arguments.
        messageFragment.setMessageSendListener(s -> videoView.addDanmu(s)).setArguments(bundle);
        fragments.add(messageFragment);
        fragments.add(introduceFragment);
        tabLayout.setTabData(tabEntities, this, R.id.fl_content, fragments);

        imListener = new ImMessageDispatcher();
        TIMManager.getInstance().addMessageListener(imListener);
        // Every IM message ends up in the chat list. Before that, action 4 (a gift) is drawn only
        // on the fullscreen player. Actions 2 and 3 move onlineCount up or down by one and refresh
        // the text. Action 1 adds a danmaku to the current player. Example: with onlineCount 10, a
        // join shows 11 and a following leave shows 10 again.
        imListener.setListener(entity -> {
            int userAction = entity.getUserAction();
            if (userAction == 4) {
                //礼物
                if (isFullscreen) {
                    // The sender's picture and name are copied from the IM envelope onto the gift
                    // payload before it is drawn.
                    MsgGiftEntity msg = entity.getMsg();
                    msg.setSendUserPic(entity.getHeadPic())
                            .setSendUserName(entity.getNickName());
                    GSYVideoPlayer currentPlayer = getCurrentPlayer();
                    if (currentPlayer instanceof DanmakuVideoPlayer) {
                        ((DanmakuVideoPlayer) currentPlayer).addGiftEntity(msg);
                    }
                }
            } else {
                if (userAction == 2) {
                    //进入房间
                    onlineText = String.format(Locale.getDefault(),
                            "%d人在线", ++onlineCount);
                    tvNumber.setText(onlineText);
                }
                if (userAction == 3) {
                    //退出房间
                    onlineText = String.format(Locale.getDefault(),
                            "%d人在线", --onlineCount);
                    tvNumber.setText(onlineText);
                }
                GSYVideoPlayer currentPlayer = getCurrentPlayer();
                if (currentPlayer instanceof DanmakuVideoPlayer) {
                    DanmakuVideoPlayer player = (DanmakuVideoPlayer) currentPlayer;
                    if (entity.getUserAction() == 1) {
                        player.addDanmu(entity.getContent());
                    }
                }
            }
            messageFragment.addMessage(entity);
        });
    }

    @Override
    public void onResult(Object data, String tag) {
        // Single sink for all presenter replies. The tag names the request, and data is cast to
        // the type that request returns.
        switch (tag) {
            case "user/star/new_star_live_data":
                //直播数据
                // A reload after a play error only sets the new url up again: showLiveData's timer
                // task, group join and entry announcement run once.
                boolean reload = liveEntity != null;
                liveEntity = (PlayLiveEntity) data;
                if (reload) {
                    videoView.setUp(liveEntity.getPlayUrl(), false, liveEntity.getTopic());
                    videoView.startPlayLogic();
                } else {
                    showLiveData();
                }
                break;

            case "tim_login":
                onTimLogin((TimEntity) data);
                break;

            case "live_statistic":
                //直播统计信息
                onlineCount = (Integer) data;
                onlineText = String.format(Locale.getDefault(), "%d人在线", onlineCount);
                tvNumber.setText(onlineText);
                // The fullscreen player keeps its own number view, so it is updated separately,
                // and only while fullscreen.
                GSYVideoPlayer currentPlayer = getCurrentPlayer();
                if (isFullscreen && currentPlayer instanceof DanmakuVideoPlayer) {
                    ((DanmakuVideoPlayer) currentPlayer).setNumberText(onlineText);
                }
                break;

            case "gift/new_gift_list":
                //礼物列表
                giftEntity = (GiftEntity) data;
                giftDialog = new GiftFullscreenDialog(mActivity, giftEntity);
                giftDialog.setListener(this);
                break;

            case "gift/gift_order_add":
                //生成礼物订单
                giftOrderId = (Integer) data;
                LogUtils.print(giftOrderId);
                if (ObjectUtils.isNotEmpty(giftDialog)) {
                    giftDialog.dismiss();
                }
                if (ObjectUtils.isNotEmpty(playDialog)) {
                    playDialog.setPayMoney(giftMessage).show();
                }
                break;

            case "user/pay/ali_pay":
                //支付宝支付
                aliPay((String) data);
                break;

            case "user/pay/wx_pay":
                //微信支付
                IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true);
                WxEntity entity = (WxEntity) data;
                PayReq request = new PayReq();
                request.appId = entity.getAppid();
                request.partnerId = entity.getPartnerid();
                request.prepayId = entity.getPrepayid();
                request.packageValue = entity.getPackageX();
                request.nonceStr = entity.getNoncestr();
                request.timeStamp = entity.getTimestamp();
                request.sign = entity.getSign();
                msgApi.sendReq(request);
                break;

            case "gift/gift_consume_add":
                //赠送礼物
                List<MyGiftInfoListEntity> myGiftInfoList = giftEntity.getMyGiftInfoList();
                for (int i = 0; i < myGiftInfoList.size(); i++) {
                    MyGiftInfoListEntity myGiftInfoListEntity = myGiftInfoList.get(i);
                    if (giftId == myGiftInfoListEntity.getGiftId()) {
                        myGiftInfoListEntity.setAmount(myGiftInfoListEntity.getAmount() - mNumber);
                        myGiftInfoList.set(i, myGiftInfoListEntity);
                    }
                }
                giftDialog.setGift(giftEntity);
                List<GiftInfoListEntity> giftInfoList = giftEntity.getGiftInfoList();
                for (GiftInfoListEntity giftInfoListEntity : giftInfoList) {
                    if (giftId == giftInfoListEntity.getId()) {
                        sendGiftMessage(giftInfoListEntity, mNumber);
                    }
                }
                break;

            case "user/star/star_live_status":
                //获取明星状态
                Integer liveStatus = (Integer) data;
                // Any status other than 2 shows the end dialog with the star's details from
                // liveEntity. Confirming it goes through onBackPressed, so the exit confirmation
                // still follows.
                if (liveStatus != 2 && ObjectUtils.isNotEmpty(endDialog)) {
                    endDialog.setListener((dialog, which) -> onBackPressed())
                            .setInfo(liveEntity.getStarIcon(),
                                    liveEntity.getStarName(),
                                    liveEntity.getStarJob())
                            .show();
                }
                break;
        }
    }

    /**
     * 直播数据
     */
    private void showLiveData() {
        //显示直播数据
        mTimer.schedule(statisticTask, 0, TIME);
        // Playback starts before the room details are filled in; onPrepared later enables rotation
        // and danmaku.
        videoView.setUp(liveEntity.getPlayUrl(), false, liveEntity.getTopic());
        videoView.startPlayLogic();

        LiveIntroduceEntity introduceEntity = new LiveIntroduceEntity();
        introduceEntity.setTextDes(liveEntity.getTextDesc())
                .setImageDesc(liveEntity.getImageDesc());
        // The introduction tab is created in initView without arguments; its text and images are
        // posted here as an event.
        EventBus.getDefault().post(introduceEntity);

        ImageLoader.loadImageWithTransform(imgIcon, liveEntity.getStarIcon());
        String starName = liveEntity.getStarName();
        tvName.setText(starName);
        tvJob.setText(liveEntity.getStarJob());
        groupId = liveEntity.getGroupId();
        // If IM login has not finished yet, onTimLogin repeats this join and the entry
        // announcement once groupId is set.
        ImManager2.getInstance().joinGroup(groupId);
        //设置直播间信息
        messageFragment.setChatInfo(groupId, liveEntity.getStarId(),
                liveEntity.getStreamId(),
                liveEntity.getDescImage(), liveEntity.getStarName());
        // Entry is announced here when already logged in to IM, else by onTimLogin.
        if (StringUtils.isNotEmpty(ImManager2.getInstance().getLoginUserName())) {
            announceEntry();
        }
    }

    /**
     * A local copy of the entry goes into the list and action 2 goes to the group.
     */
    private void announceEntry() {
        //已经登录
        MessageEntity entity = new MessageEntity();
        entity.setNickName(SpUtils.getInstance().getString("sp_key_tim_user_name"))
                .setContent("进入房间\uD83D\uDC4F\uD83D\uDC4F")
                .setUserAction(2);
        messageFragment.addMessage(entity);
        ImManager2.getInstance().sendGroupMessage(groupId, 2,
                "进入房间\uD83D\uDC4F\uD83D\uDC4F", null);
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        initTopBar();
        // Rotation stays off until onPrepared enables it, and the lock button toggles it after
        // that.
        mOrientationUtils = new OrientationUtils(this, videoView);
        mOrientationUtils.setEnable(false);
        // Main-thread handler for the delayed reload in the onPlayError callback.
        Handler handler = new Handler();
        videoView.requestFocus();
        // build applies these options to videoView. The callback keeps isPlay, isFullscreen and
        // messageFragment in step with the player.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setNeedShowWifiTip(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        LogUtils.debug("***** onPrepared **** " + objects[0]);
                        LogUtils.debug("***** onPrepared **** " + objects[1]);
                        isPlay = true;
                        super.onPrepared(url, objects);
                        mOrientationUtils.setEnable(true);
                        videoView.onPrepareDanmaku(videoView);
                    }

                    // Offline, only a toast is shown; online, the room is requested again after
                    // 1000 ms.
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("网络异常");
                        } else {
                            // The reply comes back under the live-data tag with liveEntity already
                            // set, so onResult only sets up the new URL and restarts playback.
                            handler.postDelayed(() -> new StarLiveDataPresenter(StarLiveActivity.this, StarLiveActivity.this.mActivity).onMessage(mId), 1000);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Entering fullscreen also checks whether the star is still live and
                        // copies the online text onto the fullscreen player.
                        isFullscreen = true;
                        messageFragment.setFullscreen(true);
                        // The fullscreen gift picker is built from this reply.
                        new GiftListPresenter(StarLiveActivity.this, mActivity).onComplete();
                        fetchStarStatus();
                        GSYVideoPlayer currentPlayer = getCurrentPlayer();
                        if (currentPlayer instanceof DanmakuVideoPlayer) {
                            ((DanmakuVideoPlayer) currentPlayer).setNumberText(onlineText);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        isFullscreen = false;
                        messageFragment.setFullscreen(false);
                        // Returns to portrait after leaving fullscreen.
                        if (mOrientationUtils != null) {
                            mOrientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener((view, lock) -> {
                    // Locking the screen turns rotation off; unlocking turns it back on.
                    if (mOrientationUtils != null) {
                        mOrientationUtils.setEnable(!lock);
                    }
                })
                .build(videoView);
        // The orientation is switched first, then window fullscreen opens, which fires
        // onEnterFullscreen above.
        videoView.getFullscreenButton().setOnClickListener(v -> {
            mOrientationUtils.resolveByClick();
            videoView.startWindowFullscreen(StarLiveActivity.this, true, true);
        });
    }

    @OnClick({R.id.img_icon, R.id.tv_main})
    public void onViewClicked(View view) {
        // Both the avatar and the label open the star's detail page through the web view route.
        // Nothing happens before live data arrives, because the URL needs the star id.
        switch (view.getId()) {
            case R.id.img_icon:
            case R.id.tv_main:
                if (ObjectUtils.isNotEmpty(liveEntity)) {
                    String url = String.format(Locale.getDefault(),
                            "https://m.starlive.example/user/index.html#star_detail?id=%s&is_subview=1",
                            liveEntity.getStarId());
                    ARouter.getInstance().build("/App/ralvolor/web/view")
                            .withString("url", url)
                            .withBoolean("mIsBackIndex", false)
                            .navigation();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns the fullscreen player while one exists, otherwise the inline videoView, so callers
     * reach whichever player is on screen.
     */
    private GSYVideoPlayer getCurrentPlayer() {
        if (ObjectUtils.isNotEmpty(videoView) &&
                videoView.getFullWindowPlayer() != null) {
            return videoView.getFullWindowPlayer();
        }
        return videoView;
    }

    /**
     * The player's back button runs the same exit confirmation as the system back key.
     */
    private void initTopBar() {
        videoView.getTitleTextView().setVisibility(View.VISIBLE);
        videoView.getBackButton().setVisibility(View.VISIBLE);
        videoView.getBackButton().setOnClickListener(view -> onBackPressed());
    }

    /**
     * Saves the IM user and logs in; joins the group and announces the entry only if live data
     * already supplied groupId, otherwise showLiveData does.
     */
    private void onTimLogin(TimEntity data) {
        AppHelper.saveTimUser(data);
        ImManager2.getInstance().login2(data.getUser_sign(), data.getUser_id(),
                data.getUser_icon(), data.getUser_name());
        if (StringUtils.isNotEmpty(groupId)) {
            ImManager2.getInstance().joinGroup(groupId);
            announceEntry();
        }
    }

    /**
     * Called only from timer ticks, which begin after showLiveData has set liveEntity. Type "1"
     * marks the periodic report for this stream.
     */
    private void requestStatistic() {
        LiveStatisticPresenter presenter = new LiveStatisticPresenter(this, this);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("streamId", liveEntity.getStreamId());
        presenter.onDataLoaded(params);
    }

    /**
     * The leave report (type "2") that onDestroy posts while this activity is still registered.
     */
    @Subscribe
    public void reportStatistic(LiveStatisticEntity entity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", entity.getType());
        params.put("streamId", entity.getStreamId());
        new LiveStatisticPresenter(this, this).onDataLoaded(params);
    }

    /**
     * Called only from onEnterFullscreen; its "user/star/star_live_status" reply may open the end
     * dialog.
     */
    private void fetchStarStatus() {
        new StarLiveStatusPresenter(this, mActivity).onMessage(mId);
    }

    @Override
    public void onStatus(String status, String msg) {
    }

    /**
     * Runs on the main thread. Code 2 runs onGiftPaid, 7 opens the fullscreen chat input, 8 shares
     * and 9 opens the gift picker. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void purchaseSuccess(EventEntity eventEntity) {
        switch (eventEntity.getCode()) {
            case 2:
                onGiftPaid();
                break;
            case 7:
                if (ObjectUtils.isNotEmpty(messageFragment)) {
                    // Text typed in fullscreen is sent to the group as action 1, added to the chat
                    // list locally and shown as danmaku. Without a groupId, nothing is sent or
                    // shown.
                    new InputFullscreenDialog(mActivity).setSendListener(s -> {
                        if (ObjectUtils.isNotEmpty(groupId)) {
                            ImManager2.getInstance().sendGroupMessage(groupId,
                                    1, s, null);
                            messageFragment.addMessage(new MessageEntity().setContent(s)
                                    .setNickName(SpUtils.getInstance().getString("sp_key_tim_user_name"))
                                    .setUserAction(1));
                            GSYVideoPlayer currentPlayer = getCurrentPlayer();
                            if (currentPlayer instanceof DanmakuVideoPlayer) {
                                ((DanmakuVideoPlayer) currentPlayer).addDanmu(s);
                            }
                        }
                    }).show();
                }
                break;
            case 8:
                if (ObjectUtils.isNotEmpty(messageFragment)) {
                    messageFragment.share();
                }
                break;

            case 9:
                if (ObjectUtils.isNotEmpty(giftDialog)) {
                    giftDialog.show();
                }
                break;
        }
    }

    /**
     * Shared by a successful Alipay result and event code 2. It adds giftAmount to the owned entry
     * for giftId, then sends the consume request for mNumber, whose reply subtracts it. Example:
     * owned 0, giftAmount 5, mNumber 5 gives a stock of 5, then 0 after the consume reply. Nothing
     * happens if the gift list was never loaded.
     */
    private void onGiftPaid() {
        if (ObjectUtils.isNotEmpty(giftEntity)) {
            List<MyGiftInfoListEntity> myGiftInfoList = giftEntity.getMyGiftInfoList();
            for (int i = 0; i < myGiftInfoList.size(); i++) {
                MyGiftInfoListEntity myGiftInfoListEntity = myGiftInfoList.get(i);
                if (giftId == myGiftInfoListEntity.getGiftId()) {
                    myGiftInfoListEntity.setAmount(myGiftInfoListEntity.getAmount() + giftAmount);
                    myGiftInfoList.set(i, myGiftInfoListEntity);
                }
            }
            onPicked(mNumber, giftId);
        }
    }

    @Override
    public void onPicked(int number, int giftId) {
        mNumber = number;
        this.giftId = giftId;
        GiftConsumeAddPresenter presenter = new GiftConsumeAddPresenter(this, mActivity);
        HashMap<String, String> params = new HashMap<>();
        params.put("giftId", String.valueOf(giftId));
        params.put("amount", String.valueOf(number));
        params.put("type", String.valueOf(2));
        params.put("toAccountId", liveEntity.getStarId());
        params.put("streamId", liveEntity.getStreamId());
        presenter.onDataLoaded(params);
    }

    @Override
    public void onPickedLabel(int giftAmount, int giftId, int amount, String info) {
        giftMessage = info;
        mNumber = amount;
        this.giftId = giftId;
        this.giftAmount = giftAmount;
        GiftOrderAddPresenter presenter = new GiftOrderAddPresenter(this, mActivity);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(giftId));
        params.put("amount", String.valueOf(amount));
        presenter.onDataLoaded(params);
    }

    /**
     * 支付宝支付
     */
    private void aliPay(String orderInfo) {

        // payV2 blocks until the payment screen finishes, so it runs on a new thread and the
        // result map is posted back through handler.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(mActivity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = MSG_PAY_RESULT;
            msg.obj = result;
            handler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity alive; a
     * message whose activity has been collected is dropped.
     */
    private static class LiveHandler extends Handler {

        private WeakReference<StarLiveActivity> activityRef;

        private LiveHandler(StarLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // Only a successful result adds stock and sends the gift; other results are
                    // only logged.
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    PayResultEntity payResult = new PayResultEntity(map);
                    LogUtils.print(payResult);
                    if (payResult.isSuccess()) {
                        //支付成功
                        StarLiveActivity activity = activityRef.get();
                        if (ObjectUtils.isNotEmpty(activity)) {
                            activity.onGiftPaid();
                        }
                    }
                    break;
                case MSG_TIMER_TICK:
                    //实时数据
                    StarLiveActivity activity = activityRef.get();
                    if (ObjectUtils.isNotEmpty(activity)) {
                        activity.requestStatistic();
                    }
                    break;
            }
        }
    }

    /**
     * Broadcasts one gift of count mNumber as IM action 4 with empty text, then shows it on the
     * current player and in the chat list. Gifts from others are drawn by the IM listener only in
     * fullscreen, but the sender's own gift is drawn on whichever player is visible.
     */
    private void sendGiftMessage(GiftInfoListEntity giftInfoListEntity, int mNumber) {
        MsgGiftEntity msgGiftEntity = new MsgGiftEntity();
        msgGiftEntity.setName(giftInfoListEntity.getName())
                .setIcon(giftInfoListEntity.getIcon())
                .setId(giftInfoListEntity.getId())
                .setGiftCount(mNumber)
                .setSendUserName(SpUtils.getInstance().getString("sp_key_tim_user_name"))
                .setSendUserPic(SpUtils.getInstance().getString("sp_key_tim_user_icon"));
        ImManager2.getInstance().sendGroupMessage(groupId, 4,
                "", msgGiftEntity);
        //显示礼物
        GSYVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer instanceof DanmakuVideoPlayer) {
            ((DanmakuVideoPlayer) currentPlayer).addGiftEntity(msgGiftEntity);
        }
        if (ObjectUtils.isNotEmpty(messageFragment)) {
            messageFragment.addMessage(new MessageEntity()
                    .setNickName(SpUtils.getInstance().getString("sp_key_tim_user_name"))
                    .setUserAction(4)
                    .setMsg(msgGiftEntity));
        }
    }
}
