/*
 * Holds a single string value, with no way to set it from outside the class.
 */
package com.fentezo.easylife.mvp.model.entity;

public class KeyVaulesEntity {

    private String value;

    public String getValue() {
        return value;
    }
}
