/*
 * Parcelable container for a page's data: lists of categories, products, discounts, doctors,
 * comments and cases, plus a user, an org and a case count. Gson fills the fields from the JSON
 * keys held in the FIELD_ constants, while the Parcel constructor and writeToParcel copy the same
 * fields between Android components. A Parcel carries no field names, so reading and writing must
 * use the same order, field for field. Categories are exposed under the name projects through
 * getProjects and setProjects.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Homepage implements Parcelable {

	/**
	 * Only the key string decides which JSON field fills mCategories. The constant's name differs
	 * from its key.
	 */
	private static final String FIELD_PROJECTS = "categorys";
	private static final String FIELD_PRODUCTS = "products";
	private static final String FIELD_DISCOUNTS = "discounts";
	private static final String FIELD_USER = "user";
	private static final String FIELD_DOCTORS = "doctors";
	private static final String FIELD_COMMENTS = "comments";
	private static final String FIELD_ORG = "org";
	private static final String FIELD_CASES = "cases";
	private static final String FIELD_CASE_NUM = "caseNum";

	/**
	 * Android calls createFromParcel to rebuild one instance through the private constructor, and
	 * newArray to allocate typed arrays.
	 */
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
	@SerializedName(FIELD_CASES)
	private List<Case> mCases;
	@SerializedName(FIELD_CASE_NUM)
	private int mCaseNum;

	/**
	 * Creates an instance with every list and object null and mCaseNum 0, until the setters or
	 * Gson fill them.
	 */
	public Homepage() {
	}

	private Homepage(Parcel source) {
		super();
		// The lists are created empty first because readTypedList fills a list it is given rather
		// than returning a new one.
		mCategories = new ArrayList<Category>();
		mProducts = new ArrayList<Product>();
		mDiscounts = new ArrayList<Discount>();
		mDoctors = new ArrayList<Doctor>();
		mComments = new ArrayList<Comment>();
		mCases = new ArrayList<Case>();

		// The order must match writeToParcel exactly: categories, products, discounts, user,
		// doctors, comments, org, cases, then the case count. Any shift makes later reads take
		// another field's bytes.
		source.readTypedList(mCategories, Category.CREATOR);
		source.readTypedList(mProducts, Product.CREATOR);
		source.readTypedList(mDiscounts, Discount.CREATOR);
		// Uses the nested class's own class loader to find its Creator. A null that was written
		// comes back as null.
		mUser = source.readParcelable(User.class.getClassLoader());
		source.readTypedList(mDoctors, Doctor.CREATOR);
		source.readTypedList(mComments, Comment.CREATOR);
		mOrg = source.readParcelable(Org.class.getClassLoader());
		source.readTypedList(mCases, Case.CREATOR);
		mCaseNum = source.readInt();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	public int getCaseNum() {
		return mCaseNum;
	}

	public List<Case> getCases() {
		return mCases;
	}

	public List<Comment> getComments() {
		return mComments;
	}

	public List<Discount> getDiscounts() {
		return mDiscounts;
	}

	public List<Doctor> getDoctors() {
		return mDoctors;
	}

	public Org getOrg() {
		return mOrg;
	}

	public List<Product> getProducts() {
		return mProducts;
	}

	public List<Category> getProjects() {
		return mCategories;
	}

	public User getUser() {
		return mUser;
	}

	public void setCaseNum(int caseNum) {
		this.mCaseNum = caseNum;
	}

	public void setCases(List<Case> cases) {
		this.mCases = cases;
	}

	public void setComments(List<Comment> comments) {
		this.mComments = comments;
	}

	public void setDiscounts(List<Discount> discounts) {
		this.mDiscounts = discounts;
	}

	public void setDoctors(List<Doctor> doctors) {
		this.mDoctors = doctors;
	}

	public void setOrg(Org org) {
		this.mOrg = org;
	}

	public void setProducts(List<Product> products) {
		this.mProducts = products;
	}

	public void setProjects(List<Category> projects) {
		this.mCategories = projects;
	}

	public void setUser(User user) {
		this.mUser = user;
	}

	@Override
	public String toString() {
		// Each list is printed with its own toString, so the output grows with the number of
		// elements in every list.
		return "Homepage [mCategories=" + mCategories + ", mProducts=" + mProducts
				+ ", mDiscounts=" + mDiscounts + ", mUser=" + mUser
				+ ", mDoctors=" + mDoctors + ", mComments=" + mComments
				+ ", mOrg=" + mOrg + ", mCases=" + mCases + ", mCaseNum="
				+ mCaseNum + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write here must stay in step with the matching read in the private constructor
		// above. Adding a field means adding it at the same position in both places.
		dest.writeTypedList(mCategories);
		dest.writeTypedList(mProducts);
		dest.writeTypedList(mDiscounts);
		dest.writeParcelable(mUser, 0);
		dest.writeTypedList(mDoctors);
		dest.writeTypedList(mComments);
		dest.writeParcelable(mOrg, 0);
		dest.writeTypedList(mCases);
		dest.writeInt(mCaseNum);
	}
}
