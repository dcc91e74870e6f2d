/*
 * Lets the user tap one of four background images and returns the matching drawable resource id to
 * the calling activity. initView injects the images, collects them in mChooseViews and gives each
 * the same click listener. onClick maps the tapped view's id to a drawable, puts it in a result
 * intent and finishes.
 */
package com.ixreria.activity.settings.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackgroundChooseActivity extends BaseActivity implements View.OnClickListener {


    public static final String PARAM_BACKGROUND_RES_RESULT_NAME = "PARAM_BACKGROUND_RES_RESULT_NAME";
    /**
     * Result code passed to setResult; the caller must compare against this constant, not
     * RESULT_OK.
     */
    public static final int PARAM_BACKGROUND_RES_RESULT_CODE = 0xC9;
    @InjectView(R.id.beijing_one)
    ImageView mBeijingOne;
    @InjectView(R.id.beijing_two)
    ImageView mBeijingTwo;
    @InjectView(R.id.beijing_three)
    ImageView mBeijingThree;
    @InjectView(R.id.beijing_four)
    ImageView mBeijingFour;
    /**
     * Holds the four images only so that one loop can attach the listener to all of them.
     */
    private List<View> mChooseViews;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_background_choose;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        mChooseViews = new ArrayList<>();
        mChooseViews.addAll(Arrays.asList(mBeijingOne, mBeijingTwo, mBeijingThree, mBeijingFour));
        for (View v : mChooseViews) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        setTitle("选择背景");
    }

    @Override
    public void onClick(View v) {
        // Only the four images carry this listener, so one case always matches and 0 is never
        // returned. For example, tapping beijing_three yields R.drawable.beijing003.
        int resId = 0;
        switch (v.getId()) {
            case R.id.beijing_one:
                resId = R.drawable.beijing001;
                break;
            case R.id.beijing_two:
                resId = R.drawable.beijing002;
                break;
            case R.id.beijing_three:
                resId = R.drawable.beijing003;
                break;
            case R.id.beijing_four:
                resId = R.drawable.beijing004;
                break;
        }
        Intent intent = new Intent();
        intent.putExtra(PARAM_BACKGROUND_RES_RESULT_NAME, resId);
        setResult(PARAM_BACKGROUND_RES_RESULT_CODE, intent);
        finish();
    }
}
