/*
 * Search screen: Enter in the edit text trims the keyword and, if it has text, hides the keyboard
 * and asks PositionSearchPresenter; the reply tagged user/position/position_search is copied into
 * SearchResultFragment. The fragment is added once in initView, before any search can run. Cancel
 * empties both the box and the list.
 */
package com.ralvolor.cn.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.SearchEntity;
import com.ralvolor.cn.presenter.PositionSearchPresenter;
import com.ralvolor.cn.ui.fragment.SearchResultFragment;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Map search: Enter sends the keyword to user/position/position_search and the people and places
 * found are listed by SearchResultFragment. A blank keyword is refused before any request.
 */
@Route(path = "/App/ralvolor/map/search")
public class MapSearchActivity extends BaseActivity {

    EditText edtContent;

    private SearchResultFragment resultFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_search;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        edtContent.setOnKeyListener((v, keyCode, event) -> {
            // Other keys go on to the edit text; Enter is always consumed so it inserts nothing,
            // and only ACTION_DOWN searches, so one press sends one request rather than two.
            if (keyCode != KeyEvent.KEYCODE_ENTER) return false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) search();
            return true;
        });
        resultFragment = new SearchResultFragment();
        // commitNow adds the fragment at once, so resultFragment is attached before any result can
        // arrive.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_result, resultFragment).commitNow();
    }

    @Override
    protected void initData() {
    }

    private void search() {
        // Trimmed, so "  cafe " is sent as "cafe" and a keyword of only spaces is refused.
        String keyword = edtContent.getText().toString().trim();
        if (!StringUtils.hasText(keyword)) {
            ToastUtils.show(R.string.hint_search_keyword);
            return;
        }
        AppHelper.hideKeyboard(mActivity);
        // A presenter is built per search; its reply arrives through onResult.
        new PositionSearchPresenter(this, mActivity).onMessage(keyword);
    }

    @Override
    public void onResult(Object data, String tag) {
        if ("user/position/position_search".equals(tag)) {
            // Copied into a new list so the fragment does not hold the list object the presenter
            // delivered.
            resultFragment.setList(new ArrayList<>((List<SearchEntity>) data));
        }
    }

    @Override
    public void onStatus(String msg, String tag) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                mActivity.finish();
                break;
            case R.id.tv_cancel:
                edtContent.setText("");
                // A fresh empty list clears the shown results.
                resultFragment.setList(new ArrayList<>());
                break;
        }
    }
}
