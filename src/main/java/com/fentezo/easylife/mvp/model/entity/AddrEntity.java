/*
 * Data holder for a delivery address that can travel in an Intent or Bundle as a Parcel. Unlike
 * the other entities, it has a no-arg constructor and setters for every field except id, so an
 * address can be built up field by field. writeToParcel and the Parcel constructor handle the
 * fields in one fixed order, and CREATOR rebuilds instances.
 */
package com.fentezo.easylife.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address; sex is "male" or "female", region the district id.
 */
public class AddrEntity implements Parcelable {

    private int id;
    private String name;
    private String mobile;
    private String sex;
    private String address;
    /**
     * An int id; setRegion and the Parcel both carry it as a plain int.
     */
    private int region;
    private boolean is_default;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters cover every field but id, so id can only come from unparceling or code outside these
     * methods.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(sex);
        dest.writeString(address);
        dest.writeInt(region);
        // The boolean travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(is_default ? (byte) 1 : (byte) 0);
    }

    /**
     * Empty instance for building an address through the setters. It leaves id 0, the strings null
     * and is_default false.
     */
    public AddrEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding or moving a field on only one side
     * shifts every later value.
     */
    protected AddrEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobile = in.readString();
        sex = in.readString();
        address = in.readString();
        region = in.readInt();
        // Any non-zero byte reads as true, so only a 0 gives false.
        is_default = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the type from a Parcel,
     * so the name and modifiers must stay as they are.
     */
    public static final Creator<AddrEntity> CREATOR = new Creator<AddrEntity>() {
        @Override
        public AddrEntity createFromParcel(Parcel source) {
            return new AddrEntity(source);
        }

        @Override
        public AddrEntity[] newArray(int size) {
            return new AddrEntity[size];
        }
    };
}
