/*
 * Read-only ledger row in which every amount and balance is kept as text, so any arithmetic needs
 * the caller to parse it first; created is text as well, not a date type.
 */
package com.fentezo.easylife.mvp.model.entity;

/**
 * One ledger row; coins is null on balance rows.
 */
public class HistoryEntity {

    private String record_type_display;
    private String amount;
    private String after_balance;
    private String coins;
    private String after_coins;
    private String created;

    public String getRecord_type_display() {
        return record_type_display;
    }

    public String getAmount() {
        return amount;
    }

    public String getAfter_balance() {
        return after_balance;
    }

    public String getCoins() {
        return coins;
    }

    public String getAfter_coins() {
        return after_coins;
    }

    public String getCreated() {
        return created;
    }
}
