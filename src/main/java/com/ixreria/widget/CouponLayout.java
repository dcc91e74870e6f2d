/*
 * Shows one redemption coupon: its code, a validity or usage date, a status label and an optional
 * refund icon. Construction inflates layout_coupon into this view and binds the fields with
 * xUtils. After that, callers set the look only through the setters, mainly setCouponUsed, which
 * switches between the used and unused appearance.
 */
package com.ixreria.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CouponLayout extends LinearLayout {

    private Context mContext;

    @ViewInject(R.id.tv_coupon_desc)
    TextView mTvCouponDesc;
    @ViewInject(R.id.tv_coupon_validate_time)
    TextView mTvCouponValidateTime;
    @ViewInject(R.id.tv_coupon_code)
    TextView mTvCouponCode;
    @ViewInject(R.id.iv_coupon_refund)
    ImageView mIvCouponRefund;
    @ViewInject(R.id.ll_coupon_container)
    LinearLayout mLlCouponContainer;
    @ViewInject(R.id.tv_coupon_status_text)
    TextView mTvCouponStatusText;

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

    private void shareConstructor(Context context, AttributeSet attrs) {
        mContext = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_coupon, this, true);
        ViewUtils.inject(this);
    }

    /**
     * No label is added, so the code shows exactly as given.
     */
    public void setCouponCode(String code) {
        mTvCouponCode.setText(code);
    }

    public void setCouponRefundClickListener(OnClickListener onClickListener) {
        // A null listener is ignored rather than cleared, so an earlier listener stays attached.
        if (onClickListener != null)
            mIvCouponRefund.setOnClickListener(onClickListener);
    }

    /**
     * This uses INVISIBLE rather than GONE, so hiding the icon leaves the row's layout unchanged.
     */
    public void setCouponShowRefundIcon(boolean isShow) {
        mIvCouponRefund.setVisibility(isShow? VISIBLE : INVISIBLE);
    }

    /**
     * Each branch sets the background, the label and the code colour, so calling with the opposite
     * value fully reverses an earlier call.
     */
    public void setCouponUsed(boolean isUsed) {
        if (isUsed) {
            mLlCouponContainer.setBackgroundResource(R.drawable.bg_coupon_used);
            mTvCouponStatusText.setText("兑换券 —— 已使用");
            mTvCouponCode.setTextColor(getResources().getColor(R.color.ixreria_standard_text_sub_title));
        } else {
            mLlCouponContainer.setBackgroundResource(R.drawable.background_gear);
            mTvCouponStatusText.setText("兑换券");
            mTvCouponCode.setTextColor(getResources().getColor(R.color.text_pink));
        }
    }

    /**
     * When used is true the usage-date label is shown, otherwise the validity label. A
     * null or empty time leaves the previous text unchanged.
     */
    public void setCouponValidateTime(String validateTime, boolean used) {
        // This check keeps an empty value from replacing a shown date with a bare label.
        if (!TextUtils.isEmpty(validateTime)) {
            if (!used) {
                mTvCouponValidateTime.setText("有效期：" + validateTime);
            } else {
                mTvCouponValidateTime.setText("使用日期：" + validateTime);
            }
        }
    }
}
