/*
 * Read-only notice: a title and the notice_url string it refers to.
 */
package com.fentezo.easylife.mvp.model.entity;

public class NoticeEntity {

    private String title;
    private String notice_url;

    public String getTitle() {
        return title;
    }

    public String getNotice_url() {
        return notice_url;
    }
}
