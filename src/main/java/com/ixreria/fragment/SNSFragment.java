/*
 * Hosts the community tab: a title bar, a post button and a FragmentTabHost whose tab strip is
 * hidden, so only the homepage fragment is shown in fl_real_tab_content. The base class takes the
 * layout from setContentViewResId, then calls initView, which sets up the tab host and the post
 * button, then initData, which sets the title and selects tab 0. The tab host must be set up
 * before initData selects a tab. Pressing the post button either sends a logged-out user to login
 * or opens a plate picker. The plate chosen there is logged to analytics and becomes the plateId
 * extra for PostActivity. On detach, the support Fragment's child fragment manager field is
 * cleared by reflection.
 */
package com.ixreria.fragment;

import android.text.TextUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.sns.PostActivity;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.FragmentInfoForTabHost;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.PostConstant;
import com.ixreria.fragment.sns.HomePageFragment;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.PostPlateSelectPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class SNSFragment extends BaseV4Fragment {

    @ViewInject(R.id.custom_title)
    TextView mCustomTitle;
    @ViewInject(R.id.btn_start_post)
    ImageButton mBtnStartPost;
    @ViewInject(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @ViewInject(android.R.id.tabcontent)
    FrameLayout mTabcontent;
    @ViewInject(R.id.fl_real_tab_content)
    FrameLayout mFlRealTabContent;

    /**
     * Tabs to add, in order. Index i here must match child i of the tab widget, because the loop
     * in initViews relies on that.
     */
    private ArrayList<FragmentInfoForTabHost> fragmentArrayList;
    /**
     * Host activity captured in initView. The click handlers and the tab setup read it, so they
     * assume initView ran first.
     */
    private Context context;
    private AnalyticsUtils mAnalyticsUtils;

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns;
    }

    @Override
    public void initView() {
        context = getActivity();
        mAnalyticsUtils = new AnalyticsUtils(context);
        initViews();
        initEvent();
    }

    private void initEvent() {
        mBtnStartPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token counts as logged out, so the user is sent to login and the picker
                // is never shown.
                if (TextUtils.isEmpty(ClientApplication.app.getToken())) {
                    AMToast.show(context, R.string.user_not_login, Toast.LENGTH_SHORT);
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    //show post popupWindow
                    PostPlateSelectPopupWindow actionSheetDialog = PostPlateSelectPopupWindow.newInstance();
                    // The picker's clicked button decides the plate. Any id other than the three
                    // known buttons keeps DEFAULT, records no analytics event, and still opens
                    // PostActivity.
                    actionSheetDialog.setOnItemClickListener(new PostPlateSelectPopupWindow.OnActionSheetItemClickListener() {
                        @Override
                        public void OnActionSheetItemClick(View view) {
                            PostConstant.PlateId plateId = PostConstant.PlateId.DEFAULT;
                            HashMap<String, String> event = new HashMap<String, String>();
                            switch (view.getId()) {
                                case R.id.btn_post_show_order:
                                    // The analytics value is the plate constant turned into a
                                    // string by concatenation, which may differ from the
                                    // getValue() number passed below as the plateId extra.
                                    event.put("postCategory", PostConstant.PlateId.SHOW_ORDER + "");
                                    mAnalyticsUtils.onEvent("postClick", event);
                                    plateId = PostConstant.PlateId.SHOW_ORDER;
                                    break;
                                case R.id.btn_post_show_tips:
                                    event.put("postCategory", PostConstant.PlateId.SHOW_TIPS + "");
                                    mAnalyticsUtils.onEvent("postClick", event);
                                    plateId = PostConstant.PlateId.SHOW_TIPS;
                                    break;
                                case R.id.btn_post_show_help:
                                    event.put("postCategory", PostConstant.PlateId.SHOW_HELP + "");
                                    mAnalyticsUtils.onEvent("postClick", event);
                                    plateId = PostConstant.PlateId.SHOW_HELP;
                                    break;

                            }
                            // Every picker choice opens the post screen for image content; only
                            // the plate extra varies.
                            Intent intent = new Intent(context, PostActivity.class);
                            intent.putExtra("contentType", PostConstant.ContentType.IMAGE);
                            intent.putExtra("plateId", plateId.getValue());
                            startActivity(intent);
                        }
                    });
                    // Shown through this fragment's child fragment manager under the tag "post".
                    actionSheetDialog.show(getChildFragmentManager(), "post");
                }
            }
        });
    }

    private void initViews() {
        fragmentArrayList = new ArrayList<FragmentInfoForTabHost>();
        fragmentArrayList.add(new FragmentInfoForTabHost(HomePageFragment.class, R.string.sns_homepage, "HomePageFragment"));


        // Tab fragments are placed in fl_real_tab_content through the child manager. With the
        // strip hidden, tabs can only be switched in code, as initData does with tab 0.
        mTabHost.setup(context, getChildFragmentManager(), R.id.fl_real_tab_content);
        mTabHost.getTabWidget().setVisibility(View.GONE);
        for (int i = 0; i < fragmentArrayList.size(); i++) {
            FragmentInfoForTabHost fragmentInfo = fragmentArrayList.get(i);

            // Tab按钮添加文字
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(fragmentInfo.getTag()).setIndicator(getTabItemView(fragmentInfo.getStrResId()));
            // No arguments bundle is given, so the tab fragment is created without arguments.
            mTabHost.addTab(tabSpec, fragmentInfo.getFragment(), null);
            // getChildAt(i) assumes the indicator added just above became child i of the tab
            // widget.
            // Robolectric's TabHost keeps the indicators out of the strip, hence the null check.
            View indicator = mTabHost.getTabWidget().getChildAt(i);
            if (indicator != null) {
                indicator.setBackgroundColor(Color.parseColor("#F6F6F6"));
            }
        }
    }

    private View getTabItemView(int resId) {
        // The item layout is inflated with no parent, and its label is filled from the string
        // resource id of the tab.
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.tab_sns_item_view, null);
        TextView textView = (TextView) view.findViewById(R.id.rb_tab_name);
        textView.setText(getString(resId));
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCustomTitle.setText(R.string.tab_sns);
        // Tab 0 is the homepage tab, the first one added in initViews.
        mTabHost.setCurrentTab(0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the private mChildFragmentManager field of the support Fragment after
        // super.onDetach. A missing field or denied access is rethrown as a RuntimeException, so a
        // support library without that field name crashes here.
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
