/*
 * Connects RegisterActivity's layout views to its fields and its click handler. The constructor
 * looks up each view by id in the given root and casts it to the field's type. For the seven
 * clickable ids it installs a debouncing listener that forwards to onViewClicked. It keeps its own
 * references to the clickable views so that unbind can remove their listeners. Unbind may run only
 * once; afterwards both the activity's fields and these references are null.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.TextViewCountDownView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private RegisterActivity target;

  /**
   * Clickable views are held here, including ids with no activity field, so unbind can detach
   * their listeners.
   */
  private View btGetSmsCodeView;

  private View cbShowPasswordView;

  private View tvLoginView;

  private View tvRegisterView;

  private View tvAgreementView;

  private View backView;

  private View imgWechatView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the hierarchy and puts the description text in
    // its message, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.bt_get_sms_code, "field 'mBtGetSmsCode' and method 'onViewClicked'");
    target.mBtGetSmsCode = Utils.castView(view, R.id.bt_get_sms_code, "field 'mBtGetSmsCode'", TextViewCountDownView.class);
    btGetSmsCodeView = view;
    // The debouncing listener drops a click that comes in while an earlier accepted click is still
    // being handled on the main thread; each accepted click goes to onViewClicked, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_show_password, "field 'mCbShowPassword' and method 'onViewClicked'");
    target.mCbShowPassword = Utils.castView(view, R.id.cb_show_password, "field 'mCbShowPassword'", CheckBox.class);
    cbShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement, back and img_wechat targets have no activity field, so only their listener
    // and the local reference are kept.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onViewClicked'");
    imgWechatView = view;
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
    RegisterActivity target = this.target;
    // A second unbind call throws here instead of failing on the null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtGetSmsCode = null;
    target.mEtAccount = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mCbShowPassword = null;
    target.mTvLogin = null;
    target.mTvRegister = null;

    // Removing the listeners before dropping the references means the views no longer reach the
    // activity through the forwarding listeners.
    btGetSmsCodeView.setOnClickListener(null);
    btGetSmsCodeView = null;
    cbShowPasswordView.setOnClickListener(null);
    cbShowPasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    backView.setOnClickListener(null);
    backView = null;
    imgWechatView.setOnClickListener(null);
    imgWechatView = null;
  }
}
