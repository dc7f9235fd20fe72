/*
 * Order record read from a reply with only status settable locally. The kind is tested in order,
 * shop first: shop 5 with package 0 is a shop order, shop 0 with package 3 a zone order, both 0 a
 * mall order. Money totals are doubles, but package_price is text.
 */
package com.fentezo.easylife.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order of one of three kinds: shop != 0 is a shop order, package != 0 a zone order, else a
 * mall order. Money is in yuan.
 */
public class OrderEntity {

    private int id;
    private String order_no;
    private int status;
    private int refund_status;
    private String created;
    private double total_price;
    private double ycoins;
    private double balance;
    private double shipping_price;
    private boolean self_pickup;
    private int shop;
    private String shop_name;
    private AddrEntity shop_address;
    /**
     * Gson maps the JSON key "package" to packageX, because package is a Java keyword and cannot
     * be a field name.
     */
    @SerializedName("package")
    private int packageX;
    private String package_name;
    private String package_price;
    private int number;
    private List<OrderDetailEntity> order_detail;
    private String customer_name;
    private String customer_phone;
    private String customer_address;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter, so a screen can update an order's status in place without reloading it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public String getCreated() {
        return created;
    }

    public double getTotal_price() {
        return total_price;
    }

    public double getYcoins() {
        return ycoins;
    }

    public double getBalance() {
        return balance;
    }

    public double getShipping_price() {
        return shipping_price;
    }

    public boolean isSelf_pickup() {
        return self_pickup;
    }

    public int getShop() {
        return shop;
    }

    public String getShop_name() {
        return shop_name;
    }

    public AddrEntity getShop_address() {
        return shop_address;
    }

    public int getPackageX() {
        return packageX;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_price() {
        return package_price;
    }

    public int getNumber() {
        return number;
    }

    public List<OrderDetailEntity> getOrder_detail() {
        return order_detail;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getCustomer_address() {
        return customer_address;
    }
}
