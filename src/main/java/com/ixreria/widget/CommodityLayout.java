/*
 * Shows one purchased item as a row with hospital name, status, an image loaded from a URL, title,
 * unit price, quantity, total price and one action button. Each constructor inflates
 * layout_commodity into this view and then lets xUtils fill the @ViewInject fields, so every
 * setter works once construction ends. Callers push plain strings through the setters. Only
 * quantity and total price get a fixed label in front, and the button's look comes from the three
 * ButtonStyle values.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CommodityLayout extends LinearLayout {
    private Context mContext;

    @ViewInject(R.id.tv_commodity_arrow)
    TextView mTvCommodityArrow;
    @ViewInject(R.id.tv_commodity_hospital_name)
    TextView mTvCommodityHospitalName;
    @ViewInject(R.id.tv_commodity_status)
    TextView mTvCommodityStatus;
    @ViewInject(R.id.niv_commodity_icon)
    NetworkImageView mNivCommodityIcon;
    @ViewInject(R.id.tv_commodity_title)
    TextView mTvCommodityTitle;
    @ViewInject(R.id.tv_commodity_single_price)
    TextView mTvCommoditySinglePrice;
    @ViewInject(R.id.tv_commodity_quantity)
    TextView mTvCommodityQuantity;
    @ViewInject(R.id.tv_commodity_total_price)
    TextView mTvCommodityTotalPrice;
    @ViewInject(R.id.tv_commodity_button)
    TextView mTvCommodityButton;

    public CommodityLayout(Context context) {
        super(context);
        shareConstructor(context, null);
    }

    public CommodityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context, attrs);
    }

    public CommodityLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context, attrs);
    }

    /**
     * Inflating with this as root and attach set to true makes the layout's views children of this
     * row. ViewUtils.inject has to come after, because it finds the annotated ids among those
     * children.
     */
    private void shareConstructor(Context context, AttributeSet attrs) {
        mContext = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_commodity, this, true);
        ViewUtils.inject(this);
    }


    public void setCommodityButtonListener(OnClickListener listener) {
        mTvCommodityButton.setOnClickListener(listener);
        // Without a listener a tap on the button falls through to the row.
        mTvCommodityButton.setClickable(listener != null);
    }

    /**
     * RED and WHITE both set the button visible, so a button hidden earlier comes back. HIDDEN
     * uses GONE, which frees its space. A null style matches no branch and leaves the button as it
     * was.
     */
    public void setCommodityButtonStyle(ButtonStyle style) {
        if (style == ButtonStyle.RED) {
            mTvCommodityButton.setVisibility(VISIBLE);
            mTvCommodityButton.setTextColor(Color.WHITE);
            mTvCommodityButton.setBackgroundResource(R.drawable.bg_light_red_rect);
        } else if (style == ButtonStyle.WHITE) {
            mTvCommodityButton.setVisibility(VISIBLE);
            mTvCommodityButton.setTextColor(getResources().getColor(R.color.ixreria_color_light_red));
            mTvCommodityButton.setBackgroundResource(R.drawable.bg_round_red_no_solid_normal);
        } else if (style == ButtonStyle.HIDDEN) {
            mTvCommodityButton.setVisibility(GONE);
        }
    }

    public void setCommodityButtonText(String text) {
        mTvCommodityButton.setText(text);
    }

    public void setCommodityHospitalName(String text) {
        mTvCommodityHospitalName.setText(text);
    }


    /**
     * NetworkImageView issues the request for the URL itself, using the ImageLoader that
     * VolleyTool.getInstance gives for the context kept at construction.
     */
    public void setCommodityIcon(String url) {
        mNivCommodityIcon.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }


    /**
     * The label is added here, so pass only the value: "2" shows as 数量：2.
     */
    public void setCommodityQuantity(String quantity) {
        mTvCommodityQuantity.setText("数量：" + quantity);
    }

    public void setCommoditySinglePrice(String text) {
        mTvCommoditySinglePrice.setText(text);
    }

    public void setCommodityStatus(String text) {
        mTvCommodityStatus.setText(text);
    }

    public void setCommodityTitle(String text) {
        mTvCommodityTitle.setText(text);
    }

    /**
     * As with quantity, the label is prefixed, so "99.00" shows as 总价：99.00.
     */
    public void setCommodityTotalPrice(String totalPrice) {
        mTvCommodityTotalPrice.setText("总价：" + totalPrice);
    }

    /**
     * Looks for setCommodityButtonStyle: filled red with white text, red outline with red text, or
     * removed from the layout.
     */
    public enum ButtonStyle {
        RED,
        WHITE,
        HIDDEN
    }
}
