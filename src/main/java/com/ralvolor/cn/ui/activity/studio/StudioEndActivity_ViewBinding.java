/*
 * Binds StudioEndActivity's time, number and root views by id, and routes clicks on img_back and
 * img_share to onViewClicked. The two clickable views are kept in fields so that unbind can remove
 * their listeners after nulling the activity's view fields. A second unbind throws
 * IllegalStateException.
 */
package com.ralvolor.cn.ui.activity.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class StudioEndActivity_ViewBinding implements Unbinder {
  private StudioEndActivity target;

  private View imgBackView;

  private View imgShareView;

  @UiThread
  public StudioEndActivity_ViewBinding(StudioEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioEndActivity_ViewBinding(final StudioEndActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    // findRequiredView throws if img_back is absent under source, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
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
    StudioEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvNumber = null;
    target.mRlRoot = null;

    // Removing the listeners drops their hold on the target activity, which each anonymous
    // listener references.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
