/*
 * Connects LiveMessageFragment to its inflated layout. The constructor looks up views by id,
 * stores three of them in the fragment's fields, and attaches click listeners to four views that
 * all call onViewClicked. The four clickable views are kept here so unbind can detach their
 * listeners. unbind clears the fragment's fields and these references, and a second call throws
 * IllegalStateException.
 */
package com.ralvolor.cn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.GiftLayout;

public class LiveMessageFragment_ViewBinding implements Unbinder {
  private LiveMessageFragment target;

  private View tvNewMessageView;

  private View imgShareView;

  private View imgSendGiftView;

  private View llContentView;

  @UiThread
  public LiveMessageFragment_ViewBinding(final LiveMessageFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if a view is missing or has the wrong type, so the layout
    // must contain each id.
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", GiftLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_message, "field 'tvNewMessage' and method 'onViewClicked'");
    target.tvNewMessage = Utils.castView(view, R.id.tv_new_message, "field 'tvNewMessage'", TextView.class);
    tvNewMessageView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap runs onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.img_send_gift, "method 'onViewClicked'");
    imgSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    llContentView = view;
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
    LiveMessageFragment target = this.target;
    // Nulling target first marks the binding as cleared, so a repeat call fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.layoutGift = null;
    target.tvNewMessage = null;

    tvNewMessageView.setOnClickListener(null);
    tvNewMessageView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgSendGiftView.setOnClickListener(null);
    imgSendGiftView = null;
    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
