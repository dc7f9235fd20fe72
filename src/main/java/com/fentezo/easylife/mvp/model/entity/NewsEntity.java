/*
 * Read-only news item: int id, with title, content and created time as strings.
 */
package com.fentezo.easylife.mvp.model.entity;

public class NewsEntity {

    private int id;
    private String title;
    private String content;
    private String created;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }
}
