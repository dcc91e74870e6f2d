package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 团购bean
 */
public class FreeBuyList implements Parcelable {

	private static final String FIELD_PIC = "pic";// 团购图片地址
	private static final String FIELD_FREE_BUY_ID = "freeBuyId"; // 团购id
	private static final String FIELD_ID = "id"; // 团购ID
	private static final String FIELD_DISCOUNT = "discount"; // 折扣
	private static final String FIELD_CURRENT_NUM = "currentNum"; // 团购剩余数量
	private static final String FIELD_PRODUCT_NAME = "productName"; // 团购产品描述
	private static final String FIELD_NUM = "num"; // 团购的数量
	private static final String FIELD_PRICE = "price"; // 团购的价格
	private static final String FIELD_PRICE_ORIGINAL = "priceOriginal"; // 团购原价格
	private static final String FIELD_END_TIME = "endTime"; // 团购结束时间
	private static final String FIELD_BEGIN_TIME = "beginTime"; // 团购开始时间
	private static final String FIELD_PRODUCT_TYPE = "productType"; // 团购类型
	private static final String FIELD_PRODUCT_ID = "productId"; // 团购产品id
	private static final String FIELD_PRODUCT_SCORE = "productScore"; // 团产品评分
	private static final String FIELD_ORG_NAME = "orgName"; // 商家名称

	@SerializedName(FIELD_PIC)
	private String mPic;
	@SerializedName(FIELD_FREE_BUY_ID)
	private int mFreeBuyId;
	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_DISCOUNT)
	private String mDiscount;
	@SerializedName(FIELD_CURRENT_NUM)
	private int mCurrentNum;
	@SerializedName(FIELD_PRODUCT_NAME)
	private String mProductName;
	@SerializedName(FIELD_NUM)
	private int mNum;
	/**
	 * Prices and the score are doubles, so values such as 9.9 are held in binary floating point
	 * and may not be exact.
	 */
	@SerializedName(FIELD_PRICE)
	private double mPrice;
	@SerializedName(FIELD_PRICE_ORIGINAL)
	private double mPriceOriginal;
	/**
	 * The two times are boxed Long rather than long, so they stay null when the JSON has no such
	 * key. That is why they travel through the Parcel with writeValue and readValue.
	 */
	@SerializedName(FIELD_END_TIME)
	private Long mEndTime;
	@SerializedName(FIELD_BEGIN_TIME)
	private Long mBeginTime;
	@SerializedName(FIELD_PRODUCT_TYPE)
	private int mProductType;
	@SerializedName(FIELD_PRODUCT_ID)
	private int mProductId;
	@SerializedName(FIELD_PRODUCT_SCORE)
	private double mProductScore;
	@SerializedName(FIELD_ORG_NAME)
	private String mOrgName;

	/**
	 * Android finds this field by the name CREATOR when it rebuilds a FreeBuyList from a Parcel;
	 * it delegates to the private constructor.
	 */
	public final static Parcelable.Creator<FreeBuyList> CREATOR = new Creator<FreeBuyList>() {
		@Override
		public FreeBuyList createFromParcel(Parcel source) {
			return new FreeBuyList(source);
		}

		@Override
		public FreeBuyList[] newArray(int size) {
			return new FreeBuyList[size];
		}
	};

	/**
	 * All fields keep their defaults until Gson or the setters fill them; both times start as
	 * null.
	 */
	public FreeBuyList() {
		super();
	}

	/**
	 * Reads in the same order and with the same types that writeToParcel writes; a Parcel keeps
	 * only a sequence of values, so any mismatch corrupts every later field.
	 */
	private FreeBuyList(Parcel in) {
		super();
		this.mPic = in.readString();
		this.mFreeBuyId = in.readInt();
		this.mId = in.readLong();
		this.mDiscount = in.readString();
		this.mCurrentNum = in.readInt();
		this.mProductName = in.readString();
		this.mNum = in.readInt();
		this.mPrice = in.readDouble();
		this.mPriceOriginal = in.readDouble();
		// readValue returns an Object tagged with its written type, so a null written by
		// writeValue comes back as null, and a Long comes back as a Long.
		this.mEndTime = (Long) in.readValue(Long.class.getClassLoader());
		this.mBeginTime = (Long) in.readValue(Long.class.getClassLoader());
		this.mProductType = in.readInt();
		this.mProductId = in.readInt();
		this.mProductScore = in.readDouble();
		this.mOrgName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * May return null. Assigning the result to a primitive long unboxes it and throws
	 * NullPointerException in that case.
	 */
	public Long getBeginTime() {
		return mBeginTime;
	}

	public int getCurrentNum() {
		return mCurrentNum;
	}

	public String getDiscount() {
		return mDiscount;
	}

	public Long getEndTime() {
		return mEndTime;
	}

	public int getFreeBuyId() {
		return mFreeBuyId;
	}

	public long getId() {
		return mId;
	}

	public int getNum() {
		return mNum;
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

	public double getProductScore() {
		return mProductScore;
	}

	public int getProductType() {
		return mProductType;
	}
	
	/**
	 * Gson maps mOrgName by its field and annotation, not through this accessor, so the accessor's
	 * name does not change the JSON key.
	 */
	public String getmOrgName() {
		return mOrgName;
	}

	public void setBeginTime(Long beginTime) {
		this.mBeginTime = beginTime;
	}

	public void setCurrentNum(int currentNum) {
		this.mCurrentNum = currentNum;
	}

	public void setDiscount(String discount) {
		this.mDiscount = discount;
	}

	public void setEndTime(Long endTime) {
		this.mEndTime = endTime;
	}

	public void setFreeBuyId(int freeBuyId) {
		this.mFreeBuyId = freeBuyId;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public void setNum(int num) {
		this.mNum = num;
	}

	public void setPic(String pic) {
		this.mPic = pic;
	}

	public void setPrice(double price) {
		this.mPrice = price;
	}

	public void setPriceOriginal(double priceOriginal) {
		this.mPriceOriginal = priceOriginal;
	}

	public void setProductId(int productId) {
		this.mProductId = productId;
	}

	public void setProductName(String productName) {
		this.mProductName = productName;
	}

	public void setProductScore(double productScore) {
		this.mProductScore = productScore;
	}

	public void setProductType(int productType) {
		this.mProductType = productType;
	}
	
	public void setmOrgName(String mOrgName) {
		this.mOrgName = mOrgName;
	}

	/**
	 * Defines the Parcel layout that the private constructor reads back. A field added here must
	 * also be read there at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mPic);
		dest.writeInt(this.mFreeBuyId);
		dest.writeLong(this.mId);
		dest.writeString(this.mDiscount);
		dest.writeInt(this.mCurrentNum);
		dest.writeString(this.mProductName);
		dest.writeInt(this.mNum);
		dest.writeDouble(this.mPrice);
		dest.writeDouble(this.mPriceOriginal);
		// writeValue writes a type tag before the value, which lets a null time survive the round
		// trip; writeLong would need a non-null value.
		dest.writeValue(this.mEndTime);
		dest.writeValue(this.mBeginTime);
		dest.writeInt(this.mProductType);
		dest.writeInt(this.mProductId);
		dest.writeDouble(this.mProductScore);
		dest.writeString(this.mOrgName);
	}
}
