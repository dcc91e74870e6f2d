/*
 * Models one order as received from JSON and as passed between Android components. Gson fills the
 * private fields through the @SerializedName keys held in the FIELD_ constants. The public int
 * constants give the numeric codes for source type, pay status and order status. For Parcelable
 * transport, writeToParcel writes the fields in a fixed order and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Equality and hashing rest on the
 * order id alone.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers look up status codes through the public constants below and compare them with
 * getPayStatus, getOrdersStatus and getSourceType.
 */
public class CommodityBean implements Parcelable {
    /**
     * Android rebuilds instances from a Parcel through this static CREATOR. createFromParcel
     * delegates to the private constructor, and newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<CommodityBean> CREATOR = new Creator<CommodityBean>() {
        @Override
        public CommodityBean createFromParcel(Parcel in) {
            return new CommodityBean(in);
        }

        @Override
        public CommodityBean[] newArray(int size) {
            return new CommodityBean[size];
        }
    };

    /**订单来源类型--普通*/
    public static final int SOURCE_TYPE_NORMAL = 1;
    /**订单来源类型--优惠券*/
    public static final int SOURCE_TYPE_DISCOUNT = 2;
    /**订单来源类型--免费领取型*/
    public static final int SOURCE_TYPE_FREE_BUY = 3;

    /**付款状态 -- 未付款*/
    public static final int PAY_STATUS_NOT_PAID = 1;
    /**付款状态 -- 已付款*/
    public static final int PAY_STATUS_PAID = 2;

    /**订单状态 -- 已创建*/
    public static final int ORDER_STATUS_CREATED = 0;
    /**订单状态 -- 已取消*/
    public static final int ORDER_STATUS_CANCELED = 1;
    /**订单状态 -- 已付款、待执行*/
    public static final int ORDER_STATUS_PAID = 2;
    /**订单状态 -- 确认执行，话费结算中*/
    public static final int ORDER_STATUS_CONFIRM = 3;
    /**订单状态 订单完成，待评价*/
    public static final int ORDER_STATUS_USED = 4;
    /**订单状态 -- 已评价*/
    public static final int ORDER_STATUS_COMMENTED = 5;
    /**订单状态 -- 退款等待，已付款*/
    public static final int ORDER_STATUS_WAIT_REFUND = 6;

    //////////////////////////////////////////////////////JSON解析KEY////////////////////////////////////////////////////
    /**建议价*/
    private static final String FIELD_PRICE = "price";
    /**付款状态*/
    private static final String FIELD_PAY_STATUS = "payStatus";
    /**订单CODE*/
    private static final String FIELD_ORDERS_CODE = "ordersCode";
    /**预约时间*/
    private static final String FIELD_SERVICE_TIME = "serviceTime";
    /**
     * JSON key for mPointsUsed, which has no comment of its own and is read and written as a
     * String rather than a number.
     */
    private static final String FIELD_POINTS_USED = "pointsUsed";
    /**预约机构*/
    private static final String FIELD_ORG_ID = "orgId";
    /**사용자 ID*/
    private static final String FIELD_USER_ID = "userId";
    /**优惠券兑换码*/
    private static final String FIELD_EXCHANGE_CODES = "exchangeCodes";
    /**服务名称*/
    private static final String FIELD_NAME = "name";
    /**最后可服务时间*/
    private static final String FIELD_DEADLINE = "deadline";
    /**课程ID*/
    private static final String FIELD_SERVICE_ID = "serviceId";
    /**预约机构名称*/
    private static final String FIELD_ORG_NAME = "orgName";
    /**折扣价格*/
    private static final String FIELD_DISCOUNT_TOTAL = "discountTotal";
    /**订单ID*/
    private static final String FIELD_ID = "id";
    /**订单状态*/
    private static final String FIELD_ORDERS_STATUS = "ordersStatus";
    /**创建时间*/
    private static final String FIELD_CREATE_AT = "createAt";
    /**支付方式*/
    private static final String FIELD_PAYWAY = "payway";
    /**购买者*/
    private static final String FIELD_BUYER = "buyer";
    /**手机号*/
    private static final String FIELD_MOBILE = "mobile";
    /**订单来源ID*/
    private static final String FIELD_SOURCE_ID = "sourceId";
    /**折扣ID*/
    private static final String FIELD_DISCOUNT_ID = "discountId";
    /**用户关系ID?*/
    private static final String FIELD_KEY_ID = "keyId";
    /**订单来源类型*/
    private static final String FIELD_SOURCE_TYPE = "sourceType";
    /**订单Item*/
    private static final String FIELD_ORDERS_ITEMS = "ordersItems";

