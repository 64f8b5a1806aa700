/*
 * Connects PhotoPreviewActivity's fields and handlers to its layout. The pager gets a page-change
 * listener that forwards only onPageScrolled. The delete text is both a field and a click target,
 * while the close area is only a click target. Each clickable or listened view is kept so unbind
 * can detach what was attached.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.HackyViewPager;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity mTarget;

  private View mVpPhotoView;

  private ViewPager.OnPageChangeListener mPageChangeListener;

  private View mTvDeleteView;

  private View mRlFinishView;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    mTarget = target;

    View view;
    // The pager is looked up once and serves both as the mVpPhoto field, after a type check
    // against HackyViewPager, and as the source of page callbacks.
    view = Utils.findRequiredView(source, R.id.vp_photo, "field 'mVpPhoto' and method 'onPageScrolled'");
    target.mVpPhoto = Utils.castView(view, R.id.vp_photo, "field 'mVpPhoto'", HackyViewPager.class);
    mVpPhotoView = view;
    // Only the scroll callback is forwarded, and selection and scroll-state changes are ignored,
    // so the counter updates on scrolling alone.
    mPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(mPageChangeListener);
    target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'mRvTitle'", RelativeLayout.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    // The delete text is bound as tvDelete, so the activity can show or hide it, and it also sends
    // taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    mTvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_finish has no field, only a click handler, so only its view is kept.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onViewClicked'");
    mRlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = mTarget;
    // Clearing mTarget first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mVpPhoto = null;
    target.mRvTitle = null;
    target.mTvNumber = null;
    target.tvDelete = null;

    ((ViewPager) mVpPhotoView).removeOnPageChangeListener(mPageChangeListener);
    // With the listener already taken off the pager, both references are dropped. The click
    // listeners below are cleared the same way.
    mPageChangeListener = null;
    mVpPhotoView = null;
    mTvDeleteView.setOnClickListener(null);
    mTvDeleteView = null;
    mRlFinishView.setOnClickListener(null);
    mRlFinishView = null;
  }
}
