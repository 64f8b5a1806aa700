/*
 * Shows the result of a certification submission from two routed extras: code picks the state and
 * mMsg is shown as the detail text. initData shows the failed state with a retry button for "05",
 * the under-review state with the next button hidden for "04", and the not-yet-certified state
 * with a start button for "03". Any other code leaves the layout as inflated. The close button
 * only finishes this screen.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.util.StatusBarUtils;

@Route(path = "/App/ralvolor/aptitudes/status")
public class AuthStatusActivity extends BaseActivity {

    @BindView(R.id.img_success)
    ImageView imgSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Filled from the "mCode" extra, not "code".
     */
    @Autowired(name = "mCode")
    public String code;
    @Autowired
    public String mMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_status;
    }

    @Override
    protected void initData() {
        // A switch on a null String throws NullPointerException, so the mCode extra must be
        // present by the time initData runs.
        switch (code) {
            case "05":
                tvSuccess.setText("认证失败");
                tvMsg.setText(mMsg);
                imgSuccess.setImageResource(R.drawable.certification_fail);
                tvNext.setText("重新认证");
                tvNext.setVisibility(View.VISIBLE);
                break;
            case "04":
                tvSuccess.setText("审核中");
                tvMsg.setText(mMsg);
                imgSuccess.setImageResource(R.drawable.submission_of_success_return);
                // Under review has no follow-up action, so the next button is hidden instead of
                // relabeled.
                tvNext.setVisibility(View.GONE);
                break;
            case "03":
                tvSuccess.setText("未认证");
                tvMsg.setText(mMsg);
                tvNext.setText("去认证");
                imgSuccess.setImageResource(R.drawable.certification_fail);
                tvNext.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
    }

    /**
     * From both the failed and the not-yet-certified states, next reopens the agreement screen at
     * "/App/ralvolor/aptitudes".
     */
    @OnClick({R.id.btn_close, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                mActivity.finish();
                break;
            case R.id.tv_next:
                // No extras are passed, so the agreement screen's isRegister stays false and its
                // back press only finishes it. This screen is not finished, so back returns here.
                ARouter.getInstance()
                        .build("/App/ralvolor/aptitudes")
                        .navigation();
                break;
        }
    }

    @Override
    public void onResult(Object result, String message) {

    }

    @Override
    public void onStatus(String status, String message) {

    }
}
