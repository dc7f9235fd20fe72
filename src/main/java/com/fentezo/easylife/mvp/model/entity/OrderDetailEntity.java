/*
 * Settable order line. price stays text, so a line total such as 2 x "9.90" needs parsing before
 * multiplying; code that shows goods_image has to check for the "-1" marker before treating it as
 * an image.
 */
package com.fentezo.easylife.mvp.model.entity;

/**
 * One order line; goods_image "-1" stands for a package line without a picture.
 */
public class OrderDetailEntity {

    private String goods_name;
    private String goods_image;
    private int number;
    private String price;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
