/*
 * Holds two counters, shop_number and user_number, as plain ints. Each reads 0 when not set.
 */
package com.fentezo.easylife.mvp.model.entity;

public class MsgNumberEntity {

    /**
     * shop_number : 0
     * user_number : 0
     */

    private int shop_number;
    private int user_number;

    public int getShop_number() {
        return shop_number;
    }

    public void setShop_number(int shop_number) {
        this.shop_number = shop_number;
    }

    public int getUser_number() {
        return user_number;
    }

    public void setUser_number(int user_number) {
        this.user_number = user_number;
    }
}
