/*
 * Changes its own height to follow the visible window area, for example when the soft keyboard
 * opens or closes. A global layout listener compares the visible display frame height with the
 * root view height after each layout pass. The layout height is changed only when the visible
 * height differs from the one last seen.
 */
package com.ralvolor.cn.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决键盘遮挡问题
 */
public class KeyboardLayout extends FrameLayout {

    /**
     * This holds the visible height from the last change, so repeated layout passes with the same
     * height do nothing.
     */
    private int usableHeightPrevious = 0;

    private class KeyboardOnGlobalChangeListener implements
            ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            possiblyResizeChildOfContent();
        }
    }

    public KeyboardLayout(Context context) {
        this(context,null,0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        KeyboardOnGlobalChangeListener globalChangeListener = new KeyboardOnGlobalChangeListener();
        getViewTreeObserver().addOnGlobalLayoutListener(
                globalChangeListener);
    }
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            // A gap larger than a quarter of the root is treated as the keyboard being open. For
            // example, with a root of 1920, visible 1100 gives a gap of 820, which is more than
            // 480, so the height becomes 1100. Visible 1850 gives a gap of 70, so the height stays
            // 1920.
            if (heightDifference > (rootViewHeight / 4)) {
                getLayoutParams().height = rootViewHeight
                        - heightDifference;
            } else {
                getLayoutParams().height = rootViewHeight;
            }
            requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
