/*
 * Category row with settable id, name and parentId; the text it supplies to lists is its name, so
 * setName changes what the list shows.
 */
package com.fentezo.easylife.mvp.model.entity;

import com.fentezo.easylife.app.callback.EntityTextProvider;

/**
 * One category of the left-hand list; parentId is the id of its parent category.
 */
public class ClassEntity implements EntityTextProvider {

    private int id;
    private String name;
    private int parentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns name as stored, null included.
     */
    @Override
    public String getEntityDatText() {
        return name;
    }
}
