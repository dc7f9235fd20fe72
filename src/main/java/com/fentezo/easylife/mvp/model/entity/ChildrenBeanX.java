/*
 * Middle level of the mall category tree; each node has its id and DataBean and the ChildrenBean
 * entries beneath it.
 */
package com.fentezo.easylife.mvp.model.entity;

import java.util.List;

public class ChildrenBeanX {

    private int id;
    private MallShopEntity.DataBean data;
    private List<ChildrenBean> children;

    public int getId() {
        return id;
    }

    public MallShopEntity.DataBean getData() {
        return data;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }
}
