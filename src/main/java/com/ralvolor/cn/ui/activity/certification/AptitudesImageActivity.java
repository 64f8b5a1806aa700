/*
 * Lets the user pick one of five certification types from image tiles, then opens the matching
 * certification route on next. type holds the choice. initView preselects the institution tile
 * with type 2, so next works before any tap. selectType clears all five tiles before marking one,
 * so exactly one tile is selected after each tap. navigateToCertification turns type into a route.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.util.StatusBarUtils;

@Route(path = "/App/ralvolor/aptitudes/image")
public class AptitudesImageActivity extends BaseActivity {

    @BindView(R.id.img_institution)
    ImageView mImgInstitution;
    @BindView(R.id.img_docto)
    ImageView mImgDocto;
    @BindView(R.id.img_counselo)
    ImageView mImgCounselo;
    @BindView(R.id.img_beauty_parlor)
    ImageView mImgBeautyParlor;
    @BindView(R.id.img_company)
    ImageView mImgCompany;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    // 2 institution, 3 doctor, 4 counselor, 5 company, 6 beauty parlor
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aptitudes_image;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        // The selected tile and type must change together, here and in selectType; next reads only
        // type.
        mImgInstitution.setSelected(true);
        type = 2;
    }

    @OnClick({R.id.img_institution, R.id.img_docto, R.id.img_counselo,
            R.id.img_beauty_parlor, R.id.img_company, R.id.tv_next})
    public void onViewClicked(View view) {
        // All five tiles go through selectType; only tv_next navigates.
        switch (view.getId()) {
            case R.id.img_institution:
            case R.id.img_docto:
            case R.id.img_counselo:
            case R.id.img_beauty_parlor:
            case R.id.img_company:
                selectType(view.getId());
                break;
            case R.id.tv_next:
                navigateToCertification();
                break;
        }
    }

    private void navigateToCertification() {
        // For example, tapping img_company sets type to 5, so next opens
        // "/App/ralvolor/certification/company". A type outside 2 to 6, such as the default 0
        // before initView runs, matches no case and navigates nowhere.
        switch (type) {
            case 6:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/beauty")
                        .navigation();
                break;
            case 5:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/company")
                        .navigation();
                break;
            case 4:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/consultant")
                        .navigation();
                break;
            case 3:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/doctor")
                        .navigation();
                break;
            case 2:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/medical")
                        .navigation();
                break;
        }
    }

    private void selectType(int viewId) {
        // Clears every tile first so the earlier choice is unset. An id outside the switch leaves
        // all five cleared and type unchanged.
        mImgBeautyParlor.setSelected(false);
        mImgCompany.setSelected(false);
        mImgCounselo.setSelected(false);
        mImgDocto.setSelected(false);
        mImgInstitution.setSelected(false);
        switch (viewId) {
            case R.id.img_beauty_parlor:
                mImgBeautyParlor.setSelected(true);
                type = 6;
                break;
            case R.id.img_company:
                mImgCompany.setSelected(true);
                type = 5;
                break;
            case R.id.img_counselo:
                mImgCounselo.setSelected(true);
                type = 4;
                break;
            case R.id.img_docto:
                mImgDocto.setSelected(true);
                type = 3;
                break;
            case R.id.img_institution:
                mImgInstitution.setSelected(true);
                type = 2;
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
