/*
 * A horizontal row of equal-width text tabs, each showing its icon above its title, that tracks
 * one selected tab. setTabData rebuilds the tab views. The four-argument form first creates a
 * FragmentSwitcher, so tab taps also swap fragments in the container. A tap on the current tab
 * only reports a reselect.
 */
package com.ralvolor.widgetlibrary.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvolor.widgetlibrary.tab.entity.OnTabSelectListener;
import com.ralvolor.widgetlibrary.tab.entity.TabEntity2;
import com.ralvolor.widgetlibrary.tab.helper.FragmentSwitcher;

import java.util.ArrayList;

/**
 * desc   : 页面切换组件: 一行等宽的Tab, 可带Fragment切换 (FragmentSwitcher)
 * Tab 0 starts selected. A tap on another tab switches the fragment, then tells the listener.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#E8546B");
    private static final int COLOR_UNSELECTED = Color.parseColor("#666666");

    /**
     * Copy of the tab entities; entry i backs child view i, which updateTabs relies on.
     */
    private final ArrayList<TabEntity2> mTabs = new ArrayList<>();
    private FragmentSwitcher mSwitcher;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<? extends TabEntity2> tabs) {
        mTabs.clear();
        mTabs.addAll(tabs);
        removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            TabEntity2 tab = mTabs.get(i);
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setText(tab.getTabTitle());
            final int position = i;
            view.setOnClickListener(v -> onTabClick(position));
            // Width 0 with weight 1 splits the row evenly: 4 tabs each get a quarter.
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The selection returns to tab 0 without telling the listener or the switcher.
        mCurrentTab = 0;
        updateTabs();
    }

    /**
     * Also shows the fragments in containerId, one per tab.
     */
    public void setTabData(ArrayList<? extends TabEntity2> tabs, FragmentActivity fa, int containerId,
                           ArrayList<Fragment> fragments) {
        // The switcher is created before the tabs, so it is ready before any tap; the tab position
        // is passed to it unchanged.
        mSwitcher = new FragmentSwitcher(fa.getSupportFragmentManager(), containerId, fragments);
        setTabData(tabs);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void onTabClick(int position) {
        // Tapping the selected tab changes nothing and only reports a reselect.
        if (position == mCurrentTab) {
            if (mListener != null) mListener.onTabReselect(position);
            return;
        }
        mCurrentTab = position;
        // The fragment switches before the tabs are recoloured and before the listener hears of
        // the change.
        if (mSwitcher != null) mSwitcher.setCurrentTab(position);
        updateTabs();
        if (mListener != null) mListener.onTabSelect(position);
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            TabEntity2 tab = mTabs.get(i);
            boolean selected = i == mCurrentTab;
            view.setSelected(selected);
            view.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            // The icon id goes in the top drawable slot; an id of 0 leaves that slot empty.
            int icon = selected ? tab.getTabSelectedIcon() : tab.getTabUnselectedIcon();
            view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
