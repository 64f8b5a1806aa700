/*
 * Comment list for one course, identified by the mId argument and loaded page by page. Refresh and
 * load-more set pageNumber and send a discussion-list request through a new presenter. Results for
 * the discussion-list tag replace or extend mList, and failures roll the page back. Comments
 * posted elsewhere arrive as ItemCommentEntity events on EventBus and are put at the top. The list
 * sits inside an EmptyViewAdapter set up with an empty-comment layout.
 */
package com.ralvolor.cn.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseFragment;
import com.ralvolor.cn.entity.CourseCommentEntity;
import com.ralvolor.cn.entity.ItemCommentEntity;
import com.ralvolor.cn.presenter.CourseDiscussListPresenter;
import com.ralvolor.cn.ui.adapter.ItemCommentAdapter;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.widgetlibrary.adapter.EmptyViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("unused")
public class CourseCommentFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with the inner ItemCommentAdapter and changed in place, so both adapters see the same
     * rows.
     */
    private List<ItemCommentEntity> mList;
    /**
     * Change notifications go to this wrapper, which holds the inner adapter.
     */
    private EmptyViewAdapter adapter;

    /**
     * Set to 1 by refresh, incremented by load-more, and moved back after a failed later page.
     */
    private int pageNumber;

    /**
     * Stays null without arguments; sent as courseId with every request.
     */
    private String courseId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (ObjectUtils.isNotEmpty(arguments))
            courseId = arguments.getString("mId");
        mList = new ArrayList<>();
        ItemCommentAdapter itemCommentAdapter = new ItemCommentAdapter(mContext, mList);
        adapter = new EmptyViewAdapter<>(itemCommentAdapter);
        adapter.setEmptyView(R.layout.empty_view_comment);
        rvData.setAdapter(adapter);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread; the new comment goes to
     * position 0, so the newest shows first without a reload.
     */
    @Subscribe
    public void eventItemComment(ItemCommentEntity entity) {
        // A later refresh clears the list, so this entry stays only if the server returns it.
        mList.add(0, entity);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshLoadMoreListener(this).autoRefresh();
    }

    @Override
    public void onResult(Object result, String tag) {
        if (ObjectUtils.isNotEmpty(refreshLayout)) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
        // Only the discussion-list tag is handled; other tags only stop the refresh indicators.
        switch (tag) {
            case "user/star/star_course_discuss_list":
                CourseCommentEntity entity = (CourseCommentEntity) result;
                // Page 1 clears before appending; a refresh that returns 10 comments leaves
                // exactly 10.
                if (pageNumber == 1) {
                    mList.clear();
                }
                mList.addAll(entity.getList());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onStatus(String code, String message) {
        if (ObjectUtils.isNotEmpty(refreshLayout)) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
        // Undoes the load-more increment so a retry fetches the same page again.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refresh) {
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        // Refresh always starts again from page 1.
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        CourseDiscussListPresenter presenter = new CourseDiscussListPresenter(this, mActivity);
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("courseId", courseId);
        presenter.onDataLoaded(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
