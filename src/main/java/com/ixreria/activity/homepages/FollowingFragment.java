/*
 * Lists the accounts that a given user follows in a pull-to-refresh list, and opens a doctor or
 * hospital homepage when an entry is tapped. It overrides the hooks of a generic pull-to-refresh
 * base fragment that supply the layout, list view, adapter, request URL and Gson type. initData
 * sends the token and target id through loadData. Each non-empty page that comes back in
 * dealWithSuccessData is appended to the shared mData list that the adapter displays.
 */
package com.ixreria.activity.homepages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixreria.adapter.FansAdpater;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.FanInfo;
import com.ixreria.bean.PageData;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.fragment.BaseHandMarkPullToRefreshFragment;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowingFragment extends
		BaseHandMarkPullToRefreshFragment<FanInfo, AMBaseListviewDto<FanInfo>>
		implements TitleFragment {
	private static final String TAG = FollowingFragment.class.getSimpleName();

	/**
	 * Argument key for the id whose followings are listed; it is required.
	 */
	public static final String PARAM_ID = "PARAM_ID";

	@ViewInject(R.id.ptr_list)
	PullToRefreshListView mLvFanList;

	@Override
	public int setContentViewResId() {
		return R.layout.fragment_list;
	}

	@Override
	public void initView() {
		super.initView();
		mLvFanList = (PullToRefreshListView) rootView
				.findViewById(R.id.ptr_list);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		// A missing or empty id throws, so the fragment cannot run without this argument.
		String selfId = getArguments().getString(PARAM_ID, null);
		if (TextUtils.isEmpty(selfId)) {
			throw new RuntimeException("You Must Pass **ID** to this class");
		}

		// The request is only sent on first creation; a restored instance sends none here.
		if (savedInstanceState == null) {
			String token = ClientApplication.app.getToken();
			// Without a login token no request is made, and a short toast asks the user to log in.
			if (!TextUtils.isEmpty(token)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", token);
				params.put("targetId", selfId);
				loadData(params);
			} else {
				AMToast.show(ClientApplication.app.getApplicationContext(),
						"请登录后再试...", Toast.LENGTH_SHORT);
			}
		}

		mLvFanList.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						FanInfo fanInfo = (FanInfo) mLvFanList.getRefreshableView()
								.getItemAtPosition(position);
						int role = fanInfo.getRoleType();
						// role types 3 and 0 open the doctor page, 5 and 6 the hospital page
						if (role == 3
								|| role == 0) {
							Intent intent = new Intent(getActivity(),
									DoctorHomepageActivity.class);
							// The id goes through a string to an Integer, so a non-numeric or
							// out-of-int-range id throws NumberFormatException.
							intent.putExtra("PARAM_ID",
									Integer.valueOf(fanInfo.getUserId() + ""));
							intent.putExtra(
									"PARAM_CITY_NAME",
									UserSP.getInstance().getCityName());
							startActivity(intent);
						} else if (role == 5
								|| role == 6) {
							Intent intent = new Intent(getActivity(),
									HospitalHomepageActivity.class);
							intent.putExtra(
									"PARAM_ID",
									Integer.valueOf(fanInfo.getUserId() + ""));
							startActivity(intent);
						}
					}
				});
	}

	@Override
	protected PullToRefreshAdapterViewBase initRefreshView() {
		return mLvFanList;
	}

	@Override
	protected BaseAdapter initAdapter() {
		return new FansAdpater(getActivity(), mData);
	}

	@Override
	protected String initUrl() {
		return AMUrl.FollowingsList_URL;
	}

	@Override
	public Type getType() {
		// The anonymous subclass keeps the generic arguments, so Gson can parse AMBaseListviewDto
		// of FanInfo.
		return new TypeToken<AMBaseListviewDto<FanInfo>>() {
		}.getType();
	}

	@Override
	public String getFragmentTitle() {
		return "关注";
	}

	@Override
	protected void dealWithSuccessData(PageData<FanInfo> pageData) {
		// Pages are appended, not swapped in: 10 shown items plus a page of 10 gives 20. A null or
		// empty page leaves the list and adapter unchanged.
		if (pageData != null) {
			List<FanInfo> data = pageData.getPageData();
			if (data != null && data.size() > 0) {
				mData.addAll(data);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
