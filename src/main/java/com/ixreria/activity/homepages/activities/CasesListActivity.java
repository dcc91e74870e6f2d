/*
 * Shows a list of cases for one expert, and opens a case's detail screen when an item is tapped.
 * onCreate requires the expert id extra and turns it into the expertId request parameter. It
 * starts the first load itself, because automatic loading is switched off. mLvCaseList is used
 * right after super.onCreate, so initView's injection must already have happened by then. The
 * overrides supply the list view, adapter, URL and response type for the paged request.
 * dealWithSuccessData appends each successful page to mData.
 */
package com.ixreria.activity.homepages.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseHandMarkPullToRefreshActivity;
import com.ixreria.activity.homepages.adapter.CaseAdapter;
import com.ixreria.activity.homepages.bean.Case;
import com.ixreria.bean.PageInfoBean;
import com.ixreria.client.R;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CasesListActivity extends BaseHandMarkPullToRefreshActivity<Case, AMBaseListviewDto<Case>>{
    /**
     * Intent extra key for the expert id; onCreate throws when this extra is missing or empty.
     */
    public static final String PARAM_EXPERT_ID = "PARAM_EXPERT_ID";
    @InjectView(R.id.lv_case_list)
    PullToRefreshListView mLvCaseList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String expertId = getIntent().getStringExtra(PARAM_EXPERT_ID);
        setTitle("案例");
        // A null or empty id throws, so no request is ever made without expertId.
        if(TextUtils.isEmpty(expertId)){
            throw new RuntimeException("You must pass **param_expert_id** to this class");
        }
        Map<String, String> params = new HashMap<>();
        params.put("expertId",expertId);
        // Explicit first load, needed because shouldLoadDataAutomatically returns false.
        loadData(params);
        mLvCaseList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is looked up through the ListView with the raw click position, so
                // header rows cannot shift which Case is read.
                Case currentCase = (Case)mLvCaseList.getRefreshableView().getItemAtPosition(i);
                Intent intent = new Intent(CasesListActivity.this,CaseDetailActivity.class);
                // The id is sent as a string, e.g. id 42 becomes "42".
                intent.putExtra("PARAM_CASE_ID",""+currentCase.getId());
                startActivity(intent);

            }
        });
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_case_list;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvCaseList;
    }

    @Override
    protected BaseAdapter initAdapter() {
        // The adapter is built over mData; dealWithSuccessData appends to that list and then
        // notifies the adapter.
        return new CaseAdapter(this,mData);
    }

    @Override
    protected String initUrl() {
        return "http://api.service.example/ixreria/rest/amc/base/case/page";
    }

    @Override
    public Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type AMBaseListviewDto<Case> for
        // parsing the response.
        return new TypeToken<AMBaseListviewDto<Case>>(){}.getType();
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<Case> result) {
        // Only a non-null result with code "0" is used; any other result leaves mData and the list
        // unchanged.
        if(result !=null && result.getCode().equals("0")){
            PageInfoBean pi = result.getData().getPageinfo();
            // A response without page info gets a default single page written back onto its data:
            // current page 1, total count 1, size 20, range 0 to 20.
            if(pi == null){
                PageInfoBean newPageInfo = new PageInfoBean();
                newPageInfo.setCurrentPage(1);
                newPageInfo.setTotalCount(1);
                newPageInfo.setTotalCount(1);
                newPageInfo.setPageSize(20);
                newPageInfo.setPage_begin(0);
                newPageInfo.setPage_end(20);
                result.getData().setPageinfo(newPageInfo);
            }
            // Pages are appended; earlier items are never replaced here.
            mData.addAll(result.getData().getCases());
            mAdapter.notifyDataSetChanged();
        }
    }




    @Override
    public PullToRefreshBase.Mode getPullMode() {
        // DISABLED turns off pull gestures in both directions for this list.
        return PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    protected boolean shouldLoadDataAutomatically() {
        return false;
    }
}
