/*
 * Paints a scanner overlay on every draw. The square frame is recomputed from the view's current
 * size, four rectangles dim everything outside it, a white outline marks it and a green bar steps
 * down inside it. Each draw schedules a redraw of just the frame area 80 ms later, so the bar
 * keeps moving for as long as the view is drawn.
 */
package com.ralvolor.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the preview around a centred square frame and draws a scan line across it.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 80L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.WHITE;
    private static final int LASER_COLOR = 0xFF20C060;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    /**
     * Bar position below frame.top, in pixels; it wraps back to 0 on reaching side.
     */
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Three fifths of the shorter side, centred: for 1080x1920, side is 648, left is 216 and
        // top is 636.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);

        // A zero-sized view gives side 0; skipping the bar then avoids a modulo by zero.
        if (side > 0) {
            paint.setColor(LASER_COLOR);
            // The bar moves 6 px per frame; with side 648 it restarts at the top after 108 frames.
            laserOffset = (laserOffset + 6) % side;
            canvas.drawRect(frame.left + 4, frame.top + laserOffset, frame.right - 4, frame.top + laserOffset + 3, paint);
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Redraws the viewfinder, as each new frame is asked for.
     */
    public void drawViewfinder() {
        invalidate();
    }
}
