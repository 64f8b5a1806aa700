/*
 * AppCompat dialog in the DialogTransparent style that offers a continue button and a finish
 * button; ButterKnife.bind injects the views after the layout is set. Both buttons close the
 * dialog. Only btn_finish then calls the FinishListener set through the chainable setListener.
 */
package com.ralvolor.cn.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvolor.cn.R;
import com.ralvolor.cn.util.ObjectUtils;

public class StudioLiveFinishDialog extends AppCompatDialog {

    private FinishListener finishListener;

    public StudioLiveFinishDialog(Context context) {
        super(context, R.style.DialogTransparent);
        init();
    }

    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.btn_continue)
    TextView mBtnContinue;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;

    private void init() {
        setContentView(R.layout.dialog_studio_live);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_continue, R.id.btn_finish})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.btn_continue:
                // Continue needs no action beyond the dismiss above.
                break;
            case R.id.btn_finish:
                // Read at click time; with no listener, finish behaves like continue.
                if (ObjectUtils.isNotNull(finishListener)) {
                    finishListener.onFinish();
                }
                break;
        }
    }

    public StudioLiveFinishDialog setListener(FinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public interface FinishListener {
        void onFinish();
    }

}
