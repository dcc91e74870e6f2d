/*
 * Shows posts of one of three plates in a pager that cannot be swiped: an order-show page, then
 * two PlateAndChannelFragment pages told apart by the plate id in their bundles. The launching
 * intent's plateId picks the initial page and title. The action-bar post button checks for a
 * token, then opens a popup to choose a plate. It then starts PostActivity with that plate's
 * number and the IMAGE content type.
 */
package com.ixreria.sns.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.LoginActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.sns.PostConstant;
import com.ixreria.sns.adapter.SNSFragmentViewPaperAdapter;
import com.ixreria.sns.bean.FragmentInfoForViewPaper;
import com.ixreria.sns.fragment.OrderShowFragment;
import com.ixreria.sns.fragment.PlateAndChannelFragment;
import com.ixreria.sns.popupwindow.PostPlateSelectPopupWindow;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 帖子分版块切换
 */
public class PostPlateActivity extends BaseActivity {

    @InjectView(R.id.vp_sns_plate_post_list)
    NoScrollViewPager mVpSnsPlatePostList;
    /**
     * List order fixes the page indices 0, 1 and 2 that switchPlate depends on.
     */
    private ArrayList<FragmentInfoForViewPaper> fragmentInfos;
    private SNSFragmentViewPaperAdapter pushViewPaperAdapter;

    //默认的plateId,为0即可
    private int plateId = PostConstant.PlateId.DEFAULT.getValue();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post_plate, menu);

        return true;
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_post_plate;
    }

    @Override
    public void initView() {
        //注入
        ButterKnife.inject(this);

        //获取引导启动选择Plate信息
        plateId = getIntent().getIntExtra(PostConstant.Params.PLATE_ID, PostConstant.PlateId.DEFAULT.getValue());

        //准备三个Fragment
        if (fragmentInfos == null) {
            fragmentInfos = new ArrayList<>();
            //秀单
            fragmentInfos.add(new FragmentInfoForViewPaper(
                    new OrderShowFragment(),
                    R.string.hair_post_plate_order,
                    "OrderShowFragment"));

            //秀技
            Bundle bundleForShowTips = new Bundle();
            // Both later pages use the same fragment class, and only this plate number (2 here, 3
            // for the next page) and the distinct tag tell them apart.
            bundleForShowTips.putInt(PostConstant.Params.PLATE_ID, PostConstant.PlateId.SHOW_TIPS.getValue());
            fragmentInfos.add(new FragmentInfoForViewPaper(
                    new PlateAndChannelFragment(),
                    R.string.hair_post_plate_tips,
                    "PlateAndChannelFragmentShowTips",
                    bundleForShowTips));
            //秀搏
            Bundle bundleForShowHelp = new Bundle();
            bundleForShowHelp.putInt(PostConstant.Params.PLATE_ID, PostConstant.PlateId.SHOW_HELP.getValue());
            fragmentInfos.add(new FragmentInfoForViewPaper(
                    new PlateAndChannelFragment(),
                    R.string.hair_post_plate_help,
                    "PlateAndChannelFragmentShowHelp",
                    bundleForShowHelp));
        }

        if (pushViewPaperAdapter == null) {
            pushViewPaperAdapter = new SNSFragmentViewPaperAdapter(
                    getSupportFragmentManager(), this, fragmentInfos);
        }
        //预加载所有页面
        mVpSnsPlatePostList.setOffscreenPageLimit(fragmentInfos.size());
        //不可手动滑动
        mVpSnsPlatePostList.setScrollable(false);
        mVpSnsPlatePostList.setAdapter(pushViewPaperAdapter);

        //切换到相应的版块
        switchPlate(plateId);
    }

    @Override
    public void initData() {
		
    }

    /**
     * 切换版块
     *
     * @param plateId 版块id
     */
    private void switchPlate(int plateId) {
        // Maps plate 1 to page 0, 2 to page 1 and 3 to page 2. Any other number changes nothing,
        // and the title is then taken from whatever page is current.
        if (plateId == PostConstant.PlateId.SHOW_ORDER.getValue()) {
            mVpSnsPlatePostList.setCurrentItem(0);
        } else if (plateId == PostConstant.PlateId.SHOW_TIPS.getValue()) {
            mVpSnsPlatePostList.setCurrentItem(1);
        } else if (plateId == PostConstant.PlateId.SHOW_HELP.getValue()) {
            mVpSnsPlatePostList.setCurrentItem(2);
        }
        //设置标题
        setTitle(pushViewPaperAdapter.getPageTitle(mVpSnsPlatePostList.getCurrentItem()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.btn_start_post:
                // A null token counts as not logged in, so the user is sent to login instead of
                // the plate popup.
                if (ClientApplication.app.getToken() == null) {
                    AMToast.show(this, R.string.user_not_login, Toast.LENGTH_SHORT);
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    //跳转到写帖子界面
                    //先给用户选择帖子版块,再选择单图,多图,视频,文字
                    new PostPlateSelectPopupWindow(this) {
                        // This field belongs to the popup and is separate from the activity's int
                        // plateId. It is always set by one of the three cases before use, because
                        // the default branch returns.
                        PostConstant.PlateId plateId = PostConstant.PlateId.DEFAULT;
                        @Override
                        public void onClick(View v) {
                            this.dismiss();
                            // Only the three plate buttons lead to PostActivity. Any other view id
                            // just dismisses the popup.
                            switch (v.getId()) {
                                //秀单
                                case R.id.btn_post_show_order:
                                    plateId = PostConstant.PlateId.SHOW_ORDER;
                                    break;
                                //秀技
                                case R.id.btn_post_show_tips:
                                    plateId = PostConstant.PlateId.SHOW_TIPS;
                                    break;
                                //秀搏
                                case R.id.btn_post_show_help:
                                    plateId = PostConstant.PlateId.SHOW_HELP;
                                    break;
                                default:
                                    this.dismiss();
                                    return;
                            }

                            Intent intentWillPostDetail = new Intent(PostPlateActivity.this, PostActivity.class);
                            //传过去一个默认的Content Type : image
                            intentWillPostDetail.putExtra(PostConstant.Params.CONTENT_TYPE, PostConstant.ContentType.IMAGE);
                            intentWillPostDetail.putExtra(PostConstant.Params.PLATE_ID, plateId.getValue());
                            PostPlateActivity.this.startActivity(intentWillPostDetail);
                        }
                    }.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                break;
        }
        // Returns true for every item, including ids this switch does not handle.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁界面中所有和ButterKnife相关的东西
        ButterKnife.reset(this);
    }

}
