/*
 * Aggregates one homepage response: a user, an org, a case count and several typed lists. Gson
 * maps it from the keys in the FIELD_ constants, and Android passes it between components as a
 * Parcelable. Data enters through Gson or the setters and leaves through the getters.
 * writeToParcel and the private Parcel constructor share one order, which differs from the order
 * the fields are declared in.
 */
package com.ixreria.activity.homepages.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Homepage implements Parcelable{

    private static final String FIELD_CASES = "cases";
    private static final String FIELD_CASE_NUM = "caseNum";
    /**
     * The JSON key "categorys" fills mCategories, which getProjects and setProjects expose; the
     * constant, key and field use different words for the same list.
     */
    private static final String FIELD_PROJECTS = "categorys";
    private static final String FIELD_PRODUCTS = "products";
    private static final String FIELD_DISCOUNTS = "discounts";
    private static final String FIELD_USER = "user";
    private static final String FIELD_DOCTORS = "doctors";
    private static final String FIELD_COMMENTS = "comments";
    private static final String FIELD_ORG = "org";

    @SerializedName(FIELD_CASES)
    private List<Case> mCases;

    /**
     * Read from JSON on its own; nothing sets it from mCases.size(), so the count and the list can
     * disagree.
     */
    @SerializedName(FIELD_CASE_NUM)
    private int mCaseNum;

    @SerializedName(FIELD_PROJECTS)
    private List<Category> mCategories;

    @SerializedName(FIELD_PRODUCTS)
    private List<Product> mProducts;

    @SerializedName(FIELD_DISCOUNTS)
    private List<Discount> mDiscounts;

    @SerializedName(FIELD_USER)
    private User mUser;

    @SerializedName(FIELD_DOCTORS)
    private List<Doctor> mDoctors;

    @SerializedName(FIELD_COMMENTS)
    private List<Comment> mComments;

    @SerializedName(FIELD_ORG)
    private Org mOrg;

    /**
     * Fields stay null or 0 until Gson or the setters fill them, so getters on a fresh instance
     * can return null lists.
     */
    public Homepage() {
        // do nothing.
    }

    public void setCases(List<Case> cases) {
        this.mCases = cases;
    }

    public List<Case> getCases() {
        return mCases;
    }

    public void setCaseNum(int num) {
        this.mCaseNum = num;
    }

    public int getCaseNum() {
        return mCaseNum;
    }

    public void setProjects(List<Category> projects) {
        this.mCategories = projects;
    }

    /**
     * Returns mCategories, the list read from the "categorys" key.
     */
    public List<Category> getProjects() {
        return mCategories;
    }

    public void setProducts(List<Product> products) {
        this.mProducts = products;
    }

    public List<Product> getProducts() {
        return mProducts;
    }

    public void setDiscounts(List<Discount> discounts) {
        this.mDiscounts = discounts;
    }

    public List<Discount> getDiscounts() {
        return mDiscounts;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public void setDoctors(List<Doctor> doctors) {
        this.mDoctors = doctors;
    }

    public List<Doctor> getDoctors() {
        return mDoctors;
    }

    public void setComments(List<Comment> comments) {
        this.mComments = comments;
    }

    public List<Comment> getComments() {
        return mComments;
    }

    public void setOrg(Org org) {
        this.mOrg = org;
    }

    public Org getOrg() {
        return mOrg;
    }

    public static final Creator<Homepage> CREATOR = new Creator<Homepage>() {

        @Override
        public Homepage createFromParcel(Parcel source) {
            return new Homepage(source);
        }

        @Override
        public Homepage[] newArray(int size) {
            return new Homepage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order, with categories first and cases and the count last, is the parcel format; a new
     * field must be added at the same position here and in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mCategories);
        dest.writeTypedList(this.mProducts);
        dest.writeTypedList(this.mDiscounts);
        // writeParcelable records the concrete class before its data, which is why the reader
        // passes User's class loader; flags are 0 for both nested objects.
        dest.writeParcelable(this.mUser, 0);
        dest.writeTypedList(this.mDoctors);
        dest.writeTypedList(this.mComments);
        dest.writeParcelable(this.mOrg, 0);
        dest.writeTypedList(this.mCases);
        dest.writeInt(this.mCaseNum);
    }

    /**
     * readTypedList fills an existing list rather than returning one, so all six lists are
     * allocated first; after unparceling they are non-null, while mUser and mOrg come from
     * readParcelable.
     */
    private Homepage(Parcel in) {
        this.mCategories = new ArrayList<Category>();
        this.mProducts = new ArrayList<Product>();
        this.mDiscounts = new ArrayList<Discount>();
        this.mDoctors = new ArrayList<Doctor>();
        this.mComments = new ArrayList<Comment>();
        this.mCases = new ArrayList<Case>();

        // Each list is rebuilt through its element type's CREATOR, so every element type used here
        // must be a Parcelable with a public CREATOR.
        in.readTypedList(this.mCategories, Category.CREATOR);
        in.readTypedList(this.mProducts, Product.CREATOR);
        in.readTypedList(this.mDiscounts, Discount.CREATOR);
        this.mUser = in.readParcelable(User.class.getClassLoader());
        in.readTypedList(this.mDoctors, Doctor.CREATOR);
        in.readTypedList(this.mComments, Comment.CREATOR);
        this.mOrg = in.readParcelable(Org.class.getClassLoader());
        in.readTypedList(this.mCases, Case.CREATOR);
        // The count is written last as an int and must be read last for the positions to line up.
        this.mCaseNum = in.readInt();
    }
}
