/*
 * Binds LiveIntroduceFragment's text view and web view to the layout and clears both on unbind.
 */
package com.ralvolor.cn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.jsbridge.BaseWebView;

public class LiveIntroduceFragment_ViewBinding implements Unbinder {
    private LiveIntroduceFragment target;

    @UiThread
    public LiveIntroduceFragment_ViewBinding(LiveIntroduceFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.webIcon = Utils.findRequiredViewAsType(source, R.id.web_icon, "field 'webIcon'", BaseWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveIntroduceFragment target = this.target;
        // target is nulled first, so a second unbind call fails at the check above instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.webIcon = null;
    }
}
