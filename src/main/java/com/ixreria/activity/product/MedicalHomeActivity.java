/*
 * Shows the medical home screen: a grid of categories loaded from a bundled JSON resource, a popup
 * of second-level categories, up to three featured doctors and a list of organisations fetched
 * from the server for the user's saved city. initData wires the adapters and listeners first, then
 * fills the category grid synchronously and starts the network request, whose processor stores the
 * doctors and orgs lists and calls refreshViews. Category clicks open the popup and second-level
 * clicks open SearchActivity; doctor and organisation clicks open their homepages by id. The back
 * button finishes the screen and the search box opens SearchHomeActivity.
 */
package com.ixreria.activity.product;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.search.SearchActivity;
import com.ixreria.activity.search.SearchHomeActivity;
import com.ixreria.adapter.MedicalCategoryAdapter;
import com.ixreria.adapter.MedicalHomeOrgsAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.MedicalCategoryBean;
import com.ixreria.bean.MedicalCategoryBean.MedicalBean;
import com.ixreria.bean.MedicalCategoryBean.MedicalSecondCategoryBean;
import com.ixreria.bean.MedicalHomeBean;
import com.ixreria.bean.MedicalHomeBean.MedicalHomeDoctors;
import com.ixreria.bean.MedicalHomeBean.MedicalHomeOrgs;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.MedicalSecondCategoryView;
import com.ixreria.widget.NestedGridView;
import com.ixreria.widget.NestedListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalHomeActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.iv_back)
	LinearLayout mIvBack;

	private AMHttpRequest mRequest;
	private Context mContext;
	private Gson mGson;

	@ViewInject(R.id.cet_search_content)
	ClearEditText mCetSearchContent;
	@ViewInject(R.id.iv_search_filter)
	ImageView mIvSearchFilter;
	@ViewInject(R.id.ly_search_filter)
	RelativeLayout mLySearchFilter;

	@ViewInject(R.id.gv_medical_gategory)
	NestedGridView mGvMedicalGategory;
	private List<MedicalBean> mList = new ArrayList<MedicalBean>();
	private MedicalCategoryBean mCategoryData;
	private MedicalCategoryAdapter mAdapter;

	private List<MedicalSecondCategoryBean> mSecondList = new ArrayList<MedicalCategoryBean.MedicalSecondCategoryBean>();
	private MedicalSecondCategoryView mSecondCategoryView;

	@ViewInject(R.id.ly_medical_doctors)
	LinearLayout mLyMedicalDoctors;
	private FrameLayout.LayoutParams layoutParams;

	@ViewInject(R.id.lv_medical_orgs)
	NestedListView mLvMedicalOrgs;
	private MedicalHomeOrgsAdapter mOrgsAdapter;

	private List<MedicalHomeDoctors> mDoctors;
	private List<MedicalHomeOrgs> mOrgs;

	/**
	 * Shared by every doctor view; the tag read here is the doctor id stored with setTag in
	 * refreshDoctors, so any other view given this listener must carry an Integer tag.
	 */
	private OnClickListener doctorClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Integer doctorId = (Integer) v.getTag();
			gotoDoctorActivity(doctorId);
		}
	};

	private AMNetworkProcessor<AMBasePlusDto<MedicalHomeBean>> processor = new AMNetworkProcessor<AMBasePlusDto<MedicalHomeBean>>() {

		// Only a success code with non-null data updates the lists; success with null data shows
		// the server message, and any other code or a null dto does nothing here beyond the
		// superclass handling. Arrays.asList wraps the returned arrays as fixed-size lists.
		public void onPostProcess(AMBasePlusDto<MedicalHomeBean> dto) {
			super.onPostProcess(dto);
			if (dto != null && AMConstant.AMResponseType.SUCCESS.equals(dto.getCode())) {
				MedicalHomeBean data = dto.getData();
				if (data != null) {
					mDoctors = Arrays.asList(data.getDoctors());
					mOrgs = Arrays.asList(data.getOrgs());
					refreshViews();

				} else {
					AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
				}
			}
		};

	};

	private OnItemClickListener categoryItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes mList, the same list handed to the grid adapter in initCategory, so
			// grid cells and beans line up. mSecondList must be set before the popup becomes
			// clickable because the second-level listener reads it by position.
			mSecondList = Arrays.asList(mList.get(position).getSecond());
			mSecondCategoryView.addSecondGridView(mSecondList);
			mSecondCategoryView.show(view);
			// The listener is set again on each click, after the popup has been filled and shown.
			mSecondCategoryView
					.setOnItemClickListener(secondCategoryItemClickListener);
		}
	};

	private OnItemClickListener secondCategoryItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// 隐藏二级分类的View
			mSecondCategoryView.dismiss();

			MedicalSecondCategoryBean bean = mSecondList.get(position);
			Intent intent = new Intent(mContext, SearchActivity.class);
			// The type is sent as a string while the category id keeps its own type, so
			// SearchActivity must read the two extras accordingly.
			intent.putExtra("type", bean.getType() + "");
			intent.putExtra("categoryId", bean.getId());
			intent.putExtra("cityName", UserSP.getInstance().getCityName());
			startActivity(intent);

		}
	};

	private OnItemClickListener orgItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			MedicalHomeOrgs org = mOrgs.get(position);
			gotoOrgHomePageActivity(org.getId());
		}
	};

	/**
	 * 跳转到机构主页
	 * @param id
	 */
	private void gotoOrgHomePageActivity(int id) {
		Intent intent = new Intent(mContext,HospitalHomepageActivity.class);
		intent.putExtra("PARAM_ID", id);
		startActivity(intent);
	}

	/**
	 * 初始化分类列表
	 */
	private void initCategory() {
		// Read failures are only logged and parsing still runs; any exception from parsing or
		// binding is caught by the outer block and logged, so if it fails before setData the grid
		// keeps its earlier data.
		try {
			String json = "";
			try {
				InputStream stream = mContext.getResources().openRawResource(
						R.raw.medical_categories);
				json = readTextInputStream(stream);
			} catch (IOException e) {
				e.printStackTrace();
			}
			mCategoryData = mGson.fromJson(json, MedicalCategoryBean.class);
			mList = Arrays.asList(mCategoryData.getMedical());
			mAdapter.setData(mList);
			mAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * read the content of an inputstream
	 * 
	 * @param inputStream
	 *            原生inputStream流对象
	 * @return String型的数据
	 * @throws IOException
	 *             操作失败的异常
	 */
	public static String readTextInputStream(InputStream inputStream)
			throws IOException {
		// Each line is read without its terminator and followed by "\r\n", so the result always
		// ends with that pair unless the stream is empty, in which case it is the empty buffer.
		// Closing the reader in finally also closes the wrapped stream.
		StringBuffer buffer = new StringBuffer();
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			while ((line = in.readLine()) != null) {
				buffer.append(line).append("\r\n");
			}
			return buffer.toString();
		} finally {
			if (in != null)
				in.close();
		}
	}

	/**
	 * 刷新医生可见明细
	 */
	private void refreshDoctors() {
		// A null list means no response has arrived yet, so nothing changes; an empty list hides
		// the whole doctors section.
		if (mDoctors != null) {
			if (mDoctors.size() == 0) {
				mLyMedicalDoctors.setVisibility(View.GONE);
			} else {
				for (MedicalHomeDoctors doctor : mDoctors) {
					View doctorView = null;
					int childCount = mLyMedicalDoctors.getChildCount();
					// Each inflated view goes in at the current child count, so it is appended at
					// the end, and the loop stops once the container holds three children. For
					// example, five doctors and an empty container show the first three, and the
					// fourth pass sees a count of 3 and breaks.
					if (childCount != 3) {
						doctorView = LayoutInflater.from(mContext).inflate(
								R.layout.view_product_detail_doctor,
								mLyMedicalDoctors, false);
					} else {
						break;
					}
					CircularImage ivDoctorHead = (CircularImage) doctorView
							.findViewById(R.id.iv_doctor_head);
					TextView tvDoctorName = (TextView) doctorView
							.findViewById(R.id.tv_doctor_name);
					TextView tvDoctorPosition = (TextView) doctorView
							.findViewById(R.id.tv_doctor_position);

					ivDoctorHead.setImageUrl(doctor.getHeadPicS(),
							VolleyTool.getInstance(mContext)
									.getmImageLoader());
					tvDoctorName.setText(doctor.getNickname());
					tvDoctorPosition.setText(doctor.getProfessionalTitle());

					// The id stored here is what doctorClickListener casts back to Integer and
					// passes to gotoDoctorActivity.
					doctorView.setTag(doctor.getId());
					doctorView.setOnClickListener(doctorClickListener);

					mLyMedicalDoctors.addView(doctorView, childCount);
				}
			}
		}
	}

	/**
	 * 刷新机构列表
	 */
	private void refreshOrgs() {
		if (mOrgs != null) {
			// The list height is recomputed from its children through the Utils helper after the
			// new data is set and before the adapter is notified.
			mOrgsAdapter.setData(mOrgs);
			Utils.setListViewHeightBasedOnChildren(mLvMedicalOrgs);
			mOrgsAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * 刷新医疗首页UI函数，包括机构，医生
	 */
	private void refreshViews() {
		refreshDoctors();
		refreshOrgs();
	}

	/**
	 * 请求医疗首页数据
	 */
	private void requestMedicalHome() {
		String url = AMUrl.MEDICAL_HOME_URL;
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The city saved in UserSP is the only query parameter; the same value is also passed to
		// DoctorHomepageActivity and SearchActivity.
		String cityName = UserSP.getInstance().getCityName();
		paramsMap.put("cityName", cityName);
		url = AMUrl.appendParams(this, url, paramsMap);
		// The TypeToken keeps the full generic type so the response can be parsed into
		// AMBasePlusDto of MedicalHomeBean and passed to processor.
		Type type = new TypeToken<AMBasePlusDto<MedicalHomeBean>>() {
		}.getType();

		mRequest = AMHttpRequest.withProgressProcessor(mContext, url,
				type, processor, getTag());
		addRequest(mRequest);
	}

	/**
	 * 进入医生明细页面
	 * @param doctorId
	 */
	public void gotoDoctorActivity(int doctorId) {
		Intent intent = new Intent(mContext, DoctorHomepageActivity.class);
		// The homepage receives the doctor id under PARAM_ID and the saved city under
		// PARAM_CITY_NAME; HospitalHomepageActivity uses the same PARAM_ID key for organisations.
		intent.putExtra("PARAM_CITY_NAME", UserSP.getInstance().getCityName());
		intent.putExtra("PARAM_ID",doctorId);
		startActivity(intent);
	}
	
	@Override
	public int setContentViewResId() {
		return R.layout.activity_medical_home;
	}

	@Override
	public void initData() {
		// mContext and mGson are set first because the popup, both adapters, initCategory and the
		// request all use them.
		mContext = this;
		mGson = new Gson();

		mIvBack.setOnClickListener(this);
		mCetSearchContent.setOnClickListener(this);

		mSecondCategoryView = new MedicalSecondCategoryView(mContext);

		mAdapter = new MedicalCategoryAdapter(mContext);
		mGvMedicalGategory.setAdapter(mAdapter);
		mGvMedicalGategory.setOnItemClickListener(categoryItemClickListener);

		mOrgsAdapter = new MedicalHomeOrgsAdapter(mContext);
		mLvMedicalOrgs.setAdapter(mOrgsAdapter);
		mLvMedicalOrgs.setOnItemClickListener(orgItemClickListener);

		// initCategory needs mAdapter to exist already, and the request is sent last so its
		// processor finds mOrgsAdapter ready when refreshViews runs.
		initCategory();

		requestMedicalHome();

	}

	@Override
	public void initView() {
		mLySearchFilter.setVisibility(View.GONE);
		// With focus disabled, a tap on the search box reaches onClick, which opens
		// SearchHomeActivity instead of editing text here.
		mCetSearchContent.setFocusable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.cet_search_content:
			startActivity(new Intent(this, SearchHomeActivity.class));
			break;

		default:
			break;
		}

	}
}
