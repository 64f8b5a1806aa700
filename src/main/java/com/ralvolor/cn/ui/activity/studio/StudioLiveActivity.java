/*
 * Runs a studio live broadcast for the record id mId: it previews the camera, pushes the stream,
 * keeps a running duration and shows the room's chat, join, leave and gift messages. initView
 * builds the views, the tick handler and the message list, and registers an IM listener. initData
 * requests the live data and, when no IM user name is stored, an IM login. Results come back
 * through onResult, where live data triggers startLive and a login result signs in and joins the
 * group. close confirms, opens the end screen with the shown duration and viewer count, and
 * finishes; onDestroy stops the pusher and timer and leaves the group.
 */
package com.ralvolor.cn.ui.activity.studio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.ShareHelper;
import com.ralvolor.cn.common.ImMessageDispatcher;
import com.ralvolor.cn.common.ImManager2;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.presenter.ClinicLiveDataPresenter;
import com.ralvolor.cn.presenter.TimLoginPresenter;
import com.ralvolor.cn.entity.MessageEntity;
import com.ralvolor.cn.entity.MsgGiftEntity;
import com.ralvolor.cn.entity.ShareClinicEntity;
import com.ralvolor.cn.entity.StudioLiveDataEntity;
import com.ralvolor.cn.entity.TimEntity;
import com.ralvolor.cn.ui.adapter.MessageAdapter2;
import com.ralvolor.cn.ui.dialog.StudioLiveFinishDialog;
import com.ralvolor.cn.ui.widget.GiftLayout;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 工作室直播
 */
@Route(path = "/App/ralvolor/studio/live")
public class StudioLiveActivity extends BaseActivity implements ImMessageDispatcher.MessageCallback {

    /**
     * Message code for the duration tick handled by TimerHandler.
     */
    private static final int WHAT_TICK = 4;
    /**
     * Tick interval in milliseconds, and the amount each tick adds to mElapsed.
     */
    private static final long TIME = 1000;
    @Autowired
    public String mId;

