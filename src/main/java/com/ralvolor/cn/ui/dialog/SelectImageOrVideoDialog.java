/*
 * Bottom-anchored chooser with camera, photo and cancel rows, where the camera row is hidden when
 * showType is 1. Any tap closes the dialog first. The TypeSelectListener then receives 1 for the
 * camera row or 2 for the photo row, while cancel only closes the dialog.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.TypeSelectListener;
import com.ralvolor.cn.util.ObjectUtils;

/**
 * 选择照片还是视频dialog
 */
public class SelectImageOrVideoDialog extends Dialog {

    private TypeSelectListener listener;
    /**
     * Set in the constructor before init, which reads it once to decide the camera row's
     * visibility.
     */
    private int showType;

    /**
     * @param showType 为 1 时隐藏拍照选项
     */
    public SelectImageOrVideoDialog(@NonNull Context context, int showType) {
        super(context, R.style.AppDialogTheme);
        this.showType = showType;
        init();
    }

    public SelectImageOrVideoDialog setListener(TypeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @BindView(R.id.tv_select_camera)
    TextView tvSelectCamera;
    @BindView(R.id.tv_select_photo)
    TextView tvSelectPhoto;

    private void init() {
        setContentView(R.layout.dialog_select_image_video);
        ButterKnife.bind(this);
        setupWindow();
        // Both branches set the visibility explicitly, so the layout's default for
        // tv_select_camera does not matter; for example, showType 0 or 2 shows the row.
        if (showType == 1) {
            tvSelectCamera.setVisibility(View.GONE);
        } else {
            tvSelectCamera.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_select_camera, R.id.tv_select_photo, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Dismissal comes before the null check, so the dialog closes even when no listener is
        // set.
        dismiss();
        if (ObjectUtils.isNull(listener)) {
            return;
        }
        // tv_cancel has no case, so a cancel tap ends here after the dismiss.
        switch (view.getId()) {
            case R.id.tv_select_camera:         // 摄像头
                listener.selectType(1);
                break;
            case R.id.tv_select_photo:          // 相册
                listener.selectType(2);
                break;
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        if (ObjectUtils.isNull(window)) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
