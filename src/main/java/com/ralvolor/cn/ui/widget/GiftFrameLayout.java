/*
 * Shows one gift banner: it inflates layout_gift_anim into itself, fills it from a MsgGiftEntity
 * in setEntity, and builds a chained animation in startAnimation. That animation slides the inner
 * row in from the left, reveals the gift image and then the count text, and raises the count on
 * each repeat of the count animator. It then floats the whole view up and out of sight and moves
 * it back. starNum, isShowing and mScaleGiftNum are shared between the animation listeners and the
 * public methods, so setCount only affects an animation after startAnimation has built it.
 */
package com.ralvolor.cn.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.common.AnimationUtils;
import com.ralvolor.cn.entity.MsgGiftEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;

public class GiftFrameLayout extends FrameLayout {

    private RelativeLayout mRlRoot;
    private ImageView mImgHeader;
    private ImageView mImgGift;
    private TextView mTvName;
    private TextView mTvNumber;
    private TextView mTvGiftName;
    private RelativeLayout mRlAnimation;
    private ObjectAnimator mScaleGiftNum;
    private LayoutInflater mInflater;
    private MsgGiftEntity mEntity;
    private String mNickName;
    private int mCount;

    /**
     * 单段动画时长 1000ms
     */
    public static final long TIME_DURATION = 1000;
    /**
     * The number shown after "x ". It starts at 1, goes up by one on each repeat of mScaleGiftNum,
     * and is set back to 1 when the whole set ends.
     */
    int starNum = 1;
    /**
     * True from the start of the fly-in until the whole animator set ends.
     */
    private boolean isShowing = false;
    public GiftFrameLayout(@NonNull Context context) {
        this(context, null);
    }
    public GiftFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes this FrameLayout's only child.
        View animView = mInflater.inflate(R.layout.layout_gift_anim, this, false);
        mRlAnimation = (RelativeLayout) animView.findViewById(R.id.rl_animation);
        mRlRoot = (RelativeLayout) animView.findViewById(R.id.rl_root);
        mImgHeader = (ImageView) animView.findViewById(R.id.img_header);
        mImgGift = (ImageView) animView.findViewById(R.id.img_gift);
        mTvName = (TextView) animView.findViewById(R.id.tv_name);
        mTvNumber = (TextView) animView.findViewById(R.id.tv_number);
        mTvGiftName = (TextView) animView.findViewById(R.id.tv_gift_name);
        addView(animView);
    }

    private void hideView() {
        // The gift image and the count start hidden. The giftScaleAlpha listener shows them in
        // turn.
        mImgGift.setVisibility(INVISIBLE);
        mTvNumber.setVisibility(INVISIBLE);
    }

    /**
     * 设置名字颜色
     */
    public void setNameColor(@ColorRes int color) {
        if (ObjectUtils.isNotNull(mTvName)) {
            // color is a resource id that is resolved here, not a raw ARGB value.
            mTvName.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 设置数字颜色
     */
    public void setNumberColor(@ColorRes int color) {
        if (ObjectUtils.isNotNull(mTvNumber)) {
            mTvNumber.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 获取昵称
     */
    public String getNickName() {
        return mNickName;
    }

    /**
     * 设置显示数据
     */
    public void setEntity(MsgGiftEntity entity) {
        mEntity = entity;
        // A gift count of 0 keeps the previous count instead of resetting it.
        if (mEntity.getGiftCount() != 0) {
            setCount(mEntity.getGiftCount());
        }
        mNickName = entity.getSendUserName();
        mTvName.setText(entity.getSendUserName());
        mTvGiftName.setText(entity.getName());
        //加载头像
        ImageLoader.loadImageWithTransform(mImgHeader, entity.getSendUserPic());
        //加载礼物
        ImageLoader.loadCroppedImage(mImgGift, entity.getIcon());
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 设置礼物数量，同时作为数字动画的重复次数
     */
    public void setCount(int count) {
        mCount = count;
        // Before the first startAnimation there is no animator yet, so only mCount is stored.
        // Afterwards this changes the repeats of the most recently built animator.
        if (ObjectUtils.isNotNull(mScaleGiftNum)) {
            mScaleGiftNum.setRepeatCount(count);
        }
    }

    public int getCount() {
        return mCount;
    }

    /**
     * 判断是否是同一条礼物消息
     */
    public boolean equalsCurrentEntity(MsgGiftEntity entity) {
        // setEntity must be called first, because mEntity is dereferenced here.
        return mEntity.equals(entity);
    }

    /**
     * 礼物动画集合 从左飞入-> 显示出当前礼物->当前显示礼物数量叠加-> 飞出至当前Root View之上-> 还原状态至初始位置
     */
    public AnimatorSet startAnimation(int count) {
        hideView();
        final int WHITE_TIME_DURATION = 400;

        // The row starts one full view width to the left, using getWidth at the time of this call,
        // and overshoots slightly past 0 before it settles.
        ObjectAnimator flyFromLtoR = AnimationUtils
                .translationAnimator(mRlAnimation, -getWidth(), 0,
                        TIME_DURATION, new OvershootInterpolator());

        flyFromLtoR.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view is shown and made opaque here because the previous run's exit left it
                // invisible.
                GiftFrameLayout.this.setVisibility(View.VISIBLE);
                GiftFrameLayout.this.setAlpha(1f);
                isShowing = true;
                //设置初始显示数目
                mTvNumber.setText("x 1");
                LogUtils.d("TAG", "flyFromLtoR A start" );
            }

        });

        final ObjectAnimator giftScaleAlpha = AnimationUtils.scaleAlphaAnimator(mImgGift, TIME_DURATION);
        giftScaleAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mImgGift.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The count appears only after the gift image has finished scaling in.
                mTvNumber.setVisibility(View.VISIBLE);
            }
        });
        // 礼物右侧数字跳动显示
        mScaleGiftNum = AnimationUtils.scaleAnimator(mTvNumber, count, TIME_DURATION);
        // Each repeat shows the next number, so the text reads x 1, then x 2, x 3 and so on.
        mScaleGiftNum.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                //数字递增
                mTvNumber.setText("x "+ ++starNum);
            }
        });
        //向上飞出
        final ObjectAnimator bottom2Top = AnimationUtils.translateFadeAnimator(GiftFrameLayout.this, 0, -100,
                TIME_DURATION, WHITE_TIME_DURATION);
        // The whole view rises from 0 to -100 and is hidden once that move ends.
        bottom2Top.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                GiftFrameLayout.this.setVisibility(INVISIBLE);
            }
        });
        // The view moves from 100 back to 0 while it is invisible, so the next run starts from its
        // resting position.
        final ObjectAnimator top2Bottom = AnimationUtils.translateFadeAnimator(GiftFrameLayout.this, 100, 0f,
                TIME_DURATION, 0);
        //整体动画集
        AnimatorSet animatorSet = AnimationUtils.playSequence(flyFromLtoR, giftScaleAlpha, mScaleGiftNum,
                bottom2Top, top2Bottom);

        //结束后重置数字与显示状态
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // This resets the count and the showing flag so the view can be reused for the next
            // gift.
            @Override
            public void onAnimationEnd(Animator animation) {
                starNum = 1;
                isShowing = false;
            }
        });

        return animatorSet;
    }
}
