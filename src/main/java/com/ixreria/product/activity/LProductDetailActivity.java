/*
 * Shows one product's details and lets the user buy it. initData reads the product id from the
 * launching Intent and sends a detail request. When that request succeeds, processor stores the
 * product, promises, doctors and organisation and calls refreshView to fill the bound views. The
 * action-bar purchase button calls doPurchase. Its handler, purchase, shows the order code, opens
 * the order list and closes this screen. The views are bound by ButterKnife in initView and must
 * be in place before initData touches mActionbar.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.activity.settings.OrderListActivity;
import com.ixreria.bean.OrderPurchaseBean;
import com.ixreria.constant.PRDConstant;
import com.ixreria.bean.ProductBean;
import com.ixreria.bean.ProductDetailBean;
import com.ixreria.bean.ProductDoctorBean;
import com.ixreria.bean.ProductOrgBean;
import com.ixreria.bean.ProductPromiseBean;
import com.ixreria.utils.AMToast;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LProductDetailActivity extends BaseActivity {
	@InjectView(R.id.actionbar)
	AMActionBar mActionbar;
	@InjectView(R.id.tv_dproduct_priceoriginal)
	TextView mTvDproductPriceoriginal;
	@InjectView(R.id.iv_dproduct_pic)
	NetworkImageView mIvDproductPic;
	@InjectView(R.id.tv_dproduct_name)
	TextView mTvDproductName;
	@InjectView(R.id.tv_dproduct_content)
	TextView mTvDproductContent;
	@InjectView(R.id.ly_detail_product)
	LinearLayout mLyDetailProduct;
	@InjectView(R.id.ly_detail_promise)
	LinearLayout mLyDetailPromise;
	@InjectView(R.id.tv_dorg_nickname)
	TextView mTvDorgNickname;
	@InjectView(R.id.iv_dorg_pics)
	NetworkImageView mIvDorgPics;
	@InjectView(R.id.ly_detail_org)
	LinearLayout mLyDetailOrg;

	/**
	 * Set in initData. Every request and toast uses this context, so nothing may run before
	 * initData.
	 */
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private AMHttpRequest mRequest;
	private int productId;
	/**
	 * These four fields are filled only by processor, just before refreshView runs. Before the
	 * first successful response they are null.
	 */
	private ProductBean product;
	private List<ProductDoctorBean> doctors;
	private List<ProductPromiseBean> promises;
	private ProductOrgBean org;

	/**
	 * Handles the detail response. A null dto is ignored. A code other than SUCCESS shows the
	 * server message as a toast. A success with null data changes nothing.
	 */
	private AMNetworkProcessor<AMBasePlusDto<ProductDetailBean>> processor = new AMNetworkProcessor<AMBasePlusDto<ProductDetailBean>>() {
		@Override
		public void onPostProcess(AMBasePlusDto<ProductDetailBean> dto) {
			super.onPostProcess(dto);
			if (dto != null) {
				if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
					ProductDetailBean data = dto.getData();
					if (data != null) {
						product = data.getProduct();
						// Arrays.asList wraps each returned array as a fixed-size list.
						promises = Arrays.asList(data.getPromises());
						doctors = Arrays.asList(data.getDoctors());
						org = data.getOrg();
						// Runs only after all four fields above are assigned, because refreshView
						// reads product, promises and org.
						refreshView();
					}
				} else {
					AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
				}
			}
		}
	};

	@Override
	public int setContentViewResId() {
		return R.layout.activity_l_product_detail;
	}

	@Override
	public void initView() {
		ButterKnife.inject(this);
	}

	/**
	 * Sets the title and back behaviour, then adds a single text button. Its performAction starts
	 * the purchase request.
	 */
	private void initActionBar() {
		mActionbar.setTitle(R.string.product_detail_product);
		mActionbar.setBack(this);

		AMActionBar.IAction purchaseAction = new AMActionBar.IAction() {

			@Override
			public void performAction(View view) {
				doPurchase();
			}

			@Override
			public int getText() {
				return R.string.product_purchase;
			}

			@Override
			public int getBackground() {
				return R.drawable.button_bg_orange;
			}
		};
		mActionbar.addAction(purchaseAction);
	}

	@Override
	public void initData() {
		mContext = this;
		mLayoutInflater = LayoutInflater.from(mContext);
		initActionBar();
		// With no product id extra, productId is 0, and the detail request is still sent with
		// productId=0.
		productId = getIntent().getIntExtra(PRDConstant.PRDKey.PRODUCT_ID, 0);
		requestDetails();
	}

	/**
	 * Builds the purchase query from the app token, this productId and fixed productType, sourceId
	 * and sourceType values. The request is sent through the error-code-and-progress variant, and
	 * mRequest is overwritten, so it refers only to the latest request.
	 */
	private void doPurchase() {
		String token = ClientApplication.app.getToken();
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put(PRDConstant.PRDParams.PRODUCT_ID, Integer.toString(productId));
		params.put("productType", Integer.toString(2));
		params.put("sourceId", "1");
		params.put("sourceType", "1");
		String url = AMUrl.appendParams(mContext, "http://api.shop.example/app/rest/amc/orders/purchase", params);
		mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
				new TypeToken<AMBasePlusDto<OrderPurchaseBean>>() {
				}.getType(), purchase, getTag());
		addRequest(mRequest);
	}

	/**
	 * Handles the purchase response. Success is tested against the literal "0" rather than
	 * AMConstant.AMResponseType.SUCCESS.
	 */
	private AMNetworkProcessor<AMBasePlusDto<OrderPurchaseBean>> purchase = new AMNetworkProcessor<AMBasePlusDto<OrderPurchaseBean>>() {
		@Override
		public void onPostProcess(AMBasePlusDto<OrderPurchaseBean> dto) {
			super.onPostProcess(dto);
			if (dto != null) {
				if (dto.getCode().equals("0")) {
					OrderPurchaseBean data = dto.getData();
					if (data != null) {
						OrderPurchaseBean.OrderInfo info = data.getOrderObj();
						AMToast.show(mContext, info.getOrdersCode(), Toast.LENGTH_SHORT);
						// Opens the order list first and then finishes, so Back from the order
						// list does not return to this product.
						gotoOrderListActivity();
						finish();
					}
				} else {
					AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
				}
			}
		}
	};
	
	/**
	 * go to order list activity
	 */
	private void gotoOrderListActivity() {
		Intent intent = new Intent(this, OrderListActivity.class);
		// The order list is opened with payStatus set to 1.
		intent.putExtra("payStatus", 1);
		startActivity(intent);
	}

	/**
	 * Appends each promise row after the existing children by using the current child count as the
	 * insert index. Nothing is removed first, so a second call appends the same rows again.
	 */
	private void addPromise() {
		for (ProductPromiseBean promise : promises) {
			int index = mLyDetailPromise.getChildCount();
			mLyDetailPromise.addView(inflatePromise(promise), index);
		}
	}

	private View inflatePromise(ProductPromiseBean promise) {
		// Passing the parent with attachToRoot false gives the row the container's layout params
		// without adding it. addPromise does the adding.
		View view = mLayoutInflater.inflate(R.layout.layout_life_product_detail_promise_item, mLyDetailPromise, false);
		TextView mTvName = (TextView) view.findViewById(R.id.tv_dpromise_name);
		TextView mTvDescription = (TextView) view.findViewById(R.id.tv_dpromise_description);
		mTvName.setText(promise.getName());
		mTvDescription.setText(promise.getDescription());
		return view;
	}

	private void refreshView() {
		// The price is shown with Double.toString, so a price of 199 appears as "199.0".
		mTvDproductPriceoriginal.setText(Double.toString(product.getPriceOriginal()));
		mTvDproductContent.setText(product.getContent());
		mTvDproductName.setText(product.getName());
		// Both images load through the shared VolleyTool image loader.
		mIvDproductPic.setImageUrl(product.getPic(), VolleyTool.getInstance(mContext).getmImageLoader());
		addPromise();
		mTvDorgNickname.setText(org.getNickname());
		mIvDorgPics.setImageUrl(org.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
	}

	/**
	 * Sends the productId query for the detail endpoint. The progress-processor variant is used
	 * and the result is routed to processor.
	 */
	private void requestDetails() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(PRDConstant.PRDParams.PRODUCT_ID, Integer.toString(productId));
		String url = AMUrl.appendParams(mContext, "http://api.shop.example/app/rest/amc/product/detail", params);
		mRequest = AMHttpRequest.withProgressProcessor(mContext, url,
				new TypeToken<AMBasePlusDto<ProductDetailBean>>() {
				}.getType(), processor, getTag());
		addRequest(mRequest);
	}
}