    @BindView(R.id.img_head_icon)
    ImageView mImgHeadIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_number)
    TextView mTvNumber;

    @BindView(R.id.img_number)
    ImageView mImgNumber;

    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;

    @BindView(R.id.img_message)
    ImageView mImgMessage;


    @BindView(R.id.layout_gift)
    GiftLayout mLayoutGift;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    /**
     * Viewer count, changed only by join and leave messages in onMessage and passed to the end
     * screen on close.
     */
    private int mNumber;

    private TimerHandler mTimerHandler;
    private TXCloudVideoView mVideoView;
    private TXLivePusher mPusher;

    private ImMessageDispatcher mImDispatcher;
    private List<MessageEntity> mList;
    private MessageAdapter2 mMessageAdapter;
    private StudioLiveDataEntity mLiveData;
    /**
     * Milliseconds counted by ticks since startLive scheduled the first one; it counts ticks, not
     * wall-clock time, so a delayed tick makes it lag.
     */
    private long mElapsed;
    /**
     * Replaced by each share.
     */
    private ShareHelper mShareHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studio_live;
    }

    @Override
    public void onResult(Object data, String tag) {
        switch (tag) {
            case "user/clinic_live/clinic_live_data":
                mLiveData = ((StudioLiveDataEntity) data);
                // startLive uses mPusher and mTimerHandler, so this result must arrive after
                // initView and initData have created them.
                startLive();
                break;
            case "tim_login":
                TimEntity entity = (TimEntity) data;
                AppHelper.saveTimUser(entity);
                ImManager2.getInstance().login2(entity.getUser_sign(),entity.getUser_id(),entity.getUser_icon(),entity.getUser_name());
                // The live data may have come first, when no one was logged in to join its group.
                if (ObjectUtils.isNotEmpty(mLiveData)) {
                    ImManager2.getInstance().joinGroup(mLiveData.getGroupId());
                }
                break;
            default:
                break;
        }
    }

    private void startLive() {
        ImManager2.getInstance().joinGroup(mLiveData.getGroupId());
        mPusher.startPusher(mLiveData.getPushUrl());
        // Schedules the first tick; each tick reschedules the next, so the duration starts
        // counting only once the live data has arrived.
        mTimerHandler.sendEmptyMessageDelayed(WHAT_TICK, TIME);
        ImageLoader.loadCroppedImage(mImgHeadIcon, mLiveData.getIcon());
        mTvName.setText(mLiveData.getClinicName());
    }


    @Override
    protected void initData() {
        // startLive runs when the live data arrives in onResult.
        new ClinicLiveDataPresenter(this, this).onMessage(mId);
        // An IM login is requested only when no user name is stored; otherwise the existing login
        // is reused.
        if (StringUtils.isEmpty(ImManager2.getInstance().getLoginUserName())) {
            new TimLoginPresenter(this, this).onComplete();
        }
        mPusher = new TXLivePusher(this);
        TXLivePushConfig config = new TXLivePushConfig();
        mPusher.setConfig(config);
        // The preview draws into mVideoView, which initView looks up, so initView must run before
        // this.
        mPusher.startCameraPreview(mVideoView);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(mActivity);
        StatusBarUtils.adjustTitleBar(mRlRoot);
        // The screen stays on for the whole broadcast; onDestroy turns this off.
        AppHelper.setKeepScreenOn(mActivity, true);
        mTimerHandler = new TimerHandler(this);
        mVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        mList = new ArrayList<>();
        mMessageAdapter = new MessageAdapter2(this, mList);
        mRvMessage.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRvMessage.setAdapter(mMessageAdapter);
        mImDispatcher = new ImMessageDispatcher();
        // The dispatcher is registered with the IM manager before this activity becomes its
        // listener; onDestroy undoes both in reverse order.
        TIMManager.getInstance().addMessageListener(mImDispatcher);
        mImDispatcher.setListener(this);
    }


    @OnClick({R.id.img_close, R.id.img_camera, R.id.img_share, R.id.img_number, R.id.img_head_icon, R.id.tv_number, R.id.img_message})
    public void onViewClicked(View view) {
        // Clicks on img_number, img_head_icon and tv_number reach the default branch and do
        // nothing.
        switch (view.getId()) {
            case R.id.img_close:
                close();
                break;
            case R.id.img_camera:
                mPusher.switchCamera();
                break;
            case R.id.img_share:
                share();
                break;
            case R.id.img_message:
                // The chat list toggles between shown and hidden, with the icon swapped to match
                // the new state.
                if (mRvMessage.getVisibility() == View.VISIBLE) {
                    mRvMessage.setVisibility(View.GONE);
                    mImgMessage.setImageResource(R.drawable.pic_icon_nodan);
                } else {
                    mRvMessage.setVisibility(View.VISIBLE);
                    mImgMessage.setImageResource(R.drawable.pic_icon_dan);
                }
                break;
            default:
                break;
        }
    }

    private void share() {
        // Sharing needs the clinic and live ids, so nothing happens before the live data has
        // arrived.
        if (ObjectUtils.isEmpty(mLiveData)) {
            return;
        }
        ShareClinicEntity entity = new ShareClinicEntity();
        entity.setClinicId(String.valueOf(mLiveData.getClinicId()))
                .setId(String.valueOf(mLiveData.getId()));
        Gson gson = new Gson();
        // The link carries the fixed app value, the url-encoded page name and the url-encoded JSON
        // of the two ids as query parameters.
        String url = String.format(Locale.getDefault(), "https://m.app.example/user/index.html#app_jump?app=%s&url=%s&json=%s",
                "bbm",
                AppHelper.urlEncode("studioLive"),
                AppHelper.urlEncode(gson.toJson(entity)));
        UMImage image = new UMImage(this, R.mipmap.icon_logo);
        image.setThumb(image);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        // The web card uses the logo image as its thumbnail and string resources for its title and
        // description.
        UMWeb web = new UMWeb(url);
        web.setTitle(getResources().getString(R.string.share_studio_live_title));
        web.setThumb(image);
        web.setDescription(getResources().getString(R.string.share_studio_live_sub_title));
        mShareHelper = new ShareHelper();
        // The helper is asked to share the card to the four listed share targets.
        mShareHelper.shareWeb(mActivity, web, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls made before initView has looked up the video view.
        if (mVideoView != null) {
            mVideoView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null) {
            mVideoView.onPause();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so that it can finish share flows that returned
        // to this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the screen directly and always goes through
        // the close dialog.
        close();
    }

    private void close() {
        new StudioLiveFinishDialog(mActivity)
                .setListener(() -> {
                    // The end screen reads mTime and mNumber under these same keys; the time sent
                    // is the text currently shown, not mElapsed.
                    ARouter.getInstance()
                            .build("/App/ralvolor/studio/end")
                            .withString("mTime", mTvTime.getText().toString())
                            .withInt("mNumber", mNumber)
                            .navigation();
                    // The live screen finishes after navigation starts, which leads to onDestroy
                    // and its teardown.
                    mActivity.finish();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // The pusher is stopped and detached before the video view it renders into is destroyed.
        mPusher.stopPusher();
        mPusher.stopBGM();
        mPusher.stopCameraPreview(true);
        mPusher.stopScreenCapture();
        mPusher.setPushListener(null);
        // Removing pending ticks keeps onTimerTick from running after destruction and ends the
        // reschedule chain.
        mTimerHandler.removeMessages(WHAT_TICK);
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView.setVisibility(View.GONE);
        }
        AppHelper.setKeepScreenOn(mActivity, false);
        mImDispatcher.setListener(null);
        TIMManager.getInstance().removeMessageListener(mImDispatcher);
        // The group is left only if live data arrived, since its id comes from that data.
        if (ObjectUtils.isNotEmpty(mLiveData)) {
            ImManager2.getInstance().quitGroup2(mLiveData.getGroupId());
        }
        super.onDestroy();
    }

    @Override
    public void onStatus(String status, String msg) {

    }

    private void onTimerTick() {
        mElapsed += TIME;
        // Example: after the third tick mElapsed is 3000, and formatDuration turns that value into
        // the shown text.
        String str = AppHelper.formatDuration(mElapsed);
        if (ObjectUtils.isNotEmpty(mTvTime)) {
            mTvTime.setText(str);
        }
        // Rescheduling at the end keeps the chain going until onDestroy removes the pending tick.
        mTimerHandler.sendEmptyMessageDelayed(WHAT_TICK, TIME);
    }

    /**
     * Static and holding only a weak reference, so pending tick messages do not keep a destroyed
     * activity in memory.
     */
    private static class TimerHandler extends Handler {
        private WeakReference<StudioLiveActivity> mActivityRef;

        private TimerHandler(StudioLiveActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_TICK:
                    StudioLiveActivity activity = mActivityRef.get();
                    // If the activity has been collected, the tick is dropped, and since nothing
                    // reschedules it the chain ends.
                    if (ObjectUtils.isNotEmpty(activity)) {
                        activity.onTimerTick();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMessage(MessageEntity entity) {
        // As the live room sends them: 1 chat is only listed, 2 join raises the count and 3 leave
        // lowers it, both also listed. 4 shows a gift and is not listed.
        switch (entity.getUserAction()) {
            case 3://退群
                // Example: with 5 viewers a leave makes the count 4, the entry is listed, and the
                // live_number format shows 4.
                mNumber--;
                mList.add(entity);
                mMessageAdapter.notifyDataSetChanged();
                if (ObjectUtils.isNotEmpty(mTvNumber)) {
                    mTvNumber.setText(String.format(getResources().getString(R.string.live_number), mNumber));
                }
                // Scrolls to the last position so that the newest listed message is visible.
                mRvMessage.smoothScrollToPosition(mMessageAdapter.getItemCount() - 1);
                break;
            case 2:
                mNumber++;
                mList.add(entity);
                mMessageAdapter.notifyDataSetChanged();
                mRvMessage.smoothScrollToPosition(mMessageAdapter.getItemCount() - 1);
                if (ObjectUtils.isNotEmpty(mTvNumber)) {
                    mTvNumber.setText(String.format(getResources().getString(R.string.live_number), mNumber));
                }
                break;
            case 1:
                mList.add(entity);
                mMessageAdapter.notifyDataSetChanged();
                mRvMessage.smoothScrollToPosition(mMessageAdapter.getItemCount() - 1);
                break;
            case 4:
                LogUtils.log(entity.getMsg());
                // The sender name and picture are copied onto the gift from the enclosing message
                // before GiftLayout shows it.
                MsgGiftEntity msg = entity.getMsg();
                msg.setSendUserName(entity.getNickName()).setSendUserPic(entity.getHeadPic());
                mLayoutGift.addGift(msg);
                break;
            default:
                break;
        }
    }
}
