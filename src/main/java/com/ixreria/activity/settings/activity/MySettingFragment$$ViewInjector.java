/*
 * Binds the views of MySettingFragment's layout to its annotated fields, and later clears them.
 * inject looks up each view by id in the given source through the ButterKnife finder, casts it to
 * the field's declared type and stores it on the target. reset sets every one of those fields back
 * to null. The fragment reaches the pair through ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView, so the fields hold views only between those two calls.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class MySettingFragment$$ViewInjector
{
    /**
     * The source is the inflated root view. The text passed with each id names the field in the
     * error findRequiredView raises when that id is absent, so a layout lacking any of these
     * thirteen views fails here rather than later with a null field. A view of the wrong class
     * fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.MySettingFragment target, Object source)
    {

        View view;
        view = finder.findRequiredView(source, R.id.ail_settings_all_orders, "field 'mAilSettingsAllOrders'");
        target.mAilSettingsAllOrders = (com.ixreria.widget.AccountItemLayout) view;
        view = finder.findRequiredView(source, R.id.cil_setting_wait_payment, "field 'mCilSettingWaitPayment'");
        target.mCilSettingWaitPayment = (com.ixreria.activity.settings.ui.CountItemLayout) view;
        view = finder.findRequiredView(source, R.id.cil_setting_wait_use, "field 'mCilSettingWaitUse'");
        target.mCilSettingWaitUse = (com.ixreria.activity.settings.ui.CountItemLayout) view;
        view = finder.findRequiredView(source, R.id.cil_setting_wait_rate, "field 'mCilSettingWaitRate'");
        target.mCilSettingWaitRate = (com.ixreria.activity.settings.ui.CountItemLayout) view;
        view = finder.findRequiredView(source, R.id.cil_setting_wait_service, "field 'mCilSettingWaitService'");
        target.mCilSettingWaitService = (com.ixreria.activity.settings.ui.CountItemLayout) view;
        view = finder.findRequiredView(source, R.id.ail_settings_points, "field 'mAilSettingsPoints'");
        target.mAilSettingsPoints = (com.ixreria.widget.AccountItemLayout) view;
        view = finder.findRequiredView(source, R.id.ail_settings_dairy, "field 'mAilSettingsDairy'");
        target.mAilSettingsDairy = (com.ixreria.widget.AccountItemLayout) view;
        view = finder.findRequiredView(source, R.id.ail_settings_consult, "field 'mAilSettingsConsult'");
        target.mAilSettingsConsult = (com.ixreria.widget.AccountItemLayout) view;
        view = finder.findRequiredView(source, R.id.ail_settings_help, "field 'mAilSettingsHelp'");
        target.mAilSettingsHelp = (com.ixreria.widget.AccountItemLayout) view;
        view = finder.findRequiredView(source, R.id.phl_setting_header, "field 'mPhlSettingHeader'");
        target.mPhlSettingHeader = (com.ixreria.activity.homepages.ui.PersonalHeaderLayout) view;
        view = finder.findRequiredView(source, R.id.bt_message, "field 'mBtMessage'");
        target.mBtMessage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ail_my_setting_customer_protection, "field 'mAilMySettingCustomerProtection'");
        target.mAilMySettingCustomerProtection = (com.ixreria.widget.AccountItemLayout) view;
        view = finder.findRequiredView(source, R.id.rl_my_setting_top_bar, "field 'mRlMySettingTopBar'");
        target.mRlMySettingTopBar = (RelativeLayout) view;
    }

    /**
     * Clears the same thirteen fields that inject fills, so the fragment keeps no references into
     * a destroyed view tree. Any field added to inject needs a matching line here.
     */
    public static void reset(MySettingFragment target)
    {
        target.mAilSettingsAllOrders = null;
        target.mCilSettingWaitPayment = null;
        target.mCilSettingWaitUse = null;
        target.mCilSettingWaitRate = null;
        target.mCilSettingWaitService = null;
        target.mAilSettingsPoints = null;
        target.mAilSettingsDairy = null;
        target.mAilSettingsConsult = null;
        target.mAilSettingsHelp = null;
        target.mPhlSettingHeader = null;
        target.mBtMessage = null;
        target.mAilMySettingCustomerProtection = null;
        target.mRlMySettingTopBar = null;
    }
}
