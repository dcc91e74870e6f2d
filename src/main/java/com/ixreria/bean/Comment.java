/*
 * Parcelable with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so a parceled Comment comes back as an empty instance. Any field added must be written
 * and read in the same order in both.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A homepage comment; the homepages read none of its fields, so it carries no data. Both
 * must be written and read in the same order in both.
 */
public class Comment implements Parcelable {

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel parcel) {
            return new Comment(parcel);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public Comment() { }

    private Comment(Parcel parcel) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
