/*
 * Connects a StudioStartActivity to its layout. The constructor finds and type-checks nine views
 * into the activity's fields and routes taps on the three share icons, the start button and the
 * close icon to onViewClicked(View). The text field and the three share preview images are bound
 * as fields only. unbind, allowed once, clears every field and detaches the five listeners.
 */
package com.ralvolor.cn.ui.activity.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class StudioStartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it so a repeated unbind can be detected.
   */
  private StudioStartActivity target;

  /**
   * Views holding listeners are kept separately so unbind can remove those listeners.
   */
  private View viewImgWechat;

  private View viewImgCircle;

  private View viewImgWeibo;

  private View viewTvStart;

  private View viewImgClose;

  @UiThread
  public StudioStartActivity_ViewBinding(StudioStartActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must be set before this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioStartActivity_ViewBinding(final StudioStartActivity target, View source) {
    this.target = target;

    View view;
    // Throws if edt_content is missing or is not an EditText.
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    // Views needing both a field and a listener are found once, cast, then reused for
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.img_wechat, "field 'mImgWechat' and method 'onViewClicked'");
    target.mImgWechat = Utils.castView(view, R.id.img_wechat, "field 'mImgWechat'", ImageView.class);
    viewImgWechat = view;
    // Debounced so a burst of taps produces one onViewClicked call; the activity switches on the
    // view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_circle, "field 'mImgCircle' and method 'onViewClicked'");
    target.mImgCircle = Utils.castView(view, R.id.img_circle, "field 'mImgCircle'", ImageView.class);
    viewImgCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weibo, "field 'mImgWeibo' and method 'onViewClicked'");
    target.mImgWeibo = Utils.castView(view, R.id.img_weibo, "field 'mImgWeibo'", ImageView.class);
    viewImgWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The preview images get fields but no listener, matching the ids left out of the activity's
    // @OnClick list.
    target.mImgShareWechat = Utils.findRequiredViewAsType(source, R.id.img_share_wechat, "field 'mImgShareWechat'", ImageView.class);
    target.mImgShareCircle = Utils.findRequiredViewAsType(source, R.id.img_share_circle, "field 'mImgShareCircle'", ImageView.class);
    target.mImgShareWeibo = Utils.findRequiredViewAsType(source, R.id.img_share_weibo, "field 'mImgShareWeibo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    viewImgClose = view;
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
    StudioStartActivity target = this.target;
    // Rejects a second unbind with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields drops the activity's references to the views; later use of them throws
    // NullPointerException.
    target.mEdtContent = null;
    target.mImgWechat = null;
    target.mImgCircle = null;
    target.mImgWeibo = null;
    target.mTvStart = null;
    target.mImgShareWechat = null;
    target.mImgShareCircle = null;
    target.mImgShareWeibo = null;
    target.mImgClose = null;

    // Each listener captures the activity, so it is detached to stop clicks reaching it after
    // unbinding.
    viewImgWechat.setOnClickListener(null);
    viewImgWechat = null;
    viewImgCircle.setOnClickListener(null);
    viewImgCircle = null;
    viewImgWeibo.setOnClickListener(null);
    viewImgWeibo = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
