/*
 * Lists the doctors or technicians linked to one product, and opens a doctor's homepage when a row
 * is tapped. initData reads the product id and type from the intent and sets the title to match.
 * It then attaches the adapter and click listener before calling requestDoctors, which sends the
 * product id to the server. The processor puts the returned doctor array into the adapter.
 * mAdapter is created before the request is sent, so it exists when the response arrives. A
 * product id of 0 closes the screen without sending any request.
 */
package com.ixreria.activity.product;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.adapter.ProductDoctorsAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.ProductDoctorsBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.CustomActionBar;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**认证医生认证技师列表
 */
public class ProductDoctorsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private Context mContext;

	private int mProductId;

	@ViewInject(R.id.tv_title)
	TextView mTvTitle;

	@ViewInject(R.id.iv_back)
	ImageView mIvBack;

	@ViewInject(R.id.actionbar)
	CustomActionBar mActionbar;

	@ViewInject(R.id.ly_actions)
	LinearLayout mLyActions;

	@ViewInject(R.id.listView)
	ListView mListView;

	private ProductDoctorsAdapter mAdapter;

	/**
	 * A null dto or null data leaves the list as it was, while a null doctors array is replaced by
	 * an empty one so the adapter gets an empty list.
	 */
	private AMNetworkProcessor processor = new AMNetworkProcessor<AMBasePlusDto<ProductDoctorsBean>>() {
		@Override
		public void onPostProcess(AMBasePlusDto<ProductDoctorsBean> dto) {
			super.onPostProcess(dto);
			if (dto != null) {
				ProductDoctorsBean bean = dto.getData();
				if (bean != null) {
					ProductDoctorsBean.DoctorBean[] doctors = bean.getDoctors();
					if (doctors == null) {
						doctors = new ProductDoctorsBean.DoctorBean[0];
					}
					mAdapter.setData(Arrays.asList(doctors));
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	public void initData() {
		mContext = this;

		Intent i = getIntent();
		// 0 is both the default for a missing extra and the value that closes the screen.
		mProductId = i.getIntExtra("productid", 0);
		if (mProductId == 0) {
			finish();
		} else {
			i.getStringExtra("projectname");
			// type defaults to 1, and any value other than 1 or 2 leaves the action bar title
			// unset.
			int type = i.getIntExtra("type", 1);

			if (type == 1) {
				mActionbar.setTitle("认证医生");
			} else if (type == 2) {
				mActionbar.setTitle("认证技师");
			}
			mActionbar.setBack(this);
			mAdapter = new ProductDoctorsAdapter(mContext);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(this);
			requestDoctors();
		}
	}

	@Override
	public void initView() {

	}

	@SuppressWarnings("unchecked")
	private void requestDoctors() {

		Map<String, String> map = new HashMap<String, String>();
		// The product id is the only query parameter appended to PRODUCT_DOCTORS_URL.
		map.put("productId", Integer.toString(mProductId));

		String url = AMUrl.appendParams(mContext,
				AMUrl.PRODUCT_DOCTORS_URL, map);

		// The TypeToken carries the full generic type AMBasePlusDto<ProductDoctorsBean>, so Gson
		// can parse the JSON into it before processor receives the result.
		addRequest(AMHttpRequest
				.<AMBasePlusDto<ProductDoctorsBean>> withErrorCodeAndProgressProcessor(
						mContext, url,
						new TypeToken<AMBasePlusDto<ProductDoctorsBean>>() {
						}.getType(), processor, getTag()));
	}

	@Override
	public int setContentViewResId() {
		return R.layout.activity_product_doctors;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item at the tapped position is cast to DoctorBean, and its id selects the
		// homepage to open.
		gotoDoctorActivity(((ProductDoctorsBean.DoctorBean) parent.getAdapter()
				.getItem(position)).getId());
	}

	public void gotoDoctorActivity(int id) {
		Intent i = new Intent(mContext, DoctorHomepageActivity.class);
		// The homepage receives the user's stored city name together with the doctor id.
		i.putExtra("PARAM_CITY_NAME",
				UserSP.getInstance().getCityName());
		i.putExtra("PARAM_ID", id);
		startActivity(i);
	}
}
