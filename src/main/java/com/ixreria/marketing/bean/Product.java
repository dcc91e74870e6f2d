/*
 * Describes one discounted product offer, mapped from JSON by Gson and passable through an Android
 * Parcel: price, original price, stock counters, organisation name and a begin/end time window.
 * The FIELD_ constants supply the JSON keys for @SerializedName. writeToParcel and the private
 * Parcel constructor must walk all fourteen fields in one shared order. That order differs from
 * FreeBuyList's, so neither parcel layout can be read as the other type.
 */
package com.ixreria.marketing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable{
    /**
     * Each key names exactly one annotated field below. The Java identifiers can be renamed, but
     * these strings define the JSON format.
     */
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

    @SerializedName(FIELD_DISCOUNT_ID)
    private int mDiscountId;

    @SerializedName(FIELD_NUM)
    private int mNum;

    @SerializedName(FIELD_PRICE)
    private double mPrice;

    /**
     * Nullable boxed Long, so an absent endTime stays null. Both Parcel methods use the
     * value-typed calls to preserve that null.
     */
    @SerializedName(FIELD_END_TIME)
    private Long mEndTime;

    @SerializedName(FIELD_PIC)
    private String mPic;

    /**
     * id is a long while productId and discountId are ints; each is parceled with the matching
     * writeLong or writeInt.
     */
    @SerializedName(FIELD_ID)
    private long mId;

    /**
     * Numeric discount here, unlike the String discount in FreeBuyList.
     */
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

    public void setDiscountId(int discountId) {
        mDiscountId = discountId;
    }

    public int getDiscountId() {
        return mDiscountId;
    }

    public void setNum(int num) {
        mNum = num;
    }

    public int getNum() {
        return mNum;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setEndTime(Long endTime) {
        mEndTime = endTime;
    }

    public Long getEndTime() {
        return mEndTime;
    }

    public void setPic(String pic) {
        mPic = pic;
    }

    public String getPic() {
        return mPic;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setDiscount(double discount) {
        mDiscount = discount;
    }

    public double getDiscount() {
        return mDiscount;
    }

    public void setCurrentNum(int currentNum) {
        mCurrentNum = currentNum;
    }

    public int getCurrentNum() {
        return mCurrentNum;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setPriceOriginal(double priceOriginal) {
        mPriceOriginal = priceOriginal;
    }

    public double getPriceOriginal() {
        return mPriceOriginal;
    }

    public void setProductType(int productType) {
        mProductType = productType;
    }

    public int getProductType() {
        return mProductType;
    }

    public void setBeginTime(Long beginTime) {
        mBeginTime = beginTime;
    }

    public Long getBeginTime() {
        return mBeginTime;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setProductId(int productId) {
        mProductId = productId;
    }

    public int getProductId() {
        return mProductId;
    }

    /**
     * No-argument constructor for Gson and regular code; the Parcel constructor is private.
     */
    public Product() {
    }

    /**
     * Parcelable requires a public static CREATOR. createFromParcel delegates to the private
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {

        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match Product(Parcel) position by position, since a Parcel stores no
        // field names.
        dest.writeInt(mDiscountId);
        dest.writeInt(mNum);
        dest.writeDouble(mPrice);
        // Uses writeValue rather than writeLong so that null survives; writeLong on a null Long
        // would throw on unboxing.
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
    }


    /**
     * Mirrors writeToParcel exactly. For example, reading mPic before mEndTime would consume the
     * tagged Long slot as a string and misalign every later field.
     */
    private Product(Parcel in) {
        mDiscountId = in.readInt();
        mNum = in.readInt();
        mPrice = in.readDouble();
        // readValue returns either the Long or null, resolved with Long's class loader.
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
    }
}
