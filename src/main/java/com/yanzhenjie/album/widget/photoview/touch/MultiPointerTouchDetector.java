/*
 * Extends the drag detector to follow one chosen finger among several. Before delegating each
 * event, it records which pointer id is active and switches to another finger when the active one
 * lifts. It then points the inherited coordinate readers at that pointer's current index.
 */
package com.yanzhenjie.album.widget.photoview.touch;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.yanzhenjie.album.widget.photoview.Compat;

/**
 * 支持多点触摸事件的检测器
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiPointerTouchDetector extends DragTouchDetector {
    // 多点触摸手势的id(默认值是-1)
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Pointer id of the followed finger; an id stays fixed for the whole contact of a finger,
     * unlike its index.
     */
    private int mActivePointerId = INVALID_POINTER_ID;
    private int pointerIndex = 0;

    public MultiPointerTouchDetector(Context context) {
        super(context);
    }

    // 只获取第1个(index = pointerIndex)触摸点的x坐标
    @Override
    float getEventX(MotionEvent event) {
        // If reading by index throws, the first pointer's coordinate is used instead.
        try {
            return event.getX(pointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    // 只获取第1个(index = pointerIndex)触摸点的y坐标
    @Override
    float getEventY(MotionEvent event) {
        try {
            return event.getY(pointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    /**
     * 处理触摸事件，跟踪当前活动的触摸点
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下，记录手指的手势id
                mActivePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
                // 用户取消拖动事件
            case MotionEvent.ACTION_UP:
                // 重置手势id为无效变量值
                mActivePointerId = INVALID_POINTER_ID;
                break;
            // The local pointerIndex here shadows the field, which is updated only after the
            // switch.
            case MotionEvent.ACTION_POINTER_UP:
                // 有手指抬起了，对手指进行重新排序
                final int pointerIndex = Compat.getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);
                // With fingers at indices 0 and 1, lifting index 0 makes index 1 active and moves
                // the stored point to it, so the next delta starts from that finger.
                if (pointerId == mActivePointerId) {
                    // 找一个新的手势作为活动的手势，如果抬起的是index=0的手势，则新的活动手势是index=1
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }

        // With no active finger, pointer id 0 is looked up instead.
        pointerIndex = event.findPointerIndex(mActivePointerId != INVALID_POINTER_ID ? mActivePointerId
                : 0);
        // An IllegalArgumentException from the base handling is swallowed, and the event still
        // counts as consumed.
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
        }

        return true;
    }
}
