/*
 * A list-item view for a hospital that shows an icon loaded by URL, a name, a rating, and a row
 * that collects an address label and styled field tags. The constructors share one setup that
 * inflates the item layout into this view and injects the child fields. The setters then write
 * straight into those views. The address and field setters only append to the same container, so
 * the order of the calls decides the order on screen.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.Utils;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class HospitalItemLayout extends RelativeLayout {
    private LayoutInflater mInflater;

    @InjectView(R.id.niv_hospital_item_icon)
    NetworkImageView mNivHospitalItemIcon;

    @InjectView(R.id.tv_hospital_item_name)
    TextView mTvHospitalItemName;

    @InjectView(R.id.rb_hospital_item_rating)
    RatingBar mRbHospitalItemRating;

    @InjectView(R.id.ll_hospital_item_container)
    LinearLayout mLlHospitalItemContainer;

    private Context mContext;

    public HospitalItemLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public HospitalItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public HospitalItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    private void shareConstructor(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the children are added to this view and can be found by ID when
        // inject runs next.
        mInflater.inflate(R.layout.layout_hospital_item, this,true);

        // Needs the inflate above to have run first; ButterKnife then fills the four fields from
        // this view's children.
        ButterKnife.inject(this);
    }

    public void setHospitalName(String name) {
        mTvHospitalItemName.setText(name);
    }

    public void setHospitalIcon(String iconUrl) {
        mNivHospitalItemIcon.setImageUrl(iconUrl, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setHospitalRating(float rating){
        mRbHospitalItemRating.setRating(rating);
    }

    /**
     * Each call adds a new grey 10sp TextView to the container rather than replacing any text, so
     * two calls show two addresses.
     */
    public void setHospitalAddress(String address){
        TextView tv = new TextView(mContext);
        tv.setTextSize(10);
        tv.setTextColor(Color.rgb(201,201,201));
        tv.setText(address);
        mLlHospitalItemContainer.addView(tv);
    }

    /**
     * A null or empty list adds nothing. The first tag gets a margin argument of 0 and every later
     * tag gets 12, which createStyledTextView turns into a left margin.
     */
    public void setHospitalFields(List<String> fields){

        if (fields != null && fields.size() > 0){
            for(int i = 0;i < fields.size();i++){
                TextView tv;
                if (i > 0){
                    tv = createStyledTextView(fields.get(i),12);
                } else {
                    tv = createStyledTextView(fields.get(i),0);
                }

                mLlHospitalItemContainer.addView(tv);

            }
        }
    }

    /**
     * Builds a wrap_content tag with blue text on the rounded background. marginLeft is passed
     * through Utils.convertPixelsToDp and truncated to int, and the result becomes the left
     * margin; the other three margins are 0.
     */
    private TextView createStyledTextView(String text,int marginLeft){
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.background_round_blue);
        textView.setTextColor(Color.rgb(100,192,240));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        float marginRight = Utils.convertPixelsToDp(marginLeft, mContext);
        layoutParams.setMargins((int) marginRight, 0, 0, 0);
        textView.setLayoutParams(layoutParams);

        return textView;
    }

}
