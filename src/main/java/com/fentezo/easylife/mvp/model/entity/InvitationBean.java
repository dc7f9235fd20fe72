/*
 * Read-only profile of an invited user: avatar, nick_name and username, all as strings.
 */
package com.fentezo.easylife.mvp.model.entity;

public class InvitationBean {

    private String avatar;
    private String nick_name;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUsername() {
        return username;
    }
}
