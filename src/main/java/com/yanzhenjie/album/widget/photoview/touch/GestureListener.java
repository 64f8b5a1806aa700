/*
 * Callbacks a detector emits: drag deltas, fling start and velocity, and scaling about a focus
 * point.
 */
package com.yanzhenjie.album.widget.photoview.touch;

public interface GestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
