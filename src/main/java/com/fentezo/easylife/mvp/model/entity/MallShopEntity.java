/*
 * Each node has an id, a DataBean label and a list of the next level down, and every level reuses
 * DataBean for its name and image.
 */
package com.fentezo.easylife.mvp.model.entity;

import java.util.List;

/**
 * Top level of the mall category tree; ChildrenBeanX and ChildrenBean are the levels below.
 */
public class MallShopEntity {

    private int id;
    private DataBean data;
    private List<ChildrenBeanX> children;

    public int getId() {
        return id;
    }

    public DataBean getData() {
        return data;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    /**
     * Name and image of one node, shared by all three levels, so each level reads its label the
     * same way.
     */
    public static class DataBean {

        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
