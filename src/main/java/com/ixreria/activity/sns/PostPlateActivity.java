/*
 * Shows the post list of a single plate, chosen by the plateId extra, and offers a menu action
 * that starts writing a new post. initView builds one page for that plate, hands it to the pager
 * adapter and takes the screen title from it. The start-post action first checks for a login
 * token, and without one it sends the user to login. With a token it shows a popup where the user
 * picks the plate for the new post. The popup logs that choice to analytics and starts
 * PostActivity with it as plateId and an image content type.
 */
package com.ixreria.activity.sns;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.adapter.SNSFragmentViewPaperAdapter;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.FragmentInfoForViewPaper;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.PostConstant;
import com.ixreria.fragment.sns.OrderShowFragment;
import com.ixreria.fragment.sns.PlateAndChannelFragment;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.NoScrollViewPager;
import com.ixreria.widget.PostPlateSelectPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发帖板块
 */
public class PostPlateActivity extends BaseActivity {
    @ViewInject(R.id.vp_sns_plate_post_list)
    NoScrollViewPager mVpSnsPlatePostList;

    /**
     * Holds the plate from the launching intent, or DEFAULT when the extra is absent.
     */
    private int plateId = PostConstant.PlateId.DEFAULT.getValue();

    private ArrayList<FragmentInfoForViewPaper> fragmentInfos;
    private SNSFragmentViewPaperAdapter pushViewPaperAdapter;
    private AnalyticsUtils mAnalyticsUtils;

    public PostPlateActivity() {
        // Created in the constructor, so it exists before any menu callback uses it.
        mAnalyticsUtils = new AnalyticsUtils(this);
    }

    @Override
    public void initView() {
        plateId = getIntent().getIntExtra("plateId", PostConstant.PlateId.DEFAULT.getValue());
        // fragmentInfos is filled only while it is null, and each branch adds exactly one page:
        // the order-show list, the tips list, or the help list.
        if (fragmentInfos == null) {
            fragmentInfos = new ArrayList<>();
            if (plateId == PostConstant.PlateId.SHOW_ORDER.getValue())
                fragmentInfos.add(new FragmentInfoForViewPaper(new OrderShowFragment(), R.string.hair_post_plate_order, "OrderShowFragment"));
            else if (plateId == PostConstant.PlateId.SHOW_TIPS.getValue()) {
                Bundle bundle = new Bundle();
                // The plate fragment receives its plate through the bundle. Tips and help both use
                // PlateAndChannelFragment and differ only in this value, the title and the tag
                // string.
                bundle.putInt("plateId", PostConstant.PlateId.SHOW_TIPS.getValue());
                fragmentInfos.add(new FragmentInfoForViewPaper(new PlateAndChannelFragment(), R.string.hair_post_plate_tips, "PlateAndChannelFragmentShowTips", bundle));
            } else {
                Bundle bundle = new Bundle();
                // Every plateId other than SHOW_ORDER and SHOW_TIPS lands here and is shown as the
                // help plate, DEFAULT included.
                bundle.putInt("plateId", PostConstant.PlateId.SHOW_HELP.getValue());
                fragmentInfos.add(new FragmentInfoForViewPaper(new PlateAndChannelFragment(), R.string.hair_post_plate_help, "PlateAndChannelFragmentShowHelp", bundle));
            }
        }
        if (pushViewPaperAdapter == null) {
            pushViewPaperAdapter = new SNSFragmentViewPaperAdapter(getSupportFragmentManager(), this, fragmentInfos);
        }
        // The limit equals the page count, which is 1 here.
        mVpSnsPlatePostList.setOffscreenPageLimit(fragmentInfos.size());
        mVpSnsPlatePostList.setScrollable(false);
        mVpSnsPlatePostList.setAdapter(pushViewPaperAdapter);

        // Runs after setAdapter, so the title is read from the adapter's pages.
        switchPlate(plateId);
    }

    @Override
    public void initData() {

    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_post_plate;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post_plate, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btn_start_post:
                // 开始发贴
                mAnalyticsUtils.onEvent1("postClick");
                //判断用户是否登录，未登录跳往登录界面
                if (TextUtils.isEmpty(ClientApplication.app.getToken())) {
                    // An empty token means no one is logged in. The user gets a hint and the login
                    // screen instead of the popup.
                    AMToast.show(this, R.string.user_not_login, Toast.LENGTH_SHORT);
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // A new popup is made on each tap, and its listener decides the plate of the
                    // new post.
                    PostPlateSelectPopupWindow postPlateSelectPopupWindow = PostPlateSelectPopupWindow.newInstance();
                    postPlateSelectPopupWindow.setOnItemClickListener(new PostPlateSelectPopupWindow.OnActionSheetItemClickListener() {
                        @Override
                        public void OnActionSheetItemClick(View v) {
                            // Stays DEFAULT if the tapped view is none of the three buttons. In
                            // that case no analytics event is sent, but PostActivity is still
                            // started.
                            PostConstant.PlateId postPlateId = PostConstant.PlateId.DEFAULT;
                            HashMap<String, String> map = new HashMap<String, String>();
                            switch (v.getId()) {
                                case R.id.btn_post_show_order:
                                    // The category is the string form of the plate constant,
                                    // logged under the same postClick event name as the menu tap.
                                    map.put("postCategory", "" + PostConstant.PlateId.SHOW_ORDER);
                                    mAnalyticsUtils.onEvent("postClick", map);
                                    postPlateId = PostConstant.PlateId.SHOW_ORDER;
                                    break;
                                case R.id.btn_post_show_tips:
                                    map.put("postCategory", "" + PostConstant.PlateId.SHOW_TIPS);
                                    mAnalyticsUtils.onEvent("postClick", map);
                                    postPlateId = PostConstant.PlateId.SHOW_TIPS;
                                    break;
                                case R.id.btn_post_show_help:
                                    map.put("postCategory", "" + PostConstant.PlateId.SHOW_HELP);
                                    mAnalyticsUtils.onEvent("postClick", map);
                                    postPlateId = PostConstant.PlateId.SHOW_HELP;
                                    break;
                            }

                            Intent intent = new Intent(mContext, PostActivity.class);
                            // A new post always starts with the image content type; only plateId
                            // depends on the choice.
                            intent.putExtra("contentType", PostConstant.ContentType.IMAGE);
                            intent.putExtra("plateId", postPlateId.getValue());
                            startActivity(intent);
                        }
                    });
                    // Shown through the support fragment manager under the tag post.
                    postPlateSelectPopupWindow.show(this.getSupportFragmentManager(), "post");
                }
                break;
            default:
                break;
        }
        // Returns true for every item, so no item reaches the superclass handler.
        return true;
    }

    /**
     * Moves the pager to the index set for the plate: 0 for order, 1 for tips, 2 for help. Any
     * other value leaves the pager where it is. The screen is then titled from whichever page is
     * current.
     */
    private void switchPlate(int plate) {
        if (plate == PostConstant.PlateId.SHOW_ORDER.getValue())
            mVpSnsPlatePostList.setCurrentItem(0);
        else if (plate == PostConstant.PlateId.SHOW_TIPS.getValue())
            mVpSnsPlatePostList.setCurrentItem(1);
        else if (plate == PostConstant.PlateId.SHOW_HELP.getValue())
            mVpSnsPlatePostList.setCurrentItem(2);
        setTitle(pushViewPaperAdapter.getPageTitle(mVpSnsPlatePostList.getCurrentItem()));
    }
}
