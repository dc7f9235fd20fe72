/*
 * Fields an endpoint leaves out keep Java defaults: 0 for status, 0.0 for ycoins and null for the
 * strings, so a missing status cannot be told apart from a zero one.
 */
package com.fentezo.easylife.mvp.model.entity;

/**
 * Generic reply; each endpoint fills only the fields it needs.
 */
public class ResultEntity {

    private int status;
    private String refuse_reason;
    private double ycoins;
    private String msg;
    private String data;
    private String shipping_fee;
    private String filename;

    public int getStatus() {
        return status;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public double getYcoins() {
        return ycoins;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getFilename() {
        return filename;
    }
}
