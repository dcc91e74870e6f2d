/*
 * Binds GridImageView's twelve view fields, nine image views and three row containers, to the
 * views carrying matching ids, and nulls them again in reset. inject resolves every id through the
 * finder and casts it into the package-private field; a missing id or a view of another type fails
 * at this point, before GridImageView builds its arrays from these fields.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class GridImageView$$ViewInjector {

    /**
     * The order follows the layout row by row: three images and then their row container, repeated
     * for the first, second and third line.
     */
    public static void inject(ButterKnife.Finder finder, final GridImageView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_one, "field 'mIvOne'");
        target.mIvOne = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.iv_two, "field 'mIvTwo'");
        target.mIvTwo = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.iv_three, "field 'mIvThree'");
        target.mIvThree = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.ll_first_line, "field 'mLlFirstLine'");
        target.mLlFirstLine = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.iv_four, "field 'mIvFour'");
        target.mIvFour = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.iv_five, "field 'mIvFive'");
        target.mIvFive = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.iv_six, "field 'mIvSix'");
        target.mIvSix = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.ll_second_line, "field 'mLlSecondLine'");
        target.mLlSecondLine = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.iv_seven, "field 'mIvSeven'");
        target.mIvSeven = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.iv_eight, "field 'mIvEight'");
        target.mIvEight = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.iv_nine, "field 'mIvNine'");
        target.mIvNine = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.ll_third_line, "field 'mLlThirdLine'");
        target.mLlThirdLine = (LinearLayout)view;
    }

    /**
     * Clears only these fields; the arrays GridImageView built from them keep their own references
     * to the same views.
     */
    public static void reset(GridImageView target) {
        target.mIvOne = null;
        target.mIvTwo = null;
        target.mIvThree = null;
        target.mLlFirstLine = null;
        target.mIvFour = null;
        target.mIvFive = null;
        target.mIvSix = null;
        target.mLlSecondLine = null;
        target.mIvSeven = null;
        target.mIvEight = null;
        target.mIvNine = null;
        target.mLlThirdLine = null;
    }
}
