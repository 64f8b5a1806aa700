/*
 * Shows the user's videos as a paged list with pull-to-refresh and load-more. A refresh resets
 * pageIndex to 1 and a load-more raises it by one. Each fetch builds a new MyCourseListPresenter
 * with the page number as a string, and the presenter answers through onResult or onStatus. Page 1
 * replaces the list and later pages append to it. On failure the counter steps back, so the same
 * page is requested again next time. Tapping a row opens course details for that item's id.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.entity.VideoEntity;
import com.ralvolor.cn.presenter.MyCourseListPresenter;
import com.ralvolor.cn.ui.adapter.VideoAdapter;
import com.ralvolor.cn.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的视频
 */
@Route(path = "/App/ralvolor/my/video")
public class MyVideoActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Starts at 0, but the first automatic refresh sets it to 1 before any request, so requested
     * pages count from 1.
     */
    private int pageIndex;
    private List<VideoEntity.ListEntity> mList;
    private VideoAdapter adapter;

    @Override
    protected void initData() {
        // autoRefresh fires onRefresh, which makes the first request. mList and adapter from
        // initView must already exist when its result reaches showVideos.
        mRefreshLayout.setOnRefreshLoadMoreListener(this)
                .autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video;
    }

    private void loadData() {
        new MyCourseListPresenter(this, MyVideoActivity.this).onMessage(
                String.valueOf(pageIndex));
    }

    @Override
    public void onResult(Object o, String MESSAGE) {
        // The cast assumes the presenter always delivers a VideoEntity.
        VideoEntity entity = (VideoEntity) o;
        showVideos(entity, MESSAGE);
    }

    public void showVideos(VideoEntity entity, String MESSAGE) {
        // Both indicators are closed because either a refresh or a load-more may be the pending
        // operation.
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        // A refresh sets pageIndex to 1, so the old rows are cleared before the new ones are
        // added. A load-more from page 1 to page 2 appends instead.
        if (pageIndex == 1) {
            mList.clear();
        }
        mList.addAll(entity.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStatus(String ERRORCODE, String MESSAGE) {
        // A failed load-more that had moved from page 2 to page 3 returns to 2, so the next
        // load-more asks for page 3 again. A failed refresh stays on page 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        mRefreshLayout.finishLoadMore(false);
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        mList = new ArrayList<>();
        adapter = new VideoAdapter(mActivity, mList);
        mRvData.setAdapter(adapter);
        mRvData.setLayoutManager(new LinearLayoutManager(mActivity));
        // position indexes mList, the same list the adapter displays, so it matches the tapped
        // row.
        adapter.setOnItemClickListener((view, holder, position) -> {
            //点击条目
            ARouter.getInstance().build("/App/ralvolor/course/details")
                    .withString("mId", String.valueOf(
                            mList.get(position).getId()))
                    .navigation();
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData();
    }
}
