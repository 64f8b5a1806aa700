/*
 * Binds IntroduceFragment's twelve view fields to the layout. It sends clicks on the praise icon
 * and on fl_head to onViewClicked(View), passing the clicked view so that method can switch on its
 * id. Both clickable views are kept in fields so unbind can detach their listeners. unbind nulls
 * every bound field and throws if it runs a second time.
 */
package com.ralvolor.cn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.jsbridge.BaseWebView;
import com.ralvolor.cn.ui.widget.FoldTextView;

public class IntroduceFragment_ViewBinding implements Unbinder {
    private IntroduceFragment target;

    private View fabulousView;
    private View headView;

    @UiThread
    public IntroduceFragment_ViewBinding(final IntroduceFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so a mismatched
        // layout fails at bind time rather than causing a later null.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
        target.mTvBackground = Utils.findRequiredViewAsType(source, R.id.tv_background, "field 'mTvBackground'", FoldTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        target.tvAlready = Utils.findRequiredViewAsType(source, R.id.tv_already, "field 'tvAlready'", TextView.class);
        target.webIcon = Utils.findRequiredViewAsType(source, R.id.web_icon, "field 'webIcon'", BaseWebView.class);
        // img_fabulous is both a field and a click target, so it is found once as a plain View and
        // then cast, and the same view receives the listener.
        view = Utils.findRequiredView(source, R.id.img_fabulous, "field 'imgFabulous' and method 'onViewClicked'");
        target.imgFabulous = Utils.castView(view, R.id.img_fabulous, "field 'imgFabulous'", ImageView.class);
        fabulousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // fl_head is only a click target and gets no field.
        view = Utils.findRequiredView(source, R.id.fl_head, "method 'onViewClicked'");
        headView = view;
        // Debouncing ignores a click that comes right after another, so a fast double tap does not
        // reach onViewClicked twice.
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
        IntroduceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mImgHead = null;
        target.mTvName = null;
        target.mTvJob = null;
        target.mTvBackground = null;
        target.tvTime = null;
        target.tvComment = null;
        target.tvPraise = null;
        target.tvAlready = null;
        target.webIcon = null;
        target.imgFabulous = null;

        // Listeners are removed before the stored views are dropped, so neither view keeps a
        // reference to the fragment.
        fabulousView.setOnClickListener(null);
        fabulousView = null;
        headView.setOnClickListener(null);
        headView = null;
    }
}
