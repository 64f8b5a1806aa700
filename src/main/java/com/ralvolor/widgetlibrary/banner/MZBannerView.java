/*
 * Banner carousel that builds every page view up front in setPages and shows them in a ViewPager,
 * with a row of indicator dots at the bottom. A main-thread Handler runs mLoopRunnable, which
 * turns one page per delay and posts itself again. start posts the runnable; pause, setPages and
 * detaching remove it, so start must be called again after setPages. Page changes, from a swipe or
 * from the timer, reach updateIndicator through the page listener.
 */
package com.ralvolor.widgetlibrary.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvolor.widgetlibrary.banner.holder.BannerHolder;
import com.ralvolor.widgetlibrary.banner.holder.BannerHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 轮播图: 一页一个BannerHolder, 底部指示点; start后每隔delayedTime翻到下一页,
 * 可循环时最后一页之后回到第一页. Pages are built once per setPages, in list order.
 */
public class MZBannerView<T> extends FrameLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * Bound to the main looper, so timed page turns run on the UI thread whichever thread calls
     * start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mPages = new ArrayList<>();
    /**
     * Milliseconds between page turns; a new value takes effect at the next post.
     */
    private int mDelayedTime = 3000;
    private boolean mCanLoop = true;
    private int mIndicatorNormal;
    private int mIndicatorSelected;
    private BannerPageClickListener mClickListener;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Past the last page, looping wraps to page 0. Otherwise the runnable returns without
            // posting again, and turning stops until start is called.
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mPages.size()) {
                if (!mCanLoop) {
                    return;
                }
                next = 0;
            }
            // The jump back to page 0 is instant rather than scrolling back across every page:
            // with 4 pages the turns go 1, 2, 3 smoothly, then jump to 0.
            mViewPager.setCurrentItem(next, next != 0);
            // Posts itself for the next turn. start and pause remove any pending run first, so
            // runs don't pile up.
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 8dp above the bottom edge, converted to pixels with the screen density.
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(mIndicator, lp);
        // Swipes and timed turns both update the dots through this listener.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    public void setIndicatorRes(@DrawableRes int normal, @DrawableRes int selected) {
        mIndicatorNormal = normal;
        mIndicatorSelected = selected;
        // Redraws the dots at once with the new images.
        updateIndicator(mViewPager.getCurrentItem());
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Replaces all pages: the creator makes one holder per item, which creates and binds its view.
     */
    public void setPages(List<T> data, BannerHolderCreator<? extends BannerHolder<T>> creator) {
        // Stops the timer so it cannot turn onto pages that are being replaced.
        pause();
        mPages.clear();
        mIndicator.removeAllViews();
        // Dot size of 6dp in pixels, with half of that as the margin on each side, so neighbouring
        // dots sit 6dp apart.
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            BannerHolder<T> holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), i, data.get(i));
            // A final copy of i, so each page's click reports its own index.
            final int position = i;
            // The listener is read at click time, so a listener set after setPages is still used.
            page.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onPageClick(v, position);
                }
            });
            mPages.add(page);
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
            lp.leftMargin = dot / 2;
            lp.rightMargin = dot / 2;
            mIndicator.addView(indicator, lp);
        }
        // A single page shows no dots, in line with start, which turns pages only when there are
        // two or more.
        mIndicator.setVisibility(mPages.size() > 1 ? VISIBLE : GONE);
        // PagesAdapter reads mPages directly, so the list must be complete before the adapter is
        // attached.
        mViewPager.setAdapter(new PagesAdapter());
        updateIndicator(0);
    }

    /**
     * Starts turning the pages; with fewer than two pages there is nothing to turn.
     */
    public void start() {
        pause();
        if (mPages.size() > 1) {
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    public void pause() {
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending run on detach stops the Handler from keeping this view alive and
        // from turning an off-screen pager.
        pause();
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            int res = i == selected ? mIndicatorSelected : mIndicatorNormal;
            // An id of 0 means no image was set, and the dot keeps what it shows.
            if (res != 0) {
                ((ImageView) mIndicator.getChildAt(i)).setImageResource(res);
            }
        }
    }

    /**
     * Pager adapter over the prebuilt page views. Each page's object is the view itself, which
     * isViewFromObject relies on.
     */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mPages.get(position);
            // The same prebuilt view is added and removed as pages come and go, so it is never
            // created twice.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
