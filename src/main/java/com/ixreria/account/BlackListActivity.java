/*
 * Shows the user's blacklist as a paged pull-to-refresh list. initView binds the views, attaches a
 * BlackListAdapter and registers the refresh and load-more listener, and initData then loads the
 * first page. Each load sends the token and mCurPage. The response callback either appends that
 * page to the adapter or rolls mCurPage back and shows a toast. Refresh resets to page one and
 * empties the adapter first, while load-more moves to the next page.
 */
package com.ixreria.account;

import android.content.Context;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListActivity extends BaseActivity {

    @InjectView(R.id.lv_blacklist)
    ptrListView mLvBlacklist;
    BlackListAdapter mBlackListAdapter;
    private Context mContext;

    /**
     * One-based page number sent as currentPage; refresh sets it to 1, load-more increments it,
     * and a failed load undoes the increment.
     */
    private int mCurPage = 1;


    @Override
    public int setContentViewResId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        mBlackListAdapter = new BlackListAdapter(this);
        mLvBlacklist.setPullRefreshEnable(true);
        mLvBlacklist.setAdapter(mBlackListAdapter);
        initEvent();
    }

    @Override
    public void initData() {
        mContext = this;
        loadData();
    }


    private void loadData() {
        final Map<String,String> params = new HashMap<String,String>();
        String token = ClientApplication.app.getToken();
        params.put("token",token);
        params.put("currentPage",Integer.toString(mCurPage));
        String url = "https://api.service.example/app/rest/sns/relation/blacklist/viewBlackList";
        url = AMUrl.appendParams(this, url, params);
        AMHttpRequest<AMBasePlusDto<BlackListDto>> lReq = new AMHttpRequest<>(this, url,
                new TypeToken<AMBasePlusDto<BlackListDto>>()
        {}.getType(),new AMNetworkProcessor<AMBasePlusDto<BlackListDto> >(){
            @Override
            public void onPostProcess(AMBasePlusDto<BlackListDto> blackListDtoAMBasePlusDto) {
                // Both indicators are stopped whatever started the load, since the callback cannot
                // tell whether it answers a refresh or a load-more.
                mLvBlacklist.stopRefresh();
                mLvBlacklist.stopLoadMore();
                if(blackListDtoAMBasePlusDto == null)
                {
                    // Rolling back keeps a later load-more on the same page: a failed load of page
                    // 3 sets mCurPage to 2, so the next onLoadMore asks for 3 again; page 1 is
                    // never decremented.
                    if (mCurPage > 1) mCurPage--;
                    AMToast.show(mContext,mContext.getResources().getString(R.string.net_error),
                            Toast.LENGTH_SHORT);
                }else {
                    if (blackListDtoAMBasePlusDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                        // Items are appended after the current rows, so pages pile up in the order
                        // their replies arrive, and the notify call redraws the list.
                        List<BlackListItemDto> list = Arrays.asList(
                                blackListDtoAMBasePlusDto.getData().getPagedata());
                        mBlackListAdapter.addData(list);
                        mBlackListAdapter.notifyDataSetChanged();
                    } else {
                        if (mCurPage > 1) mCurPage--;
                        AMToast.show(mContext, blackListDtoAMBasePlusDto.getMsg(),
                                Toast.LENGTH_SHORT);
                    }
                }
            }
        },getTag());
        addRequest(lReq);

    }

    private void initEvent(){
        mLvBlacklist.setXListViewListener(new ptrListView.IXListViewListener(){

            @Override
            public void onRefresh() {
                mCurPage = 1;
                mBlackListAdapter.clearData();
                loadData();
            }

            @Override
            public void onLoadMore() {
                mCurPage++;
                loadData();
            }

        });

    }
}
