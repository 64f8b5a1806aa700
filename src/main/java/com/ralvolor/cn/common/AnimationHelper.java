/*
 * Builds matching show and hide animations for a view that slides along its height. The slide-in
 * moves the view up from layoutHeight pixels below its resting place while it fades from
 * transparent to opaque. The slide-out runs the same motion in reverse. Each returns an
 * AnimationSet whose two parts share one duration.
 */
package com.ralvolor.cn.common;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {

    public static final int DURATION_IN = 500;
    public static final int DURATION_OUT = 500;

    public static Animation slideInAnimation(Context context, int layoutHeight) {
        AnimationSet set = new AnimationSet(context, null);
        // Fill-after keeps the final position and alpha once the set ends; without it a slid-out
        // view would jump back into sight.
        set.setFillAfter(true);
        // Starts layoutHeight below and ends at its place, e.g. a height of 200 begins 200 px
        // lower and rises to 0.
        Animation animation = new TranslateAnimation(0, 0, layoutHeight, 0);
        animation.setDuration(DURATION_IN);
        set.addAnimation(animation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(DURATION_IN);
        set.addAnimation(alphaAnimation);
        return set;
    }

    public static Animation slideOutAnimation(Context context, int layoutHeight) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        // Mirror of slide-in: moves from 0 down to layoutHeight, so with fill-after the view ends
        // fully off its slot and transparent.
        Animation animation = new TranslateAnimation(0, 0, 0, layoutHeight);
        animation.setDuration(DURATION_OUT);
        set.addAnimation(animation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(DURATION_OUT);
        set.addAnimation(alphaAnimation);
        return set;
    }

}
