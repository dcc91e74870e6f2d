/*
 * Holds one order as received from the server. Gson fills the private fields by the JSON keys
 * named in the FIELD_ constants, and the Parcelable methods write and read the same fields in a
 * fixed order so a bean can be passed through a Parcel. CommodityListAdapter compares the
 * pay-status and order-status constants together to pick the row label and button. Identity is the
 * numeric id alone, which both equals and hashCode use.
 */
package com.ixreria.activity.settings.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品实体
 */
public class CommodityBean implements Parcelable {
    private static final String FIELD_SOURCE_ID = "sourceId";
    private static final String FIELD_DISCOUNT_ID = "discountId";
    private static final String FIELD_ORDERS_CODE = "ordersCode";
    private static final String FIELD_DISCOUNT_TOTAL = "discountTotal";
    private static final String FIELD_PAY_STATUS = "payStatus";
    private static final String FIELD_ORDERS_ITEMS = "ordersItems";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_MOBILE = "mobile";
    private static final String FIELD_DEADLINE = "deadline";
    private static final String FIELD_BUYER = "buyer";
    private static final String FIELD_EXCHANGE_CODES = "exchangeCodes";
    private static final String FIELD_KEY_ID = "keyId";
    private static final String FIELD_SOURCE_TYPE = "sourceType";
    private static final String FIELD_ID = "id";
    private static final String FIELD_PAYWAY = "payway";
    private static final String FIELD_CREATE_AT = "createAt";
    private static final String FIELD_SERVICE_TIME = "serviceTime";
    private static final String FIELD_SERVICE_ID = "serviceId";
    private static final String FIELD_ORDERS_STATUS = "ordersStatus";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_POINTS_USED = "pointsUsed";
    private static final String FIELD_ORG_NAME = "orgName";
    private static final String FIELD_ORG_ID = "orgId";
    private static final String FIELD_USER_ID = "userId";
    /**
     * Android rebuilds beans through this CREATOR: createFromParcel calls the private Parcel
     * constructor, and newArray supplies typed arrays.
     */
    public static final Creator<CommodityBean> CREATOR = new Creator<CommodityBean>() {
        @Override
        public CommodityBean createFromParcel(Parcel source) {
            return new CommodityBean(source);
        }

        @Override
        public CommodityBean[] newArray(int size) {
            return new CommodityBean[size];
        }
    };
    /**
     * 支付状态 :待付款
     */
    public static final int PAY_STATUS_NOT_PAID = 1;

    /**
     * 支付状态 : 已付款
     */
    public static final int PAY_STATUS_PAID = 2;

    /**
     * 订单状态 : 待付款
     */
    public static final int ORDER_STATUS_CREATED = 0;

    /**
     * 订单状态 : 取消
     */
    public static final int ORDER_STATUS_CANCELED = 1;
    /**
     * 订单状态 : 已付款
     */
    public static final int ORDER_STATUS_PAID = 2;
    /**
     * 订单状态 : 待消费
     */
    public static final int ORDER_STATUS_CONFIRM = 3;
    /**
     * 订单状态 : 已消费
     */
    public static final int ORDER_STATUS_USED = 4;
    /**
     * 订单状态 : 已评论
     */
    public static final int ORDER_STATUS_COMMENTED = 5;

    /**
     * CommodityListAdapter shows paid orders with this status as 待退款, with no button.
     */
    public static final int ORDER_STATUS_WAIT_REFUND = 6;

