/*
 * A TextView that draws a line along its bottom edge while it is selected. The line is either the
 * full width or a centered segment of mLineWidth. The color and stroke width can be set at
 * runtime, and each draw builds a new Paint from the current fields.
 */
package com.ralvolor.cn.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ralvolor.cn.R;

/**
 *添加下划线
 */

public class LineTextView extends AppCompatTextView {
    private int lineColor = Color.parseColor("#242624");   // 指定默认值
    /**
     * Only setSelected changes this flag, so selection alone decides whether the line is drawn.
     */
    private boolean isLine = false;
    private float mStrokeWidth = 8;
    private float mLineWidth;
    private boolean isCenter;
    public LineTextView(Context context) {
        // The one-argument constructor skips init, so the stroke stays 8, the line is not centered
        // and mLineWidth is 0.
        super(context);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }


    public LineTextView setLineColor(int color) {
        lineColor = color;
        invalidate();// 刷新view会重建画笔，颜色属性也会随着更新
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        isLine = selected;
        invalidate();
    }

    /**
     * The value is in pixels, the same unit that getDimension returns in init.
     */
    public LineTextView setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        invalidate();
        return this;
    }
    private void init(Context context,AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineTextView);
        mStrokeWidth = ta.getDimension(R.styleable.LineTextView_lineStrokeWidth, 8);
        // The default for the centered line width is the width at construction time.
        mLineWidth = ta.getDimension(R.styleable.LineTextView_centerLineWidth, getWidth());
        isCenter = ta.getBoolean(R.styleable.LineTextView_isCenter, false);
        ta.recycle();

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        p.setStrokeWidth(mStrokeWidth);
        p.setColor(lineColor);
        if (isLine){
            // 绘制文本下得线
            if (!isCenter) {
                canvas.drawLine(0, getHeight() - 1, getWidth() - 1,
                        getHeight() - 1, p);
            }else {
                // The segment is centered horizontally. With a width of 300 and mLineWidth of 100,
                // it runs from 100 to 200 at y = height - 1.
                canvas.drawLine((getWidth() - mLineWidth) / 2, getHeight() - 1, (getWidth() - mLineWidth) / 2 + mLineWidth,
                        getHeight() - 1, p);
            }
        }
    }
}
