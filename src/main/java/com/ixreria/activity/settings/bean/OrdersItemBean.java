/*
 * Models one line of an order (product, quantity, prices and any coupon) as Gson maps it from JSON
 * and as it passes through a Parcel. Identity rests on the item id alone: equals and hashCode both
 * use mId. Items with equal ids therefore count as the same item in sets, maps and list lookups,
 * even when other fields differ. writeToParcel and the private constructor share a fixed order of
 * thirteen double, int, long and String values.
 */
package com.ixreria.activity.settings.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * 我的订单项实体类
 * <p/>
 * <pre>
 * {
 * "productPrice":"49",
 * "discountId":0,
 * "price":"49",
 * "discountType":0 ,
 * "id":455 ,
 * "pic_s":"http://img.example/a/2014/05/31/541.png",
 * "productName":"ICON设计全包",
 * "serviceTime":30,
 * "ordersId":796 ,
 * "discountPrice":0,
 * "productType":0 ,
 * "productId":123 ,
 * "productNum":1
 * }
 * </pre>
 */
public class OrdersItemBean implements Parcelable {

    /**
     * Lets Parcel readers such as readParcelable or createTypedArrayList rebuild items through the
     * private constructor.
     */
    public static final Creator<OrdersItemBean> CREATOR = new Creator<OrdersItemBean>() {
        @Override
        public OrdersItemBean createFromParcel(Parcel source) {
            return new OrdersItemBean(source);
        }

        @Override
        public OrdersItemBean[] newArray(int size) {
            return new OrdersItemBean[size];
        }
    };

    // 字段名
    private static final String FIELD_PRODUCT_PRICE = "productPrice";
    private static final String FIELD_DISCOUNT_ID = "discountId";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_DISCOUNT_TYPE = "discountType";
    private static final String FIELD_ID = "id";
    private static final String FIELD_PIC_S = "pic_s";
    private static final String FIELD_PRODUCT_NAME = "productName";
    private static final String FIELD_SERVICE_TIME = "serviceTime";
    private static final String FIELD_ORDERS_ID = "ordersId";
    private static final String FIELD_DISCOUNT_PRICE = "discountPrice";
    private static final String FIELD_PRODUCT_TYPE = "productType";
    private static final String FIELD_PRODUCT_ID = "productId";
    private static final String FIELD_PRODUCT_NUM = "productNum";

    /**
     * The sample JSON gives prices as quoted strings such as "49"; Gson's double reading accepts a
     * numeric string and stores 49.0.
     */
    @SerializedName(FIELD_PRODUCT_PRICE)
    private double mProductPrice; //商品原价
    @SerializedName(FIELD_DISCOUNT_ID)
    private int mDiscountId;   //优惠券的ID
    @SerializedName(FIELD_PRICE)
    private double mPrice;   //实际支持价格
    @SerializedName(FIELD_DISCOUNT_TYPE)
    private int mDiscountType; //优惠券的类型
    /**
     * The only field equals and hashCode use, so it should be set before an item enters a
     * hash-based collection and stay unchanged while it is there.
     */
    @SerializedName(FIELD_ID)
    private long mId;  //订单项的id
    /**
     * Mapped from the key pic_s; its setter is named setPic_ while its getter is getPic.
     */
    @SerializedName(FIELD_PIC_S)
    private String mPic; //商品图片
    @SerializedName(FIELD_PRODUCT_NAME)
    private String mProductName; //商品名字
    @SerializedName(FIELD_SERVICE_TIME)
    private int mServiceTime; //商品服务时间
    /**
     * An int, while the item's own id is a long.
     */
    @SerializedName(FIELD_ORDERS_ID)
    private int mOrdersId; //订单的ID
    @SerializedName(FIELD_DISCOUNT_PRICE)
    private double mDiscountPrice; //优惠券的优惠价格
    @SerializedName(FIELD_PRODUCT_TYPE)
    private int mProductType; //商品的类型
    @SerializedName(FIELD_PRODUCT_ID)
    private int mProductId; //商品的ID
    @SerializedName(FIELD_PRODUCT_NUM)
    private int mProductNum; //商品的数量

    public void setProductPrice(double productPrice) {
        this.mProductPrice = productPrice;
    }

    public double getProductPrice() {
        return mProductPrice;
    }

    public void setDiscountId(int discountId) {
        this.mDiscountId = discountId;
    }

    public int getDiscountId() {
        return mDiscountId;
    }

    public void setPrice(double price) {
        this.mPrice = price;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setDiscountType(int discountType) {
        this.mDiscountType = discountType;
    }

    public int getDiscountType() {
        return mDiscountType;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setPic_(String pic_) {
        this.mPic = pic_;
    }

    public String getPic() {
        return mPic;
    }

    public void setProductName(String productName) {
        this.mProductName = productName;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setServiceTime(int serviceTime) {
        this.mServiceTime = serviceTime;
    }

    public int getServiceTime() {
        return mServiceTime;
    }

    public void setOrdersId(int ordersId) {
        this.mOrdersId = ordersId;
    }

    public int getOrdersId() {
        return mOrdersId;
    }

    public void setDiscountPrice(double discountPrice) {
        this.mDiscountPrice = discountPrice;
    }

    public double getDiscountPrice() {
        return mDiscountPrice;
    }

    public void setProductType(int productType) {
        this.mProductType = productType;
    }

    public int getProductType() {
        return mProductType;
    }

    public void setProductId(int productId) {
        this.mProductId = productId;
    }

    public int getProductId() {
        return mProductId;
    }

    public void setProductNum(int productNum) {
        this.mProductNum = productNum;
    }

    public int getProductNum() {
        return mProductNum;
    }

    /**
     * Compares ids only: two items that both have id 455 but different productNum are equal.
     * Returns false for null or any other type, because instanceof is false for null.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof OrdersItemBean) && (((OrdersItemBean)obj).getId() == this.mId);

    }

    /**
     * Agrees with equals because it depends on mId alone. Long's hash XORs the high and low 32
     * bits, so an id of 455 hashes to 455.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(mId).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order productPrice, discountId, price, discountType, id, pic, productName,
        // serviceTime, ordersId, discountPrice, productType, productId, productNum is the Parcel
        // layout that the constructor below must match.
        dest.writeDouble(this.mProductPrice);
        dest.writeInt(this.mDiscountId);
        dest.writeDouble(this.mPrice);
        dest.writeInt(this.mDiscountType);
        dest.writeLong(this.mId);
        dest.writeString(this.mPic);
        dest.writeString(this.mProductName);
        dest.writeInt(this.mServiceTime);
        dest.writeInt(this.mOrdersId);
        dest.writeDouble(this.mDiscountPrice);
        dest.writeInt(this.mProductType);
        dest.writeInt(this.mProductId);
        dest.writeInt(this.mProductNum);
    }

    public OrdersItemBean() {
    }

    /**
     * Reads each double, int, long and string at the position it was written; adding a field means
     * inserting a write and a read at the same place in both methods.
     */
    private OrdersItemBean(Parcel in) {
        this.mProductPrice = in.readDouble();
        this.mDiscountId = in.readInt();
        this.mPrice = in.readDouble();
        this.mDiscountType = in.readInt();
        this.mId = in.readLong();
        this.mPic = in.readString();
        this.mProductName = in.readString();
        this.mServiceTime = in.readInt();
        this.mOrdersId = in.readInt();
        this.mDiscountPrice = in.readDouble();
        this.mProductType = in.readInt();
        this.mProductId = in.readInt();
        this.mProductNum = in.readInt();
    }
}
