/*
 * Adapts the plain Scroller to ScrollerCompat by forwarding each call. computeScrollOffset must
 * run each frame to update getCurrX and getCurrY, and it returns false once the animation has
 * ended.
 */
package com.yanzhenjie.album.widget.photoview.scroll;

import android.content.Context;
import android.widget.Scroller;

/**
 * Before API 9 there is no OverScroller: flings stop at the bounds.
 */
public class ScrollerLegacy extends ScrollerCompat {

    private final Scroller mScroller;

    public ScrollerLegacy(Context context) {
        mScroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                      int minY, int maxY, int overX, int overY) {
        // overX and overY are dropped because Scroller.fling takes no overscroll arguments.
        mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        mScroller.forceFinished(finished);
    }

    @Override
    public boolean isFinished() {
        return mScroller.isFinished();
    }

    @Override
    public int getCurrX() {
        return mScroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return mScroller.getCurrY();
    }
}
