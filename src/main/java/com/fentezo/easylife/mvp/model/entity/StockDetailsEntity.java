/*
 * Holding detail that can be passed between screens as a Parcel. Its only constructor takes a
 * Parcel, so instances come from CREATOR or from reflection-based parsing. Nothing recomputes
 * amount: with 3 units at "10.00", amount "30.00" stays "30.00" after setNumber(2).
 */
package com.fentezo.easylife.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One holding detail: number units, each worth unit_amount, together worth amount.
 */
public class StockDetailsEntity implements Parcelable {

    private int id;
    private int number;
    private String amount;
    private String unit_amount;
    private String created;

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Changes only number; amount and unit_amount keep their values.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit_amount() {
        return unit_amount;
    }

    public String getCreated() {
        return created;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(number);
        dest.writeString(amount);
        dest.writeString(unit_amount);
        dest.writeString(created);
    }

    protected StockDetailsEntity(Parcel in) {
        id = in.readInt();
        number = in.readInt();
        amount = in.readString();
        unit_amount = in.readString();
        created = in.readString();
    }

    public static final Creator<StockDetailsEntity> CREATOR = new Creator<StockDetailsEntity>() {
        @Override
        public StockDetailsEntity createFromParcel(Parcel source) {
            return new StockDetailsEntity(source);
        }

        @Override
        public StockDetailsEntity[] newArray(int size) {
            return new StockDetailsEntity[size];
        }
    };
}
