/*
 * Course home screen with a banner carousel of courses above two tabs, medical beauty and life
 * beauty, each backed by a fragment. initData starts BannerListPresenter, whose results come back
 * through onResult keyed by request url. That one response fills the banner and builds both tabs
 * from its two tag lists. The fragments call back through onImagesChosen to open a popup of tags,
 * and tapping a tag moves the calling fragment to that position. Taps and tab changes are reported
 * as MobclickAgent events.
 */
package com.ralvolor.cn.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.base.ui.BaseFragment;
import com.ralvolor.cn.callback.ImagesChosenListener;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.common.LoginRedirectCallback;
import com.ralvolor.cn.presenter.BannerListPresenter;
import com.ralvolor.cn.entity.BannerTabEntity;
import com.ralvolor.cn.entity.TabEntity;
import com.ralvolor.cn.ui.adapter.BannerViewHolder;
import com.ralvolor.cn.ui.adapter.TagAdapter;
import com.ralvolor.cn.ui.fragment.CourseBirthFragment;
import com.ralvolor.cn.ui.fragment.CourseMedicalFragment;
import com.ralvolor.cn.ui.widget.FlowLayout;
import com.ralvolor.cn.ui.widget.TagFlowLayout;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.widgetlibrary.banner.MZBannerView;
import com.ralvolor.widgetlibrary.tab.CommonTabLayout;
import com.ralvolor.widgetlibrary.tab.entity.OnTabSelectListener;
import com.ralvolor.widgetlibrary.tab.entity.TabEntity2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/App/ralvolor/course")
public class CourseActivity extends BaseActivity implements ImagesChosenListener, OnTabSelectListener {
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.banner)
    MZBannerView mBanner;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    /**
     * Filled by onResult and read by position in the banner click listener. It is cleared and
     * refilled on every banner response.
     */
    private List<BannerTabEntity.BannerListEntity> bannerList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner starts and pauses with the activity, so it does not auto-scroll while hidden.
        mBanner.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBanner.pause();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        bannerList = new ArrayList<>();

        mBanner.setDelayedTime(3000);
        mBanner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.indicator_selected);
        // Logs the event, then opens the details of the tapped entry's course id. A null entry
        // opens nothing.
        mBanner.setBannerPageClickListener((view, position) -> {
            MobclickAgent.onEvent(AppContext.getContext(), "index_star_course_page_banner");
            if (ObjectUtils.isNotNull(bannerList.get(position)))
                ARouter.getInstance().build("/App/ralvolor/course/details")
                        .withString("mId", bannerList.get(position).getCourseId())
                        .navigation();
        });

        mTabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back press finishes directly, bypassing the superclass's handling.
        finish();
    }

    @Override
    protected void initData() {
        //医美课程之类轮播
        new BannerListPresenter(this, this).onComplete();
    }

    @Override
    public void onResult(Object data, String url) {
        // The url selects the response type. Any url other than the banner list is ignored.
        switch (url) {
            //医美课程之列轮播
            case "user/star/course_banner_list":
                //更新轮播列表数据
                bannerList.clear();
                BannerTabEntity bannerEntity = (BannerTabEntity) data;
                bannerList.addAll(bannerEntity.getBannerList());
                // Looping is enabled only with two or more pages. For example, a single banner
                // stays still.
                if (bannerList.size() > 1) {
                    mBanner.setCanLoop(true);
                } else {
                    mBanner.setCanLoop(false);
                }
                mBanner.setPages(bannerList, BannerViewHolder::new);
                mBanner.start();
                //设置二级分类标签
                setupTabs(bannerEntity.getYmTagList(), bannerEntity.getSmTagList());
                break;
        }
    }

    @Override
    public void onStatus(String msg, String url) {

    }

    @OnClick({R.id.rl_finish, R.id.ll_content, R.id.ll_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                mActivity.finish();
                break;
            case R.id.ll_content:
                MobclickAgent.onEvent(AppContext.getContext(), "index_star_course_page_course_search");
                ARouter.getInstance().build("/App/ralvolor/search/course").navigation();
                break;
            case R.id.ll_video:
                MobclickAgent.onEvent(AppContext.getContext(), "index_star_course_page_my_video");
                // LoginRedirectCallback is passed to the navigation to this route.
                ARouter.getInstance().build("/App/ralvolor/my/video")
                        .navigation(this, new LoginRedirectCallback());
                break;
        }
    }

    /**
     * 设置二级Tab
     */
    private void setupTabs(ArrayList<String> ymTagList, ArrayList<String> smTagList) {
        // Both fragments read their tags under the same "intent_key_tag" key, each getting its own
        // list. The fragment order matches the tab titles, index 0 medical and 1 life beauty,
        // which onTabSelect relies on.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        CourseMedicalFragment courseMedicalFragment = new CourseMedicalFragment();
        CourseBirthFragment courseBirthFragment = new CourseBirthFragment();

        Bundle medicalBundle = new Bundle();
        medicalBundle.putStringArrayList("intent_key_tag", ymTagList);
        courseMedicalFragment.setCallback(CourseActivity.this).setArguments(medicalBundle);

        Bundle birthBundle = new Bundle();
        birthBundle.putStringArrayList("intent_key_tag", smTagList);
        courseBirthFragment.setCallback(CourseActivity.this).setArguments(birthBundle);

        fragmentList.add(courseMedicalFragment);
        fragmentList.add(courseBirthFragment);

        ArrayList<TabEntity2> tabEntities = new ArrayList<TabEntity2>();
        tabEntities.add(new TabEntity.Builder().title("医美课程").build());
        tabEntities.add(new TabEntity.Builder().title("生美课程").build());
        mTabLayout.setTabData(tabEntities, this, R.id.fl_pager, fragmentList);
    }

    @Override
    public void onImagesChosen(@NonNull ArrayList<String> imagePaths, int selected, BaseFragment callback) {
        // Shows the passed strings as tags in a full-width popup below the title bar, with the
        // selected index highlighted. Tapping a tag dismisses the popup and moves the calling
        // fragment to that index.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_service_top_tap, null);
        PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.findViewById(R.id.img_dismiss).setOnClickListener(v -> popupWindow.dismiss());
        TagFlowLayout flowLayout = (TagFlowLayout) rootView.findViewById(R.id.tag_layout);
        TagAdapter adapter = new TagAdapter<String>(imagePaths) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_service_top_tag, null);
                textView.setText(o);
                return textView;
            }
        };
        adapter.selectPositions(selected);
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            popupWindow.dismiss();
            // For a callback of any other type the popup only dismisses.
            if (callback instanceof CourseMedicalFragment) {
                ((CourseMedicalFragment) callback).setCurrentItem(position);
            } else if (callback instanceof CourseBirthFragment) {
                ((CourseBirthFragment) callback).setCurrentItem(position);
            }

            return true;
        });

        // An empty ColorDrawable background together with setOutsideTouchable lets a touch outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(mLlTitle);
        // The window is dimmed to half alpha while the popup shows, and the dismiss listener
        // restores full alpha.
        AppHelper.setWindowAlpha(mActivity, 0.5f);
        popupWindow.setOnDismissListener(() -> AppHelper.setWindowAlpha(mActivity, 1.0f));
    }

    @Override
    public void onTabSelect(int position) {
        LogUtils.debug(position);
        // Position 0 logs the medical beauty event, and any other position logs the life beauty
        // event.
        if (position == 0) {
            MobclickAgent.onEvent(AppContext.getContext(), "index_star_course_page_medical_beauty");
        } else {
            MobclickAgent.onEvent(AppContext.getContext(), "index_star_course_page_life_beauty");
        }
    }

    @Override
    public void onTabReselect(int position) {
        LogUtils.debug(position);
    }
}
