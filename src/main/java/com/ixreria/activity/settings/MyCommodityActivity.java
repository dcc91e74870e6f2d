package com.ixreria.activity.settings;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

public class MyCommodityActivity extends BaseActivity {

  @Override
  public int setContentViewResId() {
    return R.layout.activity_my_commodity;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {

  }

}
