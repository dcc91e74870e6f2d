/*
 * Holds one case record that Gson fills from JSON and that travels between Android components as a
 * Parcelable. Each @SerializedName key constant names the JSON field that fills the matching
 * m-prefixed field. writeToParcel writes the ten fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order, so the two must
 * change together. The pictures are nested Pic objects, written as a typed list and rebuilt with
 * Pic.CREATOR. Equality and hashing use only the id, so two instances with the same id compare
 * equal whatever their other fields hold.
 */
package com.ixreria.activity.homepages.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Case implements Parcelable {
    private static final String FIELD_ID = "id";
    private static final String FIELD_PRICE_REFERENCE = "priceReference";
    private static final String FIELD_PICS = "pics";
    private static final String FIELD_PATIENT_NAME = "patientName";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_STORY = "story";
    private static final String FIELD_PATIENT_JOB = "patientJob";
    private static final String FIELD_DOCTOR_ID = "doctorId";
    private static final String FIELD_DESCRIPTION = "description";
    private static final String FIELD_PATIENT_AGE = "patientAge";

    @SerializedName(FIELD_ID)
    private long mId;

    @SerializedName(FIELD_PRICE_REFERENCE)
    private String mPriceReference;

    /**
     * Null when built with the no-arg constructor or when the JSON has no pics key; after
     * unparceling it is never null, though it may be empty.
     */
    @SerializedName(FIELD_PICS)
    private List<Pic> mPics;

    @SerializedName(FIELD_PATIENT_NAME)
    private String mPatientName;

    @SerializedName(FIELD_TITLE)
    private String mTitle;

    @SerializedName(FIELD_STORY)
    private String mStory;

    @SerializedName(FIELD_PATIENT_JOB)
    private String mPatientJob;

    @SerializedName(FIELD_DOCTOR_ID)
    private int mDoctorId;

    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;

    @SerializedName(FIELD_PATIENT_AGE)
    private int mPatientAge;

    /**
     * Gson uses this no-arg constructor before assigning fields, so any key absent from the JSON
     * leaves its string or list null and its number 0.
     */
    public Case() {
        // Empty
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setPriceReference(String priceReference) {
        mPriceReference = priceReference;
    }

    public String getPriceReference() {
        return mPriceReference;
    }

    public void setPics(List<Pic> pics) {
        mPics = pics;
    }

    public List<Pic> getPics() {
        return mPics;
    }

    public void setPatientName(String patientName) {
        mPatientName = patientName;
    }

    public String getPatientName() {
        return mPatientName;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setStory(String story) {
        mStory = story;
    }

    public String getStory() {
        return mStory;
    }

    public void setPatientJob(String patientJob) {
        mPatientJob = patientJob;
    }

    public String getPatientJob() {
        return mPatientJob;
    }

    public void setDoctorId(int doctorId) {
        mDoctorId = doctorId;
    }

    public int getDoctorId() {
        return mDoctorId;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setPatientAge(int patientAge) {
        mPatientAge = patientAge;
    }

    public int getPatientAge() {
        return mPatientAge;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares ids only: two cases that both have id 42 but different titles are equal, and
        // instances never given an id all share the default 0 and so equal each other.
        return obj instanceof Case && ((Case) obj).getId() == mId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits of the id, for example id 5 hashes to 5,
        // which keeps hashing consistent with the id-only equals.
        return Long.valueOf(mId).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the read sequence of the Parcel constructor; moving or adding a field
        // on one side only shifts every later read onto the wrong value.
        dest.writeLong(mId);
        dest.writeString(mPriceReference);
        // Writes the element count and then each Pic through its own writeToParcel, so Pic must
        // itself be Parcelable.
        dest.writeTypedList(mPics);
        dest.writeString(mPatientName);
        dest.writeString(mTitle);
        dest.writeString(mStory);
        dest.writeString(mPatientJob);
        dest.writeInt(mDoctorId);
        dest.writeString(mDescription);
        dest.writeInt(mPatientAge);
    }

    /**
     * Android looks up this static CREATOR field to rebuild a Case from a parcel or to allocate a
     * typed Case array.
     */
    public static final Parcelable.Creator<Case> CREATOR = new Parcelable.Creator<Case>() {

        @Override
        public Case createFromParcel(Parcel source) {
            return new Case(source);
        }

        @Override
        public Case[] newArray(int size) {
            return new Case[size];
        }
    };

    private Case(Parcel in) {
        // The list must exist before readTypedList, which fills the given list in place rather
        // than returning a new one; this is why mPics is non-null after unparceling.
        mPics = new ArrayList<Pic>();
        mId = in.readLong();
        mPriceReference = in.readString();
        // Reads the pics at the same position they were written, between the price reference and
        // the patient name.
        in.readTypedList(mPics, Pic.CREATOR);
        mPatientName = in.readString();
        mTitle = in.readString();
        mStory = in.readString();
        mPatientJob = in.readString();
        mDoctorId = in.readInt();
        mDescription = in.readString();
        mPatientAge = in.readInt();
    }
}
