/*
 * Data holder for a zone subject that can travel in an Intent or Bundle as a Parcel. writeToParcel
 * and the Parcel constructor handle the fields in one fixed order, and CREATOR rebuilds instances
 * from a Parcel. The class has getters only, so the shown code never changes an instance after it
 * is built.
 */
package com.fentezo.easylife.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A zone subject; content is rich text, min_price/max_price span its packages' prices.
 */
public class AShopOne implements Parcelable {

    private int id;
    private String name;
    private List<ImageEntity> images;
    /**
     * Both prices are kept as strings, as received, not as numbers.
     */
    private String min_price;
    private String max_price;
    private int sold_number;
    private String content;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public int getSold_number() {
        return sold_number;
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
        // writeList stores the type of each element with it. The reader needs ImageEntity's class
        // loader to rebuild the items.
        dest.writeList(images);
        dest.writeString(min_price);
        dest.writeString(max_price);
        dest.writeInt(sold_number);
        dest.writeString(content);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding or moving a field on only one side
     * shifts every later value and can misread the rest.
     */
    protected AShopOne(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Returns a new ArrayList, or null when a null list was written.
        images = in.readArrayList(ImageEntity.class.getClassLoader());
        min_price = in.readString();
        max_price = in.readString();
        sold_number = in.readInt();
        content = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the type from a Parcel,
     * so the field must stay public, static and named exactly CREATOR.
     */
    public static final Creator<AShopOne> CREATOR = new Creator<AShopOne>() {
        @Override
        public AShopOne createFromParcel(Parcel source) {
            return new AShopOne(source);
        }

        @Override
        public AShopOne[] newArray(int size) {
            // Called for arrays of this type. The array slots start null and are filled by the
            // caller.
            return new AShopOne[size];
        }
    };
}
