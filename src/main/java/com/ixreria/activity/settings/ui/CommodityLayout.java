/*
 * A compound view for one commodity. Each constructor inflates layout_commodity into the view and
 * binds its children. Callers then fill in the hospital name, icon, status, title, quantity,
 * prices and action button through the setters. The icon is fetched by NetworkImageView with the
 * shared image loader from VolleyTool, and the button's look comes from the three ButtonStyle
 * values.
 */
package com.ixreria.activity.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

public class CommodityLayout extends LinearLayout {
    @InjectView(R.id.tv_commodity_hospital_name) TextView mTvCommodityHospitalName;
    @InjectView(R.id.tv_commodity_arrow) TextView mTvCommodityArrow;
    @InjectView(R.id.tv_commodity_status) TextView mTvCommodityStatus;
    @InjectView(R.id.niv_commodity_icon) NetworkImageView mNivCommodityIcon;
    @InjectView(R.id.tv_commodity_title) TextView mTvCommodityTitle;
    @InjectView(R.id.tv_commodity_quantity) TextView mTvCommodityQuantity;
    @InjectView(R.id.tv_commodity_total_price) TextView mTvCommodityTotalPrice;
    @InjectView(R.id.tv_commodity_single_price) TextView mTvCommoditySinglePrice;
    @InjectView(R.id.tv_commodity_button) TextView mTvCommodityButton;
    /**
     * Kept from construction so that setCommodityIcon can reach the VolleyTool instance.
     */
    private Context mContext;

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
     * Order matters: the layout must be inflated with attachToRoot true, which makes its views
     * children of this layout, before ButterKnife.inject can find them by id.
     */
    private void shareConstructor(Context context, AttributeSet attrs) {
        mContext = context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_commodity, this, true);

        ButterKnife.inject(this);
    }

    public void setCommodityHospitalName(String hospitalName) {
        mTvCommodityHospitalName.setText(hospitalName);
    }

    /**
     * Each call gets the image loader from VolleyTool.getInstance with the stored context and
     * hands it the URL, and NetworkImageView loads the image asynchronously.
     */
    public void setCommodityIcon(String iconUrl) {
        mNivCommodityIcon.setImageUrl(iconUrl, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setCommodityStatus(String status) {
        mTvCommodityStatus.setText(status);
    }

    public void setCommodityTitle(String title) {
        mTvCommodityTitle.setText(title);
    }

    /**
     * Puts a fixed label before the given text, so passing "3" shows the label followed by 3. The
     * total price setter below works the same way, while the single price is shown exactly as
     * given.
     */
    public void setCommodityQuantity(String quantity) {
        mTvCommodityQuantity.setText("数量：" + quantity);
    }

    public void setCommodityTotalPrice(String totalPrice) {
        mTvCommodityTotalPrice.setText("总价：" + totalPrice);
    }

    public void setCommoditySinglePrice(String singlePrice) {
        mTvCommoditySinglePrice.setText(singlePrice);
    }

    public void setCommodityButtonText(String buttonText) {
        mTvCommodityButton.setText(buttonText);
    }

    /**
     * RED and WHITE both make the button visible, so a button hidden earlier reappears. RED gives
     * 0xFFFFFFFF text, which is opaque white in ARGB, on the bg_light_red_rect drawable. WHITE
     * gives light red text on the bg_round_red_no_solid_normal drawable. HIDDEN uses GONE so the
     * button takes no space. A null style matches no branch and leaves the button unchanged.
     */
    public void setCommodityButtonStyle(ButtonStyle buttonStyle) {
        if (buttonStyle == ButtonStyle.RED) {
            mTvCommodityButton.setVisibility(VISIBLE);
            mTvCommodityButton.setTextColor(0xFFFFFFFF);
            mTvCommodityButton.setBackgroundResource(R.drawable.bg_light_red_rect);
        } else if (buttonStyle == ButtonStyle.WHITE) {
            mTvCommodityButton.setVisibility(VISIBLE);
            mTvCommodityButton.setTextColor(getResources().getColor(R.color.ixreria_color_light_red));
            mTvCommodityButton.setBackgroundResource(R.drawable.bg_round_red_no_solid_normal);
        } else if (buttonStyle == ButtonStyle.HIDDEN) {
            mTvCommodityButton.setVisibility(GONE);
        }
    }

    public enum ButtonStyle {
        RED, WHITE, HIDDEN;
    }
}
