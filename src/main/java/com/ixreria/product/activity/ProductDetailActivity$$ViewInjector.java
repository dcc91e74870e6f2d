/*
 * Binds and unbinds the view fields of ProductDetailActivity. inject looks up each layout id in
 * source through the ButterKnife Finder and casts the result into the matching package-private
 * field of target. reset sets the same fields back to null. inject must run before the activity
 * touches any of these fields. Both method bodies must list the same fields so that reset releases
 * every view inject stored.
 */
package com.ixreria.product.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.CountDownTextView;
import com.ixreria.widget.MultiTextView;
import com.ixreria.widget.SquareImageCycleView;
import com.ixreria.widget.VerticalScrollView;
import com.android.volley.toolbox.NetworkImageView;

/**
 * Static helper with no state of its own; every call works only on the target and source passed to
 * it.
 */
public class ProductDetailActivity$$ViewInjector {
    /**
     * findRequiredView throws when an id is not found in source, and the quoted field description
     * appears in that error. A layout missing any of these ids therefore fails here instead of
     * leaving a null field. Each cast must match the widget class used in the layout, or a
     * ClassCastException is raised. Fields are assigned top to bottom, so a failure part way
     * through leaves the earlier fields set and the later ones unchanged.
     */
    public static void inject(ButterKnife.Finder finder, final ProductDetailActivity target, Object source) {
        View view;
        // The description string is used only in the error message and has no effect on the
        // lookup.
        view = finder.findRequiredView(source, R.id.cv_product_header, "field 'mCvProductHeader'");
        target.mCvProductHeader = (SquareImageCycleView) view;
        view = finder.findRequiredView(source, R.id.ly_product_dotsContainer, "field 'mLyProductDotsContainer'");
        target.mLyProductDotsContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
        target.mTvProductName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_product_priceMarket, "field 'mTvProductPriceMarket'");
        target.mTvProductPriceMarket = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_product_priceOriginal, "field 'mTvProductPriceOriginal'");
        target.mTvProductPriceOriginal = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_product_score, "field 'mTvProductScore'");
        target.mTvProductScore = (TextView) view;
        view = finder.findRequiredView(source, R.id.score_product, "field 'mScoreProduct'");
        target.mScoreProduct = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.score_hospital, "field 'mScoreHospital'");
        target.mScoreHospital = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.ly_doctor_major, "field 'mLyDoctorMajor'");
        target.mLyDoctorMajor = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_hospital_pic, "field 'mIvHospitalPic'");
        target.mIvHospitalPic = (NetworkImageView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'mTvHospitalName'");
        target.mTvHospitalName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ly_hospital_label, "field 'mLyHospitalLabel'");
        target.mLyHospitalLabel = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_hospital_arrow, "field 'mIvHospitalArrow'");
        target.mIvHospitalArrow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ly_product_detail_doctor, "field 'mLyProductDetailDoctor'");
        target.mLyProductDetailDoctor = (LinearLayout) view;
        // The id tv_freecatch_time fills mTvProductTime; the id and field names differ, so search
        // by id when renaming either one.
        view = finder.findRequiredView(source, R.id.tv_freecatch_time, "field 'mTvProductTime'");
        target.mTvProductTime = (CountDownTextView) view;
        view = finder.findRequiredView(source, R.id.ly_freecatch_time, "field 'mLyFreeCatchTime'");
        target.mLyFreeCatchTime = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_product_confirm, "field 'mTvProductConfirm'");
        target.mTvProductConfirm = (TextView) view;
        view = finder.findRequiredView(source, R.id.ly_product_comment, "field 'mLyProductComment'");
        target.mLyProductComment = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ly_product_detail_comment, "field 'mLyProductDetailComment'");
        target.mLyProductDetailComment = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ly_product_header, "field 'mLyProductHeader'");
        target.mLyProductHeader = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.ly_product_ask, "field 'mLyProductAsk'");
        target.mLyProductAsk = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_total_num, "field 'mTvTotalNum'");
        target.mTvTotalNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_left_num, "field 'mTvLeftNum'");
        target.mTvLeftNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_product_sales, "field 'mTvProductSales'");
        target.mTvProductSales = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_freecatch_state, "field 'mTvFreecatchState'");
        target.mTvFreecatchState = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_more, "field 'mTvDoctorMore'");
        target.mTvDoctorMore = (MultiTextView) view;
        // The id is spelled scollView and the field mScollView; both must keep matching the layout
        // and the activity.
        view = finder.findRequiredView(source, R.id.scollView, "field 'mScollView'");
        target.mScollView = (VerticalScrollView) view;
        view = finder.findRequiredView(source, R.id.iv_product_promiss, "field 'mIvProductPromiss'");
        target.mIvProductPromiss = (ImageView) view;
    }

    /**
     * Clears every field that inject set, so the activity stops referencing those views. Any later
     * read of these fields from the activity yields null until inject runs again.
     */
    public static void reset(ProductDetailActivity target) {
        target.mCvProductHeader = null;
        target.mLyProductDotsContainer = null;
        target.mTvProductName = null;
        target.mTvProductPriceMarket = null;
        target.mTvProductPriceOriginal = null;
        target.mTvProductScore = null;
        target.mScoreProduct = null;
        target.mScoreHospital = null;
        target.mLyDoctorMajor = null;
        target.mIvHospitalPic = null;
        target.mTvHospitalName = null;
        target.mLyHospitalLabel = null;
        target.mIvHospitalArrow = null;
        target.mLyProductDetailDoctor = null;
        target.mTvProductTime = null;
        target.mLyFreeCatchTime = null;
        target.mTvProductConfirm = null;
        target.mLyProductComment = null;
        target.mLyProductDetailComment = null;
        target.mLyProductHeader = null;
        target.mLyProductAsk = null;
        target.mTvTotalNum = null;
        target.mTvLeftNum = null;
        target.mTvProductSales = null;
        target.mTvFreecatchState = null;
        target.mTvDoctorMore = null;
        target.mScollView = null;
        target.mIvProductPromiss = null;
    }
}
