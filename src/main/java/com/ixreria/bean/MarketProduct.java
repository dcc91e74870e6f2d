/*
 * Carries one product entry that Gson can fill from JSON through the @SerializedName keys, and
 * that can be passed between Android components as a Parcelable. writeToParcel writes all sixteen
 * fields in a fixed order, and the private Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two lists must always change together. The getters and setters
 * are plain field access, and toString prints a one-line summary.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MarketProduct implements Parcelable{
	
	private static final String FIELD_DISCOUNT_ID = "discountId";
	private static final String FIELD_NUM = "num";
	private static final String FIELD_PRICE = "price";
	private static final String FIELD_END_TIME = "endTime";
	private static final String FIELD_PIC = "pic";
	private static final String FIELD_ID = "id";
	private static final String FIELD_DISCOUNT = "discount";
	private static final String FIELD_CURRENT_NUM = "currentNum";
	private static final String FIELD_PRODUCT_NAME = "productName";
	private static final String FIELD_PRICE_ORIGINAL = "priceOriginal";
	private static final String FIELD_PRODUCT_TYPE = "productType";
	private static final String FIELD_BEGIN_TIME = "beginTime";
	private static final String FIELD_ORG_NAME = "orgName";
	private static final String FIELD_PRODUCT_ID = "productId";
	private static final String FIELD_REMARK = "remark";
	private static final String FIELD_DISTANCE = "distance";
	
	@SerializedName(FIELD_REMARK)
	private String mRemark;
	@SerializedName(FIELD_DISTANCE)
	private String mDistance;
	@SerializedName(FIELD_DISCOUNT_ID)
	private int mDiscountId;
	@SerializedName(FIELD_NUM)
	private int mNum;
	@SerializedName(FIELD_PRICE)
	private double mPrice;
	/**
	 * A boxed Long, so a missing time can be null; for the same reason it is written with
	 * writeValue and read with readValue rather than the long-only calls.
	 */
	@SerializedName(FIELD_END_TIME)
	private Long mEndTime;
	@SerializedName(FIELD_PIC)
	private String mPic;
	/**
	 * mId is a long, while mProductId and mDiscountId are ints, so each one is written and read
	 * with the call that matches its type.
	 */
	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_DISCOUNT)
	private double mDiscount;
	@SerializedName(FIELD_CURRENT_NUM)
	private int mCurrentNum;
	@SerializedName(FIELD_PRODUCT_NAME)
	private String mProductName;
	@SerializedName(FIELD_PRICE_ORIGINAL)
	private double mPriceOriginal;
	@SerializedName(FIELD_PRODUCT_TYPE)
	private int mProductType;
	@SerializedName(FIELD_BEGIN_TIME)
	private Long mBeginTime;
	@SerializedName(FIELD_ORG_NAME)
	private String mOrgName;
	@SerializedName(FIELD_PRODUCT_ID)
	private int mProductId;
	
	/**
	 * Reads in exactly the order writeToParcel writes, because each read takes the next value from
	 * the parcel's current position. A read out of order, or a missing one, shifts every later
	 * field. For example, swapping the first two reads would put the stored num into mDiscountId
	 * and the stored discountId into mNum.
	 */
	private MarketProduct(Parcel in) {
		mDiscountId = in.readInt();
		mNum = in.readInt();
		mPrice = in.readDouble();
		mEndTime = (Long) in.readValue(Long.class.getClassLoader());
		mPic = in.readString();
		mId = in.readLong();
		mDiscount = in.readDouble();
		mCurrentNum = in.readInt();
		mProductName = in.readString();
		mPriceOriginal = in.readDouble();
		mProductType = in.readInt();
		mBeginTime = (Long) in.readValue(Long.class.getClassLoader());

		mOrgName = in.readString();
		mProductId = in.readInt();
		
		// Remark and distance come last, after mProductId, to match their place at the end of
		// writeToParcel.
		mRemark = in.readString();
		mDistance = in.readString();
	}

	
	
	/**
	 * No-argument constructor for code that builds an instance and fills it through the setters.
	 */
	public MarketProduct() {
		super();
	}



	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	/**
	 * Required by the Parcelable contract. Android looks up this static field by name to rebuild
	 * instances, so it must stay public static final and be named CREATOR.
	 */
	public static final Parcelable.Creator<MarketProduct> CREATOR = new Parcelable.Creator<MarketProduct>() {
		public MarketProduct createFromParcel(Parcel in) {
			return new MarketProduct(in);
		}

		// Returns an array of nulls of the requested length, as the contract expects.
		public MarketProduct[] newArray(int size) {
			return new MarketProduct[size];
		}
	};
	public Long getBeginTime() {
		return mBeginTime;
	}
	public int getCurrentNum() {
		return mCurrentNum;
	}
	public double getDiscount() {
		return mDiscount;
	}
	public int getDiscountId() {
		return mDiscountId;
	}
	public Long getEndTime() {
		return mEndTime;
	}
	public long getId() {
		return mId;
	}
	public int getNum() {
		return mNum;
	}
	public String getOrgName() {
		return mOrgName;
	}
	public String getPic() {
		return mPic;
	}
	public double getPrice() {
		return mPrice;
	}
	public double getPriceOriginal() {
		return mPriceOriginal;
	}
	public int getProductId() {
		return mProductId;
	}
	public String getProductName() {
		return mProductName;
	}
	public int getProductType() {
		return mProductType;
	}
	public void setBeginTime(Long mBeginTime) {
		this.mBeginTime = mBeginTime;
	}
	public void setCurrentNum(int mCurrentNum) {
		this.mCurrentNum = mCurrentNum;
	}
	public void setDiscount(double mDiscount) {
		this.mDiscount = mDiscount;
	}
	public void setDiscountId(int mDiscountId) {
		this.mDiscountId = mDiscountId;
	}
	public void setEndTime(Long mEndTime) {
		this.mEndTime = mEndTime;
	}
	public void setId(long mId) {
		this.mId = mId;
	}
	public void setNum(int mNum) {
		this.mNum = mNum;
	}
	public void setOrgName(String mOrgName) {
		this.mOrgName = mOrgName;
	}
	public void setPic(String mPic) {
		this.mPic = mPic;
	}
	public void setPrice(double mPrice) {
		this.mPrice = mPrice;
	}
	public void setPriceOriginal(double mPriceOriginal) {
		this.mPriceOriginal = mPriceOriginal;
	}
	public void setProductId(int mProductId) {
		this.mProductId = mProductId;
	}
	public void setProductName(String mProductName) {
		this.mProductName = mProductName;
	}
	public void setProductType(int mProductType) {
		this.mProductType = mProductType;
	}
	/**
	 * These accessors keep the m prefix in their names (getmRemark, setmRemark), unlike the other
	 * accessors, so callers must use them exactly as named.
	 */
	public String getmRemark() {
		return mRemark;
	}



	public void setmRemark(String mRemark) {
		this.mRemark = mRemark;
	}



	public String getmDistance() {
		return mDistance;
	}



	public void setmDistance(String mDistance) {
		this.mDistance = mDistance;
	}



	/**
	 * Prints every field except mRemark and mDistance, under the label Product.
	 */
	@Override
	public String toString() {
		return "Product [mDiscountId=" + mDiscountId + ", mNum=" + mNum + ", mPrice=" + mPrice + ", mEndTime="
				+ mEndTime + ", mPic=" + mPic + ", mId=" + mId + ", mDiscount=" + mDiscount + ", mCurrentNum="
				+ mCurrentNum + ", mProductName=" + mProductName + ", mPriceOriginal=" + mPriceOriginal
				+ ", mProductType=" + mProductType + ", mBeginTime=" + mBeginTime + ", mOrgName=" + mOrgName
				+ ", mProductId=" + mProductId + "]";
	}



	/**
	 * The write order here must match the read order in MarketProduct(Parcel). The flags argument
	 * is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mDiscountId);
		dest.writeInt(mNum);
		dest.writeDouble(mPrice);
		// writeValue records the value's type along with it, so a null mEndTime is written as null
		// and read back as null.
		dest.writeValue(mEndTime);
		dest.writeString(mPic);
		dest.writeLong(mId);
		dest.writeDouble(mDiscount);
		dest.writeInt(mCurrentNum);
		dest.writeString(mProductName);
		dest.writeDouble(mPriceOriginal);
		dest.writeInt(mProductType);
		dest.writeValue(mBeginTime);

		dest.writeString(mOrgName);
		dest.writeInt(mProductId);
		
		dest.writeString(mRemark);
		dest.writeString(mDistance);
	}


}
