/*
 * Bottom-anchored message input dialog that works the same way as the comment dialog but uses its
 * own layout and a MessageSendListener. init runs from the constructor, sizes the window to the
 * screen width and wires send. On each tap the window closes, non-empty text goes to the listener
 * and the field is reset.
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

@SuppressWarnings({"unused", "WeakerAccess"})
public class MessageInputDialog extends Dialog {
    // Optional; when it is null, sent text goes nowhere.
    private MessageSendListener listener;

    public MessageInputDialog(@NonNull Context context) {
        this(context, R.style.DialogTransparent);
    }

    public MessageInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_input_text_msg);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full screen width, so the bar spans the bottom of the screen.
        attributes.width = ScreenUtils.getScreenWidth();
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        // Shows the keyboard as soon as the dialog takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        final EditText editText = findViewById(R.id.et_content);
        TextView tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(view -> {
            // Dismissal comes before the read, but the EditText still holds its text until the
            // reset below.
            dismiss();
            String content = editText.getEditableText().toString();
            if (StringUtils.isNotEmpty(content)) {
                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onSend(content);
                }
            } else {
                // Blank input shows a toast and skips the listener.
                ToastUtils.show("输入的内容不能为空");
            }
            // The field is reset on every tap, so the next showing starts empty.
            editText.setText("");
        });
    }

    // Chainable setter; replaces any earlier listener.
    public MessageInputDialog setListener(MessageSendListener listener) {
        this.listener = listener;
        return this;
    }

    public interface MessageSendListener {
        void onSend(String msg);
    }
}
