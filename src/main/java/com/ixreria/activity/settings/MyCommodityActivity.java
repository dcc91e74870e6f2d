/*
 * A bare BaseActivity subclass that returns 0 as its layout id and does no view or data setup.
 */
package com.ixreria.activity.settings;

import com.ixreria.activity.BaseActivity;

public class MyCommodityActivity extends BaseActivity {

  @Override
  public int setContentViewResId() {
    return 0;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {

  }

}
