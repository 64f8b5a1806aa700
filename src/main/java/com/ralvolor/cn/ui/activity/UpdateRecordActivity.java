/*
 * Shows a paged list of certification update records with pull-to-refresh and load-more. initView
 * sets page 1 and starts an automatic refresh. Each refresh or load-more sends the current page
 * number through AuthUpdateRecordPresenter, and the result arrives in onResult, which replaces the
 * list on page 1 and appends to it otherwise. A failure reported to onStatus steps the page number
 * back. Tapping a record opens the update screen matching its type, passing the record id.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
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
import com.ralvolor.cn.presenter.AuthUpdateRecordPresenter;
import com.ralvolor.cn.entity.UpdateRecordEntity;
import com.ralvolor.cn.ui.adapter.UpdateRecordAdapter;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.widgetlibrary.adapter.EmptyViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description : 认证更新记录界面
 */
@Route(path = "/App/ralvolor/update/record")
public class UpdateRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

  /**
   * Page number sent with each request, starting at 1. initView and onRefresh reset it to 1, and
   * onLoadMore increments it.
   */
  private int pageNumber;

  @BindView(R.id.rv_data) RecyclerView rvData;
  @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;

  /**
   * Wraps the record adapter and is the adapter set on the list, so all change notifications go
   * through this wrapper.
   */
  private EmptyViewAdapter recordAdapter;

  /**
   * UpdateRecordAdapter holds this same list, so it is changed in place and never replaced.
   */
  private List<UpdateRecordEntity.ListEntity> mList;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_update_record;
  }

  @Override
  public void onResult(Object o, String tag) {
    // Every result is cast to UpdateRecordEntity, whatever the tag.
    onRecordsLoaded((UpdateRecordEntity) o, tag);
  }

  public void onRecordsLoaded(UpdateRecordEntity entity, String tag) {
    // Both indicators are finished because this callback cannot tell whether a refresh or a
    // load-more started the request.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    // Page 1 means a refresh, so the old rows are dropped before adding. Later pages are appended;
    // for example, page 2 adds its items after those of page 1.
    if ((pageNumber) == 1) {
      mList.clear();
    }
    mList.addAll(entity.getList());
    recordAdapter.notifyDataSetChanged();
  }

  @Override
  public void onStatus(String tag, String msg) {
    // Undoes the increment from onLoadMore, so the next load-more asks for the same page again.
    // For example, a failed page 3 sets the number back to 2 and the retry requests 3; page 1 is
    // never lowered.
    if (pageNumber > 1) {
      pageNumber--;
    }
    refreshLayout.finishLoadMore(false);
    refreshLayout.finishRefresh(false);
  }

  @Override
  protected void initData() {
    mList = new ArrayList<>();
    UpdateRecordAdapter mAdapter = new UpdateRecordAdapter(this, mList);
    this.recordAdapter = new EmptyViewAdapter<>(mAdapter);
    recordAdapter.setEmptyView(R.layout.empty_view_updater_record);
    rvData.setAdapter(recordAdapter);
    rvData.setLayoutManager(new LinearLayoutManager(this));
    rvData.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    mAdapter.setOnItemClickListener((view, holder, position) -> {
      // The position indexes mList directly; types outside 2 to 6 open nothing.
      UpdateRecordEntity.ListEntity entity = mList.get(position);
      // 按记录类型打开对应的认证更新页面
      switch (entity.getType()) {
        case 2:
          ARouter.getInstance().build("/App/ralvolor/certification/medical/update").withString("mId", String.valueOf(entity.getId())).navigation();
          break;
        case 3:
          ARouter.getInstance().build("/App/ralvolor/certification/doctor/update").withString("mId", String.valueOf(entity.getId())).navigation();
          break;
        case 4:
          ARouter.getInstance().build("/App/ralvolor/certification/consultant/update").withString("mId", String.valueOf(entity.getId())).navigation();
          break;
        case 5:
          ARouter.getInstance().build("/App/ralvolor/certification/company/update").withString("mId", String.valueOf(entity.getId())).navigation();
          break;
        case 6:
          ARouter.getInstance().build("/App/ralvolor/certification/beauty/update").withString("mId", String.valueOf(entity.getId())).navigation();
          break;
      }
    });
  }

  private void requestRecords() {
    HashMap<String, String> param = new HashMap<>();
    param.put("pageNumber", String.valueOf(pageNumber));
    new AuthUpdateRecordPresenter(this, this).onDataLoaded(param);
  }

  @Override
  protected void initView() {
    StatusBarUtils.setLightMode(mActivity, true);
    pageNumber = 1;
    refreshLayout.setOnRefreshLoadMoreListener(this)
        .autoRefresh();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    pageNumber++;
    requestRecords();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    pageNumber = 1;
    requestRecords();
  }
}
