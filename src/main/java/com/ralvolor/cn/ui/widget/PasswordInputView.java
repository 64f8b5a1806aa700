/*
 * An edit text for at most four characters on a numeric keyboard; the length filter refuses more,
 * so pasting "12345" keeps "1234".
 */
package com.ralvolor.cn.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The invitation code input: four digits at most, typed on the number pad.
 */
public class PasswordInputView extends AppCompatEditText {

    public static final int LENGTH = 4;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from layout attributes, such as a maxLength.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }
}
