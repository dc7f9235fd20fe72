/*
 * Home record parsed from JSON by objectFromData, holding profile fields, an account with coin and
 * balance totals, and order counts per kind. The nested beans are static, so they hold no
 * reference to an outer instance.
 */
package com.fentezo.easylife.mvp.model.entity;

import com.google.gson.Gson;

/**
 * The user's home record: profile, account sums and order counts per kind.
 */
public class UserExendEntity {

    private String avatar;
    private String mobile;
    private int referenced_number;
    private boolean is_yike;
    private boolean new_message;
    private AccountBean account;
    private OrdersBean orders;

    /**
     * Builds a new Gson on each call. A null string gives null, and malformed JSON throws Gson's
     * JsonSyntaxException.
     */
    public static UserExendEntity objectFromData(String str) {
        return new Gson().fromJson(str, UserExendEntity.class);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public int getReferenced_number() {
        return referenced_number;
    }

    public boolean isIs_yike() {
        return is_yike;
    }

    public boolean isNew_message() {
        return new_message;
    }

    public AccountBean getAccount() {
        return account;
    }

    /**
     * May be null when the parsed JSON had no orders object, so callers must check before reading
     * the counts.
     */
    public OrdersBean getOrders() {
        return orders;
    }

    public static class AccountBean {

        private double ycoins;
        private double balance;

        public double getYcoins() {
            return ycoins;
        }

        public double getBalance() {
            return balance;
        }
    }

    public static class OrdersBean {

        private int mall_orders;
        private int zone_orders;
        private int shop_orders;

        public int getMall_orders() {
            return mall_orders;
        }

        public int getZone_orders() {
            return zone_orders;
        }

        public int getShop_orders() {
            return shop_orders;
        }
    }
}
