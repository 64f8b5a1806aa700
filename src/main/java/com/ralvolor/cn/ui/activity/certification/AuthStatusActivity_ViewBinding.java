/*
 * Connects an AuthStatusActivity to its layout. The constructor looks up the success image, the
 * two message texts and the next button by id and stores them in the activity's fields. Clicks on
 * the next and close buttons go through debouncing listeners to the activity's onViewClicked. Both
 * clicked views are kept here so that unbind can detach their listeners, and unbind can run only
 * once.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class AuthStatusActivity_ViewBinding implements Unbinder {
    private AuthStatusActivity target;

    /**
     * Kept only so unbind can remove the listener; the close button has no field on the activity,
     * so this is the only reference to it.
     */
    private View viewTvNext;
    private View viewBtnClose;

    @UiThread
    public AuthStatusActivity_ViewBinding(AuthStatusActivity target) {
        // Without an explicit root, the lookups search the whole window's decor view, so the
        // activity's layout must already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthStatusActivity_ViewBinding(final AuthStatusActivity target, View source) {
        this.target = target;

        View view;
        target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // One lookup serves both the field and the click handler; the view is cast to TextView for
        // the field and kept uncast for the listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        viewBtnClose = view;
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
        AuthStatusActivity target = this.target;
        // The target is taken and nulled before anything else, so a second call fails fast instead
        // of touching references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSuccess = null;
        target.tvSuccess = null;
        target.tvMsg = null;
        target.tvNext = null;

        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}