    ////////////////////////////////////////////////////////JSON解析字段////////////////////////////////////////////////////////////
    /**订单来源ID*/
    @SerializedName(FIELD_SOURCE_ID)
    private int mSourceId;
    /**折扣ID*/
    @SerializedName(FIELD_DISCOUNT_ID)
    private int mDiscountId;
    /**订单CODE*/
    @SerializedName(FIELD_ORDERS_CODE)
    private String mOrdersCode;
    /**折扣价格*/
    @SerializedName(FIELD_DISCOUNT_TOTAL)
    private double mDiscountTotal;
    /**付款状态*/
    @SerializedName(FIELD_PAY_STATUS)
    private int mPayStatus;
    /**建议价*/
    @SerializedName(FIELD_PRICE)
    private double mPrice;
    /**手机号*/
    @SerializedName(FIELD_MOBILE)
    private String mMobile;
    /**最后可服务时间*/
    @SerializedName(FIELD_DEADLINE)
    private String mDeadline;
    /**购买者*/
    @SerializedName(FIELD_BUYER)
    private String mBuyer;
    /**用户关系ID?*/
    @SerializedName(FIELD_KEY_ID)
    private int mKeyId;
    /**订单来源类型*/
    @SerializedName(FIELD_SOURCE_TYPE)
    private int mSourceType;
    /**订单ID*/
    @SerializedName(FIELD_ID)
    private long mId;
    /**支付方式*/
    @SerializedName(FIELD_PAYWAY)
    private String mPayway;
    /**创建时间*/
    @SerializedName(FIELD_CREATE_AT)
    private String mCreateAt;
    /**预约时间*/
    @SerializedName(FIELD_SERVICE_TIME)
    private String mServiceTime;
    /**课程ID*/
    @SerializedName(FIELD_SERVICE_ID)
    private String mServiceId;
    /**订单状态*/
    @SerializedName(FIELD_ORDERS_STATUS)
    private int mOrdersStatus;
    /**服务名称*/
    @SerializedName(FIELD_NAME)
    private String mName;
    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    @SerializedName(FIELD_POINTS_USED)
    private String mPointsUsed;
    /**预约机构名称*/
    @SerializedName(FIELD_ORG_NAME)
    private String mOrgName;
    /**预约机构*/
    @SerializedName(FIELD_ORG_ID)
    private int mOrgId;
    /**사용자 ID*/
    @SerializedName(FIELD_USER_ID)
    private int mUserId;
    /**优惠券兑换码*/
    @SerializedName(FIELD_EXCHANGE_CODES)
    private List<ExchangeCode> mExchangeCodes;
    /**订单Item*/
    @SerializedName(FIELD_ORDERS_ITEMS)
    private List<OrdersItemBean> mOrdersItems;

    private int isFen;
    /**
     * Matched by Gson under the key "isOrderFen" in the same way, and defaults to 0 when the key
     * is absent.
     */
    private int isOrderFen;

    /**
     * Used by Gson and by callers building an order by hand. Both lists stay null until they are
     * parsed or set.
     */
    public CommodityBean() { }

