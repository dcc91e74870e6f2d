/*
 * Lists the user's loans. initData sets up the adapter and calls loadData, which queues a
 * token-authenticated request and shows the loading state. mProcessor then switches the
 * ExceptionView to failed, empty or content. A tap on the failure view retries the load, tapping a
 * row opens LoanDetailActivity, and any return from that screen reloads the list.
 */
package com.ixreria.activity.purse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.LoanAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.v2.LoanBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.widget.ExceptionView;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    protected ExceptionView exView;

    @ViewInject(R.id.ptr_list)
    PullToRefreshListView list;

    LoanAdapter adapter;

    @Override
    public void initView() {
        exView = (ExceptionView) findViewById(R.id.ex_view);
        // Registers the list with exView so it can swap the list for the loading, failed and empty
        // states.
        exView.addViewToList(list);
        exView.setClickAction(new ExceptionView.ClickAction() {

            @Override
            public void doLoadFailedAction(View view) {
                loadData();
            }
        });

    }

    @Override
    public void initData() {
        setTitle("我的分期");
        adapter = new LoanAdapter(mContext);
        list.setOnItemClickListener(this);
        // Pull-to-refresh is turned off, so the list reloads only through the retry action or
        // onActivityResult.
        list.setMode(PullToRefreshBase.Mode.DISABLED);
        list.setAdapter(adapter);
        loadData();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

    private void loadData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", ClientApplication.app.getToken());
        String url = AMUrl.appendParams(this, AMUrl.LOAN_V2, map);
        addRequest(AMHttpRequest.withErrorCodeProcessor(this, url, getType(), mProcessor, getTag()));
        // The loading state is shown right after queueing, and the response callback replaces it.
        exView.showExceptionView(ExceptionView.LOADING);
    }

    /**
     * A null response or a code other than "0000" shows the failed state (with the server message
     * as a toast for a non-"0000" code). Success hands the item list to dealWithSuccessData.
     */
    private AMNetworkProcessor<AMBasePlusDto<LoanBean>> mProcessor = new AMNetworkProcessor<AMBasePlusDto<LoanBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<LoanBean> data) {
            if (data == null) {
                AMLog.d("return data error");
                exView.showExceptionView(ExceptionView.LOAD_FAILED);
            } else {
                if (TextUtils.equals(data.getCode(), "0000")) {
                    {
                        List<LoanBean> items = data.getItems();
                        dealWithSuccessData(items);
                    }
                } else {
                    AMLog.d("return data error : " + data.getMessage());
                    toShowToast(data.getMessage());
                    exView.showExceptionView(ExceptionView.LOAD_FAILED);
                }
            }
        }
    };

    /**
     * A null or empty list shows the no-data state instead of leaving an empty list visible.
     */
    protected void dealWithSuccessData(List<LoanBean> list) {
        if (list != null && list.size() > 0) {
            exView.showExceptionView(ExceptionView.CONTENT);
            adapter.refreshItems(list);
        } else {
            exView.showExceptionView(ExceptionView.NO_DATA);
        }
    }

    /**
     * The TypeToken subclass keeps the generic AMBasePlusDto<LoanBean> type, which Gson needs for
     * parsing and a plain class literal cannot carry.
     */
    public Type getType() {
        return new TypeToken<AMBasePlusDto<LoanBean>>() {
        }.getType();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the request code or result code.
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are offset by one: position 0 is skipped, and position 3 maps to adapter
        // item 2.
        if (position == 0) {
            return;
        }
        LoanBean loan = adapter.getItem(position - 1);
        Intent intent = new Intent(mContext, LoanDetailActivity.class);
        intent.putExtra("loanBean", loan);
        startActivityForResult(intent, 1);
    }

}
