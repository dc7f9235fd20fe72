/*
 * Read-only login result: a token string and the user's numeric id.
 */
package com.fentezo.easylife.mvp.model.entity;

public class UserToken {

    private String token;
    private int id;

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }
}
