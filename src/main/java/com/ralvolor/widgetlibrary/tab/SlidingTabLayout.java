/*
 * Builds a horizontally scrolling row of text tabs from a title array and keeps it in step with a
 * ViewPager. setViewPager fills the single LinearLayout child with one TextView per title, wires
 * each tab's click to setCurrentItem and registers a page listener. Both the click path and the
 * swipe path end in updateTabs, which recolours every tab and smooth-scrolls the selected one
 * toward the centre. A second setViewPager call detaches the listener from the earlier pager
 * before rebuilding the tabs.
 */
package com.ralvolor.widgetlibrary.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * desc   : 可滑动的Tab栏, 与ViewPager联动: 点Tab翻页, 翻页选中对应的Tab
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#E8546B");
    private static final int COLOR_UNSELECTED = Color.parseColor("#666666");

    /**
     * A HorizontalScrollView accepts only one child, so every tab is added to this container
     * instead.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    /**
     * Kept so a later setViewPager can remove it from the old pager; otherwise the old pager would
     * go on recolouring these tabs.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One tab per title; titles[i] stands for page i of the pager.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = vp;
        mTabsContainer.removeAllViews();
        // 12 dp of side padding converted to pixels, e.g. 24 px at density 2.0; the cast truncates
        // any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            // The lambda reads the field at click time, so a tap targets whichever pager was set
            // last.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        };
        vp.addOnPageChangeListener(mPageChangeListener);
        // Marks the pager's current page at once, because onPageSelected only fires on later page
        // changes.
        updateTabs(vp.getCurrentItem());
    }

    /**
     * A selected index with no matching tab, e.g. a pager with more pages than titles, leaves
     * every tab unselected and scrolls nothing.
     */
    private void updateTabs(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            if (i == selected) {
                // Posted so getLeft and getWidth hold laid-out values. The target centres the tab:
                // left 300, tab width 100 and view width 400 give 300 - 200 + 50 = 150; Math.max
                // keeps the target from going below 0.
                post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0));
            }
        }
    }
}
