/*
 * Marked deprecated, this screen inflates the profile layout and binds its header image, an arrow
 * and five item rows. Because initView and initData are empty, nothing here fills the rows or sets
 * listeners on them.
 */
package com.ixreria.activity.settings;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.widget.AccountItemLayout;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的个人信息
 */
@Deprecated
public class MyProfileActivity extends BaseActivity {

    /**
     * Each field is bound by xUtils view injection to an ID in activity_my_profile. None of them
     * is read anywhere in this class.
     */
    @ViewInject(R.id.rl_my_setting_header)
    RelativeLayout mRlMySettingHeader;
    @ViewInject(R.id.niv_my_setting_header_icon)
    NetworkImageView mNivMySettingHeaderIcon;
    @ViewInject(R.id.iv_my_profile_arrow)
    ImageView mIvMyProfileArrow;
    @ViewInject(R.id.ail_my_profile_nickname)
    AccountItemLayout mAilMyProfileNickname;
    @ViewInject(R.id.ail_my_profile_gender)
    AccountItemLayout mAilMyProfileGender;
    @ViewInject(R.id.ail_my_profile_signature)
    AccountItemLayout mAilMyProfileSignature;
    @ViewInject(R.id.ail_my_profile_birthday)
    AccountItemLayout mAilMyProfileBirthday;
    @ViewInject(R.id.ail_my_profile_location)
    AccountItemLayout mAilMyProfileLocation;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_my_profile;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }
}
