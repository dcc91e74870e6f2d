/*
 * Lists the cases of one expert in a list that cannot be pulled to refresh. The generic base class
 * does the fetching and paging from the URL, Gson type, adapter and list view supplied by the
 * overrides. onCreate reads the required expert id, throws if it is missing, and starts the first
 * load with an "expertId" parameter. Each successful page goes to dealWithSuccessData, which
 * appends the cases to the shared mData list behind the adapter. Tapping a row opens
 * CaseDetailActivity with that case's id.
 */
package com.ixreria.activity.homepages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ixreria.activity.BaseHandMarkPullToRefreshActivity;
import com.ixreria.adapter.CaseAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.Case;
import com.ixreria.bean.PageData;
import com.ixreria.bean.PageInfoBean;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CasesListActivity extends BaseHandMarkPullToRefreshActivity<Case, AMBaseListviewDto<Case>> {

    /**
     * Intent extra key for the expert id, passed as a String; it is required.
     */
    public static final String PARAM_EXPERT_ID = "PARAM_EXPERT_ID";

    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mLvCaseList;

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {

    }

    @Override
    protected boolean shouldLoadDataAutomatically() {
        // Returning false leaves the first load to onCreate, which adds the expertId parameter the
        // request needs.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(PARAM_EXPERT_ID);
        setTitle("案例");
        if (TextUtils.isEmpty(id))
            throw new RuntimeException("You must pass **param_expert_id** to this class");
        Map<String, String> params = new HashMap<>();
        params.put("expertId", id);
        // loadData is the base class's fetch, called with the query parameters built just above.
        loadData(params);
        mLvCaseList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition resolves the position through the list view's own adapter,
                // which also accounts for any header views the pull-to-refresh list adds.
                Case item = (Case) mLvCaseList.getRefreshableView().getItemAtPosition(position);
                Intent intent = new Intent(CasesListActivity.this, CaseDetailActivity.class);
                // The id is sent as text because CaseDetailActivity reads it with getStringExtra
                // and rejects an empty value.
                intent.putExtra(CaseDetailActivity.PARAM_CASE_ID, item.getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public PullToRefreshBase.Mode getPullMode() {
        // With pulling disabled, the list shows only what the load started in onCreate returns.
        return PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    public Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type AMBaseListviewDto<Case>, so
        // Gson can build the nested objects.
        return new TypeToken<AMBaseListviewDto<Case>>() {
        }.getType();
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new CaseAdapter(this, mData);
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvCaseList;
    }

    @Override
    protected String initUrl() {
        return AMUrl.DOCTOR_CASE;
    }

    @Override
    protected void dealWithSuccessData(PageData<Case> data) {
        // When the server omits paging info, a single page is filled in: current page 1, total
        // count 1, page size 20, covering items 0 to 20.
        if (data.getPageinfo() == null) {
            PageInfoBean pageInfo = new PageInfoBean();
            pageInfo.setCurrentPage(1);
            pageInfo.setTotalCount(1);
            pageInfo.setTotalCount(1);
            pageInfo.setPageSize(20);
            pageInfo.setPage_begin(0);
            pageInfo.setPage_end(20);
            data.setPageinfo(pageInfo);
        }
        List<Case> caseDatas = data.getCases();
        // A null or empty case list appends nothing and skips the adapter refresh; non-empty pages
        // are added after earlier ones.
        if (caseDatas != null && caseDatas.size() > 0) {
            mData.addAll(caseDatas);
            mAdapter.notifyDataSetChanged();
        }
    }
}
