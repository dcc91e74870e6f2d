/*
 * Wraps a single Case under the JSON key case1 and passes it through Android parcels.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CaseDetailBean implements Parcelable {

    /**
     * JSON key under which Gson finds the nested case object.
     */
    private static final String FIELD_CASE1 = "case1";

    public static final Parcelable.Creator<CaseDetailBean> CREATOR
            = new Parcelable.Creator<CaseDetailBean>() {
        public CaseDetailBean createFromParcel(Parcel in) {
            return new CaseDetailBean(in);
        }

        public CaseDetailBean[] newArray(int size) {
            return new CaseDetailBean[size];
        }
    };

    @SerializedName(FIELD_CASE1)
    private Case mCase;

    public CaseDetailBean() {
    }

    /**
     * Reads the nested Case with Case's class loader, so the parcel must have been written by
     * writeToParcel below.
     */
    private CaseDetailBean(Parcel in) {
        mCase = in.readParcelable(Case.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeParcelable records the Case class name before its fields, which is what lets
        // readParcelable rebuild the right type.
        out.writeParcelable(mCase, 0);
    }

    public Case getCase() {
        return mCase;
    }

    public void setCase(Case caseNo) {
        this.mCase = caseNo;
    }
}
