/*
 * Shows white, centred badge text on a filled rounded GradientDrawable. The 100 dp corner radius
 * is clamped to half the badge's shorter side, so the badge renders as a circle or a pill.
 * setStrokeWidth adds or changes a white outline on the same drawable.
 */
package com.ralvolor.widgetlibrary.tab.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * desc   : Tab上的未读消息提示 (圆点或数字), 由MsgViewUtils设置大小与文字; 须放在RelativeLayout中
 */
public class MsgView extends TextView {

    /**
     * Each view owns its drawable, so a stroke set later changes only this badge.
     */
    private final GradientDrawable mBackground = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        mBackground.setColor(Color.parseColor("#F43530"));
        mBackground.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(mBackground);
    }

    /**
     * The white ring around the badge, in pixels; 0 removes it.
     */
    public void setStrokeWidth(int strokeWidth) {
        mBackground.setStroke(strokeWidth, Color.WHITE);
    }
}
