/*
 * Holds one product record that Gson fills from JSON keys such as picS and priceOnline, and
 * carries it between Android components as a Parcelable. Gson sets the annotated fields directly,
 * using the FIELD_ constants as JSON keys, while app code goes through the plain getters and
 * setters. writeToParcel and the private Parcel constructor are a pair: the constructor reads the
 * twelve values back in exactly the order they were written. CREATOR is the entry the Android
 * framework calls to rebuild instances.
 */
package com.ixreria.activity.homepages.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {

    /**
     * These constants are the JSON key spellings. Renaming a Java field leaves the wire format
     * unchanged, but editing a constant changes which key Gson matches.
     */
    private static final String FIELD_PIC_S = "picS";
    private static final String FIELD_ID = "id";
    private static final String FIELD_BUY_NUM = "buyNum";
    private static final String FIELD_CAN_USE_POINTS = "canUsePoints";
    private static final String FIELD_PRICE_DEPOSIT = "priceDeposit";
    private static final String FIELD_PRICE_MARKET = "priceMarket";
    private static final String FIELD_PRICE_ORIGINAL = "priceOriginal";
    private static final String FIELD_PRICE_ONLINE = "priceOnline";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_PRODUCT_TYPE = "productType";
    private static final String FIELD_ORG_NAME = "orgName";
    private static final String FIELD_SCORE = "score";

    /**
     * The fields carry an m prefix that the JSON keys lack, so Gson relies on these annotations.
     * Without one, Gson would look for a key equal to the Java field name.
     */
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
     * Unlike the other three prices, which are doubles, priceOnline is a String, so it is parceled
     * with writeString/readString rather than writeDouble/readDouble.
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
     * No-argument constructor; numeric fields start at zero and strings at null until set.
     */
    public Product() {
    }

    public void setPic(String pic) {
        this.mPic = pic;
    }

    public String getPic() {
        return mPic;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setBuyNum(int buyNum) {
        this.mBuyNum = buyNum;
    }

    public int getBuyNum() {
        return mBuyNum;
    }

    public void setCanUsePoint(int canUsePoint) {
        this.mCanUsePoint = canUsePoint;
    }

    public int getCanUsePoint() {
        return mCanUsePoint;
    }


    public void setPriceDeposit(double priceDeposit) {
        this.mPriceDeposit = priceDeposit;
    }

    public double getPriceDeposit() {
        return mPriceDeposit;
    }

    public void setPriceMarket(double priceMarket) {
        this.mPriceMarket = priceMarket;
    }

    public double getPriceMarket() {
        return mPriceMarket;
    }

    public void setPriceOriginal(double priceOriginal) {
        this.mPriceOriginal = priceOriginal;
    }

    public double getPriceOriginal() {
        return mPriceOriginal;
    }

    public void setPriceOnline(String priceOnline) {
        this.mPriceOnline = priceOnline;
    }

    public String getPriceOnline() {
        return mPriceOnline;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setProductType(int productType) {
        this.mProductType = productType;
    }

    public int getProductType() {
        return mProductType;
    }

    public void setOrgName(String orgName) {
        this.mOrgName = orgName;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public double getScore() {
        return mScore;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself.
     */
    public void setScore(double mScore) {
        this.mScore = mScore;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, so this write sequence is the format and must stay
     * identical to the reads in Product(Parcel). Strings may be null, since writeString accepts
     * null and readString returns it. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPic);
        dest.writeLong(mId);
        dest.writeInt(this.mBuyNum);
        dest.writeInt(this.mCanUsePoint);
        dest.writeDouble(this.mPriceDeposit);
        dest.writeDouble(this.mPriceMarket);
        dest.writeDouble(this.mPriceOriginal);
        dest.writeString(this.mPriceOnline);
        dest.writeString(this.mName);
        dest.writeInt(this.mProductType);
        dest.writeString(this.mOrgName);
        dest.writeDouble(this.mScore);
    }

    /**
     * Framework hook that rebuilds Product instances from a Parcel, for example when a Product is
     * placed in a Bundle or Intent extra; newArray supplies typed arrays for parceled lists.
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

    /**
     * Private, so only CREATOR calls it. Reads in write order: pic, id, buyNum, canUsePoint, the
     * three double prices, priceOnline, name, productType, orgName, score. Reading a different
     * type at any position, or skipping one value, misaligns every later read.
     */
    private Product(Parcel in) {
        this.mPic = in.readString();
        this.mId = in.readLong();
        this.mBuyNum = in.readInt();
        this.mCanUsePoint = in.readInt();
        this.mPriceDeposit = in.readDouble();

        this.mPriceMarket = in.readDouble();
        this.mPriceOriginal = in.readDouble();
        this.mPriceOnline = in.readString();
        this.mName = in.readString();
        this.mProductType = in.readInt();
        this.mOrgName = in.readString();
        this.mScore = in.readDouble();
    }
}
