/*
 * Cart row that serves as both a multi-type list item and a Parcelable passed between screens. The
 * list adapter reads getItemType, which returns status, so setting status picks the row's layout
 * while the other fields hold the goods, quantity, price, coins and shop. writeToParcel and the
 * Parcel constructor must visit the fields in the same order, or values land in the wrong fields
 * when a row is rebuilt.
 */
package com.fentezo.easylife.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cart row. status is set on the client and is the item type: 0 cart row, 1 header, 2 footer,
 * 3 featured goods, 4 shop header.
 */
public class GoodsCartEntity implements Parcelable, MultiItemEntity {

    private int id;
    private int goods;
    private String goods_name;
    private String goods_image;
    private int number;
    private String price;
    private int shop;
    private String shop_name;
    private String ycoins;
    /**
     * Defaults to 0, so a row whose status is never set is treated as a plain cart row.
     */
    private int status;

    public int getId() {
        return id;
    }

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getYcoins() {
        return ycoins;
    }

    public void setYcoins(String ycoins) {
        this.ycoins = ycoins;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        return status;
    }

    /**
     * 0 means no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ten values with ints and strings mixed; a new field must be written here and read in the
     * Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(goods);
        dest.writeString(goods_name);
        dest.writeString(goods_image);
        dest.writeInt(number);
        dest.writeString(price);
        dest.writeInt(shop);
        dest.writeString(shop_name);
        dest.writeString(ycoins);
        dest.writeInt(status);
    }

    /**
     * Leaves every field at its default: ints 0, strings null, status 0.
     */
    public GoodsCartEntity() {
    }

    protected GoodsCartEntity(Parcel in) {
        id = in.readInt();
        goods = in.readInt();
        goods_name = in.readString();
        goods_image = in.readString();
        number = in.readInt();
        price = in.readString();
        shop = in.readInt();
        shop_name = in.readString();
        ycoins = in.readString();
        status = in.readInt();
    }

    /**
     * Parcelable finds this static field by the name CREATOR and rebuilds each row through the
     * Parcel constructor.
     */
    public static final Creator<GoodsCartEntity> CREATOR = new Creator<GoodsCartEntity>() {
        @Override
        public GoodsCartEntity createFromParcel(Parcel source) {
            return new GoodsCartEntity(source);
        }

        @Override
        public GoodsCartEntity[] newArray(int size) {
            return new GoodsCartEntity[size];
        }
    };
}
