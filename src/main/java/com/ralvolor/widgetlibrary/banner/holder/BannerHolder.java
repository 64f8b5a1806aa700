/*
 * One banner page: MZBannerView calls createView and then onBind with the page's index and item,
 * once per page on each setPages.
 */
package com.ralvolor.widgetlibrary.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * desc   : 轮播图的一页: 创建页面View, 再绑定该页数据
 */
public interface BannerHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
