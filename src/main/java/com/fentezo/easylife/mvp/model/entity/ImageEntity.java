/*
 * Holds one image string; Serializable, so it can be put into an Intent or Bundle.
 */
package com.fentezo.easylife.mvp.model.entity;

import java.io.Serializable;

public class ImageEntity implements Serializable {

    private String image;

    public String getImage() {
        return image;
    }
}
