/*
 * Declares the profile screen's views: the header image, arrow and header row, plus the nickname,
 * signature, gender, birthday and location rows. It binds them once the layout from
 * setContentViewResId is in place but loads no values into them.
 */
package com.ixreria.activity.settings.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.widget.AccountItemLayout;
import com.android.volley.toolbox.NetworkImageView;

@Deprecated
public class MyProfileActivity extends BaseActivity {

    @InjectView(R.id.niv_my_setting_header_icon)
    NetworkImageView mNivMySettingHeaderIcon;
    @InjectView(R.id.iv_my_profile_arrow)
    ImageView mIvMyProfileArrow;
    @InjectView(R.id.rl_my_setting_header)
    RelativeLayout mRlMySettingHeader;
    @InjectView(R.id.ail_my_profile_nickname)
    AccountItemLayout mAilMyProfileNickname;
    @InjectView(R.id.ail_my_profile_signature)
    AccountItemLayout mAilMyProfileSignature;
    @InjectView(R.id.ail_my_profile_gender)
    AccountItemLayout mAilMyProfileGender;
    @InjectView(R.id.ail_my_profile_birthday)
    AccountItemLayout mAilMyProfileBirthday;
    @InjectView(R.id.ail_my_profile_location)
    AccountItemLayout mAilMyProfileLocation;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_my_profile;
    }

    @Override
    public void initView() {
        // inject(this) looks the views up in the activity's window, so it must run after the
        // content view has been set.
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {

    }
}
