/*
 * Describes one stock entry together with its list of detail items, and can cross Android
 * component boundaries as a Parcelable. The no-argument constructor sets non-null defaults, but
 * the Parcel constructor overwrites every field with whatever was written. writeToParcel and the
 * Parcel constructor share one positional order, including the nested details list.
 */
package com.fentezo.easylife.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StockEntity implements Parcelable {

    private int id;
    private String subject_name;
    private String unit_name;
    private int total_number;
    private String total_amount;
    private int user;
    private String created;
    private List<StockDetailsEntity> details;
    /**
     * 进货清单详情id
     */
    private int subject_detail_id;
    /**
     * 进货数量
     */
    private int number;
    /**
     * status has no comment here, but it starts at -1 in the no-argument constructor, unlike the
     * int fields left at 0.
     */
    private int status;

    /**
     * Starts strings as empty text rather than null, unit_name as "只" and status as -1. If Gson
     * uses this constructor, these defaults remain for any key a response omits.
     */
    public StockEntity() {
        subject_name = "";
        unit_name = "只";
        total_amount = "";
        created = "";
        status = -1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public List<StockDetailsEntity> getDetails() {
        return details;
    }

    public void setDetails(List<StockDetailsEntity> details) {
        this.details = details;
    }

    public int getSubject_detail_id() {
        return subject_detail_id;
    }

    public void setSubject_detail_id(int subject_detail_id) {
        this.subject_detail_id = subject_detail_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * status is written before subject_detail_id and number, not in declaration order. The reader
     * follows this same sequence, and both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.subject_name);
        dest.writeString(this.unit_name);
        dest.writeInt(this.total_number);
        dest.writeString(this.total_amount);
        dest.writeInt(this.user);
        dest.writeString(this.created);
        // writeTypedList writes each element through StockDetailsEntity's own writeToParcel. A
        // null list is written as a length of -1.
        dest.writeTypedList(this.details);
        dest.writeInt(this.status);
        dest.writeInt(this.subject_detail_id);
        dest.writeInt(this.number);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The no-argument defaults do not
     * apply here, so a null string that was written comes back null.
     */
    protected StockEntity(Parcel in) {
        this.id = in.readInt();
        this.subject_name = in.readString();
        this.unit_name = in.readString();
        this.total_number = in.readInt();
        this.total_amount = in.readString();
        this.user = in.readInt();
        this.created = in.readString();
        // createTypedArrayList rebuilds each detail with StockDetailsEntity.CREATOR and returns
        // null when a null list was written.
        this.details = in.createTypedArrayList(StockDetailsEntity.CREATOR);
        this.status = in.readInt();
        this.subject_detail_id = in.readInt();
        this.number = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<StockEntity> CREATOR = new Parcelable.Creator<StockEntity>() {
        @Override
        public StockEntity createFromParcel(Parcel source) {
            return new StockEntity(source);
        }

        @Override
        public StockEntity[] newArray(int size) {
            return new StockEntity[size];
        }
    };
}
