/*
 * Generic page wrapper whose T is the row type; count may therefore be larger than results.size().
 */
package com.fentezo.easylife.mvp.model.entity;

import java.util.List;

/**
 * One page of a list reply: count is the total on the server, results the rows of this page.
 */
public class HttpResponse<T> {

    private int count;
    private List<T> results;

    public int getCount() {
        return count;
    }

    public List<T> getResults() {
        return results;
    }
}
