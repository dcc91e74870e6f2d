/*
 * Hosts two child fragments in a ViewPager, with a SlidingTabLayout as their tabs. onCreateView
 * inflates the layout, lets ButterKnife fill the two view fields, and then calls initView.
 * initView builds the page list and the adapter, then ties the tabs to the pager. onDestroyView
 * clears the view fields through the generated injector. The page list and the adapter are kept in
 * fields and built only while null, so a recreated view reuses the same child fragment instances.
 */
package com.ixreria.sns.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.sns.adapter.SNSFragmentViewPaperAdapter;
import com.ixreria.sns.bean.FragmentInfoForViewPaper;
import com.ixreria.widget.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 跟帖页
 *
 * @deprecated 废弃
 */
@Deprecated
public class TopicFragment extends Fragment {
    private View rootView;

    private ArrayList<FragmentInfoForViewPaper> fragmentInfos;
    private SNSFragmentViewPaperAdapter snsFragmentViewPaperAdapter;
    private Context context;

    @InjectView(R.id.stl_sns_topic)
    SlidingTabLayout mStlSnsTopic;
    @InjectView(R.id.vp_sns_topic)
    ViewPager mVpSnsTopic;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sns_topic, container, false);
        context = getActivity();
        // Injection must come before initView, because initView dereferences both view fields at
        // once.
        ButterKnife.inject(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Built only once per fragment instance. Each page carries its fragment, a string resource
        // for its title and a tag string.
        if (fragmentInfos == null) {
            fragmentInfos = new ArrayList<FragmentInfoForViewPaper>();
            fragmentInfos.add(new FragmentInfoForViewPaper(new TopicCircleFragment(), R.string.sns_topic_circle, "TopicCircleFragment"));
            fragmentInfos.add(new FragmentInfoForViewPaper(new TopicTopicFragment(), R.string.sns_topic_topic, "TopicTopicFragment"));
        }

        if (snsFragmentViewPaperAdapter == null) {
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            snsFragmentViewPaperAdapter = new SNSFragmentViewPaperAdapter(getChildFragmentManager(), context, fragmentInfos);
        }
        mVpSnsTopic.setAdapter(snsFragmentViewPaperAdapter);

        // This runs after setAdapter, so the pager already has its pages when the tab strip is
        // tied to it.
        mStlSnsTopic.setViewPager(mVpSnsTopic);
        mStlSnsTopic.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The indicator is opaque red for every position. The divider has alpha 0, so it
                // is fully transparent and never shows.
                return Color.rgb(0xFF, 0x00, 0x00);
            }

            @Override
            public int getDividerColor(int position) {
                return Color.argb(0x00, 0x00, 0x00, 0x00);
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both view fields, so the fragment keeps no references to views after its view is
        // destroyed.
        ButterKnife.reset(this);
    }
}
