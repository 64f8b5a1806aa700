/*
 * Shows the end-of-broadcast summary. The duration text and viewer count passed by the live
 * screen's close dialog are written into two text views in initData. The back button finishes the
 * screen.
 */
package com.ralvolor.cn.ui.activity.studio;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.util.StatusBarUtils;

/**
 * 工作室直播结束
 */
@Route(path = "/App/ralvolor/studio/end")
public class StudioEndActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @Autowired
    public String mTime;
    @Autowired
    public int mNumber;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studio_end;
    }

    @Override
    protected void initData() {
        mTvTime.setText(mTime);
        // String.valueOf is needed because setText with an int would treat the count as a string
        // resource id.
        mTvNumber.setText(String.valueOf(mNumber));
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(mActivity);
        StatusBarUtils.adjustTitleBar(mRlRoot);
    }

    @Override
    public void onResult(Object data, String tag) {
    }

    @OnClick({R.id.img_back, R.id.img_share})
    public void onViewClicked(View view) {
        // Clicks arrive here through the view binding, for img_back and img_share only.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatus(String status, String msg) {
    }
}
