/*
 * Screen where the user sets a live session's title before going live. initView ties the start
 * button to the title field, and initData prefills the title from the entity passed in at launch.
 * Tapping start asks for five runtime permissions. Once all are granted, loadData sends the entity
 * id and typed title to ClinicLiveTitlePresenter. When onResult receives the title-edit tag, the
 * screen opens the live route with the same id and closes itself.
 */
package com.ralvolor.cn.ui.activity.studio;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.EnableButtonWatcher;
import com.ralvolor.cn.presenter.ClinicLiveTitlePresenter;
import com.ralvolor.cn.entity.StudioInjectedEntity;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;

import java.util.HashMap;

@Route(path = "/App/ralvolor/studio/start")
public class StudioStartActivity extends BaseActivity {
    /**
     * View fields are assigned by StudioStartActivity_ViewBinding from the ids in these
     * annotations.
     */
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.img_wechat)
    ImageView mImgWechat;
    @BindView(R.id.img_circle)
    ImageView mImgCircle;
    @BindView(R.id.img_weibo)
    ImageView mImgWeibo;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.img_share_wechat)
    ImageView mImgShareWechat;
    @BindView(R.id.img_share_circle)
    ImageView mImgShareCircle;
    @BindView(R.id.img_share_weibo)
    ImageView mImgShareWeibo;
    @BindView(R.id.img_close)
    ImageView mImgClose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studio_start;
    }

    /**
     * Filled from the launch intent by the ARouter autowiring class; initData and loadData
     * dereference it, so the launch must supply it.
     */
    @Autowired
    public StudioInjectedEntity injectedEntity;

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(mActivity);
        StatusBarUtils.adjustTitleBar(mImgClose);
        EnableButtonWatcher watcher = new EnableButtonWatcher(mTvStart, mEdtContent);
        mEdtContent.addTextChangedListener(watcher);
    }

    /**
     * Close finishes the screen, start asks for permissions, and the three share icons go to
     * selectShareType; the share preview images are not click targets.
     */
    @OnClick({R.id.img_circle, R.id.img_close, R.id.img_wechat, R.id.img_weibo, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_circle:
            case R.id.img_wechat:
            case R.id.img_weibo:
                selectShareType(view.getId());
                break;
            case R.id.img_close:
                mActivity.finish();
                break;
            case R.id.tv_start:
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                // With several permissions, request emits a single Boolean that is true only when
                // every one is granted, so a partial grant shows the toast instead.
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA)
                        .subscribe((Boolean b) -> {
                            if (b) loadData();
                            else ToastUtils.showToast("请给予权限");
                        });

                break;
            default:
                break;
        }
    }

    private void loadData() {
        // The title is sent exactly as typed, without trimming.
        String title = mEdtContent.getEditableText().toString();
        HashMap<String, String> params = new HashMap<>();
        // The id travels as a decimal string, e.g. id 42 becomes "42", and is reused as mId when
        // the live screen opens.
        params.put("id", String.valueOf(injectedEntity.getId()));
        params.put("title", title);
        new ClinicLiveTitlePresenter(this, this)
                .onDataLoaded(params);
    }


    @Override
    public void onStatus(String isSuccess, String msg) {

    }

    @Override
    public void onResult(Object result, String tag) {
        switch (tag) {
            // Only the title-edit reply acts; any other tag falls through and is ignored.
            case "user/clinic_live/clinic_live_edit_for_title":
                // title saved, open the live room
                ARouter.getInstance().build("/App/ralvolor/studio/live")
                        .withString("mId", String.valueOf(injectedEntity.getId()))
                        .navigation();
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    private void selectShareType(int id) {
        mImgShareCircle.setVisibility(View.GONE);
        mImgShareWechat.setVisibility(View.GONE);
        mImgShareWeibo.setVisibility(View.GONE);
        mImgCircle.setSelected(false);
        mImgWechat.setSelected(false);
        mImgWeibo.setSelected(false);
    }

    @Override
    protected void initData() {
        // Without a title the start button begins disabled. With one, the field is prefilled, the
        // cursor is placed after the text (a five-character title gives selection 5) and start is
        // enabled.
        if (StringUtils.isEmpty(injectedEntity.getTitle())) {
            mTvStart.setEnabled(false);
        } else {
            mEdtContent.setText(injectedEntity.getTitle());
            mEdtContent.setSelection(injectedEntity.getTitle().length());
            mTvStart.setEnabled(true);
        }
    }
}