    /**
     * Reads must follow writeToParcel exactly, one for one and type for type. For example,
     * mPayStatus is the fifth value and the order items list the sixth, so moving or dropping one
     * read shifts every later field.
     */
    private CommodityBean(Parcel in) {
        // readTypedList fills a list it is given rather than returning a new one, so both lists
        // are created before they are read.
        mOrdersItems = new ArrayList<>();
        mExchangeCodes = new ArrayList<>();
        mSourceId = in.readInt();
        mDiscountId = in.readInt();
        mOrdersCode = in.readString();
        mDiscountTotal = in.readDouble();
        mPayStatus = in.readInt();
        // Each element is rebuilt through OrdersItemBean.CREATOR, so that element type must write
        // itself in the order its own CREATOR reads.
        in.readTypedList(mOrdersItems, OrdersItemBean.CREATOR);
        mPrice = in.readDouble();
        mMobile = in.readString();
        mDeadline = in.readString();
        mBuyer = in.readString();
        in.readTypedList(mExchangeCodes, ExchangeCode.CREATOR);
        mKeyId = in.readInt();
        mSourceType = in.readInt();
        // The id is written as a long, so it must be read with readLong; reading it as an int
        // would leave four bytes behind and misalign every later field.
        mId = in.readLong();
        mPayway = in.readString();
        mCreateAt = in.readString();
        mServiceTime = in.readString();
        mServiceId = in.readString();
        mOrdersStatus = in.readInt();
        mName = in.readString();
        mPointsUsed = in.readString();
        mOrgName = in.readString();
        mOrgId = in.readInt();
        mUserId = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mSourceId);
        parcel.writeInt(mDiscountId);
        parcel.writeString(mOrdersCode);
        parcel.writeDouble(mDiscountTotal);
        parcel.writeInt(mPayStatus);
        // writeTypedList calls writeToParcel on each OrdersItemBean in turn.
        parcel.writeTypedList(mOrdersItems);
        parcel.writeDouble(mPrice);
        parcel.writeString(mMobile);
        parcel.writeString(mDeadline);
        parcel.writeString(mBuyer);
        parcel.writeTypedList(mExchangeCodes);
        parcel.writeInt(mKeyId);
        parcel.writeInt(mSourceType);
        parcel.writeLong(mId);
        parcel.writeString(mPayway);
        parcel.writeString(mCreateAt);
        parcel.writeString(mServiceTime);
        parcel.writeString(mServiceId);
        parcel.writeInt(mOrdersStatus);
        parcel.writeString(mName);
        parcel.writeString(mPointsUsed);
        parcel.writeString(mOrgName);
        parcel.writeInt(mOrgId);
        parcel.writeInt(mUserId);
    }

    @Override
    public boolean equals(Object obj) {
        // Only ids are compared. Two orders with the same id but different status or items are
        // equal, and a null or foreign object fails the instanceof test and gives false.
        return obj instanceof CommodityBean
                && ((CommodityBean) obj).getId() == mId;
    }

    public String getBuyer() {
        return mBuyer;
    }

    public String getCreateAt() {
        return mCreateAt;
    }

    public String getDeadline() {
        return mDeadline;
    }

    public int getDiscountId() {
        return mDiscountId;
    }

    public double getDiscountTotal() {
        return mDiscountTotal;
    }

    /**
     * Returns the live list, which is null on a bean built with the no-arg constructor until it is
     * set.
     */
    public List<ExchangeCode> getExchangeCodes() {
        return mExchangeCodes;
    }

    public long getId() {
        return mId;
    }

    public int getKeyId() {
        return mKeyId;
    }

    public String getMobile() {
        return mMobile;
    }

    public String getName() {
        return mName;
    }

    public String getOrdersCode() {
        return mOrdersCode;
    }

    /**
     * Returns the live list, so changes made through it alter this order's items.
     */
    public List<OrdersItemBean> getOrdersItems() {
        return mOrdersItems;
    }

    public int getOrdersStatus() {
        return mOrdersStatus;
    }

    public int getOrgId() {
        return mOrgId;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public int getPayStatus() {
        return mPayStatus;
    }

    public String getPayway() {
        return mPayway;
    }

    public String getPointsUsed() {
        return mPointsUsed;
    }

    public double getPrice() {
        return mPrice;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public String getServiceTime() {
        return mServiceTime;
    }

    public int getSourceId() {
        return mSourceId;
    }

    public int getSourceType() {
        return mSourceType;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    public int hashCode() {
        // Boxes mId and uses Long.hashCode, which is (int)(id ^ (id >>> 32)). An id of 5 hashes to
        // 5, and equal ids always give equal hashes, as equals requires.
        return ((Long) mId).hashCode();
    }

    public void setBuyer(String buyer) {
        mBuyer = buyer;
    }

    public void setCreateAt(String createAt) {
        mCreateAt = createAt;
    }

    public void setDeadline(String deadline) {
        mDeadline = deadline;
    }

    public void setDiscountId(int discountId) {
        mDiscountId = discountId;
    }

    public void setDiscountTotal(double discountTotal) {
        mDiscountTotal = discountTotal;
    }

    public void setExchangeCodes(List<ExchangeCode> exchangeCodes) {
        mExchangeCodes = exchangeCodes;
    }

    /**
     * Changes the identity used by equals and hashCode, so an order already stored in a HashSet or
     * as a HashMap key would no longer be found under its new hash.
     */
    public void setId(long id) {
        mId = id;
    }

    public void setKeyId(int keyId) {
        mKeyId = keyId;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOrdersCode(String ordersCode) {
        mOrdersCode = ordersCode;
    }

    public void setOrdersItems(List<OrdersItemBean> ordersItems) {
        mOrdersItems = ordersItems;
    }

    /**
     * No range check: any int is stored, even one outside the ORDER_STATUS_ codes 0 to 6.
     */
    public void setOrdersStatus(int ordersStatus) {
        mOrdersStatus = ordersStatus;
    }

    public void setOrgId(int orgId) {
        mOrgId = orgId;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    /**
     * Stores any int unchecked; the defined codes are PAY_STATUS_NOT_PAID (1) and PAY_STATUS_PAID
     * (2).
     */
    public void setPayStatus(int payStatus) {
        mPayStatus = payStatus;
    }

    public void setPayway(String payway) {
        mPayway = payway;
    }

    public void setPointsUsed(String pointsUsed) {
        mPointsUsed = pointsUsed;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
    }

    public void setServiceTime(String serviceTime) {
        mServiceTime = serviceTime;
    }

    public void setSourceId(int sourceId) {
        mSourceId = sourceId;
    }

    /**
     * Stores any int unchecked; the defined codes are SOURCE_TYPE_ 1 to 3.
     */
    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    /**
     * Reads the value Gson filled from the "isFen" key, or the value given to setIsFen.
     */
    public int getIsFen() {
        return isFen;
    }

    public void setIsFen(int isFen) {
        this.isFen = isFen;
    }

    public int getIsOrderFen() {
        return isOrderFen;
    }

    public void setIsOrderFen(int isOrderFen) {
        this.isOrderFen = isOrderFen;
    }

}
