/*
 * Read-only record of a bank card: bank name, logo, colour, card number, card holder and an id. It
 * has no setters and no constructor arguments, so the shown code cannot change its fields after
 * creation, and it is not Parcelable.
 */
package com.fentezo.easylife.mvp.model.entity;

public class BankEntity {

    private int id;
    private String bank_name;
    private String bank_logo;
    private String bank_color;
    private String card_no;
    private String card_person;

    public int getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public String getBank_color() {
        return bank_color;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_person() {
        return card_person;
    }
}
