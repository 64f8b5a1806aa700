/*
 * Connects the close button and the go-to image found in a CommitSuccessActivity view tree to that
 * activity's onViewClicked, and undoes the connection on unbind. The constructor looks up both
 * views once, keeps them in fields and installs debouncing click listeners. unbind may be called
 * at most once; it then removes the listeners and drops every reference it holds.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class CommitSuccessActivity_ViewBinding implements Unbinder {
    private CommitSuccessActivity target;
    private View btnCloseView;
    private View imgGotoView;

    @UiThread
    public CommitSuccessActivity_ViewBinding(CommitSuccessActivity activity) {
        // Uses the window's decor view as the search root, so both ids may sit anywhere in the
        // activity's content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CommitSuccessActivity_ViewBinding(final CommitSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_goto, "method 'onViewClicked'");
        imgGotoView = view;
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
        // A second unbind throws, since the first one clears target.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        imgGotoView.setOnClickListener(null);
        imgGotoView = null;
    }
}
