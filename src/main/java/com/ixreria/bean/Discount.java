/*
 * Parcelable type with no state: writeToParcel writes nothing, and the private Parcel constructor
 * reads nothing.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Discount implements Parcelable {

    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel parcel) {
            return new Discount(parcel);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };

    public Discount() { }

    /**
     * Reads nothing, matching writeToParcel. Any field added later must be read here in the order
     * it is written.
     */
    private Discount(Parcel parcel) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
