/*
 * Builds a tabbed pager for the order-show plate. The first tab is a LatestFragment, followed by
 * five PlateAndChannelFragment tabs for channels 1 to 5, each given the plate id and its channel
 * number in a Bundle. The tab list and its adapter are kept in fields and built only when null, so
 * a later initView call reuses them and just rebinds the pager and the tab strip. Each tab
 * selection is reported to analytics.
 */
package com.ixreria.fragment.sns;

import android.os.Bundle;
import android.view.View;

import com.ixreria.adapter.SNSFragmentViewPaperAdapter;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.FragmentInfoForViewPaper;
import com.ixreria.client.R;
import com.ixreria.constant.PostConstant;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.widget.NoScrollViewPager;
import com.ixreria.widget.SlidingTabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 晒单 页
 */

public class OrderShowFragment extends BaseV4Fragment {

    private ArrayList<FragmentInfoForViewPaper> fragmentInfos;
    private SNSFragmentViewPaperAdapter pushViewPaperAdapter;
    private View rootView;
    @ViewInject(R.id.stl_sns_push)
    SlidingTabLayout mStlSnsPush;
    @ViewInject(R.id.vp_sns_push)
    NoScrollViewPager mVpSnsPush;
    private AnalyticsUtils maAnalyticsUtils;


    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns_show_order;
    }

    private void initViews() {
        maAnalyticsUtils = new AnalyticsUtils(getActivity());
        if (fragmentInfos == null) {
            fragmentInfos = new ArrayList<>();

            fragmentInfos.add(new FragmentInfoForViewPaper(new LatestFragment(),
                    R.string.sns_latest, "LatestFragment"));

            // i runs from 1 to 5 and is matched against the ChannelId constants; for any i that
            // matches no constant, title stays 0.
            for (int i = 1; i <= 5; i++) {
                int title = 0;
                switch (i) {
                    case PostConstant.ChannelId.CHANNEL1:
                        title = R.string.sns_push_channel1;
                        break;
                    case PostConstant.ChannelId.CHANNEL2:
                        title = R.string.sns_push_channel2;
                        break;
                    case PostConstant.ChannelId.CHANNEL3:
                        title = R.string.sns_push_channel3;
                        break;
                    case PostConstant.ChannelId.CHANNEL4:
                        title = R.string.sns_push_channel4;
                        break;
                    case PostConstant.ChannelId.CHANNEL5:
                        title = R.string.sns_push_channel5;
                        break;
                }

                Bundle args = new Bundle();
                args.putInt("plateId", PostConstant.PlateId.SHOW_ORDER.getValue());
                args.putInt("channelId", i);
                // The tag joins the prefix and the channel, e.g. "PushChannelFragment3" for
                // channel 3.
                fragmentInfos.add(new FragmentInfoForViewPaper(new PlateAndChannelFragment(),
                        title, "PushChannelFragment" + i, args));

            }
        }
        if (pushViewPaperAdapter == null) {
            pushViewPaperAdapter = new SNSFragmentViewPaperAdapter(
                    getChildFragmentManager(), mActivity, fragmentInfos);
        }
        // A limit of 6 keeps all seven tabs, the current one plus six others, alive while the user
        // switches between them.
        mVpSnsPush.setOffscreenPageLimit(6);
        mVpSnsPush.setScrollable(true);
        mVpSnsPush.setAdapter(pushViewPaperAdapter);
        mStlSnsPush.setViewPager(mVpSnsPush);
        mStlSnsPush.setmCallCurrentItemIndex(new SlidingTabLayout.CallCurrentItemIndex() {
            @Override
            public void onPageSelected(int index) {
                HashMap<String, String> itemClickArgs = new HashMap<String, String>();
                // Sent under the key "plateId", but the value is the selected tab index, e.g. 0
                // for the first tab.
                itemClickArgs.put("plateId", index + "");
                //上报社区发帖子tab点击事件
                maAnalyticsUtils.onEvent("groupCategoryClick", itemClickArgs);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
