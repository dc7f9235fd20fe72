/*
 * Holds five configuration entries, each a KeyVaulesEntity, behind plain getters and setters with
 * no other logic. The fields keep their exact upper-case names, because a reflection-based mapper
 * such as Gson matches fields to keys by name. Renaming a field would leave it unfilled.
 */
package com.fentezo.easylife.mvp.model.entity;

public class ConfigEntity {

    /**
     * Each field stays null until a setter or a mapper assigns it, so callers must check for null
     * before reading any entry.
     */
    private KeyVaulesEntity YIKE_2_RATE;
    private KeyVaulesEntity WITHDRAW_RATE;
    private KeyVaulesEntity YIKE_1_RATE;
    private KeyVaulesEntity YCOINS_TO_BALANCE_RATE;
    private KeyVaulesEntity SERVICE_PHONE;

    public KeyVaulesEntity getYIKE_2_RATE() {
        return YIKE_2_RATE;
    }

    public void setYIKE_2_RATE(KeyVaulesEntity YIKE_2_RATE) {
        this.YIKE_2_RATE = YIKE_2_RATE;
    }

    public KeyVaulesEntity getWITHDRAW_RATE() {
        return WITHDRAW_RATE;
    }

    public void setWITHDRAW_RATE(KeyVaulesEntity WITHDRAW_RATE) {
        this.WITHDRAW_RATE = WITHDRAW_RATE;
    }

    public KeyVaulesEntity getYIKE_1_RATE() {
        return YIKE_1_RATE;
    }

    public void setYIKE_1_RATE(KeyVaulesEntity YIKE_1_RATE) {
        this.YIKE_1_RATE = YIKE_1_RATE;
    }

    public KeyVaulesEntity getYCOINS_TO_BALANCE_RATE() {
        return YCOINS_TO_BALANCE_RATE;
    }

    public void setYCOINS_TO_BALANCE_RATE(KeyVaulesEntity YCOINS_TO_BALANCE_RATE) {
        this.YCOINS_TO_BALANCE_RATE = YCOINS_TO_BALANCE_RATE;
    }

    public KeyVaulesEntity getSERVICE_PHONE() {
        return SERVICE_PHONE;
    }

    public void setSERVICE_PHONE(KeyVaulesEntity SERVICE_PHONE) {
        this.SERVICE_PHONE = SERVICE_PHONE;
    }
}
