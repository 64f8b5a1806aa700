package com.ralvolor.widgetlibrary.banner.holder;

/**
 * desc   : 为每一页创建一个新的BannerHolder (例如 BannerViewHolder::new)
 */
public interface BannerHolderCreator<VH extends BannerHolder> {

    VH createViewHolder();
}
