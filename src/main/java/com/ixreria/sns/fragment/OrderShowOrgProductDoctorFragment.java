/*
 * Shows a grid of doctors for one product and lets the user pick one, loading them from a search
 * service by product id and page. initView binds the views and wires the click and refresh
 * listeners. initData or refreshData then reads productId and orgName from the fragment arguments
 * and calls LoadData when the id is non-zero. Each reply is appended to doctorBeans, which backs
 * the adapter, and decides whether the not-found text or the org name is shown. A tapped doctor
 * goes to onOrgProductDoctorSelect, which is public and has an empty body here.
 */
package com.ixreria.sns.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.sns.adapter.OrderShowOrgProductDoctorSearchListAdapter;
import com.ixreria.sns.bean.Doctor;
import com.ixreria.sns.bean.DoctorListDTO;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderShowOrgProductDoctorFragment extends BaseV4Fragment {

    private Context context;
    private int productId;
    /**
     * Page number sent with each request. It starts at 0 and is raised by one on each
     * pull-to-refresh callback, and nothing shown here lowers it.
     */
    private int currentPage;

    private OrderShowOrgProductDoctorSearchListAdapter orderShowOrgProductDoctorSearchListAdapter;
    /**
     * Created on the first reply and passed to the adapter's constructor. Later changes reach the
     * grid through notifyDataSetChanged.
     */
    private List<Doctor> doctorBeans;

    @InjectView(R.id.tv_org_name)
    TextView mTvOrgName;
    @InjectView(R.id.gv_org_product_doctor_list)
    PullToRefreshGridView mGvOrgProductDoctorList;
    @InjectView(R.id.tv_org_product_doctor_not_found)
    TextView mTvOrgProductDoctorNotFound;

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_post_order_org_product_doctor;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this, rootView);

        context = getActivity();
        // With the mode DISABLED the user cannot pull, so the onRefresh listener set in initEvent
        // is not triggered by a gesture.
        mGvOrgProductDoctorList.setMode(PullToRefreshBase.Mode.DISABLED);
        initEvent();
    }

    private void initEvent() {
        mGvOrgProductDoctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Doctor doctorBean = (Doctor) parent.getItemAtPosition(position);
                onOrgProductDoctorSelect(doctorBean);

                // The selection is stored after the callback has run, and notifyDataSetChanged
                // redraws the cells so they reflect the new selected position.
                orderShowOrgProductDoctorSearchListAdapter.setSelection(position);
                orderShowOrgProductDoctorSearchListAdapter.notifyDataSetChanged();
            }
        });

        mGvOrgProductDoctorList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // Advances the page before loading, so each refresh requests the next page, and
                // its results are appended rather than replacing the rows.
                currentPage++;
                LoadData();
            }
        });
    }

    public void onOrgProductDoctorSelect(Doctor doctorBean) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // productId is 0 when the argument is absent, and 0 is treated as no product, so no
        // request is made.
        productId = getArguments().getInt("productId");
        mTvOrgName.setText(getArguments().getString("orgName"));
        if (productId != 0) {
            LoadData();
        }
    }

    public void refreshData() {
        productId = getArguments().getInt("productId");
        mTvOrgName.setText(getArguments().getString("orgName"));
        if (productId != 0) {
            // Clears the old doctors and resets the adapter selection to -1 before loading.
            // Without this, the new product's doctors would be appended after the previous ones
            // and the old position would stay selected.
            if (doctorBeans != null)
                doctorBeans.clear();
            if (orderShowOrgProductDoctorSearchListAdapter != null) {
                orderShowOrgProductDoctorSearchListAdapter.setSelection(-1);
                orderShowOrgProductDoctorSearchListAdapter.notifyDataSetChanged();
            }

            LoadData();
        }
    }

    /**
     * Builds the URL from productId and currentPage and queues the request through addRequest
     * under the fragment's tag. The TypeToken keeps the generic reply type
     * AMBasePlusDto<DoctorListDTO> for Gson, because the generic type is erased at runtime.
     */
    private void LoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId + "");
        map.put("currentPage", currentPage + "");
        String url = AMUrl.appendParams(context, "http://api.service.example/ixreria/rest/amc/search/product/doctors", map);
        Type followerType = new TypeToken<AMBasePlusDto<DoctorListDTO>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<DoctorListDTO>> listener = new AMNetworkProcessor<AMBasePlusDto<DoctorListDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<DoctorListDTO> postDTOAMBasePlusDto) {
                super.onPostProcess(postDTOAMBasePlusDto);

                // The reply can arrive after onDestroy has nulled the views through
                // ButterKnife.reset, and this check skips the update in that case.
                if (mGvOrgProductDoctorList != null) {
                    mGvOrgProductDoctorList.onRefreshComplete();


                    if (doctorBeans == null) {
                        doctorBeans = new ArrayList<>();
                    }

                    // Appends this page's doctors to the list, which is created lazily on the
                    // first reply. For example, replies with 10 and then 5 doctors leave 15
                    // entries.
                    doctorBeans.addAll(postDTOAMBasePlusDto.getData().getDoctors());

                    // The adapter is built and attached only once, over the accumulated list.
                    // Later replies only notify it.
                    if (orderShowOrgProductDoctorSearchListAdapter == null) {
                        orderShowOrgProductDoctorSearchListAdapter = new OrderShowOrgProductDoctorSearchListAdapter(context, doctorBeans);
                        mGvOrgProductDoctorList.setAdapter(orderShowOrgProductDoctorSearchListAdapter);
                    } else
                        orderShowOrgProductDoctorSearchListAdapter.notifyDataSetChanged();

                    // When the accumulated list is empty, the not-found text is shown and the org
                    // name hidden. When at least one doctor has loaded, it is the reverse. For
                    // example, a first reply with zero doctors shows only the not-found text.
                    mTvOrgProductDoctorNotFound.setVisibility(doctorBeans.size() == 0 ? View.VISIBLE : View.GONE);
                    mTvOrgName.setVisibility(mTvOrgProductDoctorNotFound.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorProcessor(context, url, followerType, listener, getTag()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields, and the null check in the reply handler depends on this.
        ButterKnife.reset(this);
    }
}
