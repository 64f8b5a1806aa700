/*
 * Shows incoming gift messages on GiftFrameLayout slots registered through addFrame and queues the
 * rest in a GiftQueue. A gift matching one already on screen only raises that slot's count.
 * Otherwise it is queued, and the first idle slot in registration order takes the next queued
 * gift. When a slot's animation ends it pulls the next gift, so the queue drains only through
 * slots that finish.
 */
package com.ralvolor.cn.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralvolor.cn.entity.MsgGiftEntity;
import com.ralvolor.cn.ui.widget.GiftFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GiftDisplayManager {
    private List<GiftFrameLayout> giftFrames = new ArrayList<>();
    private GiftQueue             giftQueue  = new GiftQueue();

    public void addFrame(GiftFrameLayout itemContainer) {
        giftFrames.add(itemContainer);
    }

    public void addGift(MsgGiftEntity gift) {
        GiftFrameLayout giftFrameLayout = findShowingFrame(gift);
        if (giftFrameLayout != null) {
            //找到相同类型的item
            giftFrameLayout.setCount(gift.getGiftCount() + giftFrameLayout.getCount());  //直接累加
        } else {
            giftQueue.addGift(gift);
            showNextGift();
        }
    }

    private void showNextGift() {
        GiftFrameLayout giftFrameLayout = findIdleFrame();
        if (giftFrameLayout != null) {
            startGiftAnimation(giftFrameLayout);
        }
    }

    private GiftFrameLayout findShowingFrame(MsgGiftEntity gift) {
        for (GiftFrameLayout giftLayout : giftFrames) {
            if (giftLayout.isShowing() && giftLayout.equalsCurrentEntity(gift)) {
                return giftLayout;
            }
        }
        return null;
    }

    private GiftFrameLayout findIdleFrame() {
        for (GiftFrameLayout giftLayout : giftFrames) {
            if (!giftLayout.isShowing()) {
                return giftLayout;
            }
        }
        return null;
    }

    private void startGiftAnimation(final GiftFrameLayout giftFrameLayout) {
        MsgGiftEntity gift = giftQueue.pollGift();
        // Another slot may already have taken the last gift, so an empty poll leaves this slot
        // idle.
        if (gift == null) {
            return;
        }
        giftFrameLayout.setEntity(gift);
        giftFrameLayout.startAnimation(gift.getGiftCount()).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Locking giftQueue takes the same monitor as GiftQueue's synchronized methods, so
                // this emptiness check and the poll inside startGiftAnimation cannot interleave
                // with addGift or another poll.
                synchronized (giftQueue) {
                    if (!giftQueue.isEmpty()) {
                        startGiftAnimation(giftFrameLayout);
                    }
                }
            }
        });
    }

}
