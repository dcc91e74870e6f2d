/*
 * Wraps a single Case that Gson fills from the JSON key case1, and passes it through a Parcel as
 * one nested Parcelable.
 */
package com.ixreria.activity.homepages.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Case
 */
public class CaseDetailBean implements Parcelable {
    private static final String FIELD_CASE1 = "case1";

    @SerializedName(FIELD_CASE1)
    private Case mCase;

    public CaseDetailBean() {
        // Empty
    }

    public Case getCase() {
        return mCase;
    }

    public void setCase(Case mCase) {
        this.mCase = mCase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Case class name ahead of its fields, which lets the
        // constructor below restore the concrete type.
        dest.writeParcelable(mCase, 0);
    }

    public static final Parcelable.Creator<CaseDetailBean> CREATOR = new Parcelable.Creator<CaseDetailBean>() {
        @Override
        public CaseDetailBean createFromParcel(Parcel source) {
            return new CaseDetailBean(source);
        }

        @Override
        public CaseDetailBean[] newArray(int size) {
            return new CaseDetailBean[size];
        }
    };


    private CaseDetailBean(Parcel in) {
        // Uses the Case class loader so the recorded class name resolves to Case and is rebuilt
        // through its CREATOR.
        mCase = in.readParcelable(Case.class.getClassLoader());
    }
}
