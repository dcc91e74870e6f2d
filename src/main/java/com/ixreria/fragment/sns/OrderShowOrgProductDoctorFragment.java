/*
 * Shows the doctors for one product in a grid, under the organisation name, and lets the user mark
 * one of them. The product id and organisation name come from the fragment arguments. initData
 * reads them and loads when the id is non-zero, while refreshData rereads them, clears the list
 * and the selection, and loads again, so one fragment instance can switch products. Replies append
 * to doctorBeans, which the adapter shares, and then switch between the not-found text and the
 * name label. A tap forwards the doctor to onOrgProductDoctorSelect and highlights its cell.
 */
package com.ixreria.fragment.sns;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixreria.adapter.OrderShowOrgProductDoctorSearchListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.DoctorListDTO;
import com.ixreria.bean.SnsDoctor;
import com.ixreria.client.R;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目 页
 */
public class OrderShowOrgProductDoctorFragment extends BaseV4Fragment {

    private int productId;
    /**
     * Defaults to 0 and is not reset by refreshData; only the refresh listener raises it.
     */
    private int currentPage;
    private List<SnsDoctor> doctorBeans;
    private OrderShowOrgProductDoctorSearchListAdapter orderShowOrgProductDoctorSearchListAdapter;

    PullToRefreshGridView mGvOrgProductDoctorList;

    TextView mTvOrgName;
    TextView mTvOrgProductDoctorNotFound;


    @Override
    public void initView() {
        mGvOrgProductDoctorList = (PullToRefreshGridView) rootView.findViewById(R.id.gv_org_product_doctor_list);
        mTvOrgName = (TextView) rootView.findViewById(R.id.tv_org_name);
        mTvOrgProductDoctorNotFound = (TextView) rootView.findViewById(R.id.tv_org_product_doctor_not_found);

        // Pull gestures are off, so the user cannot trigger the onRefresh listener set in
        // initEvent.
        mGvOrgProductDoctorList.setMode(PullToRefreshBase.Mode.DISABLED);

        initEvent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // getInt returns 0 when "productId" is absent, and the check below treats 0 as no product.
        productId = args.getInt("productId");
        mTvOrgName.setText(getArguments().getString("orgName"));

        // With no product nothing is requested, so the grid and the not-found text are left as
        // they are.
        if (0 != productId) {
            LoadData();
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_post_order_org_product_doctor;
    }

    public void refreshData() {
        Bundle args = getArguments();
        productId = args.getInt("productId");
        mTvOrgName.setText(getArguments().getString("orgName"));

        if (0 != productId) {
            if (null != doctorBeans) {
                doctorBeans.clear();
            }
            if (null != orderShowOrgProductDoctorSearchListAdapter) {
                // The selection is reset to -1 with the cleared list, so the old position is not
                // applied to the new product's doctors.
                orderShowOrgProductDoctorSearchListAdapter.setSelection(-1);
                orderShowOrgProductDoctorSearchListAdapter.notifyDataSetChanged();
            }
            LoadData();
        }
    }
    private void initEvent() {
        mGvOrgProductDoctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SnsDoctor doctor = (SnsDoctor)parent.getItemAtPosition(position);
                onOrgProductDoctorSelect(doctor);

                // The adapter exists only after the first reply has bound it, and taps can only
                // land on cells it has shown.
                orderShowOrgProductDoctorSearchListAdapter.setSelection(position);
                orderShowOrgProductDoctorSearchListAdapter.notifyDataSetChanged();
            }
        });

        mGvOrgProductDoctorList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                currentPage++;
                LoadData();
            }
        });
    }

    private void LoadData() {
        Map<String, String> args = new HashMap<>();
        args.put("productId", productId + "");
        args.put("currentPage", currentPage+"");
        String urlStr = AMUrl.appendParams(mActivity, AMUrl.POST_ORDER_SHOW_ORG_PRODUCT_DOCTOR_SEARCH, args);

        Type type = new TypeToken<AMBasePlusDto<DoctorListDTO>>() {
        }.getType();
        AMNetworkProcessor processor = new AMNetworkProcessor<AMBasePlusDto<DoctorListDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<DoctorListDTO> retObj) {
                mGvOrgProductDoctorList.onRefreshComplete();
                super.onPostProcess(retObj);
                if (null != mGvOrgProductDoctorList) {
                    if (null == doctorBeans) {
                        doctorBeans = new ArrayList<>();
                    }
                    // Each reply appends; after refreshData, the cleared list receives the new
                    // product's doctors.
                    doctorBeans.addAll(retObj.getData().getDoctors());

                    if (null == orderShowOrgProductDoctorSearchListAdapter) {
                        orderShowOrgProductDoctorSearchListAdapter =
                                new OrderShowOrgProductDoctorSearchListAdapter(mActivity, doctorBeans);
                        mGvOrgProductDoctorList.setAdapter(orderShowOrgProductDoctorSearchListAdapter);
                    } else {
                        orderShowOrgProductDoctorSearchListAdapter.notifyDataSetChanged();
                    }

                    // Example: a reply leaving 0 doctors shows the not-found text and hides the
                    // name; 3 doctors hide the text and show the name. The name line must run
                    // second because it reads the visibility just set.
                    mTvOrgProductDoctorNotFound.setVisibility(0 >= doctorBeans.size() ? View.VISIBLE : View.GONE);
                    mTvOrgName.setVisibility(View.VISIBLE != mTvOrgProductDoctorNotFound.getVisibility() ? View.VISIBLE : View.GONE);
                }
            }
        };

        AMHttpRequest<AMBasePlusDto<DoctorListDTO>> request =
                AMHttpRequest.withNetErrorProcessor(mActivity, urlStr, type, processor, getTag());
        addRequest(request);
    }

    /**
     * Receives the tapped doctor before its cell is highlighted; the body is empty here.
     */
    public void onOrgProductDoctorSelect(SnsDoctor doctor) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
