/*
 * Enables or disables one view from the content of a set of EditTexts, and is meant to be added as
 * the watcher of each of them. After every edit it rechecks all fields: the view is enabled only
 * when every field has text and enabledWhenFilled is true. The state is set only on edits, not
 * when the watcher is created.
 */
package com.ralvolor.cn.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EnableButtonWatcher implements TextWatcher {

    private View mView;
    private EditText[] editTexts;
    /**
     * When false, filling every field still leaves the view disabled.
     */
    private boolean enabledWhenFilled = true;

    public EnableButtonWatcher(View view, EditText... editTexts) {
        this.editTexts = editTexts;
        this.mView = view;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public EnableButtonWatcher setEnabledWhenFilled(boolean enabled) {
        this.enabledWhenFilled = enabled;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The loop stops at the first empty field, so text ends up empty if any field is empty, or
        // holds the last field's text when all are filled. With no EditTexts it stays null and the
        // view is disabled.
        String text = null;
        for (EditText edit : editTexts) {
            text = edit.getText().toString();
            if (TextUtils.isEmpty(text)) {
                break;
            }
        }
        if (TextUtils.isEmpty(text)) {
            if (mView != null) {
                mView.setEnabled(false);
            }
        } else {
            if (mView != null) {
                if (!enabledWhenFilled) {
                    mView.setEnabled(false);
                } else {
                    mView.setEnabled(true);
                }
            }
        }
    }

}
