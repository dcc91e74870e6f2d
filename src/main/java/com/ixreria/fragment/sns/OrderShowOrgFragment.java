/*
 * Lets the user search organisations by keyword and pick one from a paged list. The keyboard
 * search action resets paging, empties the shared result list and calls LoadData; pulling from the
 * list end raises currentPage and fetches the next page. Replies append to orgItemBeans, and the
 * adapter is created over that same list on the first reply that finds the view. A tap passes the
 * chosen item to onOrgSelect, which has no body here.
 */
package com.ixreria.fragment.sns;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.adapter.OrderShowOrgSearchListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.SearchOrgListBean;
import com.ixreria.client.R;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择机构 页
 *
 */
public class OrderShowOrgFragment extends BaseV4Fragment {

    /**
     * 1-based page sent with each query: set to 1 by a new search and raised by each pull-up.
     */
    private int currentPage = 1;
    /**
     * Created on the first reply, then only cleared or appended in place, because the adapter
     * holds this same list.
     */
    private List<SearchOrgListBean.OrgItemBean> orgItemBeans;
    private OrderShowOrgSearchListAdapter orderShowOrgSearchListAdapter;

    public static final String ORG_NAME = "orgName";

    EditText mEtOrgKeyword;
    PullToRefreshListView mLvOrgList;

    @Override
    public void initView() {
        mLvOrgList = (PullToRefreshListView) rootView.findViewById(R.id.lv_org_list);
        mEtOrgKeyword = (EditText) rootView.findViewById(R.id.et_org_keyword);
        // Only pull-from-end is enabled, so the refresh listener always means the next page; there
        // is no pull-down reload.
        mLvOrgList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        initEvent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_post_order_org;
    }

    private void initEvent() {
        mEtOrgKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new query; other editor actions are
                // ignored.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    currentPage = 1;
                    if (null != orgItemBeans) {
                        orgItemBeans.clear();
                        if (null != orderShowOrgSearchListAdapter) {
                            orderShowOrgSearchListAdapter.notifyDataSetChanged();
                        }
                    }
                    LoadData();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

        mLvOrgList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request is sent and is not lowered again if the
                // reply brings nothing.
                currentPage++;
                LoadData();
            }
        });

        mLvOrgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the AdapterView, which maps positions shifted by any
                // header view onto the right item.
                SearchOrgListBean.OrgItemBean o = (SearchOrgListBean.OrgItemBean) parent.getItemAtPosition(position);
                onOrgSelect(o);
            }
        });
    }


    private void LoadData() {
        Map<String, String> args = new HashMap<String, String>();
        // The keyword is read when the request is built, so a pull-up uses whatever text is in the
        // box now, even if it changed after the search.
        args.put("queryName", mEtOrgKeyword.getText().toString());
        args.put("currentPage", currentPage + "");
        String urlStr = AMUrl.appendParams(mActivity, AMUrl.POST_ORDER_SHOW_ORG_SEARCH, args);

        Type type = new TypeToken<AMBasePlusDto<SearchOrgListBean>>() {
        }.getType();
        AMNetworkProcessor processor = new AMNetworkProcessor<AMBasePlusDto<SearchOrgListBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<SearchOrgListBean> retObj) {
                // The pull indicator is stopped before the reply is examined.
                mLvOrgList.onRefreshComplete();
                super.onPostProcess(retObj);
                if (null != mLvOrgList) {
                    if (null == orgItemBeans) {
                        orgItemBeans = new ArrayList<>();
                    }
                    // The page array is wrapped with Arrays.asList and its items are appended; a
                    // missing page adds nothing, but the list is still created and bound.
                    if (null != retObj.getData() && null != retObj.getData().getPagedata()) {
                        orgItemBeans.addAll(Arrays.asList(retObj.getData().getPagedata()));
                    }
                    // The adapter is built on the first reply only; later replies just notify it
                    // of the grown list.
                    if (null == orderShowOrgSearchListAdapter) {
                        orderShowOrgSearchListAdapter = new OrderShowOrgSearchListAdapter(mActivity, orgItemBeans);
                        mLvOrgList.setAdapter(orderShowOrgSearchListAdapter);
                    } else {
                        orderShowOrgSearchListAdapter.notifyDataSetChanged();
                    }
                }
            }
        };

        AMHttpRequest<AMBasePlusDto<SearchOrgListBean>> request =
                AMHttpRequest.withNetErrorProcessor(mActivity, urlStr, type, processor, getTag());
        addRequest(request);
    }


    /**
     * Receives the tapped organisation; the body is empty here.
     */
    public void onOrgSelect(SearchOrgListBean.OrgItemBean org) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
