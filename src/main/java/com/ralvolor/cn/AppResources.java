package com.ralvolor.cn;

/**
 * Attribute arrays of the app's own views, read with obtainStyledAttributes.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class styleable {

        /**
         * TitleBarLayout's attributes in index order: 0 isFinish, 1 isShowRight, 2 isShowRightImg,
         * 3 leftImage, 4 leftText, 5 rightImage, 6 rightText, 7 titleImage, 8 titleText.
         */
        public static final int[] TitleBarLayout = R.styleable.TitleBarLayout;

        private styleable() {
        }
    }
}
