/*
 * Shows a live session's text introduction and loads its image description into a web view when a
 * LiveIntroduceEntity is posted on EventBus. The fragment registers in initView and unregisters in
 * onDestroy, so it receives only events posted between those two calls.
 */
package com.ralvolor.cn.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseFragment;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.LiveIntroduceEntity;
import com.ralvolor.cn.jsbridge.BaseWebView;
import com.ralvolor.cn.util.LogUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveIntroduceFragment extends BaseFragment<Object> {
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.web_icon)
    BaseWebView webIcon;

    @Override
    public void onResult(Object result, String path) {

    }

    @Override
    public void onStatus(String status, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_introduce;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void onEventListMessage(LiveIntroduceEntity liveIntroduceEntity) {
        //文字介绍
        tvMsg.setText(liveIntroduceEntity.getTextDes());
        //图片介绍
        String encode = AppHelper.urlEncode(liveIntroduceEntity.getImageDesc());
        String url = String.format(Locale.CANADA,
                "https://m.host.example/user/html/common_protocol/commonImgShow.html?url=%s", encode);
        LogUtils.logDebug(url);
        webIcon.loadUrl(url);
    }

    @Override
    protected void initData() {

    }
}
