/*
 * Shows the certification agreement page in a web view and asks the user to tick a box before
 * moving on to the type picker at "/App/ralvolor/aptitudes/image". Tapping the check image or its
 * label toggles the image's selected state, which is the only record of agreement. Confirm shows a
 * toast and stops if the box is unticked. Hardware back and the title bar's right action both go
 * through navigateBack. In the registration flow, when isRegister is set, navigateBack first opens
 * the main screen with FLAG_ACTIVITY_CLEAR_TASK, then finishes.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.content.Intent;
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
import com.ralvolor.cn.jsbridge.XWalkWebView;
import com.ralvolor.cn.ui.widget.TitleBarLayout;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.ToastUtils;

@Route(path = "/App/ralvolor/aptitudes")
public class AptitudesActivity extends BaseActivity implements TitleBarLayout.OnRightClickListener {

    @BindView(R.id.img_attestation)
    ImageView mImgAttestation;
    @BindView(R.id.web_view)
    XWalkWebView webView;
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @Autowired
    public boolean isRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aptitudes;
    }

    @Override
    protected void initData() {
        // Sends title bar right-side taps to onRightClick, which shares the back path.
        mTitleBar.setOnRightClickListener(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        webView.loadUrl("https://m.app.example/user/html/common_protocol/frame_user_auth.html");
    }

    @OnClick({R.id.img_attestation, R.id.tv_confirm, R.id.tv_attestation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_attestation:
            case R.id.tv_attestation:
                // The image's selected state is the agreement flag that the confirm branch checks.
                mImgAttestation.setSelected(!mImgAttestation.isSelected());
                break;
            case R.id.tv_confirm:
                if (!mImgAttestation.isSelected()) {
                    ToastUtils.show("请勾选认证须知");
                    return;
                }
                ARouter.getInstance()
                        .build("/App/ralvolor/aptitudes/image")
                        .navigation();
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        navigateBack();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the hardware key follows the same
        // registration-aware path as the title bar.
        navigateBack();
    }

    private void navigateBack() {
        if (isRegister) {
            // FLAG_ACTIVITY_CLEAR_TASK clears the existing task as main opens, so back does not
            // return to the registration screens.
            ARouter.getInstance()
                    .build("/App/ralvolor/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        }
        // Outside registration this is the only step, so the user returns to whatever screen
        // opened this one.
        mActivity.finish();
    }

    @Override
    public void onResult(Object result, String message) {

    }

    @Override
    public void onStatus(String status, String message) {

    }
}
