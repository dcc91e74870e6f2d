/*
 * A coupon card view: each constructor inflates layout_coupon into the view and binds its
 * children, and callers then set the code, validity text, refund icon and used state.
 * setCouponUsed sets the container background, status label and code colour together.
 * setCouponValidateTime picks its label from its own isUsed argument, so the card only agrees with
 * itself when both calls get the same used value.
 */
package com.ixreria.activity.settings.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;

public class CouponLayout extends LinearLayout {
    @InjectView(R.id.iv_coupon_refund) ImageView mIvCouponRefund;
    @InjectView(R.id.tv_coupon_code) TextView mTvCouponCode;
    @InjectView(R.id.tv_coupon_validate_time) TextView mTvCouponValidateTime;
    @InjectView(R.id.tv_coupon_desc) TextView mTvCouponDesc;
    @InjectView(R.id.ll_coupon_container) LinearLayout mLlCouponContainer;
    @InjectView(R.id.tv_coupon_status_text) TextView mTvCouponStatusText;
    private Context mContext;

    public CouponLayout(Context context) {
        super(context);
        shareConstructor(context, null);
    }

    public CouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context, attrs);
    }

    public CouponLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context, attrs);
    }

    @SuppressWarnings("NullableProblems")
    private void shareConstructor(Context context, AttributeSet attrs) {
        mContext = context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_coupon, this, true);

        ButterKnife.inject(this);
    }

    /**
     * A null listener is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setCouponRefundClickListener(View.OnClickListener onRefundClickListener) {
        if (onRefundClickListener != null) {
            mIvCouponRefund.setOnClickListener(onRefundClickListener);
        }
    }

    /**
     * Null or empty validateTime leaves the previous text untouched; otherwise one of two fixed
     * labels is put before the time, chosen by isUsed.
     */
    public void setCouponValidateTime(String validateTime, boolean isUsed) {
        if (!TextUtils.isEmpty(validateTime)) {
            if (!isUsed) {
                mTvCouponValidateTime.setText("有效期：" + validateTime);
            } else {
                mTvCouponValidateTime.setText("使用日期：" + validateTime);
            }
        }
    }

    public void setCouponCode(String code) {
        mTvCouponCode.setText(code);
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the rest of the card does not move
     * when the icon is toggled.
     */
    public void setCouponShowRefundIcon(boolean showIcon) {
        mIvCouponRefund.setVisibility(showIcon ? VISIBLE : INVISIBLE);
    }

    /**
     * Both branches set all three properties, so calling with true and then false fully restores
     * the unused look.
     */
    public void setCouponUsed(boolean used) {
        if (used) {
            mLlCouponContainer.setBackgroundResource(R.drawable.bg_coupon_used);
            mTvCouponStatusText.setText("兑换券 —— 已使用");
            mTvCouponCode.setTextColor(getResources().getColor(R.color.ixreria_standard_text_sub_title));
        } else {
            mLlCouponContainer.setBackgroundResource(R.drawable.background_gear);
            mTvCouponStatusText.setText("兑换券");
            mTvCouponCode.setTextColor(getResources().getColor(R.color.text_pink));
        }
    }
}
