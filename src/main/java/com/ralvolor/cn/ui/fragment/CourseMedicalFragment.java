/*
 * Builds a tabbed pager of CourseChildFragment pages, one per tag passed in the arguments plus a
 * leading catch-all tab. initData reads the tag list and puts the extra title in front of it. It
 * then gives each child its tag and the medical course type, and links the SlidingTabLayout to the
 * ViewPager. setCurrentItem and the service icon click both use that pager; the click passes the
 * tag list and the current page to the ImagesChosenListener.
 */
package com.ralvolor.cn.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseFragment;
import com.ralvolor.cn.callback.ImagesChosenListener;
import com.ralvolor.cn.ui.adapter.CoursePagerAdapter;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.widgetlibrary.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseMedicalFragment extends BaseFragment {
    //医学讲堂类型
    public static final String TYPE_MEDICAL_COURSE = "2";
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    private ImagesChosenListener callback;
    private ArrayList<String> tagList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (ObjectUtils.isNull(arguments)) {
            return;
        }
        // If the arguments or the tag list are missing, the pager gets no adapter and the tabs
        // stay empty.
        tagList = arguments.getStringArrayList("intent_key_tag");
        if (ObjectUtils.isNull(tagList)) {
            return;
        }

        // The extra title is inserted into the same list object held in the arguments, so page 0
        // is the catch-all tab and tag i moves to page i+1; for example, tags [A, B] give pages
        // [all, A, B].
        tagList.add(0,"全部项目");
        List<Fragment> fragments = new ArrayList<>();
        String[] tabTitles = tagList.toArray(new String[tagList.size()]);
        for (String s : tagList) {
            CourseChildFragment childFragment = new CourseChildFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_content", s);
            bundle.putString("intent_key_type", TYPE_MEDICAL_COURSE);
            childFragment.setArguments(bundle);
            fragments.add(childFragment);
        }

        CoursePagerAdapter adapter = new CoursePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    public void onResult(Object result, String path) {

    }

    @Override
    public void onStatus(String status, String msg) {

    }

    public void setCurrentItem(int currentItem){
        // viewPager is null before binding, so calls made that early are ignored.
        if (ObjectUtils.isNotNull(viewPager)) {
            viewPager.setCurrentItem(currentItem);
        }
    }

    @OnClick(R.id.img_service)
    public void onViewClicked() {
        // tagList already includes the prepended title, so the index from getCurrentItem lines up
        // with it.
        if (ObjectUtils.isNotNull(callback)&&ObjectUtils.isNotNull(tagList)) {
            callback.onImagesChosen(tagList, viewPager.getCurrentItem(), this);
        }
    }

    public CourseMedicalFragment setCallback(ImagesChosenListener callback) {
        this.callback = callback;
        return this;
    }
}
