/*
 * Callbacks reporting, by position, a newly selected tab or a reselected one.
 */
package com.ralvolor.widgetlibrary.tab.entity;

/**
 * Tab选择接口
 */

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
