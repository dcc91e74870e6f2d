/*
 * Product is a list-item model that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. The FIELD_ constants name the JSON keys, and each @SerializedName
 * binds one key to an m-prefixed field, so the Java field names never have to match the wire
 * format. writeToParcel and the private Parcel constructor work as a pair: the first writes the
 * twelve fields, and the second reads them back in the same order. CREATOR is the entry point the
 * platform calls to rebuild an instance from a Parcel.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {

    /**
     * Changing one of these strings changes which JSON key feeds the matching field, while the
     * m-prefixed field names can be renamed without touching the JSON.
     */
    private static final String FIELD_ID = "id";

    private static final String FIELD_NAME = "name";

    private static final String FIELD_PIC_S = "picS";

    private static final String FIELD_PRICE_ONLINE = "priceOnline";

    private static final String FIELD_BUY_NUM = "buyNum";

    private static final String FIELD_CAN_USE_POINTS = "canUsePoints";

    private static final String FIELD_PRICE_DEPOSIT = "priceDeposit";

    private static final String FIELD_PRICE_MARKET = "priceMarket";

    private static final String FIELD_PRICE_ORIGINAL = "priceOriginal";

    private static final String FIELD_ORG_NAME = "orgName";

    private static final String FIELD_SCORE = "score";

    private static final String FIELD_PRODUCT_TYPE = "productType";

    @SerializedName(FIELD_PIC_S)
    private String mPic;

    @SerializedName(FIELD_ID)
    private long mId;

    @SerializedName(FIELD_BUY_NUM)
    private int mBuyNum;

    @SerializedName(FIELD_CAN_USE_POINTS)
    private int mCanUsePoint;

    @SerializedName(FIELD_PRICE_DEPOSIT)
    private double mPriceDeposit;

    @SerializedName(FIELD_PRICE_MARKET)
    private double mPriceMarket;

    @SerializedName(FIELD_PRICE_ORIGINAL)
    private double mPriceOriginal;

    /**
     * Held as a String, unlike the other three prices, so it is carried as text and any arithmetic
     * on it needs a parse first.
     */
    @SerializedName(FIELD_PRICE_ONLINE)
    private String mPriceOnline;

    @SerializedName(FIELD_NAME)
    private String mName;

    @SerializedName(FIELD_PRODUCT_TYPE)
    private int mProductType;

    @SerializedName(FIELD_ORG_NAME)
    private String mOrgName;

    @SerializedName(FIELD_SCORE)
    private double mScore;

    /**
     * No-argument constructor for building an empty instance, for example before Gson sets the
     * fields or before the setters are called.
     */
    public Product() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, long, int, int, three doubles,
     * string, string, int, string, double. Adding, removing or reordering a field on one side
     * without the other shifts every later read onto the wrong bytes.
     */
    private Product(Parcel pIn) {
        mPic = pIn.readString();
        mId = pIn.readLong();
        mBuyNum = pIn.readInt();
        mCanUsePoint = pIn.readInt();
        mPriceDeposit = pIn.readDouble();
        mPriceMarket = pIn.readDouble();
        mPriceOriginal = pIn.readDouble();
        mPriceOnline = pIn.readString();
        mName = pIn.readString();
        mProductType = pIn.readInt();
        mOrgName = pIn.readString();
        mScore = pIn.readDouble();
    }

    /**
     * Zero means the parcel holds no file descriptors, which matches writeToParcel writing only
     * strings and primitives.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getBuyNum() {
        return mBuyNum;
    }

    public int getCanUsePoint() {
        return mCanUsePoint;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public String getPic() {
        return mPic;
    }

    public double getPriceDeposit() {
        return mPriceDeposit;
    }

    public double getPriceMarket() {
        return mPriceMarket;
    }

    public String getPriceOnline() {
        return mPriceOnline;
    }

    public double getPriceOriginal() {
        return mPriceOriginal;
    }

    public int getProductType() {
        return mProductType;
    }

    public double getScore() {
        return mScore;
    }

    public void setBuyNum(int pBuyNum) {
        mBuyNum = pBuyNum;
    }

    public void setCanUsePoint(int pCanUsePoint) {
        mCanUsePoint = pCanUsePoint;
    }

    public void setId(long pId) {
        mId = pId;
    }

    public void setName(String pName) {
        mName = pName;
    }

    public void setOrgName(String pOrgName) {
        mOrgName = pOrgName;
    }

    public void setPic(String pPic) {
        mPic = pPic;
    }

    public void setPriceDeposit(double pPriceDeposit) {
        mPriceDeposit = pPriceDeposit;
    }

    public void setPriceMarket(double pPriceMarket) {
        mPriceMarket = pPriceMarket;
    }

    public void setPriceOnline(String pPriceOnline) {
        mPriceOnline = pPriceOnline;
    }

    public void setPriceOriginal(double pPriceOriginal) {
        mPriceOriginal = pPriceOriginal;
    }

    public void setProductType(int pProductType) {
        mProductType = pProductType;
    }

    public void setScore(double pScore) {
        mScore = pScore;
    }

    /**
     * pFlags is not consulted, and every field is written unconditionally. A null String is
     * written as null, so the reading side gets null back.
     */
    @Override
    public void writeToParcel(Parcel pOut, int pFlags) {
        pOut.writeString(mPic);
        pOut.writeLong(mId);
        pOut.writeInt(mBuyNum);
        pOut.writeInt(mCanUsePoint);
        pOut.writeDouble(mPriceDeposit);
        pOut.writeDouble(mPriceMarket);
        pOut.writeDouble(mPriceOriginal);
        pOut.writeString(mPriceOnline);
        pOut.writeString(mName);
        pOut.writeInt(mProductType);
        pOut.writeString(mOrgName);
        pOut.writeDouble(mScore);
    }

    /**
     * Required by the Parcelable contract. newArray only allocates, so every slot of the returned
     * array is null.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel pIn) {
            return new Product(pIn);
        }

        @Override
        public Product[] newArray(int pSize) {
            return new Product[pSize];
        }
    };
}
