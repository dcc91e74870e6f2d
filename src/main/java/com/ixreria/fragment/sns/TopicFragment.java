/*
 * Hosts the circle and topic tabs in a ViewPager paired with a SlidingTabLayout strip. initViews
 * builds the child fragment list and the pager adapter once, binds the pager to the strip, and
 * sets the tab colours.
 */
package com.ixreria.fragment.sns;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ixreria.adapter.SNSFragmentViewPaperAdapter;
import com.ixreria.bean.FragmentInfoForViewPaper;
import com.ixreria.client.R;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.widget.SlidingTabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@Deprecated
public class TopicFragment extends BaseV4Fragment {

    @ViewInject(R.id.vp_sns_topic)
    ViewPager mVpSnsTopic;
    @ViewInject(R.id.stl_sns_topic)
    SlidingTabLayout mStlSnsTopic;
    private SNSFragmentViewPaperAdapter snsFragmentViewPaperAdapter;
    private ArrayList<FragmentInfoForViewPaper> fragmentInfos;

    private void initViews() {
        // The fragment list and adapter are built only when null, so a recreated view reuses the
        // same child fragments and adapter.
        if (fragmentInfos == null) {
            fragmentInfos = new ArrayList<FragmentInfoForViewPaper>();
            fragmentInfos.add(new FragmentInfoForViewPaper(new TopicCircleFragment(), R.string.sns_topic_circle, "TopicCircleFragment"));
            fragmentInfos.add(new FragmentInfoForViewPaper(new TopicTopicFragment(), R.string.sns_topic_topic, "TopicTopicFragment"));
        }
        if (snsFragmentViewPaperAdapter == null) {
            // Uses the child fragment manager, so the tab pages are nested under this fragment.
            snsFragmentViewPaperAdapter = new SNSFragmentViewPaperAdapter(getChildFragmentManager(), mActivity, fragmentInfos);
        }
        // The pager receives its adapter before it is handed to the strip, which builds its tabs
        // from that pager.
        mVpSnsTopic.setAdapter(snsFragmentViewPaperAdapter);
        mStlSnsTopic.setViewPager(mVpSnsTopic);
        mStlSnsTopic.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab gets the same solid red indicator.
                return Color.rgb(255, 0, 0);
            }

            @Override
            public int getDividerColor(int position) {
                // An alpha of 0 makes every divider fully transparent.
                return Color.argb(0, 0, 0, 0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns_topic;
    }

}
