/*
 * Tabbed course browser. initData reads tag names from the fragment arguments, puts an all-items
 * entry first, and builds one CourseChildFragment per tag, each given its tag and the default
 * type, inside a ViewPager whose tabs use the same names. The tags list is shared between this
 * setup and the service button, which passes the full list and the current page index to the
 * ImagesChosenListener. Presenter callbacks are ignored here; loading happens in the child pages.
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

@SuppressWarnings("unused")
public class CourseBirthFragment extends BaseFragment {
    /**
     * Sent as intent_key_type to each child page, and also CourseChildFragment's fallback type.
     */
    public static final String DEFAULT_TYPE = "1";
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * Holds the list after the prepend, so index 0 is the all-items tab and each index matches its
     * pager page.
     */
    private ArrayList<String> tags;
    private ImagesChosenListener callback;

    @Override
    public void onResult(Object result, String tag) {
    }

    @Override
    public void onStatus(String code, String message) {
    }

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
        // With no arguments or an empty tag list, the pager gets no adapter and stays blank.
        if (ObjectUtils.isEmpty(arguments)) {
            return;
        }
        tags = arguments.getStringArrayList("intent_key_tag");
        if (ObjectUtils.isEmpty(tags)) return;
        // Prepending makes the all-items entry the first tab and page; for example, tags [A, B]
        // give three pages: all items, A, B.
        tags.add(0, "全部项目");
        List<Fragment> list = new ArrayList<>();
        // Titles come from the same list as the pages, so tab i labels page i.
        final String[] titles = tags.toArray(new String[tags.size()]);
        for (String content : tags) {
            CourseChildFragment fragment = new CourseChildFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_content", content);
            bundle.putString("intent_key_type", DEFAULT_TYPE);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        CoursePagerAdapter pagerAdapter = new CoursePagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles);
    }

    public void setCurrentItem(int position) {
        // Does nothing before the pager is bound; position counts the all-items page as 0.
        if (ObjectUtils.isNotEmpty(viewPager)) viewPager.setCurrentItem(position);
    }

    @OnClick(R.id.img_service)
    public void onViewClicked() {
        // The callback gets the tag list, the current page index and this fragment; nothing
        // happens until initData has filled tags.
        if (ObjectUtils.isNotEmpty(callback) && ObjectUtils.isNotEmpty(this.tags))
            callback.onImagesChosen(this.tags, viewPager.getCurrentItem(), this);
    }

    public CourseBirthFragment setCallback(ImagesChosenListener callback) {
        this.callback = callback;
        return this;
    }
}
