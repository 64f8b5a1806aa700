/*
 * Shows a non-cancelable end-of-live dialog with an avatar, a name and a job line. Callers chain
 * setListener and setInfo after construction, and the back button both dismisses the dialog and
 * reports to the listener.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.ConfirmClickListener;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.ObjectUtils;

public class LiveEndDialog extends Dialog {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jon)
    TextView tvJon;
    private ConfirmClickListener listener;

    public LiveEndDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_live_end);
        ButterKnife.bind(this);
        // The back key and outside taps are disabled, so tv_back is the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        // If no listener is set, the back click is ignored and the dialog stays open.
        if (ObjectUtils.isNotNull(listener)) {
            dismiss();
            listener.onConfirmClick(this, view);
        }
    }

    public LiveEndDialog setListener(ConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }

    public LiveEndDialog setInfo(String avatar, String name, String job) {
        // If the icon view is null, no view is filled in and the dialog is returned unchanged.
        if (ObjectUtils.isNull(imgIcon))
            return this;

        ImageLoader.loadImageWithTransform(imgIcon, avatar);
        // The name is shown with a trailing separator, so "Host" is displayed as "Host  |".
        tvName.setText(name + "  |");
        tvJon.setText(job);

        return this;
    }
}
