/*
 * Connects a StudioLiveActivity to its inflated layout. The constructor looks up every required
 * view under the source root and type-checks it. It stores each view in the activity's matching
 * field and hooks clicks on seven views to the activity's one onViewClicked(View) handler, which
 * must tell them apart by id. Camera, close and share get a click handler but no field. unbind
 * undoes all of this exactly once, clearing the fields and detaching the listeners.
 */
package com.ralvolor.cn.ui.activity.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.GiftLayout;

public class StudioLiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private StudioLiveActivity target;

  /**
   * Each clicked view is kept in a field like this so unbind can detach its listener, including
   * the three views that have no field on the activity.
   */
  private View viewImgHeadIcon;

  private View viewTvNumber;

  private View viewImgNumber;

  private View viewImgMessage;

  private View viewImgCamera;

  private View viewImgClose;

  private View viewImgShare;

  @UiThread
  public StudioLiveActivity_ViewBinding(StudioLiveActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set; every
    // lookup happens immediately in the other constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioLiveActivity_ViewBinding(final StudioLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, with a message naming the field and
    // method; castView then throws unless the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_head_icon, "field 'mImgHeadIcon' and method 'onViewClicked'");
    target.mImgHeadIcon = Utils.castView(view, R.id.img_head_icon, "field 'mImgHeadIcon'", ImageView.class);
    viewImgHeadIcon = view;
    // Debounced listener, so taps arriving together reach onViewClicked only once; the same
    // handler serves all seven views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding are found and type-checked in a single call.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'mTvNumber' and method 'onViewClicked'");
    target.mTvNumber = Utils.castView(view, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    viewTvNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_number, "field 'mImgNumber' and method 'onViewClicked'");
    target.mImgNumber = Utils.castView(view, R.id.img_number, "field 'mImgNumber'", ImageView.class);
    viewImgNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'mLayoutGift'", GiftLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_message, "field 'mImgMessage' and method 'onViewClicked'");
    target.mImgMessage = Utils.castView(view, R.id.img_message, "field 'mImgMessage'", ImageView.class);
    viewImgMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    // Click-only binding: the activity keeps no field for the camera view, so only the listener
    // and this binding's own reference are recorded.
    view = Utils.findRequiredView(source, R.id.img_camera, "method 'onViewClicked'");
    viewImgCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioLiveActivity target = this.target;
    // A second unbind throws here; the target is copied to a local first so the lines below can
    // still reach it after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them
    // throws NullPointerException.
    target.mImgHeadIcon = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.mImgNumber = null;
    target.mLayoutGift = null;
    target.mTvTime = null;
    target.mImgMessage = null;
    target.mRvMessage = null;
    target.mRlRoot = null;

    // Each anonymous listener holds the activity, so it is detached to stop clicks calling
    // onViewClicked after unbinding.
    viewImgHeadIcon.setOnClickListener(null);
    viewImgHeadIcon = null;
    viewTvNumber.setOnClickListener(null);
    viewTvNumber = null;
    viewImgNumber.setOnClickListener(null);
    viewImgNumber = null;
    viewImgMessage.setOnClickListener(null);
    viewImgMessage = null;
    viewImgCamera.setOnClickListener(null);
    viewImgCamera = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
