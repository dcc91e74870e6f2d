/*
 * Binds the order detail screen's layout views to the activity's package-private fields, and can
 * clear those fields again. inject looks up each layout id through the ButterKnife Finder in the
 * given source and casts the found view to the field's declared type. reset sets the same eighteen
 * fields back to null. The activity triggers this through ButterKnife.inject(this) in initView,
 * and ButterKnife locates this class by its $$ViewInjector name suffix. Every field must be bound
 * this way before the activity sets a listener or value on it.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixreria.widget.KeyValueLayout;
import com.ixreria.client.R;

public class OrderDetailActivity$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids stops injection
     * with an error quoting the description string, for example field
     * 'mKvlOrderDetailServiceProject'. The order of lookups does not matter, because each one only
     * writes its own field.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.OrderDetailActivity target, Object source) {
        // One local variable is reused for every lookup, and each result is cast straight into its
        // field.
        View view;
        view = finder.findRequiredView(source, R.id.kvl_order_detail_service_project, "field 'mKvlOrderDetailServiceProject'");
        // The cast makes the layout's view type part of the contract: if the view with this id is
        // not a KeyValueLayout, inject fails with a ClassCastException.
        target.mKvlOrderDetailServiceProject = (KeyValueLayout) view;
        view = finder.findRequiredView(source, R.id.kvl_order_detail_service_organize, "field 'mKvlOrderDetailServiceOrganize'");
        target.mKvlOrderDetailServiceOrganize = (KeyValueLayout) view;
        view = finder.findRequiredView(source, R.id.kvl_order_detail_service_order_number, "field 'mKvlOrderDetailServiceOrderNumber'");
        target.mKvlOrderDetailServiceOrderNumber = (KeyValueLayout) view;
        view = finder.findRequiredView(source, R.id.kvl_order_detail_service_quantity, "field 'mKvlOrderDetailServiceQuantity'");
        target.mKvlOrderDetailServiceQuantity = (KeyValueLayout) view;
        view = finder.findRequiredView(source, R.id.kvl_order_detail_service_total_price, "field 'mKvlOrderDetailServiceTotalPrice'");
        target.mKvlOrderDetailServiceTotalPrice = (KeyValueLayout) view;
        view = finder.findRequiredView(source, R.id.kvl_order_detail_service_point_deduct, "field 'mKvlOrderDetailServicePointDeduct'");
        target.mKvlOrderDetailServicePointDeduct = (KeyValueLayout) view;
        view = finder.findRequiredView(source, R.id.bt_order_detail_pay_order, "field 'mBtOrderDetailPayOrder'");
        // The pay and cancel buttons are bound as Button, so their layout entries must be Button
        // or a subclass of it.
        target.mBtOrderDetailPayOrder = (Button) view;
        view = finder.findRequiredView(source, R.id.bt_order_detail_cancel_order, "field 'mBtOrderDetailCancelOrder'");
        target.mBtOrderDetailCancelOrder = (Button) view;
        view = finder.findRequiredView(source, R.id.ll_order_detail_pay_container, "field 'mLlOrderDetailPayContainer'");
        // The container and status panels are cast to LinearLayout, so changing their layout tag
        // to another ViewGroup type breaks injection here.
        target.mLlOrderDetailPayContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_order_coupon_container, "field 'mLlOrderCouponContainer'");
        target.mLlOrderCouponContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bt_order_coupon_review, "field 'mBtOrderCouponReview'");
        target.mBtOrderCouponReview = (Button) view;
        view = finder.findRequiredView(source, R.id.ll_order_coupon_review, "field 'mLlOrderCouponReview'");
        target.mLlOrderCouponReview = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_order_coupon_aleady_refund, "field 'mLlOrderCouponAleadyRefund'");
        target.mLlOrderCouponAleadyRefund = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_order_coupon_in_refunding, "field 'mLlOrderCouponInRefunding'");
        target.mLlOrderCouponInRefunding = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_order_coupon_canceled, "field 'mLlOrderCouponCanceled'");
        target.mLlOrderCouponCanceled = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_order_pay_warning, "field 'mLlOrderPayWarning'");
        target.mLlOrderPayWarning = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.kvl_order_detail_service_name, "field 'mKvlOrderDetailServiceName'");
        target.mKvlOrderDetailServiceName = (KeyValueLayout) view;
        view = finder.findRequiredView(source, R.id.kvl_order_detail_service_phone, "field 'mKvlOrderDetailServicePhone'");
        target.mKvlOrderDetailServicePhone = (KeyValueLayout) view;
    }

    /**
     * This is the reverse of inject and clears exactly the same eighteen fields. After it runs,
     * any activity code that touches these views gets a NullPointerException until inject runs
     * again.
     */
    public static void reset(com.ixreria.activity.settings.activity.OrderDetailActivity target) {
        target.mKvlOrderDetailServiceProject = null;
        target.mKvlOrderDetailServiceOrganize = null;
        target.mKvlOrderDetailServiceOrderNumber = null;
        target.mKvlOrderDetailServiceQuantity = null;
        target.mKvlOrderDetailServiceTotalPrice = null;
        target.mKvlOrderDetailServicePointDeduct = null;
        target.mBtOrderDetailPayOrder = null;
        target.mBtOrderDetailCancelOrder = null;
        target.mLlOrderDetailPayContainer = null;
        target.mLlOrderCouponContainer = null;
        target.mBtOrderCouponReview = null;
        target.mLlOrderCouponReview = null;
        target.mLlOrderCouponAleadyRefund = null;
        target.mLlOrderCouponInRefunding = null;
        target.mLlOrderCouponCanceled = null;
        target.mLlOrderPayWarning = null;
        target.mKvlOrderDetailServiceName = null;
        target.mKvlOrderDetailServicePhone = null;
    }
}
