/*
 * Read-only id and name of one goods category; nothing in the class sets either field.
 */
package com.fentezo.easylife.mvp.model.entity;

public class GoodsCategoryEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
