/*
 * Shows the confirmation screen after a certification submit. The close button, the go-to image
 * and the back key all route to the main screen and finish this activity, so the user cannot step
 * back into the submitted form from here.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.util.StatusBarUtils;

@Route(path = "/App/ralvolor/commit/success")
public class CommitSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_success;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
    }

    @Override
    public void onResult(Object result, String method) {

    }

    @Override
    public void onStatus(String status, String type) {

    }

    /**
     * Back is redirected to the main screen instead of returning to the previous activity.
     */
    @Override
    public void onBackPressed() {
        goToMain();
    }

    @OnClick({R.id.btn_close, R.id.img_goto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
            case R.id.img_goto:
                goToMain();
                break;
        }
    }

    private void goToMain() {
        // The clear-task flag is added to the navigation to main, and the explicit finish below
        // ensures this screen is gone either way.
        ARouter.getInstance().build("/App/ralvolor/main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        mActivity.finish();
    }
}
