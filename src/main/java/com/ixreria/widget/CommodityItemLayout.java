/*
 * A product card that shows an image, name, organisation, current and original prices, the number
 * left, and a label area that holds either a discount figure or a countdown. The shared
 * constructor inflates the card layout into itself and injects the annotated views. setBlastBuy
 * and setFreeShowView switch the label between its two modes by swapping which of the countdown,
 * funnel and discount views are visible. The remaining setters fill in values.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CommodityItemLayout extends LinearLayout {
	
	private Context mContext;
	
	@ViewInject(R.id.iv_funnel)
	ImageView mIvFunnel;
	
	@ViewInject(R.id.ly_discount_label)
	FrameLayout mLyDiscountLabel;
	
	@ViewInject(R.id.ly_product_details)
	RelativeLayout mLyProductDetails;
	
	@ViewInject(R.id.niv_commodity)
	NetworkImageView mNivCommodity;
	
	@ViewInject(R.id.tv_commodity_curruent_price)
	TextView mTvCommodityCurruentPrice;
	
	@ViewInject(R.id.tv_product_name)
	TextView mTvCommodityName;
	
	@ViewInject(R.id.tv_commodity_original_price)
	SlashedTextView mTvCommodityOriginalPrice;
	
	@ViewInject(R.id.tv_count_down)
	CountDownTextView mTvCountDown;
	
	@ViewInject(R.id.tv_discount_num)
	TextView mTvDiscountNum;
	
	@ViewInject(R.id.tv_org_name)
	TextView mTvOrgName;
	
	@ViewInject(R.id.tv_product_num)
	TextView mTvProductNum;
	
	@ViewInject(R.id.tv_product_type)
	TextView mTvProductType;
	
	public CommodityItemLayout(Context context) {
		super(context);
		shareConstructor(context);
	}
	
	public CommodityItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		shareConstructor(context);
	}
	
	public CommodityItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		shareConstructor(context);
	}
	
	private void shareConstructor(Context context) {
		mContext = context;
		
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_commodity_item, this, true);
		
		// Inflating with attachToRoot true returns this layout, so this injects the fields of this
		// card from its own view tree.
		ViewUtils.inject(view);
	}
	
	public void setBlastBuy() {
		// Discount mode shows the discount figure and hides the countdown and funnel;
		// setFreeShowView does the reverse.
		mTvProductType.setText(R.string.home_discount);
		mTvCountDown.setVisibility(View.GONE);
		mIvFunnel.setVisibility(View.GONE);
		mTvDiscountNum.setVisibility(View.VISIBLE);
	}
	
	public void setCommodityImage(String imageUrl) {
		// Images load through the shared Volley image loader.
		mNivCommodity.setImageUrl(imageUrl, VolleyTool.getInstance(mContext).getmImageLoader());
	}
	
	public void setCommodityName(String commodityName) {
		mTvCommodityName.setText(commodityName);
	}
	
	/**
	 * Shows a timed countdown on the default label background, unlike setCountDownText, which
	 * shows fixed text on the blue background.
	 */
	public void setCountDown(long time) {
		mTvCountDown.setTime(time);
		mLyDiscountLabel.setBackgroundResource(R.drawable.feet_background);
	}
	
	public void setCountDownText(String countDownText) {
		mTvCountDown.setText(countDownText);
		mTvCountDown.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		mLyDiscountLabel.setBackgroundResource(R.drawable.feet_blue_background);
	}
	
	public void setCurrentPrice(String currentPrice) {
		mTvCommodityCurruentPrice.setText(currentPrice);
	}
	
	public void setDiscountNum(double discountNum) {
		// The discount number is passed as the format argument of the product_discount_about
		// string.
		mTvDiscountNum.setText(mContext.getString(R.string.product_discount_about, discountNum));
	}
	
	public void setFreeShowView() {
		mTvProductType.setText(R.string.home_catch);
		mTvCountDown.setVisibility(View.VISIBLE);
		mIvFunnel.setVisibility(View.VISIBLE);
		mTvDiscountNum.setVisibility(View.GONE);
	}
	
	public void setFunnelVisibility(int visibility) {
		mIvFunnel.setVisibility(visibility);
	}
	
	public void setOrgName(String name) {
		mTvOrgName.setText(name);
	}
	
	public void setOriginalPrice(String originalPrice) {
		mTvCommodityOriginalPrice.setText(originalPrice);
	}
	
	public void setProductNum(int productNum) {
		// The count left is passed as the format argument of the product_left_num string.
		mTvProductNum.setText(mContext.getString(R.string.product_left_num, productNum));
	}
}
