package com.ralvolor.cn.entity;

/**
 * One gift the user already owns: which gift and how many are left. The live screens change
 * amount locally after a gift is sent or bought, without reloading the list.
 */
public class MyGiftInfoListEntity {

    private int giftId;
    private int amount;

    public int getGiftId() {
        return giftId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
