/*
 * Stacks two hidden GiftFrameLayout children vertically and registers each one with a
 * GiftDisplayManager, which receives every gift passed to addGift. The color setters push the same
 * resource color to every child and return this for chaining.
 */
package com.ralvolor.cn.ui.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvolor.cn.common.GiftDisplayManager;
import com.ralvolor.cn.entity.MsgGiftEntity;

/**
 * 礼物父布局 包含两个礼物子view
 */
public class GiftLayout extends LinearLayout {

    private static final int VIEW_COUNT = 2;
    /**
     * After addGiftView runs, this holds only the last of the two frames created.
     */
    private GiftFrameLayout mGiftFrameLayout;
    private GiftDisplayManager mGiftManager;

    public GiftLayout(Context context) {
        this(context, null);
    }

    public GiftLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGiftManager = new GiftDisplayManager();
        setOrientation(LinearLayout.VERTICAL);
        addGiftView();
    }

    private void addGiftView() {
        for (int i = 0; i < VIEW_COUNT; i++) {
            mGiftFrameLayout = new GiftFrameLayout(getContext());
            // Each frame starts invisible; the frame's own fly-in animation makes it visible.
            mGiftFrameLayout.setVisibility(INVISIBLE);
            mGiftManager.addFrame(mGiftFrameLayout);
            addView(mGiftFrameLayout);
        }
    }

    public GiftLayout setNameColor(@ColorRes int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GiftFrameLayout) getChildAt(i)).setNameColor(color);
        }
        return this;
    }

    public GiftLayout setNumberColor(@ColorRes int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GiftFrameLayout) getChildAt(i)).setNumberColor(color);
        }
        return this;
    }

    /**
     * 将礼物消息交给管理器显示
     */
    public void addGift(MsgGiftEntity entity) {
        mGiftManager.addGift(entity);
    }
}
