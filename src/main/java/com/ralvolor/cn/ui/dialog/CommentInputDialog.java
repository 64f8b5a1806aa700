/*
 * Bottom-anchored input dialog, as wide as the screen, that passes typed comment text to a
 * CommentSendListener. The constructor inflates the layout and wires the send button once, so one
 * instance can be shown many times. Callers attach the listener with the chainable setListener
 * before the user taps send. On each tap the dialog closes, forwards non-empty text and clears the
 * field for the next showing.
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
public class CommentInputDialog extends Dialog {

    // Null until setListener is called; a send with no listener drops the text.
    private CommentSendListener listener;

    public CommentInputDialog(@NonNull Context context) {
        // Defaults to the transparent dialog style.
        this(context, R.style.DialogTransparent);
    }

    public CommentInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_input_text_comment);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Stretches the window to the full screen width so the input bar spans the bottom edge.
        attributes.width = ScreenUtils.getScreenWidth();
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        // Asks for the soft keyboard to appear when the window gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText editText = findViewById(R.id.et_content);
        TextView tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(view -> {
            // The dialog is dismissed first and the text is read afterwards; the EditText keeps
            // its contents until it is cleared below.
            dismiss();
            String content = editText.getEditableText().toString();
            if (StringUtils.isNotEmpty(content)) {
                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onSend(content);
                }
            } else {
                // Empty input shows a toast instead of reaching the listener.
                ToastUtils.show("输入的内容不能为空");
            }
            // Clearing here means a reopened dialog starts blank, whether or not anything was
            // sent.
            editText.setText("");
        });
    }

    // Returns this so construction, listener and show can be chained.
    public CommentInputDialog setListener(CommentSendListener listener) {
        this.listener = listener;
        return this;
    }

    public interface CommentSendListener {
        void onSend(String content);
    }
}
