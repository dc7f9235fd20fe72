/*
 * Leaf level of the mall category tree: an id plus the shared DataBean holding name and image.
 */
package com.fentezo.easylife.mvp.model.entity;

public class ChildrenBean {

    private int id;
    private MallShopEntity.DataBean data;

    public int getId() {
        return id;
    }

    public MallShopEntity.DataBean getData() {
        return data;
    }
}
