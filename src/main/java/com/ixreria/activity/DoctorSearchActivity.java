/*
 * Shows doctor search results page by page. initData builds the adapter over mData, starts the
 * first load, then registers refresh and load-more callbacks that both call loadData. The response
 * handler appends each successful page, advances mCurPage and works out isEnd from the page info.
 * A refresh only sets isRefresh, so the old rows are cleared when the new first page arrives.
 * loadData sends a request on every call, and the counter changes only in the handler, so two
 * quick calls ask for the same page.
 */
package com.ixreria.activity;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.adapter.DoctorSearchAdapter;
import com.ixreria.bean.DoctorBean;
import com.ixreria.bean.DoctorPo;
import com.ixreria.client.R;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorSearchActivity extends BaseActivity {
    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;
    @InjectView(R.id.layout_actions)
    LinearLayout mLayoutActions;
    @InjectView(R.id.tv_button)
    TextView mTvButton;
    @InjectView(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @InjectView(R.id.lv_doctors)
    ptrListView mLvDoctors;

    private DoctorSearchAdapter mAdapter;
    private List<DoctorBean> mData;

    /**
     * Set from the last page info; once true, load-more shows a toast instead of loading.
     */
    private boolean isEnd = false;
    /**
     * Set by pull-to-refresh; the handler clears mData and resets this flag only when a page with
     * data arrives.
     */
    private boolean isRefresh = false;
    private int mPageSize = 10;
    private int mCurPage = 1;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_doctor_search;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        mData = new ArrayList<>();
        mAdapter = new DoctorSearchAdapter(this, mData);
        mLvDoctors.setPullLoadEnable(true);
        mLvDoctors.setAdapter(mAdapter);
        // The first load is sent before the listener is attached; its response comes back through
        // mProcessor.
        loadData();

        mLvDoctors.setXListViewListener(new ptrListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Only the flag and the page are reset here; isEnd keeps its old value until the
                // new page arrives.
                isRefresh = true;
                mCurPage = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                if (!isEnd)
                    loadData();
                else
                    Toast.makeText(DoctorSearchActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        // Sends the current page. The counter advances only when a page arrives successfully.
        params.put("currentPage", "" + mCurPage);
        params.put("pageSize", "" + mPageSize);
        String url = AMUrl.appendParams(this, "http://api.service.example/ixreria/rest/amc/doc/search", params);
        AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(this, url,
                new TypeToken<AMBasePlusDto<DoctorPo>>() {
                }.getType(), mProcessor, getTag());
        addRequest(request);
    }

    private AMNetworkProcessor<AMBasePlusDto<DoctorPo>> mProcessor = new AMNetworkProcessor<AMBasePlusDto<DoctorPo>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<DoctorPo> doctorPoAMBasePlusDto) {
            // The base processor's handling runs first, then the list state is updated.
            super.onPostProcess(doctorPoAMBasePlusDto);

            mLvDoctors.stopRefresh();
            mLvDoctors.stopLoadMore();
            // A null response, a non-success code or null data only stops the indicators. The
            // counter and isRefresh stay as they were, so the next load retries the same page.
            if (doctorPoAMBasePlusDto != null) {
                // 返回码
                String code = doctorPoAMBasePlusDto.getCode();
                if (code.equals(AMConstant.AMResponseType.SUCCESS)) {
                    DoctorPo doctorPo = doctorPoAMBasePlusDto.getData();
                    if (doctorPo != null) {
                        if (isRefresh) {
                            mData.clear();
                            isRefresh = false;
                        }

                        mData.addAll(doctorPo.getPagedata());
                        mAdapter.notifyDataSetChanged();
                        mCurPage++;

                        // Counts rows rather than pages. For example, page 3 with pageSize 10
                        // gives 30, which is at least a totalCount of 25, so isEnd is true; a
                        // totalCount of 31 leaves it false.
                        isEnd = (doctorPo.getPageinfo().getCurrentPage() * mPageSize >= doctorPo.getPageinfo().getTotalCount()) ? true : false;
                    }
                }
            }
        }
    };
}
