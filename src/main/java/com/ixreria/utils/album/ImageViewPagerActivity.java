/*
 * Shows a list of image strings, passed in as a string-list extra, in a swipeable pager. initView
 * finds the pager, and initData reads the extra and sets an ImageViewPageAdapter over it, so
 * initData needs initView to have run first.
 */
package com.ixreria.utils.album;

import android.support.v4.view.ViewPager;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

import java.util.ArrayList;

public class ImageViewPagerActivity extends BaseActivity {

    public static final String IMAGE_ARRAY_LIST_EXTRA = "imagesList";

    ViewPager mVpImage;

    private ImageViewPageAdapter imageViewPageAdapter;
    private ArrayList<String> imageInfos;

    @Override
    public void initData() {
        imageInfos = getIntent().getStringArrayListExtra(IMAGE_ARRAY_LIST_EXTRA);
        if (imageInfos == null) {
            finish();
        }
        imageViewPageAdapter = new ImageViewPageAdapter(this, imageInfos);
        mVpImage.setAdapter(imageViewPageAdapter);
    }

    @Override
    public void initView() {
        mVpImage = (ViewPager) findViewById(R.id.vp_image_view_paper);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_image_view_pager;
    }
}
