/*
 * Searches organisations by keyword and lists the results page by page. Nothing loads at start.
 * Pressing the keyboard's search action resets to page 1, empties the list and calls LoadData.
 * Pulling up at the list's end asks for the next page. Each reply's page data is appended to
 * orgItemBeans, and the adapter is created on the first reply and reused after that. Tapping a row
 * hands its item to onOrgSelect.
 */
package com.ixreria.sns.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.search.bean.SearchOrgListBean;
import com.ixreria.sns.adapter.OrderShowOrgSearchListAdapter;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderShowOrgFragment extends BaseV4Fragment {

    @InjectView(R.id.lv_org_list)
    PullToRefreshListView mLvOrgList;
    @InjectView(R.id.et_org_keyword)
    EditText mEtOrgKeyword;
    private Context context;

    private List<SearchOrgListBean.OrgItemBean> orgItemBeans;
    private OrderShowOrgSearchListAdapter orderShowOrgSearchListAdapter;
    /**
     * Page asked for by the next LoadData. A search sets it to 1 and each pull-up raises it by one
     * before the request, e.g. search gives page 1, first pull-up page 2.
     */
    private int currentPage = 1;

    public static final String ORG_NAME = "orgName";


    @Override
    public int setContentViewResId() {
        return R.layout.fragment_post_order_org;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this, rootView);
        this.context = getActivity();
        // Only pulling from the end is enabled, so the single onRefresh callback serves as "load
        // next page".
        mLvOrgList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        initEvent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void initEvent() {
        mEtOrgKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //检测软键盘的搜索键
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    currentPage = 1;
                    // The list and adapter stay null until the first reply, so before the first
                    // search there is nothing to clear.
                    if (null != orgItemBeans) {
                        orgItemBeans.clear();
                        if (null != orderShowOrgSearchListAdapter) {
                            orderShowOrgSearchListAdapter.notifyDataSetChanged();
                        }
                    }
                    LoadData();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        mLvOrgList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage++;
                LoadData();
            }
        });
        mLvOrgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchOrgListBean.OrgItemBean orgItemBean = (SearchOrgListBean.OrgItemBean) parent.getItemAtPosition(position);
                onOrgSelect(orgItemBean);
            }
        });
    }

    private void LoadData() {
        Map<String, String> params = new HashMap<String, String>();
        // The keyword is read from the box at request time, so a pull-up sends whatever the box
        // holds then; an empty box sends an empty queryName.
        params.put("queryName", mEtOrgKeyword.getText().toString());
        params.put("currentPage", currentPage + "");
        String url = AMUrl.appendParams(context, "http://api.snsapp.example/ixreria/rest/amc/search/user/org", params);
        Type type = new TypeToken<AMBasePlusDto<SearchOrgListBean>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<SearchOrgListBean>> networkProcessor = new AMNetworkProcessor<AMBasePlusDto<SearchOrgListBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<SearchOrgListBean> data) {
                // The indicator is stopped before super.onPostProcess runs; both view checks skip
                // the work once onDestroy has reset the bound views to null.
                if (null != mLvOrgList) {
                    mLvOrgList.onRefreshComplete();
                }
                super.onPostProcess(data);
                if (null != mLvOrgList) {
                    if (null == orgItemBeans) {
                        orgItemBeans = new ArrayList<SearchOrgListBean.OrgItemBean>();
                    }
                    // Results only accumulate here; a new search starts from an empty list because
                    // the search action cleared it.
                    orgItemBeans.addAll(Arrays.asList(data.getData().getPagedata()));
                    // The first reply builds the adapter over orgItemBeans and sets it on the
                    // list; later replies only notify it, since it already holds the same list.
                    if (null == orderShowOrgSearchListAdapter) {
                        orderShowOrgSearchListAdapter = new OrderShowOrgSearchListAdapter(context, orgItemBeans);
                        mLvOrgList.setAdapter(orderShowOrgSearchListAdapter);
                    } else {
                        orderShowOrgSearchListAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        AMHttpRequest request = AMHttpRequest.withNetErrorProcessor(context, url, type, networkProcessor, getTag());
        addRequest(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * 处理用户选择的机构
     * @param orgItemBean 所选机构
     */
    public void onOrgSelect(SearchOrgListBean.OrgItemBean orgItemBean) {
    }

}
