/*
 * Wires eight views from the profile layout into the matching fields of the profile activity and
 * clears them again. inject looks up each id in source with findRequiredView, which fails with the
 * quoted field name if the view is missing, then casts the view to the field's declared type.
 * reset sets every field back to null. Both methods must match the @InjectView fields: a field
 * left out of one is either never bound or never cleared.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class MyProfileActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.MyProfileActivity target, Object source) {
        View view;
        // Each cast must match the view class used in the layout; a mismatch throws
        // ClassCastException here, when the views are bound.
        view = finder.findRequiredView(source, R.id.niv_my_setting_header_icon, "field 'mNivMySettingHeaderIcon'");
        target.mNivMySettingHeaderIcon = (com.android.volley.toolbox.NetworkImageView) view;
        view = finder.findRequiredView(source, R.id.iv_my_profile_arrow, "field 'mIvMyProfileArrow'");
        target.mIvMyProfileArrow = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_my_setting_header, "field 'mRlMySettingHeader'");
        target.mRlMySettingHeader = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ail_my_profile_nickname, "field 'mAilMyProfileNickname'");
        target.mAilMyProfileNickname = (com.ixreria.widget.AccountItemLayout) view;
        view = finder.findRequiredView(source, R.id.ail_my_profile_signature, "field 'mAilMyProfileSignature'");
        target.mAilMyProfileSignature = (com.ixreria.widget.AccountItemLayout) view;
        view = finder.findRequiredView(source, R.id.ail_my_profile_gender, "field 'mAilMyProfileGender'");
        target.mAilMyProfileGender = (com.ixreria.widget.AccountItemLayout) view;
        view = finder.findRequiredView(source, R.id.ail_my_profile_birthday, "field 'mAilMyProfileBirthday'");
        target.mAilMyProfileBirthday = (com.ixreria.widget.AccountItemLayout) view;
        view = finder.findRequiredView(source, R.id.ail_my_profile_location, "field 'mAilMyProfileLocation'");
        target.mAilMyProfileLocation = (com.ixreria.widget.AccountItemLayout) view;
    }

    /**
     * Nulls the same eight fields that inject set, in the same order.
     */
    public static void reset(com.ixreria.activity.settings.activity.MyProfileActivity target) {
        target.mNivMySettingHeaderIcon = null;
        target.mIvMyProfileArrow = null;
        target.mRlMySettingHeader = null;
        target.mAilMyProfileNickname = null;
        target.mAilMyProfileSignature = null;
        target.mAilMyProfileGender = null;
        target.mAilMyProfileBirthday = null;
        target.mAilMyProfileLocation = null;
    }
}
