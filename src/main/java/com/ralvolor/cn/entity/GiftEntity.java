/*
 * Holds two gift lists, one of MyGiftInfoListEntity and one of GiftInfoListEntity. The setters
 * store the given list reference without copying and return this for chaining, and both lists stay
 * null until set.
 */
package com.ralvolor.cn.entity;

import java.util.List;

public class GiftEntity {

    private List<MyGiftInfoListEntity> myGiftInfoList;
    private List<GiftInfoListEntity> giftInfoList;

    public List<GiftInfoListEntity> getGiftInfoList() {
        return giftInfoList;
    }

    public GiftEntity setGiftInfoList(List<GiftInfoListEntity> giftInfoList) {
        this.giftInfoList = giftInfoList;
        return this;
    }

    public List<MyGiftInfoListEntity> getMyGiftInfoList() {
        return myGiftInfoList;
    }

    public GiftEntity setMyGiftInfoList(List<MyGiftInfoListEntity> myGiftInfoList) {
        this.myGiftInfoList = myGiftInfoList;
        return this;
    }
}
