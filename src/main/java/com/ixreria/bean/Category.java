/*
 * Parcelable category with an id and a name. writeToParcel writes the long id and then the name,
 * and the private parcel constructor reads them in that same order; the two must stay in step.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 项目分类：主页 "categorys" 中的一项，只读其名称。
 */
public class Category implements Parcelable {

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel parcel) {
            return new Category(parcel);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    private long id;
    private String name;

    public Category() { }

    private Category(Parcel parcel) {
        id = parcel.readLong();
        name = parcel.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
    }
}
