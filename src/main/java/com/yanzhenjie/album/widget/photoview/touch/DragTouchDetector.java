/*
 * Turns a single-pointer touch stream into drag and fling callbacks on a GestureListener. A press
 * starts a velocity tracker and records the start point. Moves count only once they travel past
 * the system touch slop; after that, each move reports its delta. Lifting after a drag reports a
 * fling if the tracked speed reaches the system minimum, and the overridable getEventX/getEventY
 * let a subclass choose which pointer is followed.
 */
package com.yanzhenjie.album.widget.photoview.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class DragTouchDetector implements TouchDetector {

    /**
     * Last reported position; it is package-visible so the multi-pointer subclass can reset it
     * when the followed finger changes.
     */
    float lastX;
    float lastY;

    // They will be set when constructed (as we require a Context for them)
    private final float touchSlop;
    private final float minFlingVelocity;
    protected GestureListener listener;
    // Needed to detect flings
    private VelocityTracker mVelocityTracker;
    private boolean dragging;

    @Override
    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    public DragTouchDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    // 只获取第1个(index = 0)触摸点的x坐标
    float getEventX(MotionEvent event) {
        return event.getX();
    }

    // 只获取第1个(index = 0)触摸点的y坐标
    float getEventY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Switches on the raw action code, so secondary-finger down and up events match no case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下事件
                mVelocityTracker = VelocityTracker.obtain();
                if (null != mVelocityTracker) {
                    mVelocityTracker.addMovement(event);
                }
                // 初始化最后触摸的x/y坐标及拖动中标记
                lastX = getEventX(event);
                lastY = getEventY(event);
                dragging = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                // 用户取消拖动事件
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                // A press and release that never passed the slop sends no fling.
                if (dragging) {
                    if (mVelocityTracker != null) {
                        // 最后更新一次最后触摸的x/y坐标
                        lastX = getEventX(event);
                        lastY = getEventY(event);

                        // 计算手指拖动速度(沿x/y轴方向)，并发送fling通知
                        mVelocityTracker.addMovement(event);
                        // Units of 1000 give pixels per second. The velocities are negated for
                        // onFling, so a finger moving right at 2000 px/s reports -2000.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        final float vX = mVelocityTracker.getXVelocity();
                        final float vY = mVelocityTracker.getYVelocity();
                        // 如果手指拖动速度小于有效值，就不发送fling通知
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // listener is called without a null check, so setListener must run
                            // before any gesture gets this far.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // The tracker is freed on every release, whether or not a drag happened; the next
                // press obtains a fresh one.
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_MOVE: {
                // 沿x/y轴方向拖动距离
                final float x = getEventX(event);
                final float y = getEventY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;

                // 过滤不是用户的拖动手势
                if (!dragging) {
                    // Until dragging starts, lastX/lastY stay at the press point, so the distance
                    // is measured from there: with a slop of 8, a move to (6, 6) from the press
                    // gives about 8.49 and starts the drag.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                // 如果用户处于拖动中，就通知drag事件
                if (dragging) {
                    listener.onDrag(dx, dy);

                    // 最后更新一次最后触摸的x/y坐标
                    lastX = x;
                    lastY = y;

                    // Only moves past the slop feed the tracker, so the fling speed reflects the
                    // drag itself.
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(event);
                    }
                }
                break;
            }
        }

        // Every event is reported as consumed, whatever its action.
        return true;
    }
}
