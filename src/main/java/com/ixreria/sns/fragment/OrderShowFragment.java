/*
 * Hosts the order-show screen as a tab strip over a view pager of six pages: the latest-posts page
 * followed by five channel pages. onCreateView inflates the layout, binds the views and runs
 * initView. initView builds the page list and adapter once and wires the pager to the tabs. Each
 * channel page gets a bundle naming the show-order plate and its channel number.
 */
package com.ixreria.sns.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.sns.PostConstant;
import com.ixreria.sns.adapter.SNSFragmentViewPaperAdapter;
import com.ixreria.sns.bean.FragmentInfoForViewPaper;
import com.ixreria.widget.NoScrollViewPager;
import com.ixreria.widget.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Function: 订单秀
 */
public class OrderShowFragment extends Fragment {

    @InjectView(R.id.stl_sns_push)
    SlidingTabLayout mStlSnsPush;
    @InjectView(R.id.vp_sns_push)
    NoScrollViewPager mVpSnsPush;

    private Context context;
    private SNSFragmentViewPaperAdapter pushViewPaperAdapter;
    private ArrayList<FragmentInfoForViewPaper> fragmentInfos;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sns_show_order,
                container, false);
        context = getActivity();
        ButterKnife.inject(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Built only on the first view creation; when the view is recreated, the same page entries
        // and their fragment instances are reused.
        if (null == fragmentInfos) {
            fragmentInfos = new ArrayList<FragmentInfoForViewPaper>();
            //最新频道
            FragmentInfoForViewPaper latestFragmentInfo = new FragmentInfoForViewPaper(new LatestFragment(), R.string.sns_latest, "LatestFragment");
            fragmentInfos.add(latestFragmentInfo);
            // 频道 1 到 5
            for (int index = 1; index <= 5; index++) {
                Bundle bundle = new Bundle();
                int titleResId = 0;
                switch (index) {
                    case 1:
                        titleResId = R.string.sns_push_channel1;
                        break;
                    case 2:
                        titleResId = R.string.sns_push_channel2;
                        break;
                    case 3:
                        titleResId = R.string.sns_push_channel3;
                        break;
                    case 4:
                        titleResId = R.string.sns_push_channel4;
                        break;
                    case 5:
                        titleResId = R.string.sns_push_channel5;
                        break;
                    default:
                        break;
                }
                bundle.putInt("plateId", PostConstant.PlateId.SHOW_ORDER.getValue());
                bundle.putInt("channelId", index);
                FragmentInfoForViewPaper pushChannelInfo = new FragmentInfoForViewPaper(
                        new PlateAndChannelFragment(), titleResId,
                        "PushChannelFragment" + index, bundle);
                fragmentInfos.add(pushChannelInfo);
            }

        }
        if (null == pushViewPaperAdapter) {
            // Uses the child fragment manager, so the pages belong to this fragment rather than to
            // the activity.
            pushViewPaperAdapter = new SNSFragmentViewPaperAdapter(
                    getChildFragmentManager(), context, fragmentInfos);
        }
        // Keeps one page on each side of the shown one alive.
        mVpSnsPush.setOffscreenPageLimit(1);
        mVpSnsPush.setScrollable(true);
        mVpSnsPush.setAdapter(pushViewPaperAdapter);
        // Runs after setAdapter, so the pager it is given already has its pages.
        mStlSnsPush.setViewPager(mVpSnsPush);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound views when the view goes; onCreateView binds them again on the next
        // creation.
        ButterKnife.reset(this);
    }

}
