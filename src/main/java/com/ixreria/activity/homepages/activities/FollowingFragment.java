/*
 * A pull-to-refresh list of the users a target account follows, and the base for the follower and
 * other-user variants. onCreateView binds the list and requires a PARAM_ID argument. On first
 * creation with a login token, it passes token and targetId to loadData. The base class takes the
 * view, adapter, endpoint and Gson type from the overridden hooks. Results arrive in
 * dealWithSuccessData, which appends to mData, the list FansAdpater reads. A tap opens a doctor or
 * hospital homepage, depending on the user's role type.
 */
package com.ixreria.activity.homepages.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseHandMarkPullToRefreshFragment;
import com.ixreria.activity.homepages.adapter.FansAdpater;
import com.ixreria.activity.homepages.bean.FanInfo;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 关注的fragment
 */

public class FollowingFragment extends BaseHandMarkPullToRefreshFragment<FanInfo, AMBaseListviewDto<FanInfo>> implements TitleFragment {

    private static final String TAG = FollowingFragment.class.getSimpleName();

    public static final String PARAM_ID = "PARAM_ID";

    @InjectView(R.id.lv_fan_list)
    PullToRefreshListView mLvFanList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fan_list, container, false);
        // Bound before the base onCreateView, so mLvFanList is set from then on.
        ButterKnife.inject(this, view);
        super.onCreateView(inflater, container, savedInstanceState);

        // getArguments() must be non-null, and a missing or empty PARAM_ID throws instead of
        // loading.
        String targetId = getArguments().getString(PARAM_ID, null);

        if (TextUtils.isEmpty(targetId)) {
            throw new RuntimeException("You Must Pass **ID** to this class");
        }

        // Skipped when restoring from saved state, so only a fresh fragment sends the first
        // request; without a token only a toast appears.
        if (savedInstanceState == null) {
            String token = ClientApplication.app.getToken();
            if(!TextUtils.isEmpty(token)){
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("targetId", targetId);
                loadData(params);
            } else {
                AMToast.show(ClientApplication.app.getApplicationContext(), "请登录后再试...",Toast.LENGTH_SHORT);
            }
        }
        mLvFanList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row object is read from the inner list view by position; a role type not
                // listed in the switch leaves the tap without effect.
                FanInfo fanInfo = (FanInfo) mLvFanList.getRefreshableView().getItemAtPosition(position);
                // role types 3 and 0 open the doctor page, 5 and 6 the hospital page
                switch (fanInfo.getRoleType()) {
                    case 3:
                    case 0:
                        Intent userAcitivityIntent = new Intent(getActivity(), DoctorHomepageActivity.class);
                        // Example: userId 42 becomes the Integer extra PARAM_ID 42; the doctor
                        // page also gets the stored city name, the hospital page does not.
                        userAcitivityIntent.putExtra("PARAM_ID", Integer.valueOf(fanInfo.getUserId() + ""));
                        userAcitivityIntent.putExtra("PARAM_CITY_NAME", UserSP.getInstance().getCityName());
                        startActivity(userAcitivityIntent);
                        break;
                    case 5:
                    case 6:
                        userAcitivityIntent = new Intent(getActivity(), HospitalHomepageActivity.class);
                        userAcitivityIntent.putExtra("PARAM_ID",Integer.valueOf( fanInfo.getUserId()+""));
                        startActivity(userAcitivityIntent);
                        break;
                }
            }
        });
        return view;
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
        return "https://api.clinicapp.example/ixreria/rest/sns/relation/list/viewFollowingsPage";
    }

    @Override
    public Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
        // AMBaseListviewDto<FanInfo> with FanInfo items.
        return new TypeToken<AMBaseListviewDto<FanInfo>>() {}.getType();
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<FanInfo> fanInfoAMBaseListviewDto) {
        // A null data block adds nothing, but the adapter is notified either way; rows from
        // earlier responses stay in mData.
        if (fanInfoAMBaseListviewDto.getData() != null) {
            mData.addAll(fanInfoAMBaseListviewDto.getData().getPageData());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view after the base teardown, so the fragment keeps no view
        // reference once its view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public String getFragmentTitle() {
        return "关注";
    }

}
