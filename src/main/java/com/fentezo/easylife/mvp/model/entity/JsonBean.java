/*
 * Write-only cart item: it has setters and no getters, so its three ints are read only through
 * reflection-based serialization.
 */
package com.fentezo.easylife.mvp.model.entity;

/**
 * One item of the bulk cart body, written out by Gson.
 */
public class JsonBean {

    private int goods;
    private int number;
    private int shop;

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }
}
