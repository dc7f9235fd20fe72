/*
 * Flat grid cell filled through setters; getItemType returns status, so the multi-type adapter
 * picks the header or entry layout from it. classId and parentId link a cell back to its category,
 * and parentId has no getter.
 */
package com.fentezo.easylife.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the category grid; status (the item type) is 1 for a second-level header, 0 for a
 * third-level entry.
 */
public class MallShop implements MultiItemEntity {

    private int id;
    private int classId;
    private int parentId;
    private String name;
    private String image;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * status defaults to 0 until setStatus runs, so a cell never marked as a header is laid out as
     * a third-level entry.
     */
    @Override
    public int getItemType() {
        return status;
    }
}
