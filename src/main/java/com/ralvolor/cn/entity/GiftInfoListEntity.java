/*
 * Describes one gift entry with a code, price, name, icon, id, amount and a selection flag, and
 * uses chained setters.
 */
package com.ralvolor.cn.entity;

public class GiftInfoListEntity {

    private String code;
    private double payMoney;
    private String name;
    private String icon;
    private int id;
    private int amount;
    /**
     * isSelector is kept only on the object, and toString leaves it out.
     */
    private boolean isSelector;

    public boolean isSelector() {
        return isSelector;
    }

    public GiftInfoListEntity setSelector(boolean selector) {
        isSelector = selector;
        return this;
    }

    public String getCode() {
        return code;
    }

    public GiftInfoListEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public GiftInfoListEntity setPayMoney(double payMoney) {
        this.payMoney = payMoney;
        return this;
    }

    public String getName() {
        return name;
    }

    public GiftInfoListEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public GiftInfoListEntity setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public int getId() {
        return id;
    }

    public GiftInfoListEntity setId(int id) {
        this.id = id;
        return this;
    }

    public int getAmount() {
        return amount;
    }

    public GiftInfoListEntity setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public boolean isEmpty(){
        // An entry is empty only when both values are zero. A new instance gives true, payMoney
        // 0.0 with id 5 gives false, and payMoney 1.5 with id 0 gives false. The double test is
        // exact, so any tiny nonzero price counts as not empty.
        return (0.0 == payMoney) && (0 == id);
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside the quotes, and the selection flag is not included.
        return "GiftInfoListEntity{" +
                "code='" + code + '\'' +
                ", payMoney=" + payMoney +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", id=" + id +
                ", amount=" + amount +
                '}';
    }
}
