/*
 * Lets the user pick a background: each of the four image views is a choice, and a tap maps the
 * view id to a drawable resource id, returns it to the calling activity in the result intent and
 * closes.
 */
package com.ixreria.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 这个是修改背景图的Activity
 */
public class BackgroundChooseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key under which the chosen drawable id is put into the result intent.
     */
    public static final String PARAM_BACKGROUND_RES_RESULT_NAME = "PARAM_BACKGROUND_RES_RESULT_NAME";
    /**
     * Used as the result code instead of RESULT_OK, so a caller must compare against this value to
     * read the choice.
     */
    public static final int PARAM_BACKGROUND_RES_RESULT_CODE = 201;
    @ViewInject(R.id.beijing_one)
    ImageView mBeijingOne;
    @ViewInject(R.id.beijing_two)
    ImageView mBeijingTwo;
    @ViewInject(R.id.beijing_three)
    ImageView mBeijingThree;
    @ViewInject(R.id.beijing_four)
    ImageView mBeijingFour;
    private List<View> mChooseViews;

    @Override
    public void initData() {
        setTitle("选择背景");
    }

    @Override
    public void initView() {
        // The list only exists so one loop can register this activity as the click listener for
        // all four choices.
        mChooseViews = new ArrayList<View>();
        mChooseViews.addAll(Arrays.asList(mBeijingOne, mBeijingTwo, mBeijingThree,
        		mBeijingFour));
        for (View view : mChooseViews) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int backgroundResId = 0;
        // Each case picks the drawable for one choice; the result is sent after the switch, so
        // every tap ends the screen.
        switch (v.getId()) {
            case R.id.beijing_one:
                backgroundResId = R.drawable.beijing005;
                break;
            case R.id.beijing_two:
                backgroundResId = R.drawable.beijing006;
                break;
            case R.id.beijing_three:
                backgroundResId = R.drawable.beijing005;
                break;
            case R.id.beijing_four:
                backgroundResId = R.drawable.beijing006;
                break;
            default:
                break;
        }
        Intent intent = new Intent();
        intent.putExtra(PARAM_BACKGROUND_RES_RESULT_NAME, backgroundResId);
        setResult(PARAM_BACKGROUND_RES_RESULT_CODE, intent);
        finish();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_background_choose;
    }
}
