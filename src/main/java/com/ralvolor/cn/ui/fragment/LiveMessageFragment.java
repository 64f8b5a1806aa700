/*
 * Runs the chat and gift side of a live room. It keeps a local message list in a RecyclerView,
 * sends text and gift messages to the group chat, and animates gift messages. Gifts follow two
 * paths that meet in onResult. An owned gift goes from onPicked to a consume request and then a
 * gift message. A bought gift goes from onPickedLabel to an order request, then PlayDialog and a
 * WeChat or Alipay payment, and on success to updateGiftAmount, which credits the bought count and
 * re-enters onPicked to send it. Fields such as giftId, mNumber and giftAmount carry the current
 * pick between these asynchronous steps, so a new pick overwrites them, and setChatInfo must be
 * called before anything is sent.
 */
package com.ralvolor.cn.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseFragment;
import com.ralvolor.cn.callback.PickListener;
import com.ralvolor.cn.common.ShareHelper;
import com.ralvolor.cn.common.ImManager2;
import com.ralvolor.cn.presenter.AliPayPresenter;
import com.ralvolor.cn.presenter.GiftConsumeAddPresenter;
import com.ralvolor.cn.presenter.GiftListPresenter;
import com.ralvolor.cn.presenter.GiftOrderAddPresenter;
import com.ralvolor.cn.presenter.WxPayPresenter;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.entity.GiftEntity;
import com.ralvolor.cn.entity.GiftInfoListEntity;
import com.ralvolor.cn.entity.MessageEntity;
import com.ralvolor.cn.entity.MsgGiftEntity;
import com.ralvolor.cn.entity.MyGiftInfoListEntity;
import com.ralvolor.cn.entity.PayResultEntity;
import com.ralvolor.cn.entity.WxEntity;
import com.ralvolor.cn.ui.adapter.MessageAdapter;
import com.ralvolor.cn.ui.dialog.GiftDialog;
import com.ralvolor.cn.ui.dialog.PlayDialog;
import com.ralvolor.cn.ui.dialog.MessageInputDialog;
import com.ralvolor.cn.ui.widget.GiftLayout;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat panel of a live room. It also handles sending gifts, buying gifts with Alipay or WeChat
 * Pay, and sharing. API replies come back through onResult keyed by apiName, and gift picks
 * from GiftDialog come through PickListener.
 */
public class LiveMessageFragment extends BaseFragment implements PickListener {

    /**
     * 支付返回值
     */
    public static final int MSG_PAY_RESULT = 0x10;
    /**
     * Brings the Alipay result from the payment thread back to the looper of the thread that built
     * it in initView. It holds the fragment only weakly, so a payment still running does not keep
     * a destroyed fragment alive. If the fragment has been collected, the update is skipped.
     */
    private static class PayHandler extends Handler {

        private WeakReference<LiveMessageFragment> fragmentRef;

