/*
 * Shows hospital search results page by page. initData sets up the action bar, builds the adapter
 * over mData, starts the first load and registers refresh and load-more callbacks that call
 * loadData. loadData sends mCurPage and advances it at once. The response handler steps it back
 * and advances it again only when a page is added, so after any response the counter names the
 * next page to fetch. isRefresh keeps the old rows until the reload's first page arrives; if that
 * reload fails, the counter is rebuilt from the rows still shown.
 */
package com.ixreria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.adapter.HospitalSearchAdapter;
import com.ixreria.bean.HospitalBean;
import com.ixreria.bean.HospitalPo;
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

/**
 * 医院列表
 */
public class HospitalListActivity extends BaseActivity {
  @InjectView(R.id.actionbar)
  AMActionBar mActionbar;
  @InjectView(R.id.layout_actions)
  LinearLayout mLayoutActions;
  @InjectView(R.id.tv_button)
  TextView mTvButton;
  @InjectView(R.id.lv_hospitals)
  ptrListView mLvHospitals;

  private List<HospitalBean> mData;
  private HospitalSearchAdapter mAdapter;

  private int mPageSize = 10;
  private int mCurPage = 1;
  /**
   * Set from the last page info; once true, load-more shows a toast and sends nothing.
   */
  private boolean isEnd = false;
  private boolean isRefresh = false;

  @Override public int setContentViewResId() {
    return R.layout.activity_hospital_list;
  }

  @Override public void initView() {
    ButterKnife.inject(this);
  }

  @Override public void initData() {
    mActionbar.setBack(this);
    mActionbar.setTitle(R.string.hospital_search);
    AMActionBar.IAction registerAction = new AMActionBar.IAction() {
      @Override public int getText() {
        return R.string.hospital_filter;
      }

      @Override public int getBackground() {
        return R.drawable.button_bg_gray;
      }

      @Override public void performAction(View view) {
      }
    };
    mActionbar.addAction(registerAction);

    mData = new ArrayList<HospitalBean>();
    mAdapter = new HospitalSearchAdapter(this, mData);
    mLvHospitals.setAdapter(mAdapter);
    mLvHospitals.setPullLoadEnable(true);

    // The first load goes out before the listener is attached; its result comes back through
    // mProcessor.
    loadData();
    mLvHospitals.setXListViewListener(new ptrListView.IXListViewListener() {
      @Override public void onRefresh() {
        isRefresh = true;
        // The next loadData sends page 1 and leaves the counter at 2 until the response arrives.
        mCurPage = 1;
        loadData();
      }

      @Override public void onLoadMore() {
        if (!isEnd)
          loadData();
        else
          Toast.makeText(HospitalListActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
      }
    });
  }

  private void loadData() {
    Map<String, String> params = new HashMap<String, String>();
    // Post-increment: the request carries the current value and the field moves on immediately, so
    // 1 is sent and the counter becomes 2.
    params.put("currentPage", "" + mCurPage++);
    params.put("pageSize", "" + mPageSize);
    String url = AMUrl.appendParams(this, "http://api.service.example/ixreria/rest/amc/org/search", params);
    AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(this, url,
        new TypeToken<AMBasePlusDto<HospitalPo>>() {
        }.getType(), mProcessor, getTag());
    addRequest(request);
  }

  private AMNetworkProcessor<AMBasePlusDto<HospitalPo>> mProcessor = new AMNetworkProcessor<AMBasePlusDto<HospitalPo>>() {

    @Override public void onPostProcess(AMBasePlusDto<HospitalPo> hospitalPoAMBasePlusDto) {
      mLvHospitals.stopRefresh();
      mLvHospitals.stopLoadMore();
      // The page counter is stepped back here and advanced again only when a page is added.
      mCurPage--;
      // A null response or a code other than "0" only stops the indicators and keeps the page
      // counter at the failed page, with no message shown; a failed refresh is dropped at the end.
      if (hospitalPoAMBasePlusDto != null) {
        // 返回码
        String code = hospitalPoAMBasePlusDto.getCode();
        if (code.equals(AMConstant.AMResponseType.SUCCESS)) {
          HospitalPo hospitalPo = hospitalPoAMBasePlusDto.getData();
          if (hospitalPo != null) {
            // Undoes the step back above, so a successful page leaves the counter one past the
            // page just shown.
            mCurPage++;
            if (isRefresh) {
              mData.clear();
              isRefresh = false;
            }

            mData.addAll(hospitalPo.getPagedata());
            mAdapter.notifyDataSetChanged();

            // Counts rows: page 2 with pageSize 10 gives 20, which meets a totalCount of 20, so
            // isEnd becomes true.
            isEnd = (hospitalPo.getPageinfo().getCurrentPage() * mPageSize >= hospitalPo.getPageinfo().getTotalCount()) ? true : false;
          }
        }
      }
      // The refresh failed: the old rows stay, so the next load-more asks for the page after them.
      if (isRefresh) {
        isRefresh = false;
        // Rounds the row count up to whole pages and adds one: 20 rows give (20 + 9) / 10 + 1 = 3,
        // 25 rows give 4, and an empty list gives 1.
        mCurPage = (mData.size() + mPageSize - 1) / mPageSize + 1;
      }
    }
  };
}
