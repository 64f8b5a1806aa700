/*
 * Contract for feeding touch events to a detector and asking whether it is dragging or scaling.
 */
package com.yanzhenjie.album.widget.photoview.touch;

import android.view.MotionEvent;

public interface TouchDetector {

    void setListener(GestureListener listener);

    boolean onTouchEvent(MotionEvent event);

    boolean isDragging();

    boolean isScaling();

}
