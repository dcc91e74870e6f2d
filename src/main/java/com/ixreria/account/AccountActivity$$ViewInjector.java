/*
 * Binds the account screen's views to the fields of AccountActivity and clears them again. inject
 * looks up each layout id in source through the given ButterKnife.Finder and casts the view to the
 * field's type. reset nulls the same set of fields. inject must run before any code reads these
 * fields, and reset undoes exactly what inject filled, so both lists have to change together.
 */
package com.ixreria.account;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

/**
 * Has only static methods and keeps no state of its own. Every result is written into the target's
 * package-visible fields, which is why those fields in AccountActivity cannot be private.
 */
public class AccountActivity$$ViewInjector {
  /**
   * findRequiredView throws rather than returning null when an id is missing from source, and the
   * description string names the field in that failure. So after a normal return every field below
   * is non-null. Each cast throws ClassCastException if the layout gives an id a different widget
   * type than the field declares.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixreria.account.AccountActivity target, Object source) {
    // One local is reused for every lookup. Each result is stored in its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.ail_nickname, "field 'mAilNickname'");
    target.mAilNickname = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_sign, "field 'mAilSign'");
    target.mAilSign = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_voice, "field 'mAilVoice'");
    target.mAilVoice = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_video, "field 'mAilVideo'");
    target.mAilVideo = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_identity, "field 'mAilIdentity'");
    target.mAilIdentity = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_birthday, "field 'mAilBirthday'");
    target.mAilBirthday = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_blood_type, "field 'mAilBloodType'");
    target.mAilBloodType = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_location, "field 'mAilLocation'");
    target.mAilLocation = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_gender, "field 'mAilGender'");
    target.mAilGender = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_school, "field 'mAilSchool'");
    target.mAilSchool = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_major, "field 'mAilMajor'");
    target.mAilMajor = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_height, "field 'mAilHeight'");
    target.mAilHeight = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_weight, "field 'mAilWeight'");
    target.mAilWeight = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_favority_part, "field 'mAilFavorityPart'");
    target.mAilFavorityPart = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_hate_part, "field 'mAilHatePart'");
    target.mAilHatePart = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_relationship, "field 'mAilRelationship'");
    target.mAilRelationship = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_duty, "field 'mAilDuty'");
    target.mAilDuty = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_horoscope, "field 'mAilHoroscope'");
    target.mAilHoroscope = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_industry, "field 'mAilIndustry'");
    target.mAilIndustry = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_email, "field 'mAilEmail'");
    target.mAilEmail = (com.ixreria.widget.AccountItemLayout) view;
    // The last four lookups switch from AccountItemLayout to image and container types. Changing a
    // widget in the layout means changing both the cast here and the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'mIvBackground'");
    target.mIvBackground = (com.android.volley.toolbox.NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon'");
    target.mIvHeadIcon = (com.android.volley.toolbox.NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.niv_my_setting_header_icon, "field 'mNivMySettingHeaderIcon'");
    target.mNivMySettingHeaderIcon = (com.android.volley.toolbox.NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.rl_my_setting_header, "field 'mRlMySettingHeader'");
    target.mRlMySettingHeader = (android.widget.RelativeLayout) view;
  }

  /**
   * Drops every reference that inject set, in the same order, so the target holds no views once
   * this returns. A field added to inject must also be cleared here, or the target keeps that
   * view.
   */
  public static void reset(com.ixreria.account.AccountActivity target) {
    target.mAilNickname = null;
    target.mAilSign = null;
    target.mAilVoice = null;
    target.mAilVideo = null;
    target.mAilIdentity = null;
    target.mAilBirthday = null;
    target.mAilBloodType = null;
    target.mAilLocation = null;
    target.mAilGender = null;
    target.mAilSchool = null;
    target.mAilMajor = null;
    target.mAilHeight = null;
    target.mAilWeight = null;
    target.mAilFavorityPart = null;
    target.mAilHatePart = null;
    target.mAilRelationship = null;
    target.mAilDuty = null;
    target.mAilHoroscope = null;
    target.mAilIndustry = null;
    target.mAilEmail = null;
    target.mIvBackground = null;
    target.mIvHeadIcon = null;
    target.mNivMySettingHeaderIcon = null;
    target.mRlMySettingHeader = null;
  }
}
