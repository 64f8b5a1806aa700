/*
 * Binds LnviteActivity's toolbar and code input with ButterKnife. A TextWatcher on the input
 * forwards each text change to target.onTextChanged. unbind() nulls both fields and removes that
 * watcher through the references this binding keeps.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.PasswordInputView;
import com.ralvolor.cn.ui.widget.TitleBarLayout;

public class LnviteActivity_ViewBinding implements Unbinder {
  private LnviteActivity target;

  private View viewInputView;

  /**
   * Kept as a field because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher inputViewTextWatcher;

  @UiThread
  public LnviteActivity_ViewBinding(LnviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LnviteActivity_ViewBinding(final LnviteActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.input_view, "field 'inputView' and method 'onTextChanged'");
    target.inputView = Utils.castView(view, R.id.input_view, "field 'inputView'", PasswordInputView.class);
    viewInputView = view;
    // Only onTextChanged is forwarded, with all four arguments as received; the before and after
    // callbacks do nothing.
    inputViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputViewTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    LnviteActivity target = this.target;
    // Guards against a second unbind(), since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first; the watcher is then removed through viewInputView, so later
    // text changes no longer reach the activity.
    target.toolBar = null;
    target.inputView = null;

    ((TextView) viewInputView).removeTextChangedListener(inputViewTextWatcher);
    inputViewTextWatcher = null;
    viewInputView = null;
  }
}
