/*
 * Lists user search results and opens a tapped user's profile page in the in-app web view. Results
 * come from setList, which rebuilds the list at once, or from the "intent_key_search_list"
 * argument when no list was set. initData wraps the adapter so an empty list shows a placeholder
 * layout.
 */
package com.ralvolor.cn.ui.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseFragment;
import com.ralvolor.cn.entity.SearchEntity;
import com.ralvolor.cn.ui.adapter.SearchResultAdapter;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.widgetlibrary.adapter.BaseRecyclerAdapter;
import com.ralvolor.widgetlibrary.adapter.EmptyViewAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class SearchResultFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener  {

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private ArrayList<SearchEntity> mList;

    /**
     * Needs the view bound, because initData sets up rvData right away.
     */
    public void setList(ArrayList<SearchEntity> list) {
        mList = list;
        initData();
    }

    @Override
    public void onStatus(String action, String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The argument list is used only when no list has been set, so setList takes priority.
        if (ObjectUtils.isNotEmpty(getArguments()) && ObjectUtils.isEmpty(mList)) {
            mList = getArguments().getParcelableArrayList("intent_key_search_list");
        }

        SearchResultAdapter adapter = new SearchResultAdapter(mContext, mList);
        EmptyViewAdapter emptyAdapter = new EmptyViewAdapter<>(adapter);
        //无内容时，显示空白页面
        emptyAdapter.setEmptyView(R.layout.empty_no_preview);
        rvData.setLayoutManager(new LinearLayoutManager(mActivity ,LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(emptyAdapter);
        adapter.setOnItemClickListener(this);
        // initData can run again through setList, so the divider is added only once.
        if (rvData.getItemDecorationCount() == 0) {
            rvData.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        }
    }

    @Override
    public void onResult(Object result, String apiName) {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Positions index mList directly; with no list, taps do nothing.
        if (ObjectUtils.isEmpty(mList)) {
            return;
        }
        SearchEntity searchEntity = mList.get(position);
        String url = "https://m.app.example/user/index.html#user_home?id=%d&is_subview=1";
        // The user id fills the profile link template; the route opens it in the web view with
        // mIsBackIndex false.
        String webUrl = String.format(Locale.getDefault(), url, searchEntity.getUserId());
        LogUtils.info(webUrl);
        //用户 H5 界面
        ARouter.getInstance().build("/App/ralvolor/web/view")
                .withString("url", webUrl)
                .withBoolean("mIsBackIndex", false)
                .navigation();
    }
}
