/*
 * Read-only shop record that can be passed between screens as a Parcel. Coordinates, phone and
 * pickup details are kept as text, so map or distance code must parse lat and lng first.
 * writeToParcel and the Parcel constructor walk the twelve fields in the same order, and a change
 * to one must be matched in the other.
 */
package com.fentezo.easylife.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A B-zone shop; lat/lng are text, discount is a percentage (100 = no discount).
 */
public class ShopEntity implements Parcelable {

    private int id;
    private String name;
    private String image;
    private String address;
    private int region;
    private String lat;
    private String lng;
    private String phone;
    private int sold_number;
    /**
     * Stored as a double and carried through the Parcel with writeDouble and readDouble, so
     * fractional values survive.
     */
    private double discount;
    private String pickup_desc;
    private String pickup_time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public int getRegion() {
        return region;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPhone() {
        return phone;
    }

    public int getSold_number() {
        return sold_number;
    }

    public double getDiscount() {
        return discount;
    }

    public String getPickup_desc() {
        return pickup_desc;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: id, four strings, region, three strings, sold_number, discount, two strings; the
     * Parcel constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(address);
        dest.writeInt(region);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(phone);
        dest.writeInt(sold_number);
        dest.writeDouble(discount);
        dest.writeString(pickup_desc);
        dest.writeString(pickup_time);
    }

    /**
     * Leaves every field at its default: ints 0, discount 0.0, strings null.
     */
    public ShopEntity() {
    }

    protected ShopEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        address = in.readString();
        region = in.readInt();
        lat = in.readString();
        lng = in.readString();
        phone = in.readString();
        sold_number = in.readInt();
        discount = in.readDouble();
        pickup_desc = in.readString();
        pickup_time = in.readString();
    }

    /**
     * Parcelable finds this static field by the name CREATOR and rebuilds each shop through the
     * Parcel constructor.
     */
    public static final Creator<ShopEntity> CREATOR = new Creator<ShopEntity>() {
        @Override
        public ShopEntity createFromParcel(Parcel source) {
            return new ShopEntity(source);
        }

        @Override
        public ShopEntity[] newArray(int size) {
            return new ShopEntity[size];
        }
    };
}