        private PayHandler(LiveMessageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by PayTask.payV2, wrapped so its status can be tested.
            if (msg.what == MSG_PAY_RESULT) {
                @SuppressWarnings("unchecked")
                PayResultEntity payResultEntity = new PayResultEntity((Map<String, String>) msg.obj);
                LogUtils.logObject(payResultEntity);
                // Only a successful payment credits and sends the gift; other results are logged
                // and dropped.
                if (payResultEntity.isSuccess()) {
                    LiveMessageFragment liveMessageFragment = fragmentRef.get();
                    if (ObjectUtils.isNotEmpty(liveMessageFragment)) {
                        liveMessageFragment.updateGiftAmount();
                    }
                }
            }
        }
    }

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.layout_gift)
    GiftLayout layoutGift;
    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;
    /**
     * Created in initView; startAliPay posts to it from a background thread, so it must exist
     * before any Alipay reply arrives.
     */
    private PayHandler payHandler;
    /**
     * Set by the "gift/gift_order_add" reply and read when a pay type is chosen; it keeps the last
     * order until another order reply replaces it.
     */
    private Integer orderId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fullscreen drops the gift dialog, so the send-gift button does nothing and consume replies
     * skip refreshing it. Leaving fullscreen asks for the gift list again, and that reply builds a
     * new dialog.
     */
    public void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            giftDialog = null;
        } else {
            new GiftListPresenter(this, mActivity).onComplete();
        }
    }

    /**
     * 先设置群聊ID和接收礼物的用户ID
     *
     * @param chatId            群聊ID
     * @param toAccountId       接受礼物的用户ID
     * @param streamId          直播间ID
     * @param descImage         图片地址:分享需要
     * @param starName          明星名字:分享需要
     */
    public void setChatInfo(String chatId, String toAccountId,String streamId, String descImage, String starName) {
        // chatId gates text sending and targets group messages, toAccountId and streamId go into
        // each consume request, and descImage and starName go into the share card, so anything
        // sent before this call carries nulls.
        this.chatId = chatId;
        this.toAccountId = toAccountId;
        this.streamId = streamId;
        this.descImage = descImage;
        this.starName = starName;
    }

    @Override
    public void onResult(Object result, String apiName) {
        switch (apiName) {
            // Each list reply replaces giftEntity and builds a fresh dialog whose picks call back
            // into onPicked and onPickedLabel.
            case "gift/new_gift_list":
                giftEntity = (GiftEntity) result;
                //礼物弹出框
                giftDialog = new GiftDialog(mActivity, giftEntity);
                giftDialog.setListener(this);
                break;
            case "gift/gift_order_add":
                // The order is now created, so the gift dialog closes and PlayDialog opens with
                // the title saved by onPickedLabel, letting the user pick how to pay.
                orderId = (Integer) result;
                LogUtils.logObject(orderId);
                if (ObjectUtils.isNotEmpty(giftDialog)) {
                    giftDialog.dismiss();
                }
                if (ObjectUtils.isNotEmpty(playDialog)) {
                    playDialog.setPayMoney(giftTitle).show();
                }
                break;
            case "user/pay/ali_pay":
                startAliPay((String) result);
                break;
            case "user/pay/wx_pay":
                // The payment fields come from the server reply and pass unchanged into PayReq;
                // sendReq hands them to the WeChat app, and this method gets no result back from
                // it.
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true);
                WxEntity wxEntity = (WxEntity) result;
                PayReq request = new PayReq();
                request.appId = wxEntity.getAppid();             //应用ID
                request.partnerId = wxEntity.getPartnerid();     //商户号
                request.prepayId = wxEntity.getPrepayid();       //预支付交易会话ID
                request.packageValue = wxEntity.getPackageX(); //扩展字段
                request.nonceStr = wxEntity.getNoncestr();       //随机字符串
                request.timeStamp = wxEntity.getTimestamp();     //时间戳
                request.sign = wxEntity.getSign();               //签名
                api.sendReq(request);
                break;
            case "gift/gift_consume_add":
                //修改剩余礼物的数量
                List<MyGiftInfoListEntity> myGiftInfoList = giftEntity.getMyGiftInfoList();
                // Subtracts the sent count from every owned entry with the picked id; for example,
                // owning 5 of gift 7 and sending 2 leaves 3.
                for (int i = 0; i < myGiftInfoList.size(); i++) {
                    MyGiftInfoListEntity myGiftInfoListEntity = myGiftInfoList.get(i);
                    if (giftId == myGiftInfoListEntity.getGiftId()) {
                        myGiftInfoListEntity.setAmount(myGiftInfoListEntity.getAmount() - mNumber);
                        myGiftInfoList.set(i, myGiftInfoListEntity);
                    }
                }
                // Needs giftEntity, which only the gift-list reply sets. The dialog is absent in
                // fullscreen.
                if (ObjectUtils.isNotEmpty(giftDialog)) {
                    giftDialog.setGift(giftEntity);
                }
                // Sends one gift message for each catalogue entry whose id matches; if the id is
                // not in giftInfoList, nothing is sent or shown.
                for (GiftInfoListEntity giftInfoListEntity : giftEntity.getGiftInfoList()) {
                    if (giftId == giftInfoListEntity.getId()) {
                        sendGiftMessage(giftInfoListEntity, mNumber);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs after a successful payment, from PayHandler for Alipay or from purchaseSuccess. It adds
     * the bought package size giftAmount to the owned count, then sends mNumber of that gift
     * through onPicked, whose reply subtracts it again. For example, 3 owned, 10 bought and 1 sent
     * ends at 12.
     */
    private void updateGiftAmount() {
        //修改剩余礼物的数量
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

    /**
     * 启动支付宝支付
     *
     * @param payInfo 支付参数
     */
    private void startAliPay(final String payInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result map
        // travels back through payHandler.
        Runnable runnable = () -> {

            final PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(payInfo, true);

            Message message = new Message();
            message.what = MSG_PAY_RESULT;
            message.obj = result;
            payHandler.sendMessage(message);
        };

        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    @Override
    public void onStatus(String action, String message) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_message;
    }

    /**
     * True while the list should follow new messages; the scroll listener turns it off when the
     * user scrolls up and back on at the bottom.
     */
    private boolean autoScroll = true;
    /**
     * Last dy from onScrolled, read when scrolling goes idle to tell the direction: negative is
     * up, positive is down.
     */
    private int  scrollDy;
    /**
     * 所有的消息列表
     */
    private List<MessageEntity> mList;
    private MessageAdapter messageAdapter;
    private String mId;
    private MessageSendListener messageSendListener;
    private String chatId;
    private GiftEntity giftEntity;
    private GiftDialog giftDialog;
    private String toAccountId;
    private PlayDialog playDialog;
    /**
     * giftTitle, giftId, giftAmount and mNumber hold the pending pick between a request and its
     * reply; giftAmount is the package size credited after payment and mNumber the count sent.
     */
    private String giftTitle;
    private int giftId;
    private int giftAmount;
    private String streamId;
    private int mNumber;
    private String descImage;
    private String starName;

    @Override
    protected void initView() {
        Bundle b = getArguments();
        if (ObjectUtils.isNotEmpty(b)) {
            mId = b.getString("mId");
        }
        // Pairs with the unregister in onDestroy; purchaseSuccess gets events only while
        // registered.
        EventBus.getDefault().register(this);
        //支付方式回调
        payHandler = new PayHandler(this);
        //获取所有礼物
        new GiftListPresenter(this, mActivity).onComplete();
    }

    @Override
    protected void initData() {
        // The adapter shares this list, so addMessage appends here and then notifies the adapter.
        mList = new ArrayList<>();
        messageAdapter = new MessageAdapter(mActivity, mList);
        rvMessage.setLayoutManager(new LinearLayoutManager(mActivity));
        rvMessage.setAdapter(messageAdapter);

        playDialog = new PlayDialog(mActivity);
        // type 1 is WeChat Pay and type 2 is Alipay, as PlayDialog reports them; any other value
        // sends nothing. orderId comes from the "gift/gift_order_add" reply. If it is still null,
        // String.valueOf sends "null".
        playDialog.setListener(type -> {
            if (ObjectUtils.isNotEmpty(playDialog)) {
                playDialog.dismiss();
            }
            HashMap<String,String> map = new HashMap<>();
            map.clear();
            map.put("id", String.valueOf(orderId));
            map.put("type", "app");
            map.put("product_type", "gift");
            switch (type) {
                case 1:
                    new WxPayPresenter(this, mActivity).onDataLoaded(map);
                    break;
                case 2:
                    new AliPayPresenter(this, mActivity).onDataLoaded(map);
                    break;
                    default:
                        break;
            }
        });
        //监听滚动
        rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only idle states decide, using the direction of the last scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDy < 0) {
                    //向上滚动
                    //取消自动到底部
                    autoScroll = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDy > 0) {
                    //向下滚动
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // Positions are zero-based, so the last visible position plus one equals
                        // the item count only at the bottom; with 20 messages, a last visible
                        // position of 19 gives 20 and auto-scroll resumes.
                        int visibleCount = linearLayoutManager.findLastVisibleItemPosition() + 1;
                        if (visibleCount == messageAdapter.getItemCount()) {
                            //到底部，恢复自动滚动
                            autoScroll = true;
                            if (ObjectUtils.isNotEmpty(tvNewMessage)) {
                                tvNewMessage.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stores only the latest step, so the direction is judged by the final movement
                // before the list goes idle.
                scrollDy = dy;
            }
        });
    }

    @OnClick({R.id.tv_new_message, R.id.img_share, R.id.img_send_gift, R.id.ll_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_content:
                showMessageInput();
                break;
            case R.id.img_send_gift:
                if (ObjectUtils.isNotEmpty(giftDialog)) {
                    giftDialog.show();
                }
                break;
            case R.id.img_share:
                share();
                break;
            case R.id.tv_new_message:
                // Scrolls to the newest message; auto-scroll and the badge are restored by the
                // scroll listener once scrolling goes idle at the bottom.
                rvMessage.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                break;
        }
    }

    public void share() {
        ShareHelper shareHelper = new ShareHelper();
        // Shares the web card from buildShareWeb to the four listed platforms through ShareHelper.
        shareHelper.shareWeb(mActivity, buildShareWeb(),
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA);
    }

    /**
     * 输入消息弹出框
     */
    private void showMessageInput() {
        new MessageInputDialog(mActivity).setListener(content -> {
            // Without a chat id from setChatInfo, the typed text is dropped. Type 1 marks text,
            // the own message is added locally with the saved nickname, and then
            // messageSendListener, if set, receives the content.
            if (ObjectUtils.isNotEmpty(chatId)) {
                //群组ID,消息类型,消息内容,礼物
                ImManager2.getInstance().sendGroupMessage(chatId, 1, content, null);
                //本地添加自己发送的消息
                addMessage(new MessageEntity()
                        .setContent(content)
                        .setNickName(SpUtils.getInstance().getString("sp_key_tim_user_name"))
                        .setUserAction(1));

                if (ObjectUtils.isNotEmpty(messageSendListener)) {
                    messageSendListener.onMessageSend(content);
                }
            }
        }).show();
    }

    /**
     * 赠送礼物
     *
     * @param amount 数量
     * @param id     礼物ID
     */
    @Override
    public void onPicked(int amount, final int id) {
        // Stores the pick so the "gift/gift_consume_add" reply knows which gift and how many to
        // subtract and announce.
        mNumber = amount;
        giftId = id;
        GiftConsumeAddPresenter presenter = new GiftConsumeAddPresenter(this, mActivity);
        HashMap<String, String> map = new HashMap<>();
        map.put("giftId", String.valueOf(id));
        map.put("amount", String.valueOf(amount));
        // The fixed type "2" plus the receiver and room ids from setChatInfo complete the consume
        // request.
        map.put("type", String.valueOf(2));
        map.put("toAccountId", toAccountId);
        map.put("streamId", streamId); //直播间号
        presenter.onDataLoaded(map);
    }

    @Override
    public void onPickedLabel(int giftAmount, int id, int amount, String title) {
        // Starts a purchase: the order request carries the gift id and count, and the reply
        // continues in onResult, while giftAmount is kept for crediting after payment.
        giftTitle = title;
        mNumber = amount;
        this.giftId = id;
        this.giftAmount = giftAmount;
        GiftOrderAddPresenter giftOrderPresenter = new GiftOrderAddPresenter(this, mActivity);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(id));
        hashMap.put("amount", String.valueOf(amount));
        giftOrderPresenter.onDataLoaded(hashMap);
    }

    /**
     * Delivered on the main thread; an event with code 2 runs the same post-payment path as a
     * successful Alipay result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void purchaseSuccess(EventEntity eventEntity){
        if (eventEntity.getCode() == 2) {
            updateGiftAmount();
        }
    }

    /**
     * Type 4 marks a gift message with empty text; the local copy also uses userAction 4, so
     * addMessage both lists it and plays it in layoutGift.
     */
    private void sendGiftMessage(GiftInfoListEntity giftInfoListEntity, int amount) {
        MsgGiftEntity msgGiftEntity = new MsgGiftEntity();
        msgGiftEntity.setName(giftInfoListEntity.getName())
                .setIcon(giftInfoListEntity.getIcon())
                .setId(giftInfoListEntity.getId())
                .setGiftCount(amount)
                .setSendUserName(SpUtils.getInstance().getString("sp_key_tim_user_name"))
                .setSendUserPic(SpUtils.getInstance().getString("sp_key_tim_user_icon"));

        //群组ID,消息类型,消息内容,礼物
        ImManager2.getInstance().sendGroupMessage(chatId, 4, "", msgGiftEntity);
        addMessage(new MessageEntity()
                .setUserAction(4)
                .setMsg(msgGiftEntity)
                .setHeadPic(SpUtils.getInstance().getString("sp_key_tim_user_icon"))
                .setNickName(SpUtils.getInstance().getString("sp_key_tim_user_name")));
    }

    /**
     * 接收到新的消息
     *
     * @param messageEntity 消息实体
     */
    public void addMessage(MessageEntity messageEntity) {
        // Every message, local or received, passes through here: append, refresh the whole list,
        // then either scroll to the end or, when the user has scrolled up, show the new-message
        // badge.
        mList.add(messageEntity);
        messageAdapter.notifyDataSetChanged();
        //滚动到底部
        if (ObjectUtils.isNotEmpty(rvMessage)) {
            if (autoScroll) {
                rvMessage.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            } else {
                if (tvNewMessage.getVisibility() == View.GONE && !autoScroll) {
                    tvNewMessage.setVisibility(View.VISIBLE);
                }
            }
        }
        // Gift messages copy the sender's picture and name into their gift payload before
        // layoutGift shows the animation.
        if (messageEntity.getUserAction() == 4) {
            MsgGiftEntity msg = messageEntity.getMsg();
            msg.setSendUserPic(messageEntity.getHeadPic())
                    .setSendUserName(messageEntity.getNickName());
            layoutGift.addGift(msg);
        }
    }

    private UMWeb buildShareWeb() {
        // The share link is formatted from a template with the saved invite code and the mId
        // argument read in initView.
        String inviteCode = SpUtils.getInstance().getString("sp_key_user_invite_code");
        String webUrl = "https://m.app.example/user/index.html#ad_dkzb_share?code=%s&id=%s";
        String shareUrl = String.format(Locale.getDefault(), webUrl, inviteCode, mId);
        LogUtils.debug(shareUrl);
        UMImage image = new UMImage(getActivity(), descImage);
        // The thumbnail is the image itself; of the two compressStyle assignments below, only the
        // later one, QUALITY, stays in effect.
        image.setThumb(image);
        //大小压缩
        image.compressStyle = UMImage.CompressStyle.SCALE;
        //质量压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        //压缩格式设置
        image.compressFormat = Bitmap.CompressFormat.PNG;

        UMWeb web = new UMWeb(shareUrl);
        // The title resource is a format string filled with starName.
        web.setTitle(String.format(Locale.CANADA, getResources().getString(R.string.share_live_title), starName));//标题
        web.setDescription(getResources().getString(R.string.share_live_sub_title));//描述
        web.setThumb(image);  //缩略图
        return web;
    }

    /**
     * Returns this so the call can be chained after creating the fragment.
     */
    public LiveMessageFragment setMessageSendListener(MessageSendListener messageSendListener) {
        this.messageSendListener = messageSendListener;
        return this;
    }

    public interface MessageSendListener {
        void onMessageSend(String content);
    }
}
