/*
 * Service screen that inflates a layout of fixed entry buttons, each of which opens one activity.
 * It also appends four product-category buttons at runtime, and each of those sends its own id as
 * a category value. The fixed buttons share this fragment as their listener and are told apart by
 * id in onClick. The runtime buttons share productClickListener instead. Views are bound by hand
 * in onCreateView, and the runtime buttons are added in onActivityCreated once the layout exists.
 */
package com.ixreria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.activity.marketing.DiscountStoreActivity;
import com.ixreria.activity.marketing.FreeCatchActivity;
import com.ixreria.marketing.activity.ShopShowListActivity;
import com.ixreria.product.activity.LProductListActivity;
import com.ixreria.product.activity.MCategoryListActivity;
import com.ixreria.activity.search.SearchActivity;
import com.ixreria.activity.search.SearchFilterActivity;
import com.ixreria.utils.cityselect.CitySelectActivity;

public class DocServiceFragment extends Fragment implements View.OnClickListener {

	Button mBtnCitySelect;

	private Button mBtnFreeCatch;
	private Button mBtnMedicalBeauty;
	private Button mBtnDiscount;
	private Button mBtnShopShow;
	private Button mBtnMaster;
	private Button searchBar;
	private LinearLayout mProductsView;
	private View mRootView;

	/**
	 * Reads the clicked button's id and passes it as the "top_classify" extra to
	 * LProductListActivity, so each button's id must equal the category value it stands for.
	 */
	private View.OnClickListener productClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			Intent i = new Intent(getActivity(), LProductListActivity.class);
			i.putExtra("top_classify", id);
			startActivity(i);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_doc_service, null);
		mBtnFreeCatch = (Button) mRootView.findViewById(R.id.btn_free_catch);
		mBtnMedicalBeauty = (Button) mRootView
				.findViewById(R.id.btn_medical_beauty);
		mBtnDiscount = (Button) mRootView.findViewById(R.id.btn_discount);
		mBtnShopShow = (Button) mRootView.findViewById(R.id.btn_shop_show);
		mBtnMaster = (Button) mRootView.findViewById(R.id.btn_master);
		searchBar = (Button) mRootView.findViewById(R.id.btn_search);
		mBtnCitySelect = (Button) mRootView.findViewById(R.id.btn_city_select);

		mProductsView = (LinearLayout) mRootView
				.findViewById(R.id.ly_products_list);

		mBtnFreeCatch.setOnClickListener(this);
		mBtnMedicalBeauty.setOnClickListener(this);
		mBtnDiscount.setOnClickListener(this);
		mBtnShopShow.setOnClickListener(this);
		mBtnMaster.setOnClickListener(this);
		searchBar.setOnClickListener(this);
		mBtnCitySelect.setOnClickListener(this);

		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so mProductsView is already set. Each call appends one button;
		// for example, the manicure button gets id 2, so tapping it starts the product list with
		// top_classify 2.
		addButton(R.string.product_manicure, 2);
		addButton(R.string.product_salon, 3);
		addButton(R.string.product_fit, 4);
		addButton(R.string.product_spa, 5);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through with no effect; the runtime category buttons never
		// arrive here because they use productClickListener.
		switch (v.getId()) {

		case R.id.btn_free_catch:
			startActivity(new Intent(getActivity(), FreeCatchActivity.class));
			break;
		case R.id.btn_discount:
			startActivity(new Intent(getActivity(),
					DiscountStoreActivity.class));
			break;
		case R.id.btn_shop_show:
			startActivity(new Intent(getActivity(), ShopShowListActivity.class));
			break;
		case R.id.btn_master:
			startActivity(new Intent(getActivity(), SearchFilterActivity.class));
			break;
		case R.id.btn_medical_beauty:
			startActivity(new Intent(getActivity(), MCategoryListActivity.class));
			break;
		case R.id.btn_search:
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		case R.id.btn_city_select:
			startActivity(new Intent(getActivity(), CitySelectActivity.class));
			break;
		}
	}

	/**
	 * resId is the string resource for the label, and id is both the view id and the category
	 * value. The button is inserted at the current child count, so it goes after every existing
	 * child and successive calls keep their order.
	 */
	private void addButton(int resId, int id) {
		int index = mProductsView.getChildCount();
		Button b = new Button(getActivity());
		b.setText(resId);
		b.setId(id);
		b.setOnClickListener(productClickListener);
		mProductsView.addView(b, index);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

}
