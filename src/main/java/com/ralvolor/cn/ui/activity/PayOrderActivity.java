/*
 * Shows a course order, lets the user choose Alipay or WeChat Pay, and runs a two-step checkout
 * through presenters that answer in onResult. A sticky CourseEntity event fills the price views
 * and mId. Tapping pay sends mId to CourseOrderAddPresenter, and the returned order id goes to
 * requestOrder, which asks the presenter for the chosen channel (mType) for payment data. Alipay
 * data is paid on a worker thread whose result comes back through PayHandler, while WeChat data
 * becomes a PayReq sent to the WeChat SDK. On a successful Alipay result, or on an EventEntity
 * with code 2, the screen posts an EventEntity with code 3 and closes.
 */
package com.ralvolor.cn.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.MoneyFormat;
import com.ralvolor.cn.entity.CourseInfoEntity;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.entity.PayResultEntity;
import com.ralvolor.cn.entity.WxEntity;
import com.ralvolor.cn.presenter.AliPayPresenter;
import com.ralvolor.cn.presenter.CourseOrderAddPresenter;
import com.ralvolor.cn.presenter.WxPayPresenter;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/ralvolor/pay/order")
public class PayOrderActivity extends BaseActivity {
    /**
     * Channel codes stored in mType; requestOrder picks the presenter by them.
     */
    private static final int TYPE_WX_PAY = 1;
    private static final int TYPE_ALI_PAY = 3;

    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.img_ailpay)
    ImageView mImgAilpay;
    @BindView(R.id.img_wechatpay)
    ImageView mImgWechatpay;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    /**
     * Selected channel, TYPE_ALI_PAY or TYPE_WX_PAY. initView starts it at Alipay and the two
     * channel rows switch it. It is read only when requestOrder runs, so a switch made after
     * tapping pay but before the order id returns still decides the channel.
     */
    private int mType;
    /**
     * Course id taken from the sticky CourseEntity event. It stays null until that event arrives,
     * and it is what the pay button sends to create the order.
     */
    private String mId;
    private static final int MSG_PAY_RESULT = 2;
    /**
     * Created in initData. The Alipay worker thread posts its result here, so it must exist before
     * pay is tapped.
     */
    private PayHandler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        mHandler = new PayHandler(this);
    }

    @Override
    public void onStatus(String action, String code) {

    }

    @Override
    public void onResult(Object data, String action) {
        // Each action answers one step of checkout: course_order_add returns the new order id,
        // then ali_pay or wx_pay returns that channel's payment data.
        switch (action) {
            case "user/pay/ali_pay":
                startAliPay((String) data);
                break;
            case "user/pay/wx_pay":
                // sendReq hands the request to the WeChat app, and its return value is not read,
                // so this path has no result check of its own.
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true);
                WxEntity entity = (WxEntity) data;
                PayReq req = new PayReq();
                req.appId = entity.getAppid();
                req.partnerId = entity.getPartnerid();
                req.prepayId = entity.getPrepayid();
                req.packageValue = entity.getPackageX();
                req.nonceStr = entity.getNoncestr();
                req.timeStamp = entity.getTimestamp();
                req.sign = entity.getSign();
                api.sendReq(req);
                break;
            case "user/star/course_order_add":
                // The order id arrives as an Integer and is turned into text for the payment
                // request map.
                Integer id = (Integer) data;
                requestOrder(String.valueOf(id));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void purchaseSuccess(EventEntity event) {
        // Only code 2 closes the screen, and it posts code 3 before finishing, the same pair of
        // steps a successful Alipay result takes.
        if (event.getCode() == 2) {
            postCloseEvent();
            mActivity.finish();
        }
    }

    private void postCloseEvent() {
        EventBus.getDefault().post(new EventEntity(3));
    }

    private void startAliPay(final String dataString) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result map
        // is passed back through mHandler as MSG_PAY_RESULT.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(dataString, true);
            Message msg = new Message();
            msg.what = MSG_PAY_RESULT;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        // If a CourseEntity was posted sticky, registering delivers it at once to event(), which
        // fills the views and mId.
        EventBus.getDefault().register(this);
        mType = TYPE_ALI_PAY;
        mImgAilpay.setSelected(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void event(CourseInfoEntity.CourseEntity entity){
        ImageLoader.loadCroppedImage(mImgIcon,entity.getIcon());
        mTvOrderTitle.setText(entity.getTitle());
        // The formatted amount gets a yuan sign in front. For example, if MoneyFormat gives
        // "99.00", each of the three price views shows "￥99.00".
        String price = MoneyFormat.format(entity.getPayMoney());
        price = "￥" + price;
        mTvMoney.setText(price);
        mTvOrderPrice.setText(price);
        mTvPrice.setText(price);
        mId = String.valueOf(entity.getId());
    }

    @OnClick({R.id.ll_ailpay, R.id.ll_wx_pay, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ailpay:
                mType = TYPE_ALI_PAY;
                mImgAilpay.setSelected(true);
                mImgWechatpay.setSelected(false);
                break;
            case R.id.ll_wx_pay:
                mType = TYPE_WX_PAY;
                mImgAilpay.setSelected(false);
                mImgWechatpay.setSelected(true);
                break;
            case R.id.tv_pay:
                // This only creates the order. Payment starts when onResult gets the new id.
                new CourseOrderAddPresenter(this, this).onMessage(mId);
                break;
        }
    }

    /**
     * Builds the payment request for the order and sends it to the presenter for mType. Order id
     * 42, for example, gives id=42, type=app, product_type=video. Any other mType value sends
     * nothing.
     */
    private void requestOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("id", id);
        map.put("type", "app");
        map.put("product_type", "video");
        switch (mType) {
            case TYPE_WX_PAY:
                new WxPayPresenter(this, this).onDataLoaded(map);
                break;
            case TYPE_ALI_PAY:
                new AliPayPresenter(this, this).onDataLoaded(map);
                break;
        }
    }

    /**
     * Holds the activity weakly, so a pending pay result does not keep a closed screen alive. If
     * the activity is gone, a success is only logged.
     */
    private static class PayHandler extends Handler {
        private WeakReference<PayOrderActivity> activityRef;

        private PayHandler(PayOrderActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    PayResultEntity payResult = new PayResultEntity((Map<String, String>) msg.obj);
                    LogUtils.log(payResult);
                    // A result where isSuccess is false is only logged, and the screen stays open
                    // for another try.
                    if (payResult.isSuccess()) {
                        PayOrderActivity activity = activityRef.get();
                        if (ObjectUtils.isNotNull(activity)) {
                            activity.postCloseEvent();
                            activity.finish();
                        }
                    }
                    break;

            }
        }
    }


}
