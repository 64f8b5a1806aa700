package com.ralvolor.cn.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The "get code" button: while a countdown runs it is disabled and shows the seconds left
 * ("60s", "59s", ...); at the end its own text and the enabled state come back.
 */
public class TextViewCountDownView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence idleText;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                setText(secondsLeft + "s");
                secondsLeft--;
                handler.postDelayed(this, 1000);
            } else {
                setText(idleText);
                setEnabled(true);
            }
        }
    };

    public TextViewCountDownView(Context context) {
        this(context, null);
    }

    public TextViewCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts (or restarts) a countdown of the given length in milliseconds, shown in whole
     * seconds.
     */
    public void startCountDown(long millis) {
        handler.removeCallbacks(tick);
        if (isEnabled()) {
            idleText = getText();
        }
        secondsLeft = (int) (millis / 1000);
        setEnabled(false);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
