/*
 * Models one medical case record for both Gson and Android parcels. JSON keys come from the FIELD_
 * constants through @SerializedName, while the Java fields use an m prefix. Parcelling goes
 * through writeToParcel and the private Parcel constructor, which must read the fields in the same
 * order they were written. Equality and hashing rest on the id alone, so two objects with the same
 * id count as equal whatever their other fields hold.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Case implements Parcelable {

    /**
     * These constants are the JSON key names; changing one changes which key Gson reads into the
     * matching field.
     */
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

    /**
     * Android uses this static CREATOR to rebuild instances; it delegates to the private Parcel
     * constructor, and newArray only allocates a null-filled array.
     */
    public static final Parcelable.Creator<Case> CREATOR
            = new Parcelable.Creator<Case>() {
        public Case createFromParcel(Parcel in) {
            return new Case(in);
        }

        public Case[] newArray(int size) {
            return new Case[size];
        }
    };

    @SerializedName(Case.FIELD_ID)
    private long mId;

    @SerializedName(Case.FIELD_PRICE_REFERENCE)
    private String mPriceReference;

    /**
     * Each Pic is parcelled through Pic.CREATOR, so Pic must stay Parcelable for Case to
     * round-trip.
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

    public Case() {
    }

    /**
     * Reads in the exact order writeToParcel writes: long id, price string, pic list, four
     * strings, int doctor id, description string, int age. Any reorder on one side corrupts every
     * later field. The pic list is created first because readTypedList fills an existing list.
     */
    private Case(Parcel in) {
        mPics = new ArrayList<>();

        mId = in.readLong();
        mPriceReference = in.readString();
        in.readTypedList(mPics, Pic.CREATOR);
        mPatientName = in.readString();
        mTitle = in.readString();
        mStory = in.readString();
        mPatientJob = in.readString();
        mDoctorId = in.readInt();
        mDescription = in.readString();
        mPatientAge = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract the Parcel constructor reads back, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mId);
        out.writeString(mPriceReference);
        out.writeTypedList(mPics);
        out.writeString(mPatientName);
        out.writeString(mTitle);
        out.writeString(mStory);
        out.writeString(mPatientJob);
        out.writeInt(mDoctorId);
        out.writeString(mDescription);
        out.writeInt(mPatientAge);
    }

    /**
     * Compares by id only, so a Case is equal to any other Case with the same id, and two
     * never-set instances are equal because both ids default to 0.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Case && ((Case) o).getId() == mId;
    }

    /**
     * Matches equals by hashing only the id; Long hashing folds the high and low 32 bits, so an id
     * of 5 hashes to 5.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(mId).hashCode();
    }

    public String getDescription() {
        return mDescription;
    }

    public int getDoctorId() {
        return mDoctorId;
    }

    public long getId() {
        return mId;
    }

    public int getPatientAge() {
        return mPatientAge;
    }

    public String getPatientJob() {
        return mPatientJob;
    }

    public String getPatientName() {
        return mPatientName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Pic> getPics() {
        return mPics;
    }

    public String getPriceReference() {
        return mPriceReference;
    }

    public String getStory() {
        return mStory;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setDoctorId(int doctorId) {
        this.mDoctorId = doctorId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setPatientAge(int patientAge) {
        this.mPatientAge = patientAge;
    }

    public void setPatientJob(String patientJob) {
        this.mPatientJob = patientJob;
    }

    public void setPatientName(String patientName) {
        this.mPatientName = patientName;
    }

    public void setPics(List<Pic> pics) {
        this.mPics = pics;
    }

    public void setPriceReference(String priceReference) {
        this.mPriceReference = priceReference;
    }

    public void setStory(String story) {
        this.mStory = story;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

}
