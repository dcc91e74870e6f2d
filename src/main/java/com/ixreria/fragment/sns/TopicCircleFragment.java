/*
 * Circle tab that only inflates fragment_sns_topic_circle; initView and initData are empty, so it
 * loads no data and sets no listeners.
 */
package com.ixreria.fragment.sns;

import android.os.Bundle;

import com.ixreria.client.R;
import com.ixreria.fragment.BaseV4Fragment;

/**
 * 圈子Fragment
 */
public class TopicCircleFragment extends BaseV4Fragment {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns_topic_circle;
    }

}
