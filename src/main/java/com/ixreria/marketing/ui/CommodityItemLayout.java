/*
 * Product card view that inflates layout_commodity_item into itself and offers setters for its
 * image, name, prices, organisation name, remaining count, countdown and discount label. Each
 * constructor goes through shareConstructor, which inflates the layout and lets ButterKnife fill
 * the annotated fields, so every setter relies on that having run. setFreeShowView and setBlastBuy
 * switch the card between two modes: one shows the countdown and funnel and hides the discount
 * number, the other does the reverse. The stored context supplies the shared image loader and the
 * formatted strings.
 */
package com.ixreria.marketing.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.homepages.ui.SlashedTextView;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.CountDownTextView;
import com.android.volley.toolbox.NetworkImageView;

public class CommodityItemLayout extends LinearLayout{
	/**
	 * Set once in shareConstructor and used for string formatting and for getting the image
	 * loader.
	 */
	private Context mContext;
	@InjectView(R.id.niv_commodity)
	NetworkImageView mNivCommodity;
	@InjectView(R.id.tv_product_name)
	TextView mTvCommodityName;
	@InjectView(R.id.tv_commodity_curruent_price)
	TextView mTvCommodityCurruentPrice;
	@InjectView(R.id.tv_commodity_original_price)
	SlashedTextView mTvCommodityOriginalPrice;
	@InjectView(R.id.tv_org_name)
	TextView mTvOrgName;
	@InjectView(R.id.tv_product_num)
	TextView mTvProductNum;
	@InjectView(R.id.tv_product_type)
	TextView mTvProductType;
	@InjectView(R.id.ly_product_details)
	RelativeLayout mLyProductDetails;
	@InjectView(R.id.tv_discount_num)
	TextView mTvDiscountNum;
	@InjectView(R.id.tv_count_down)
	CountDownTextView mTvCountDown;
	@InjectView(R.id.iv_funnel)
	ImageView mIvFunnel;
	@InjectView(R.id.ly_discount_label)
	FrameLayout mLyDiscountLabel;
	
	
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
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a root given and attach set to true, inflate adds the layout's views under this and
		// returns this itself, so the inject call below binds the fields against this layout.
		View view = layoutInflater.inflate(R.layout.layout_commodity_item, this, true);
		ButterKnife.inject(view);
	}
	
	public void setFreeShowView(){
		mTvProductType.setText(R.string.home_catch);
		mTvCountDown.setVisibility(View.VISIBLE);
		mIvFunnel.setVisibility(View.VISIBLE);
		mTvDiscountNum.setVisibility(View.GONE);
	}
	
	public void setBlastBuy(){
		mTvProductType.setText(R.string.home_discount);
		mTvCountDown.setVisibility(View.GONE);
		mIvFunnel.setVisibility(View.GONE);
		mTvDiscountNum.setVisibility(View.VISIBLE);
	}
	
	public void setCommodityImage(String url){
		mNivCommodity.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
	}
	
	public void setCommodityName(String name){
		mTvCommodityName.setText(name);
	}
	
	public void setCurrentPrice(String price){
		mTvCommodityCurruentPrice.setText(price);
	}
	
	public void setOriginalPrice(String originalPrice){
		mTvCommodityOriginalPrice.setText(originalPrice);
	}
	
	public void setOrgName(String orgName){
		mTvOrgName.setText(orgName);
	}
	
	public void setProductNum(int num){
		// The count goes in as a format argument, so product_left_num must hold a matching integer
		// placeholder; for example 3 fills that placeholder with 3.
		mTvProductNum.setText(mContext.getString(R.string.product_left_num, num));
	}
	
	public void setCountDown(long t){
		mTvCountDown.setTime(t);
		// Setting a time switches the label to feet_background, while setCountDownText switches it
		// to feet_blue_background, so whichever of the two runs last decides the label's look.
		mLyDiscountLabel.setBackgroundResource(R.drawable.feet_background);
	}
	
	public void setCountDownText(String text){
		mTvCountDown.setText(text);
		mTvCountDown.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		mLyDiscountLabel.setBackgroundResource(R.drawable.feet_blue_background);
	}
	
	public void setDiscountNum(double discount){
		mTvDiscountNum.setText(mContext.getString(R.string.product_discount_about, discount));
	}
	
	public void setFunnelVisibility(int visibility){
		mIvFunnel.setVisibility(visibility);
	}
	
}