    /**
     * Values of mSourceType, matching the numbering in the comments on the source type getter and
     * setter.
     */
    public static final int SOURCE_TYPE_NORMAL = 1;
    public static final int SOURCE_TYPE_DISCOUNT = 2;
    public static final int SOURCE_TYPE_FREE_BUY = 3;
    /**
     * Gson writes only the keys it finds. Primitive fields absent from the JSON keep their Java
     * default of 0 or 0.0, and reference fields stay null.
     */
    @SerializedName(FIELD_SOURCE_ID)
    private int mSourceId;
    @SerializedName(FIELD_DISCOUNT_ID)
    private int mDiscountId;
    @SerializedName(FIELD_ORDERS_CODE)
    private String mOrdersCode;
    @SerializedName(FIELD_DISCOUNT_TOTAL)
    private double mDiscountTotal;
    /**
     * Compared against the PAY_STATUS_ constants, 1 or 2.
     */
    @SerializedName(FIELD_PAY_STATUS)
    private int mPayStatus;
    /**
     * Null when Gson finds no ordersItems key, but always a list after unparcelling;
     * CommodityListAdapter checks for both null and empty.
     */
    @SerializedName(FIELD_ORDERS_ITEMS)
    private List<OrdersItemBean> mOrdersItems;
    /**
     * The order total; the list row shows it after a ￥ sign.
     */
    @SerializedName(FIELD_PRICE)
    private double mPrice;
    @SerializedName(FIELD_MOBILE)
    private String mMobile;
    @SerializedName(FIELD_DEADLINE)
    private String mDeadline;
    @SerializedName(FIELD_BUYER)
    private String mBuyer;
    @SerializedName(FIELD_KEY_ID)
    private int mKeyId;
    @SerializedName(FIELD_SOURCE_TYPE)
    private int mSourceType;
    /**
     * The bean's only identity: equals and hashCode read nothing else.
     */
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_PAYWAY)
    private String mPayway;
    @SerializedName(FIELD_CREATE_AT)
    private String mCreateAt;
    @SerializedName(FIELD_SERVICE_TIME)
    private String mServiceTime;
    @SerializedName(FIELD_SERVICE_ID)
    private String mServiceId;
    /**
     * Compared against the ORDER_STATUS_ constants, 0 to 6.
     */
    @SerializedName(FIELD_ORDERS_STATUS)
    private int mOrdersStatus;
    @SerializedName(FIELD_NAME)
    private String mName;
    @SerializedName(FIELD_POINTS_USED)
    private double mPointsUsed;
    @SerializedName(FIELD_ORG_NAME)
    private String mOrgName;
    @SerializedName(FIELD_ORG_ID)
    private int mOrgId;
    @SerializedName(FIELD_USER_ID)
    private int mUserId;
    /**
     * Written to and read from the parcel right after mBuyer, not in declaration order.
     */
    @SerializedName(FIELD_EXCHANGE_CODES)
    private List<ExchangeCode> mExchangeCodes;
    
    /**
     * Gson calls this constructor and then sets fields from the JSON, so every field starts at its
     * Java default.
     */
    public CommodityBean() {

    }

    public void setSourceId(int sourceId) {
        mSourceId = sourceId;
    }

    public int getSourceId() {
        return mSourceId;
    }

    public void setDiscountId(int discountId) {
        mDiscountId = discountId;
    }

    public int getDiscountId() {
        return mDiscountId;
    }

    public void setOrdersCode(String ordersCode) {
        mOrdersCode = ordersCode;
    }

    public String getOrdersCode() {
        return mOrdersCode;
    }

    public void setDiscountTotal(double discountTotal) {
        mDiscountTotal = discountTotal;
    }

    public double getDiscountTotal() {
        return mDiscountTotal;
    }

    public void setPayStatus(int payStatus) {
        mPayStatus = payStatus;
    }

    public int getPayStatus() {
        return mPayStatus;
    }

    public void setOrdersItems(List<OrdersItemBean> ordersItems) {
        mOrdersItems = ordersItems;
    }

    /**
     * Returns the bean's own list, so changes made by the caller alter this order.
     */
    public List<OrdersItemBean> getOrdersItems() {
        return mOrdersItems;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setDeadline(String deadline) {
        mDeadline = deadline;
    }

    public String getDeadline() {
        return mDeadline;
    }

    public void setBuyer(String buyer) {
        mBuyer = buyer;
    }

    public String getBuyer() {
        return mBuyer;
    }

    public void setKeyId(int keyId) {
        mKeyId = keyId;
    }

    public int getKeyId() {
        return mKeyId;
    }

    /**
     * 1.普通订单;2.特价商品订单;3.3元抢购订单
     */
    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    /**
     * 1.普通订单;2.特价商品订单;3.3元抢购订单
     */
    public int getSourceType() {
        return mSourceType;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setPayway(String payway) {
        mPayway = payway;
    }

    public String getPayway() {
        return mPayway;
    }

    public void setCreateAt(String createAt) {
        mCreateAt = createAt;
    }

    public String getCreateAt() {
        return mCreateAt;
    }

    public void setServiceTime(String serviceTime) {
        mServiceTime = serviceTime;
    }

    public String getServiceTime() {
        return mServiceTime;
    }

    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
    }

    public String getServiceId() {
        return mServiceId;
    }

    /***
     * 0.待付款;1.已取消;2.待确认;3.待消费;4.已消费;5.已评论
     */
    public void setOrdersStatus(int ordersStatus) {
        // Besides the values 0 to 5 listed above, the adapter also handles 6,
        // ORDER_STATUS_WAIT_REFUND.
        mOrdersStatus = ordersStatus;
    }

    /***
     * 0.待付款;1.已取消;2.待确认;3.待消费;4.已消费;5.已评论
     */
    public int getOrdersStatus() {
        return mOrdersStatus;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPointsUsed(double pointsUsed) {
        mPointsUsed = pointsUsed;
    }

    public double getPointsUsed() {
        return mPointsUsed;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgId(int orgId) {
        mOrgId = orgId;
    }

    public int getOrgId() {
        return mOrgId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    public boolean equals(Object o) {
        // Two beans are equal exactly when their ids match, whatever their other fields hold; for
        // example, two copies of order 42 with different status codes count as the same order in
        // sets and list lookups.
        return o instanceof CommodityBean && ((CommodityBean) o).getId() == mId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits of the id into an int, so id 5 hashes to 5;
        // this stays consistent with equals because both use only mId.
        return Long.valueOf(mId).hashCode();
    }

    /**
     * Returns the bean's own list, so the caller shares it.
     */
    public List<ExchangeCode> getExchangeCodes() {
        return mExchangeCodes;
    }

    public void setExchangeCodes(List<ExchangeCode> mExchangeCodes) {
        this.mExchangeCodes = mExchangeCodes;
    }
    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format: the Parcel constructor must read the same
        // types in the same sequence, or every later field is read from the wrong bytes.
        dest.writeInt(this.mSourceId);
        dest.writeInt(this.mDiscountId);
        dest.writeString(this.mOrdersCode);
        dest.writeDouble(this.mDiscountTotal);
        dest.writeInt(this.mPayStatus);
        // Each element is written through its own writeToParcel, so OrdersItemBean must be
        // Parcelable and is read back with its CREATOR.
        dest.writeTypedList(mOrdersItems);
        dest.writeDouble(this.mPrice);
        dest.writeString(this.mMobile);
        dest.writeString(this.mDeadline);
        dest.writeString(this.mBuyer);
        // Exchange codes follow mBuyer in the parcel; any new field must be added at the same
        // point in both methods.
        dest.writeTypedList(mExchangeCodes);
        dest.writeInt(this.mKeyId);
        dest.writeInt(this.mSourceType);
        dest.writeLong(this.mId);
        dest.writeString(this.mPayway);
        dest.writeString(this.mCreateAt);
        dest.writeString(this.mServiceTime);
        dest.writeString(this.mServiceId);
        dest.writeInt(this.mOrdersStatus);
        dest.writeString(this.mName);
        dest.writeDouble(this.mPointsUsed);
        dest.writeString(this.mOrgName);
        dest.writeInt(this.mOrgId);
        dest.writeInt(this.mUserId);
    }

    private CommodityBean(Parcel in) {
        // The lists are created first because readTypedList fills an existing list rather than
        // returning one, which is also why unparcelled beans never have null lists.
        mOrdersItems=new ArrayList<>();
        mExchangeCodes = new ArrayList<>();
        this.mSourceId = in.readInt();
        this.mDiscountId = in.readInt();
        this.mOrdersCode = in.readString();
        this.mDiscountTotal = in.readDouble();
        this.mPayStatus = in.readInt();
        // Reads the items back at the position where writeToParcel wrote them, using
        // OrdersItemBean.CREATOR for each element.
        in.readTypedList(mOrdersItems,OrdersItemBean.CREATOR);
        this.mPrice = in.readDouble();
        this.mMobile = in.readString();
        this.mDeadline = in.readString();
        this.mBuyer = in.readString();
        // Must stay between mBuyer and mKeyId to mirror the write order.
        in.readTypedList(mExchangeCodes, ExchangeCode.CREATOR);
        this.mKeyId = in.readInt();
        this.mSourceType = in.readInt();
        this.mId = in.readLong();
        this.mPayway = in.readString();
        this.mCreateAt = in.readString();
        this.mServiceTime = in.readString();
        this.mServiceId = in.readString();
        this.mOrdersStatus = in.readInt();
        this.mName = in.readString();
        this.mPointsUsed = in.readDouble();
        this.mOrgName = in.readString();
        this.mOrgId = in.readInt();
        // mUserId closes the sequence, just as it closes writeToParcel.
        this.mUserId = in.readInt();
    }

}
