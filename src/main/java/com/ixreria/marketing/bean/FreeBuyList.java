/*
 * Carries one free-buy offer as a Gson-mapped bean that can also travel through an Android Parcel:
 * product, pricing, stock counters, organisation name and a begin/end time window. The JSON keys
 * come from the FIELD_ constants through @SerializedName, so the Java field names can change while
 * the keys stay fixed. writeToParcel and the private Parcel constructor must handle all fifteen
 * fields in the same order and with matching types, because a Parcel carries no field names.
 */
package com.ixreria.marketing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FreeBuyList implements Parcelable{
    private static final String FIELD_PIC = "pic";
    private static final String FIELD_FREE_BUY_ID = "freeBuyId";
    private static final String FIELD_ID = "id";
    private static final String FIELD_DISCOUNT = "discount";
    private static final String FIELD_CURRENT_NUM = "currentNum";
    private static final String FIELD_PRODUCT_NAME = "productName";
    private static final String FIELD_NUM = "num";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_PRICE_ORIGINAL = "priceOriginal";
    private static final String FIELD_END_TIME = "endTime";
    private static final String FIELD_BEGIN_TIME = "beginTime";
    private static final String FIELD_PRODUCT_TYPE = "productType";
    private static final String FIELD_PRODUCT_ID = "productId";
    private static final String FIELD_PRODUCT_SCORE = "productScore";
    private static final String FIELD_ORG_NAME = "orgName";

    @SerializedName(FIELD_PIC)
    private String mPic;

    @SerializedName(FIELD_FREE_BUY_ID)
    private int mFreeBuyId;

    @SerializedName(FIELD_ID)
    private long mId;

    /**
     * Discount is text here, unlike Product where it is a double, so it must be parsed before any
     * arithmetic.
     */
    @SerializedName(FIELD_DISCOUNT)
    private String mDiscount;

    @SerializedName(FIELD_CURRENT_NUM)
    private int mCurrentNum;

    @SerializedName(FIELD_PRODUCT_NAME)
    private String mProductName;

    @SerializedName(FIELD_NUM)
    private int mNum;

    @SerializedName(FIELD_PRICE)
    private double mPrice;

    @SerializedName(FIELD_PRICE_ORIGINAL)
    private double mPriceOriginal;

    /**
     * The field is a boxed Long, so a missing or null endTime stays null instead of becoming 0.
     * The Parcel code uses writeValue and readValue to keep that null.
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

    public void setPic(String pic) {
        mPic = pic;
    }

    public String getPic() {
        return mPic;
    }

    public void setFreeBuyId(int freeBuyId) {
        mFreeBuyId = freeBuyId;
    }

    public int getFreeBuyId() {
        return mFreeBuyId;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setDiscount(String discount) {
        mDiscount = discount;
    }

    public String getDiscount() {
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

    public void setPriceOriginal(double priceOriginal) {
        mPriceOriginal = priceOriginal;
    }

    public double getPriceOriginal() {
        return mPriceOriginal;
    }

    public void setEndTime(Long endTime) {
        mEndTime = endTime;
    }

    public Long getEndTime() {
        return mEndTime;
    }

    public void setBeginTime(Long beginTime) {
        mBeginTime = beginTime;
    }

    public Long getBeginTime() {
        return mBeginTime;
    }

    public void setProductType(int productType) {
        mProductType = productType;
    }

    public int getProductType() {
        return mProductType;
    }

    public void setProductId(int productId) {
        mProductId = productId;
    }

    public int getProductId() {
        return mProductId;
    }

    public void setProductScore(double productScore) {
        mProductScore = productScore;
    }

    public double getProductScore() {
        return mProductScore;
    }
    /**
     * Public no-argument constructor for Gson and ordinary callers; the Parcel constructor is
     * private and is reached only through CREATOR.
     */
    public FreeBuyList() {
    }

    /**
     * The accessors for orgName carry an extra m in their names, unlike the other getters and
     * setters, so callers must use these exact names.
     */
    public String getmOrgName() {
        return mOrgName;
    }


    public void setmOrgName(String mOrgName) {
        this.mOrgName = mOrgName;
    }


    @Override
    public int describeContents() {
    
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with FreeBuyList(Parcel). Adding a field here without
        // the matching read at the same position shifts every later value.
        dest.writeString(mPic);
        dest.writeInt(mFreeBuyId);
        dest.writeLong(mId);
        dest.writeString(mDiscount);
        dest.writeInt(mCurrentNum);
        dest.writeString(mProductName);
        dest.writeInt(mNum);
        dest.writeDouble(mPrice);
        dest.writeDouble(mPriceOriginal);
        // writeValue tags the value with its type, so a null endTime or beginTime round-trips as
        // null. writeLong would throw on unboxing a null Long.
        dest.writeValue(mEndTime);
        dest.writeValue(mBeginTime);
        dest.writeInt(mProductType);
        dest.writeInt(mProductId);
        dest.writeDouble(mProductScore);
        dest.writeString(mOrgName);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances. newArray
     * only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<FreeBuyList> CREATOR = new Parcelable.Creator<FreeBuyList>() {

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
     * Reads the fields back in exactly the order writeToParcel wrote them. For example, swapping
     * the readInt calls for productType and productId would silently exchange the two values.
     */
    private FreeBuyList(Parcel in) {
        mPic = in.readString();
        mFreeBuyId = in.readInt();
        mId = in.readLong();
        mDiscount = in.readString();
        mCurrentNum = in.readInt();
        mProductName = in.readString();
        mNum = in.readInt();
        mPrice = in.readDouble();
        mPriceOriginal = in.readDouble();
        // readValue returns null when null was written, and the cast to Long keeps that null.
        mEndTime = (Long) in.readValue(Long.class.getClassLoader());
        mBeginTime = (Long) in.readValue(Long.class.getClassLoader());
        mProductType = in.readInt();
        mProductId = in.readInt();
        mProductScore = in.readDouble();
        mOrgName = in.readString();
    }
}
