package com.ralvolor.cn;

/**
 * Attribute arrays of the app's own views, by the names the views read them under.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class styleable {
        public static final int[] TitleBarLayout = R.styleable.TitleBarLayout;
        public static final int[] LineTextView = R.styleable.LineTextView;
    }
}
