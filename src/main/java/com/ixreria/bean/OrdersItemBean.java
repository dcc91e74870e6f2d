/*
 * Holds one line of an order, filled by Gson from the @SerializedName JSON keys and passed between
 * Android components as a Parcelable. CREATOR calls the private Parcel constructor, which reads
 * the fields back in exactly the order writeToParcel writes them. Equality and hashing look only
 * at mId, so two items with the same id count as the same entry in sets, maps or list lookups.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * OrdersItem实体类
 */
public class OrdersItemBean implements Parcelable {
	@SerializedName("productPrice")
	private double mProductPrice;

	@SerializedName("discountId")
	private int mDiscountId;

	@SerializedName("price")
	private double mPrice;

	@SerializedName("discountType")
	private int mDiscountType;

	@SerializedName("id")
	private long mId;

	/**
	 * The JSON key pic_s fills mPic, and its setter keeps the name setPic_.
	 */
	@SerializedName("pic_s")
	private String mPic;

	@SerializedName("productName")
	private String mProductName;

	@SerializedName("serviceTime")
	private int mServiceTime;

	@SerializedName("ordersId")
	private int mOrdersId;
	@SerializedName("discountPrice")
	private double mDiscountPrice;

	@SerializedName("productType")
	private int mProductType;

	@SerializedName("productId")
	private int mProductId;

	@SerializedName("productNum")
	private int mProductNum;

	/**
	 * Gson and callers can build an empty item here; numeric fields start at 0 and strings at
	 * null.
	 */
	public OrdersItemBean() {

	}

	/**
	 * Reads the thirteen values in the same sequence and with the same types that writeToParcel
	 * uses. Adding, removing or reordering a field in one method but not the other shifts every
	 * later read; reading mId as an int, for example, would misalign all the fields after it.
	 */
	private OrdersItemBean(Parcel in) {
		mProductPrice = in.readDouble();
		mDiscountId = in.readInt();
		mPrice = in.readDouble();
		mDiscountType = in.readInt();
		mId = in.readLong();
		// readString gives back null wherever writeString wrote null, so a missing picture or name
		// survives the round trip.
		mPic = in.readString();
		mProductName = in.readString();
		mServiceTime = in.readInt();
		mOrdersId = in.readInt();
		mDiscountPrice = in.readDouble();
		mProductType = in.readInt();
		mProductId = in.readInt();
		mProductNum = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(mProductPrice);
		dest.writeInt(mDiscountId);
		dest.writeDouble(mPrice);
		dest.writeInt(mDiscountType);
		dest.writeLong(mId);
		dest.writeString(mPic);
		dest.writeString(mProductName);
		dest.writeInt(mServiceTime);
		dest.writeInt(mOrdersId);
		dest.writeDouble(mDiscountPrice);
		dest.writeInt(mProductType);
		dest.writeInt(mProductId);
		dest.writeInt(mProductNum);
	}

	public int getDiscountId() {
		return mDiscountId;
	}

	public double getDiscountPrice() {
		return mDiscountPrice;
	}

	public int getDiscountType() {
		return mDiscountType;
	}

	public long getId() {
		return mId;
	}

	public int getOrdersId() {
		return mOrdersId;
	}

	public String getPic() {
		return mPic;
	}

	public double getPrice() {
		return mPrice;
	}

	public int getProductId() {
		return mProductId;
	}

	public String getProductName() {
		return mProductName;
	}

	public int getProductNum() {
		return mProductNum;
	}

	public double getProductPrice() {
		return mProductPrice;
	}

	public int getProductType() {
		return mProductType;
	}

	public int getServiceTime() {
		return mServiceTime;
	}

	public void setDiscountId(int discountId) {
		this.mDiscountId = discountId;
	}

	public void setDiscountPrice(double discountPrice) {
		this.mDiscountPrice = discountPrice;
	}

	public void setDiscountType(int discountType) {
		this.mDiscountType = discountType;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public void setOrdersId(int ordersId) {
		this.mOrdersId = ordersId;
	}

	public void setPic_(String pic_) {
		this.mPic = pic_;
	}

	public void setPrice(double price) {
		this.mPrice = price;
	}

	public void setProductId(int productId) {
		this.mProductId = productId;
	}

	public void setProductName(String productName) {
		this.mProductName = productName;
	}

	public void setProductNum(int productNum) {
		this.mProductNum = productNum;
	}

	public void setProductPrice(double productPrice) {
		this.mProductPrice = productPrice;
	}

	public void setProductType(int productType) {
		this.mProductType = productType;
	}

	public void setServiceTime(int serviceTime) {
		this.mServiceTime = serviceTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android uses this to rebuild items from a Parcel; newArray only allocates an array of nulls.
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

	@Override
	public boolean equals(Object o) {
		if (o instanceof OrdersItemBean) {
			OrdersItemBean item = (OrdersItemBean) o;
			return item.getId() == mId;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Long.valueOf(mId).hashCode();
	}

	/**
	 * These constants repeat the JSON keys given in the annotations on the fields above.
	 */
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
}
