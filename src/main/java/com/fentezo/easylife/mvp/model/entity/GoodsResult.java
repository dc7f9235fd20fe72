/*
 * Pairs a list of goods categories with a list of goods; both are read-only here.
 */
package com.fentezo.easylife.mvp.model.entity;

import java.util.List;

public class GoodsResult {

    private List<GoodsCategoryEntity> category;
    private List<GoodsEntity> goods;

    public List<GoodsCategoryEntity> getCategory() {
        return category;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }
}
