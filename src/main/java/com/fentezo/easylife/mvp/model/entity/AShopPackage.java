/*
 * Data holder for a zone subject's package that can travel in an Intent or Bundle as a Parcel.
 * writeToParcel and the Parcel constructor handle the same seven fields in one fixed order, and
 * CREATOR rebuilds instances from a Parcel. The class has getters only, so the shown code never
 * changes an instance after it is built.
 */
package com.fentezo.easylife.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A package of a zone subject; max_coins is the Y coins usable per unit.
 */
public class AShopPackage implements Parcelable {

    private int id;
    private String name;
    /**
     * price and max_coins are doubles, so any arithmetic on them carries binary rounding.
     */
    private double price;
    private double max_coins;
    private int limit_persons;
    private int stock_quantity;
    private String content;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getMax_coins() {
        return max_coins;
    }

    public int getLimit_persons() {
        return limit_persons;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // Doubles go through the Parcel as full 64-bit values, so they come back unchanged.
        dest.writeDouble(price);
        dest.writeDouble(max_coins);
        dest.writeInt(limit_persons);
        dest.writeInt(stock_quantity);
        dest.writeString(content);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding or moving a field on only one side
     * shifts every later value.
     */
    protected AShopPackage(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readDouble();
        max_coins = in.readDouble();
        limit_persons = in.readInt();
        stock_quantity = in.readInt();
        content = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the type from a Parcel,
     * so the name and modifiers must stay as they are.
     */
    public static final Creator<AShopPackage> CREATOR = new Creator<AShopPackage>() {
        @Override
        public AShopPackage createFromParcel(Parcel source) {
            return new AShopPackage(source);
        }

        @Override
        public AShopPackage[] newArray(int size) {
            return new AShopPackage[size];
        }
    };
}
