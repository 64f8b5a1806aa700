/*
 * Bottom-anchored, screen-wide text entry dialog that opens with the soft keyboard showing.
 * Tapping send closes it and hands non-empty text to the SendListener, or shows a toast for empty
 * text. It then clears the field so the next showing starts blank.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.ScreenUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;

public class InputFullscreenDialog extends Dialog {

    public InputFullscreenDialog(@NonNull Context context) {
        this(context, R.style.DialogTransparent);
    }

    public InputFullscreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_input_fullscreen_msg);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth();
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        // Requests that the soft keyboard be shown when the window comes up, so the user can type
        // right away.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        EditText contentEditText = (EditText) findViewById(R.id.et_content);
        TextView tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> {
            // Dismisses before the text is checked, so the dialog closes even when the input is
            // empty and the toast appears over the screen beneath.
            dismiss();
            String content = contentEditText.getEditableText().toString();
            if (StringUtils.isNotEmpty(content)) {
                // With no listener set, non-empty text is dropped without any message.
                if (ObjectUtils.isNotNull(sendListener)) {
                    sendListener.onSend(content);
                }
            } else {
                ToastUtils.show("输入的内容不能为空");
            }
            // Runs on both paths, so neither an empty nor a sent message reappears when the same
            // dialog is shown again.
            contentEditText.setText("");
        });
    }


    private SendListener sendListener;

    public InputFullscreenDialog setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
        return this;
    }

    public interface SendListener {
        void onSend(String content);
    }
}
