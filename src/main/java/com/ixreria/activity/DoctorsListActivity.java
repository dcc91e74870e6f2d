/*
 * Lists doctors through BasePullToRefreshActivity, supplying its list view, an adapter over mData,
 * the search URL, the response type and the step that appends a page. Two inputs narrow the list:
 * the name typed in the search box and a field picked in a wheel dialog opened from the action
 * bar. Both write into one parameter map, mParam, then reset and reload, so a name search keeps an
 * earlier field choice and the other way round.
 */
package com.ixreria.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.adapter.DoctorSearchAdapter;
import com.ixreria.bean.DoctorBean;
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

/**
 * 医生列表
 */
public class DoctorsListActivity extends BasePullToRefreshActivity<DoctorBean, AMBaseListviewDto<DoctorBean>>
    implements View.OnClickListener {

  @InjectView(R.id.actionbar)
  AMActionBar mActionbar;
  @InjectView(R.id.lv_doctors)
  ptrListView mLvDoctors;
  @InjectView(R.id.et_doctor_search)
  EditText mEtDoctorSearch;
  @InjectView(R.id.bt_doctor_search)
  Button mBtDoctorSearch;

  private OneFrameDialog mDialog;

  /**
   * Created in initData, where the button listener and the dialog are also set up, so both users
   * of this map run only after it exists.
   */
  private Map<String, String> mParam;

  private static final String ALL = "ALL";

  @Override protected ptrListView initListView() {
    return mLvDoctors;
  }

  @Override protected BaseAdapter initAdapter() {
    return new DoctorSearchAdapter(this, mData);
  }

  @Override protected String initUrl() {
    return "http://api.service.example/ixreria/rest/amc/doc/search";
  }

  @Override public Type getType() {
    return new TypeToken<AMBaseListviewDto<DoctorBean>>() {
    }.getType();
  }

  @Override protected void dealWithSuccessData(AMBaseListviewDto<DoctorBean> doctorBeanAMBaseListviewDto) {
    // Expects getData() to be present on success. Appends the page's rows to the shared mData and
    // redraws the list.
    List<DoctorBean> doctors = doctorBeanAMBaseListviewDto.getData().getPagedata();
    mData.addAll(doctors);
    mAdapter.notifyDataSetChanged();
  }

  @Override public int setContentViewResId() {
    return R.layout.activity_doctor_search;
  }

  @Override public void initView() {
    ButterKnife.inject(this);

    // First load, with no extra parameters.
    loadData(null);
  }

  @Override public void initData() {
    super.initData();
    mActionbar.setBack(this);
    mActionbar.setTitle(R.string.hospital_search);

    mBtDoctorSearch.setOnClickListener(this);
    mParam = new HashMap<String, String>();
    // LinkedHashMap keeps insertion order, so the choices reach the dialog in the order written
    // here, with ALL first.
    Map<String, String> data = new LinkedHashMap<String, String>();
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
      @Override public void onConfirm(Dialog dialog, String info) {
        // Choosing ALL sends an empty goodAtField instead of removing the key, so the parameter is
        // still sent.
        if (!info.equals(ALL)) {
          mParam.put("goodAtField", info);
        } else {
          mParam.put("goodAtField", "");
        }
        clearDataSet();
        loadData(mParam);
      }

      @Override public void onCancel(Dialog dialog) {

      }
    });
    mDialog.setData(data);

    AMActionBar.IAction registerAction = new AMActionBar.IAction() {
      @Override public int getText() {
        return R.string.hospital_filter;
      }

      @Override public int getBackground() {
        return R.drawable.button_bg_gray;
      }

      @Override public void performAction(View view) {
        mDialog.show();
      }
    };
    mActionbar.addAction(registerAction);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_doctor_search:
        searchDoctor();
        break;
    }
  }

  private void searchDoctor() {
    String name = mEtDoctorSearch.getText().toString();
    // The text is sent as typed. An empty box still overwrites any earlier realName.
    mParam.put("realName", name);
    clearDataSet();
    loadData(mParam);
  }
}
