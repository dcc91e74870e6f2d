/*
 * Shows a paged list of search results, fed by the pull-to-refresh base class, and lets the user
 * narrow it by name or by a category picked in a wheel dialog. The base class takes the list view,
 * adapter, request URL and Gson type from these overrides, then hands each parsed page to
 * dealWithSuccessData. The dialog's confirm handler and the search button both write into the one
 * shared mParam map, clear the current rows and reload. A category and a name entered earlier
 * therefore stay in effect together.
 */
package com.ixreria.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.adapter.HospitalSearchAdapter;
import com.ixreria.bean.HospitalBean;
import com.ixreria.client.R;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.widget.OnWheelViewConfirmListener;
import com.ixreria.widget.OneFrameDialog;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HospitalListsActivity extends BasePullToRefreshActivity<HospitalBean, AMBaseListviewDto<HospitalBean>> implements View.OnClickListener {

    private static final String ALL = "ALL";
    @InjectView(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @InjectView(R.id.tv_button)
    TextView mTvButton;
    @InjectView(R.id.layout_actions)
    LinearLayout mLayoutActions;
    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;
    @InjectView(R.id.lv_hospitals)
    ptrListView mLvHospitals;
    @InjectView(R.id.et_hospitals_search)
    EditText mEtHospitalsSearch;
    @InjectView(R.id.bt_hospitals_search)
    Button mBtHospitalsSearch;
    private OneFrameDialog mDialog;
    /**
     * Created in initData and never emptied; entries are only overwritten, so each key keeps its
     * last value for all later requests.
     */
    private Map<String, String> mParam;

    @Override
    protected ptrListView initListView() {
        return mLvHospitals;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new HospitalSearchAdapter(this, mData);
    }

    @Override
    protected String initUrl() {
        return "http://api.service.example/app/rest/amc/org/search";
    }

    @Override
    public Type getType() {
        Type type = new TypeToken<AMBaseListviewDto<HospitalBean>>() {
        }.getType();
        return type;
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<HospitalBean> dto) {
        // Appends the page instead of replacing the list, which is why every new query clears the
        // data set before calling loadData.
        List<HospitalBean> pagedata = dto.getData().getPagedata();
        mData.addAll(pagedata);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_hospital_list;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        // The first load passes null, so it carries neither a name nor a category.
        loadData(null);
    }

    @Override
    public void initData() {
        super.initData();
        mActionbar.setBack(this);
        mActionbar.setTitle(R.string.hospital_search);

        mParam = new HashMap<>();
        // LinkedHashMap keeps insertion order, so setData receives ALL first, followed by the
        // entries in the order written here.
        Map<String, String> data = new LinkedHashMap<>();
        data.put(ALL, "全部");
        data.put("1", "眼部");
        data.put("11", "鼻部");
        data.put("19", "面部轮廓");
        data.put("29", "口唇");
        data.put("33", "胸部");
        data.put("39", "美体塑形");
        data.put("48", "皮肤");
        data.put("55", "抗衰老&去皱");
        data.put("59", "耳部");
        data.put("63", "私密整形");
        data.put("67", "牙齿");
        data.put("72", "毛发");

        mDialog = new OneFrameDialog(this, new OnWheelViewConfirmListener() {
            @Override
            public void onConfirm(Dialog oneFrameDialog, String info) {
                // The ALL choice sends goodAtField as an empty string instead of the ALL value, so
                // the filter is lifted while the key stays in mParam.
                if (!info.equals(ALL)) {
                    mParam.put("goodAtField", info);
                } else {
                    mParam.put("goodAtField", "");
                }
                clearDataSet();
                loadData(mParam);
            }

            @Override
            public void onCancel(Dialog oneFrameDialog) {
            }
        });
        mDialog.setData(data);

        AMActionBar.IAction registerAction = new AMActionBar.IAction() {
            @Override
            public int getText() {
                return R.string.hospital_filter;
            }

            @Override
            public int getBackground() {
                return R.drawable.button_bg_gray;
            }

            @Override
            public void performAction(View view) {
                mDialog.show();
            }
        };
        mActionbar.addAction(registerAction);

        mBtHospitalsSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_hospitals_search:
                dealWithSearch();
                break;
            default:
                break;
        }
    }

    private void dealWithSearch() {
        // An empty box still puts a name entry, replacing any name from an earlier search.
        String name = mEtHospitalsSearch.getText().toString();
        mParam.put("name", name);
        clearDataSet();
        loadData(mParam);
    }
}
