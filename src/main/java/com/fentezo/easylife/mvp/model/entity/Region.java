/*
 * Region row shown in lists and in the picker, both by name. equals and hashCode use only id, so
 * two rows with id 310000 but different _id or name count as one; a HashSet keeps just the first.
 */
package com.fentezo.easylife.mvp.model.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.fentezo.easylife.app.callback.EntityTextProvider;

/**
 * One region row; _id is the local database key, id the region code from the server. Two regions
 * with the same id are equal.
 */
public class Region implements EntityTextProvider, IPickerViewData {

    private Long _id;
    private int id;
    private String name;
    private int parent_id;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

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

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public String getEntityDatText() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Matches only on id and ignores _id, name and parent_id.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Region && ((Region) o).id == id;
    }

    /**
     * Returns id directly, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
