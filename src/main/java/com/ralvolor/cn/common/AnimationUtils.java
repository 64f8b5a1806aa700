/*
 * Builds property animators for views and frame-by-frame drawables and returns them unstarted, so
 * callers can add listeners or chain them. playSequence is the only method here that starts
 * anything: it runs five given animators one after another.
 */
package com.ralvolor.cn.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AnimationUtils {

    /**
     * Animates translationX, the horizontal offset from the view's laid-out position, from start
     * to end.
     */
    public static ObjectAnimator translationAnimator(View view, float start, float end, long duration, TimeInterpolator interpolator) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * The cast assumes the ImageView's foreground drawable is an AnimationDrawable and throws for
     * any other type. With no drawable it returns null and leaves visibility unchanged. A drawable
     * placed only through setFrameBackground is a background, so this method does not find it.
     */
    public static AnimationDrawable startFrameAnimation(ImageView imageView) {
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (animationDrawable != null) {
            imageView.setVisibility(View.VISIBLE);
            animationDrawable.start();
        }
        return animationDrawable;
    }

    public static void setFrameBackground(ImageView imageView, AnimationDrawable animationDrawable) {
        imageView.setBackground(animationDrawable);
    }

    public static ObjectAnimator scaleAnimator(TextView textView, int repeatCount, long d) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(textView,

                PropertyValuesHolder.ofFloat("scaleX", 1.7f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.7f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f)
        ).setDuration(d);
        // setRepeatCount counts plays after the first, so subtracting one makes repeatCount the
        // total. For example, 3 plays three times and 1 plays once, while 0 becomes -1, which
        // ValueAnimator treats as repeating forever.
        objectAnimator.setRepeatCount(repeatCount - 1);
        return objectAnimator;
    }

    public static ObjectAnimator scaleAlphaAnimator(ImageView imageView, long d) {
        ObjectAnimator objectAnimatorLevel = ObjectAnimator.ofPropertyValuesHolder(imageView,
                PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.7f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.7f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f)
        )
                .setDuration(d);
        return objectAnimatorLevel;
    }

    /**
     * Moves translationY from from to to while alpha drops from 1 to 0, so the view ends fully
     * transparent at the target offset; startDelay is in milliseconds.
     */
    public static ObjectAnimator translateFadeAnimator(View view, float from, float to, long d, int startDelay) {
        ObjectAnimator objectAnimatorHits = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", from, to),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        objectAnimatorHits.setStartDelay(startDelay);//延迟进行
        objectAnimatorHits.setDuration(d);//经过d时间执行完毕
        return objectAnimatorHits;
    }

    public static AnimatorSet playSequence(ObjectAnimator a1, ObjectAnimator a2, ObjectAnimator a3, ObjectAnimator a4, ObjectAnimator a5) {
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        // Each link ties one animator's start to the previous one's end, giving the order a1, a2,
        // a3, a4, a5; the returned set is already running.
        animatorSet.play(a1).before(a2);//动画1，之前
        animatorSet.play(a3).after(a2);//动画3，之后
        animatorSet.play(a4).after(a3);
        animatorSet.play(a5).after(a4);
        animatorSet.start();//开始执行组合动画
        return animatorSet;
    }
}
