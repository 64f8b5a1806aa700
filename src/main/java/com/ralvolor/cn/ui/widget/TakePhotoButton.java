/*
 * Draws a round record button whose red ring fills with elapsed time, and drives a one-way state
 * machine from taps and a self-reposting tick. onTap starts the clock and the tick loop, or stops
 * both. The tick redraws and ends the recording by time. Each end reports through
 * OnRecordListener.
 */
package com.ralvolor.cn.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录制按钮. A first tap starts a recording (OnRecordStartClick) and a ring fills up over
 * MAX_DURATION; a second tap ends it (OnFinish(1)); a full ring ends it too (onLoadFinish). After
 * that the button takes no more taps.
 */
public class TakePhotoButton extends View {

    /**
     * The same limit the recorder is given.
     */
    public static final int MAX_DURATION = 30 * 1000;
    /**
     * Progress is refreshed every 100 ms, so a full recording takes about 300 ticks.
     */
    private static final int TICK = 100;

    /**
     * States only move forward. A tap moves IDLE to RECORDING; a second tap or a full ring moves
     * RECORDING to DONE. Nothing returns to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_DONE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int state = STATE_IDLE;
    private long startTime;
    private float progress;
    private OnRecordListener onRecordListener;

    /**
     * Reposts itself while recording, so only one loop runs per recording.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RECORDING) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // At 15000 ms elapsed this gives 0.5, a half ring. min keeps it at 1 when a tick runs
            // late.
            progress = Math.min(1f, elapsed / (float) MAX_DURATION);
            invalidate();
            // Ending by time calls onLoadFinish rather than OnFinish.
            if (elapsed >= MAX_DURATION) {
                state = STATE_DONE;
                if (onRecordListener != null) {
                    onRecordListener.onLoadFinish();
                }
            } else {
                postDelayed(this, TICK);
            }
        }
    };

    public interface OnRecordListener {
        /**
         * The user tapped to start recording.
         */
        void OnRecordStartClick();

        /**
         * The user ended the recording; result 1 means it is done.
         */
        void OnFinish(int result);

        /**
         * The recording reached MAX_DURATION.
         */
        void onLoadFinish();
    }

    public TakePhotoButton(Context context) {
        this(context, null);
    }

    public TakePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> onTap());
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    private void onTap() {
        if (state == STATE_IDLE) {
            state = STATE_RECORDING;
            startTime = SystemClock.uptimeMillis();
            progress = 0;
            if (onRecordListener != null) {
                onRecordListener.OnRecordStartClick();
            }
            // The first tick comes 100 ms after the tap. Until then progress is 0 and no ring is
            // drawn.
            postDelayed(tick, TICK);
        } else if (state == STATE_RECORDING) {
            state = STATE_DONE;
            // Cancels the pending tick, so the ring stays at the last drawn progress.
            removeCallbacks(tick);
            if (onRecordListener != null) {
                onRecordListener.OnFinish(1);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick loop when the view leaves the window. The state is left as it was.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 120×120 view, stroke is 10, radius 50 and the inner dot 30. The ring's stroke is
        // centred on the radius, so it reaches 55 and stays inside the view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2 - stroke;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        // The inner dot is red only while recording, and grey before and after.
        paint.setColor(state == STATE_RECORDING ? Color.RED : Color.GRAY);
        canvas.drawCircle(cx, cy, radius * 0.6f, paint);
        if (progress > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.RED);
            ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // Starts at -90°, the top, and sweeps clockwise 360·progress degrees, e.g. 180° at
            // half time.
            canvas.drawArc(ring, -90, 360 * progress, false, paint);
        }
    }
}
