/*
 * Data one tab supplies: a title and drawable resources for its selected and unselected states.
 */
package com.ralvolor.widgetlibrary.tab.entity;

import android.support.annotation.DrawableRes;

/**
 * desc   : 页面切换组件（底部TAB）
 */


public interface TabEntity2 {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
