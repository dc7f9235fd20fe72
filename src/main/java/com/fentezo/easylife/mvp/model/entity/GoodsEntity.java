/*
 * Carries one product record. It can be built from a JSON string through Gson or passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must move the
 * fifteen fields in the same order, because a Parcel has no field names and is read back purely by
 * position. Prices and coin limits are kept as strings, so their decimal text comes through
 * unchanged.
 */
package com.fentezo.easylife.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class GoodsEntity implements Parcelable {

    /**
     * id : 1
     * name : 商品1
     * barcode : sdfsdf
     * image : sfsdf
     * price : 12.00
     * sold_number : 0
     * stock_quantity : 20
     * on_sale : true
     * sort_order : 0
     * shop : 1
     * category : 1
     */

    /**
     * 市场参考价
     */
    private String market_price;
    /**
     * 内容
     */
    private String content;
    private int id;
    private String name;
    private String barcode;
    private String image;
    /**
     * Kept as text such as "12.00", so callers parse it themselves before doing arithmetic.
     */
    private String price;
    /**
     * 最高多少易币
     */
    private String max_ycoins;
    private int sold_number;
    private int stock_quantity;
    private boolean on_sale;
    private int sort_order;
    private int shop;
    private int category;
    /**
     * 数量
     */
    private int number;

    /**
     * number is not in the sample JSON above, so it stays 0 unless a setter or a matching key
     * assigns it.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Gson fills fields whose names match the JSON keys, including the underscored ones. Absent
     * keys leave the defaults: 0, false or null. Malformed JSON makes Gson throw instead of
     * returning an object.
     */
    public static GoodsEntity objectFromData(String str) {

        return new Gson().fromJson(str, GoodsEntity.class);
    }

    public String getMax_ycoins() {
        return max_ycoins;
    }

    public void setMax_ycoins(String max_ycoins) {
        this.max_ycoins = max_ycoins;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSold_number() {
        return sold_number;
    }

    public void setSold_number(int sold_number) {
        this.sold_number = sold_number;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public void setStock_quantity(int stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public boolean isOn_sale() {
        return on_sale;
    }

    public void setOn_sale(boolean on_sale) {
        this.on_sale = on_sale;
    }

    public int getSort_order() {
        return sort_order;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. It must match the Parcel constructor step for step,
     * or every later field is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.market_price);
        dest.writeString(this.content);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.barcode);
        dest.writeString(this.image);
        dest.writeString(this.price);
        dest.writeString(this.max_ycoins);
        dest.writeInt(this.sold_number);
        dest.writeInt(this.stock_quantity);
        // Parcel has no boolean write here, so on_sale becomes one byte: 1 for true and 0 for
        // false.
        dest.writeByte(this.on_sale ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sort_order);
        dest.writeInt(this.shop);
        dest.writeInt(this.category);
        // number is written last, after category, so the constructor must also read it last.
        dest.writeInt(this.number);
    }

    /**
     * The no-argument constructor lets Gson create an instance and then set fields by reflection.
     */
    public GoodsEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, the third read is the int id,
     * because id was the third value written.
     */
    protected GoodsEntity(Parcel in) {
        this.market_price = in.readString();
        this.content = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.barcode = in.readString();
        this.image = in.readString();
        this.price = in.readString();
        this.max_ycoins = in.readString();
        this.sold_number = in.readInt();
        this.stock_quantity = in.readInt();
        // Any nonzero byte gives true, which reverses the 1/0 encoding.
        this.on_sale = in.readByte() != 0;
        this.sort_order = in.readInt();
        this.shop = in.readInt();
        this.category = in.readInt();
        this.number=in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and arrays from a Parcel. It
     * must stay public static final.
     */
    public static final Parcelable.Creator<GoodsEntity> CREATOR = new Parcelable.Creator<GoodsEntity>() {
        @Override
        public GoodsEntity createFromParcel(Parcel source) {
            return new GoodsEntity(source);
        }

        @Override
        public GoodsEntity[] newArray(int size) {
            return new GoodsEntity[size];
        }
    };
}
