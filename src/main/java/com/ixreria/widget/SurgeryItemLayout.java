/*
 * Renders one surgery item card. Each constructor inflates the item layout into this
 * RelativeLayout and binds the annotated child views, and callers then fill the card through the
 * setters. The string setters skip null or empty input, so a reused card keeps its previous text
 * or image for any field left blank. The rating and the two flag visibilities go straight to their
 * views.
 */
package com.ixreria.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SurgeryItemLayout extends RelativeLayout {

    private Context               mContext;
    private LayoutInflater        mLayoutInflater;
    @ViewInject(R.id.tv_surgery_item_qiang)
    TextView                      mTvSurgeryItemQiang;
    @ViewInject(R.id.tv_surgery_item_new)
    TextView                      mTvSurgeryItemNew;
    @ViewInject(R.id.networkimageview_surgery)
    NetworkImageView              mNetworkimageviewSurgery;
    @ViewInject(R.id.tv_surgery_title)
    TextView                      mTvSurgeryTitle;
    @ViewInject(R.id.tv_surgery_desc)
    TextView                      mTvSurgeryDesc;
    @ViewInject(R.id.rb_surgery)
    RatingBar                     mRbSurgery;
    @ViewInject(R.id.tv_surgery_original_price)
    SlashedTextView               mTvSurgeryOriginalPrice;
    @ViewInject(R.id.tv_surgery_price)
    TextView                      mTvSurgeryPrice;

    public SurgeryItemLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public SurgeryItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public SurgeryItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    /**
     * All three constructors share this. The layout is inflated with this view as its attached
     * parent, so its children become the card's own content. Injection must come after inflation
     * because it looks up the annotated fields by id among those children; a setter called before
     * it would hit null fields.
     */
    private void shareConstructor(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.layout_surgery_item, this, true);
        ViewUtils.inject(this);
    }

    public void setDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            mTvSurgeryDesc.setText(desc);
        }
    }

    public void setHeaderImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Hands the URL and the loader from VolleyTool.getInstance to the NetworkImageView,
            // which does the fetch.
            mNetworkimageviewSurgery.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
        }
    }

    public void setOriginalPrice(String originalPrice) {
        if (!TextUtils.isEmpty(originalPrice)) {
            // Prefixes the fullwidth ￥ sign, so input "199" shows as ￥199; this view is a
            // SlashedTextView, unlike the plain price view below.
            mTvSurgeryOriginalPrice.setText("￥" + originalPrice);
        }
    }

    public void setPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            mTvSurgeryPrice.setText("￥" + price);
        }
    }

    public void setRating(float rating) {
        mRbSurgery.setRating(rating);
    }

    public void setTextQiangVisibility(int visibility) {
        mTvSurgeryItemQiang.setVisibility(visibility);
    }

    public void setTextXinVisibility(int visibility) {
        mTvSurgeryItemNew.setVisibility(visibility);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvSurgeryTitle.setText(title);
        }
    }

}
