/*
 * Shows an optional timed advertisement before entering the app. When online, initView asks
 * AdvertisingPresenter for the ad; offline, or on any failure, it goes straight on. A numeric ad
 * desc becomes the countdown length, and tickCountdown decrements it once a second through
 * AdCountdownHandler until it reaches zero. Tapping the counter skips the ad, and tapping the
 * image skips it and opens the ad's target. gotoNextPage reads push extras, routes to the guide on
 * first launch or to main otherwise, and then finishes.
 */
package com.ralvolor.cn.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.LoginRedirectCallback;
import com.ralvolor.cn.entity.AdvertisingEntity;
import com.ralvolor.cn.entity.ExtEntity;
import com.ralvolor.cn.presenter.AdvertisingPresenter;
import com.ralvolor.cn.util.ClipboardUtil;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.NetworkUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ValidateUtil;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;

/**
 * 启动页界面
 *
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.img_splash)
    ImageView imgSplash;
    @BindView(R.id.tv_ad_time)
    TextView tvAdTime;

    /**
     * 消失倒计时
     */
    public static final int MSG_COUNTDOWN = 0;
    /**
     * Seconds left on the ad, parsed from its desc and decremented by tickCountdown.
     */
    private long time;
    /**
     * Null until the ad arrives; the image click checks it before reading the ad's type.
     */
    private AdvertisingEntity advertising;
    private AdCountdownHandler handler;
    /**
     * URL from a push message's ext entry, passed to the main route; it stays null without a push.
     */
    private String mUrl;

    /**
     * Handler Class
     */
    private static class AdCountdownHandler extends Handler {
        /**
         * A weak reference so delayed ticks do not keep a finished splash alive.
         */
        private WeakReference<SplashActivity> mWeakReference;

        private AdCountdownHandler(SplashActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COUNTDOWN) {
                SplashActivity activity = mWeakReference.get();
                if (ObjectUtils.isNotNull(activity)) {
                    activity.tickCountdown();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so none runs tickCountdown after the activity is destroyed.
        handler.removeMessages(MSG_COUNTDOWN);
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResult(Object data, String api) {
        switch (api) {
            case "user/ad/advertising_detail":
                advertising = (AdvertisingEntity) data;
                // A desc that is not numeric means no countdown, so the splash moves on at once.
                if (!ValidateUtil.isNumeric(advertising.getDesc())) {
                    gotoNextPage();
                    return;
                }
                // With desc "3", the label shows 3 and the immediate tick shows 2. Later ticks
                // show 1 and 0, and the tick after that, about three seconds in, moves to the next
                // page.
                time = Integer.valueOf(advertising.getDesc());
                tvAdTime.setVisibility(View.VISIBLE);
                tvAdTime.setText(String.format(Locale.getDefault(), getResources().getString(R.string.ad_time), time));
                ImageLoader.loadPlainImage(imgSplash, advertising.getConfigValue());
                // The first tick runs right away; the later ones come from delayed messages.
                tickCountdown();
                break;
        }
    }

    /**
     * Each call either schedules the next tick one second later or, once time is zero, leaves the
     * splash.
     */
    private void tickCountdown() {
        if (time > 0) {
            time--;
            tvAdTime.setText(String.format(Locale.getDefault(), getResources().getString(R.string.ad_time), time));
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        } else {
            gotoNextPage();
        }
        // The listener is set again on every tick. A tap first moves to the next page, which
        // finishes the splash, and then opens the ad target on top.
        imgSplash.setOnClickListener(v -> {
            gotoNextPage();
            if (ObjectUtils.isNotNull(advertising)) {
                // Type 1 opens a web page. Type 2 opens course details for native page types 1 and
                // 2, or the live page for type 3. Any other value only moves to the next page.
                if (advertising.getType() == 1) {
                    ARouter.getInstance()
                            .build("/App/ralvolor/web/view")
                            .withString("url", advertising.getUrl())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation();
                } else if (advertising.getType() == 2) {
                    switch (advertising.getNativePageType()) {
                        case 1:
                        case 2:
                            ARouter.getInstance()
                                    .build("/App/ralvolor/course/details")
                                    .withString("mId", advertising.getId())
                                    .withString("playPath", advertising.getVideoUrl())
                                    .navigation();
                            break;
                        case 3:
                            // The live page opens only if both storage permissions are granted; if
                            // they are refused, nothing beyond the next page opens.
                            new RxPermissions(SplashActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            ARouter.getInstance()
                                                    .build("/App/ralvolor/pay/live")
                                                    .withString("mId", advertising.getId())
                                                    .navigation(SplashActivity.this, new LoginRedirectCallback());
                                        }

                                    });
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void onStatus(String action, String msg) {
        // Any failed request skips the ad and continues.
        gotoNextPage();
    }

    private void gotoNextPage() {
        parsePushExtras();
        // The flag defaults to true when it was never stored, so a fresh install goes to the
        // guide.
        boolean isFirst = SpUtils.getInstance().getBoolean("sp_key_is_first", true);
        if (isFirst) {
            //获取剪切板文本
            CharSequence text = ClipboardUtil.getText();

            // Clipboard text is stored under sp_key_url only when both checks pass.
            if (StringUtils.isNotEmpty(text) && StringUtils.hasText(text)) {
                SpUtils.getInstance().put("sp_key_url", text.toString());
            }
            ARouter.getInstance()
                    .build("/App/ralvolor/guide")
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/App/ralvolor/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withString("url", mUrl)
                    .navigation();
        }
        // The splash finishes after routing so it does not remain behind the next screen.
        finish();
    }

    @Override
    protected void initView() {
        //初始化倒计时handler
        handler = new AdCountdownHandler(this);
        MobclickAgent.openActivityDurationTrack(false);
        if (NetworkUtils.isConnected()) {
            AdvertisingPresenter presenter = new AdvertisingPresenter(this, this);
            presenter.onComplete();
        } else {
            gotoNextPage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @OnClick(R.id.tv_ad_time)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ad_time) {
            gotoNextPage();
        }
    }

    /**
     * 解析推送的信息
     */
    private void parsePushExtras() {
        // Null when the launch Intent carries no key_message extra; then nothing is parsed.
        MiPushMessage msg = (MiPushMessage) getIntent().getSerializableExtra("key_message");
        LogUtils.info("msg" + msg);
        if (ObjectUtils.isNotNull(msg)) {
            Map<String, String> extra = msg.getExtra();
            // Only the ext entry is read, and it is parsed as JSON into ExtEntity.
            if (extra.containsKey("ext")) {
                String ext = extra.get("ext");
                LogUtils.info(ext);
                Gson gson = new Gson();
                try {
                    ExtEntity extEntity = gson.fromJson(ext, ExtEntity.class);
                    if (extEntity == null) {
                        return;
                    }
                    mUrl = extEntity.getUrl();
                    // mUrl is kept whatever its prefix, but only values starting with "http" are
                    // also stored under sp_key_url.
                    if (StringUtils.startsWith(mUrl, "http")) {
                        SpUtils.getInstance().put("sp_key_url", mUrl);
                    }
                } catch (JsonSyntaxException e) {
                    LogUtils.error("e ---- >" + e.getMessage());
                    e.printStackTrace();

                }
            }
        }
    }

}
