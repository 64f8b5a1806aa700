/*
 * Chooses a scroller implementation by platform API level, and puts fling start and per-frame
 * offset polling behind one abstract type.
 */
package com.yanzhenjie.album.widget.photoview.scroll;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat {

    public static ScrollerCompat create(Context context) {
        // Below API 9 this returns ScrollerLegacy, from 9 through 13 ScrollerGingerbread, and from
        // 14 up ScrollerIcs; for example, API 10 fails the first test and passes the second.
        if (Build.VERSION.SDK_INT < 9) {
            return new ScrollerLegacy(context);
        } else if (Build.VERSION.SDK_INT < 14) {
            return new ScrollerGingerbread(context);
        } else {
            return new ScrollerIcs(context);
        }
    }

    public abstract void forceFinished(boolean finished);

    public abstract boolean computeScrollOffset();

    public abstract int getCurrX();

    public abstract boolean isFinished();

    public abstract int getCurrY();

    public abstract void fling(int startX, int startY, int velocityX,
                               int velocityY, int minX, int maxX, int minY, int maxY,
                               int overX, int overY);

}
