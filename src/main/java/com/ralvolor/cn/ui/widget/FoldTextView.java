package com.ralvolor.cn.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text shown folded to a few lines; a tap unfolds it and a second tap folds it again.
 */
public class FoldTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 3;
    private boolean folded = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(v -> {
            folded = !folded;
            setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
        });
    }
}
