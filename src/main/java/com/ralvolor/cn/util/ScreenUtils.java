package com.ralvolor.cn.util;

/**
 * The screen's size in pixels, from the app's display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
