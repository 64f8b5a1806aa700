/*
 * One page of a course list, filtered by tag and type and loaded page by page. initView reads the
 * tag and type and binds the adapter over mList. initData then starts an automatic refresh, and
 * each refresh or load-more changes pageNumber and sends a new presenter request. Its result
 * arrives in onResult, or in onStatus on failure; a refresh replaces the list and a load-more
 * appends to it. EventBus events with code 5 trigger another refresh. Tapping a row opens the
 * course details route with that row's id.
 */
package com.ralvolor.cn.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseFragment;
import com.ralvolor.cn.presenter.CourseListPresenter;
import com.ralvolor.cn.entity.CourseEntity;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.ui.adapter.CourseAdapter;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.widgetlibrary.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseChildFragment extends BaseFragment implements OnRefreshLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CourseAdapter adapter;
    /**
     * Shared with the adapter and changed in place rather than replaced, so the adapter always
     * sees the same list.
     */
    private List<CourseEntity.ListEntity> mList;

    /**
     * Set to 1 by refresh, incremented by each load-more, and moved back when a later page fails.
     */
    private int pageNumber;
    private String content;
    /**
     * Falls back to DEFAULT_TYPE when the key is absent; stays null when there are no arguments.
     */
    private String mType;

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler;
    }

    @Override
    public void onResult(Object result, String tag) {
        // Every result is cast to CourseEntity, whatever the tag.
        showCourses((CourseEntity) result, tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registered before any request is made; the unregister in onDestroy pairs with it.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (ObjectUtils.isNotEmpty(arguments)) {
            content = arguments.getString("intent_key_content");
            mType = arguments.getString("intent_key_type", CourseBirthFragment.DEFAULT_TYPE);
        }
        mList = new ArrayList<>();
        adapter = new CourseAdapter(mContext, mList);
        rvData.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(adapter);
        rvData.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventEntity entity) {
        // Only code 5 triggers a refresh; the refreshLayout check covers events that arrive after
        // the views are unbound.
        if (entity.getCode() == 5) {
            if (ObjectUtils.isNotEmpty(refreshLayout)) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void initData() {
        // autoRefresh leads to onRefresh, which sets pageNumber to 1 and starts the first load.
        refreshLayout.setOnRefreshLoadMoreListener(this).autoRefresh();
    }

    public void showCourses(CourseEntity result, String tag) {
        if (ObjectUtils.isNotEmpty(refreshLayout)) {
            // Both finishers are called because the same callback ends either a refresh or a
            // load-more.
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
        // Page 1 replaces the list and later pages append; for example, a page 2 of 10 items added
        // to 20 gives 30.
        if (pageNumber == 1) {
            mList.clear();
            mList.addAll(result.getList());
        } else {
            mList.addAll(result.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStatus(String code, String message) {
        // Undoes the failed load-more increment; if page 3 fails, pageNumber goes back to 2 and
        // the next load-more asks for 3 again. A failed refresh leaves it at 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        if (ObjectUtils.isNotEmpty(refreshLayout)) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refresh) {
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        // Each request builds a new presenter.
        CourseListPresenter presenter = new CourseListPresenter(this, mActivity);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageNumber", String.valueOf(pageNumber));
        data.put("type", mType);
        LogUtils.i("content =  " + content);
        // the "all items" tab sends no tag filter
        if (!"全部项目".equals(content)) {
            data.put("tag", content);
        }
        presenter.onDataLoaded(data);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Records an analytics event before navigating.
        MobclickAgent.onEvent(AppContext.getContext(), "index_star_course_page_course_detail");
        ARouter.getInstance()
                .build("/App/ralvolor/course/details")
                .withString("mId", String.valueOf(mList.get(position).getId()))
                .navigation();
    }
}
