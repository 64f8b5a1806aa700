/*
 * Connects SearchCourseActivity's annotated fields and handlers to views found under a root view,
 * and undoes the links in unbind. The text box, delete icon and back area are kept in fields so
 * that unbind can remove exactly the listeners attached here. Text changes go to afterTextChanged,
 * and both clicks go to onViewClicked, which tells them apart by view id. The list and refresh
 * layout are only assigned to fields.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvolor.cn.R;

public class SearchCourseActivity_ViewBinding implements Unbinder {
  private SearchCourseActivity target;

  /**
   * The text box is kept together with its watcher so unbind can remove that same watcher
   * instance.
   */
  private View viewEdtContent;

  private TextWatcher viewEdtContentTextWatcher;

  private View viewImgDelete;

  private View viewRlFinish;

  @UiThread
  public SearchCourseActivity_ViewBinding(SearchCourseActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCourseActivity_ViewBinding(final SearchCourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_content, "field 'mEdtContent' and method 'afterTextChanged'");
    target.mEdtContent = Utils.castView(view, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    viewEdtContent = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    viewEdtContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(viewEdtContentTextWatcher);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mImgDelete' and method 'onViewClicked'");
    target.mImgDelete = Utils.castView(view, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
    viewImgDelete = view;
    // The debouncing listener drops clicks that come in rapid succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no listener, so no reference to them is kept for unbind.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // rl_finish has no field; it is looked up only to route its clicks into onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onViewClicked'");
    viewRlFinish = view;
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
    SearchCourseActivity target = this.target;
    // Clearing target first lets a second unbind be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtContent = null;
    target.mImgDelete = null;
    target.mRvData = null;
    target.mRefreshLayout = null;

    ((TextView) viewEdtContent).removeTextChangedListener(viewEdtContentTextWatcher);
    viewEdtContentTextWatcher = null;
    viewEdtContent = null;
    // Removing the listeners stops clicks from reaching the activity after unbind.
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
  }
}
