/*
 * Searches courses by keyword and shows the results as a paged list with pull-to-refresh and
 * load-more. A search starts when Enter is pressed or a history entry is tapped. search() records
 * the keyword and resets to page 1. loadData() then sends pageNumber and mContent through
 * CourseListPresenter, which answers in onResult or onStatus. pageNumber is the shared state
 * across these methods: page 1 replaces the list, later pages append to it, and a failed load-more
 * steps the page back.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.presenter.CourseListPresenter;
import com.ralvolor.cn.entity.CourseEntity;
import com.ralvolor.cn.ui.adapter.CourseAdapter;
import com.ralvolor.cn.ui.fragment.RecordsFragment;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.widgetlibrary.adapter.EmptyViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/App/ralvolor/search/course")
public class SearchCourseActivity extends com.ralvolor.cn.base.ui.BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page to request. It is reset to 1 by initView, search and onRefresh, raised by
     * onLoadMore, and lowered on failure only while above 1. For example, if loading page 3 fails,
     * the value drops back to 2.
     */
    private int pageNumber;
    /**
     * Backing list shared with CourseAdapter and the item-click lambda; it is only changed in
     * place, never replaced, so the adapter keeps seeing it.
     */
    private List<CourseEntity.ListEntity> mList;
    /**
     * Wrapper around CourseAdapter that shows the empty layout; change notifications go through
     * it.
     */
    private EmptyViewAdapter adapter;
    /**
     * Keyword of the latest search, read by loadData. It stays set after the text box is cleared,
     * so a later refresh repeats the old keyword.
     */
    private String mContent;

    @Override
    public void onResult(Object data, String api) {
        // The cast relies on CourseListPresenter being the only presenter this activity creates.
        showCourses((CourseEntity) data, api);
    }

    public void showCourses(CourseEntity result, String api){
        // Both indicators are finished because either a refresh or a load-more may have started
        // this request.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        List<CourseEntity.ListEntity> list = result.getList();
        // A refresh after three loaded pages clears all of them and then adds page 1; pages 2 and
        // up are appended instead.
        if (pageNumber == 1) {
            mList.clear();
        }
        mList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStatus(String action, String msg) {

        // Passing false marks the running indicator as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // A failed load-more steps the page back so the next pull asks for the same page again.
        if (pageNumber > 1) {
            pageNumber -= 1;
        }

    }

    @Override
    protected void initData() {
        // Built before the adapter so CourseAdapter and the click lambda hold the same list
        // instance.
        mList = new ArrayList<>();
        CourseAdapter courseAdapter = new CourseAdapter(this, mList);
        courseAdapter.setOnItemClickListener((v, holder, pos) -> {
            // pos indexes mList directly; the course id is sent to the details route as the string
            // extra mId.
            ARouter.getInstance()
                    .build("/App/ralvolor/course/details")
                    .withString("mId", String.valueOf(mList.get(pos).getId()))
                    .navigation();
        });
        adapter = new EmptyViewAdapter<>(courseAdapter);
        adapter.setEmptyView(R.layout.empty_no_preview);
        mRvData.setAdapter(adapter);
        mRvData.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_course;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        // This one listener receives both the pull-down refresh and the load-more.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Enter hides the keyboard and is consumed even when the text is blank. Blank text starts
        // no request. Other keys return false so the EditText handles them. Enter arrives as a key
        // down and a key up; only the down searches.
        mEdtContent.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Key up and other actions are still consumed, so Enter never reaches the
                // EditText.
                if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
                //隐藏键盘
                AppHelper.hideKeyboard(mActivity);
                mContent = mEdtContent.getEditableText().toString();
                if (StringUtils.hasText(mContent)) {
                    search();
                }
                return true;
            }
            return false;
        });
        pageNumber = 1;
        // The search history shows over the results until a search starts; a tapped entry is
        // searched again.
        RecordsFragment recordsFragment = new RecordsFragment();
        recordsFragment.setRecordListener(content -> {
            mEdtContent.setText(content);
            mContent = content;
            search();
        });
        // The history is added into fl_records, which search() later hides.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_records, recordsFragment).commit();
    }

    /**
     * Puts the keyword first in the comma-joined history that RecordsFragment reads, hides the
     * history and loads page 1.
     */
    private void search() {
        // New keywords go in front: history "java" plus keyword "kotlin" is stored as
        // "kotlin,java". Empty history stores the keyword alone, with no leading comma.
        String records = SpUtils.getInstance().getString("sp_key_search");
        SpUtils.getInstance().put("sp_key_search", StringUtils.isEmpty(records) ? mContent : mContent + "," + records);
        // Nothing in this class shows the history again once it is hidden.
        findViewById(R.id.fl_records).setVisibility(View.GONE);
        pageNumber = 1;
        loadData();
    }

    @OnTextChanged(value = R.id.edt_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // The delete icon is visible only while there is text; the img_delete click sets empty
        // text, and that runs this again and hides the icon.
        if (!StringUtils.isEmpty(editable.toString())) {
            mImgDelete.setVisibility(View.VISIBLE);
        } else {
            mImgDelete.setVisibility(View.GONE);
        }

    }

    private void loadData() {
        // Each load creates a new presenter and passes this activity as both arguments; the answer
        // comes back through onResult or onStatus.
        CourseListPresenter presenter = new CourseListPresenter(this, this);
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(pageNumber));
        // mContent is still null if the user pulls to refresh before any search, so an empty
        // keyword is sent.
        if (mContent == null) {
            mContent = "";
        }
        map.put("keyword", mContent);
        presenter.onDataLoaded(map);
    }

    @OnClick({R.id.rl_finish, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                mActivity.finish();
                break;
            case R.id.img_delete:
                // Only the box is cleared; mContent and the listed results are left as they were.
                mEdtContent.setText("");
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request is sent; onStatus lowers it again if the load
        // fails.
        pageNumber += 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //隐藏键盘
        AppHelper.hideKeyboard(this);
        // A refresh always asks again for page 1 of the current keyword.
        pageNumber = 1;
        loadData();
    }
}
