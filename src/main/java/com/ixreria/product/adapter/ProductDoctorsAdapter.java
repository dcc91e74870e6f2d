/*
 * Fills ListView rows with doctor entries: a circular Volley-loaded head picture, nickname,
 * read-only rating, professional title, organisation and at most four category labels. getView
 * inflates a row only when no recycled view is passed, caches its views in a ViewHolder on the
 * tag, and rewrites every field on each bind. setData keeps the caller's list and does not notify,
 * so notifyDataSetChanged must follow it.
 */
package com.ixreria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.product.bean.ProductDoctorsBean;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.LabelView;

import java.util.ArrayList;
import java.util.List;

public class ProductDoctorsAdapter extends BaseAdapter {
    private Context mContext;

    private List<ProductDoctorsBean.DoctorBean> mList = new ArrayList<ProductDoctorsBean.DoctorBean>();

    public ProductDoctorsAdapter(Context context) {
        // No inflater is cached; getView gets one from the context each time it inflates.
        mContext = context;
    }

    public void setData(List<ProductDoctorsBean.DoctorBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // attachToRoot false lets the row take layout params from the parent while leaving the
            // attaching to the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_product_doctors_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mIvHeader = (CircularImage) convertView.findViewById(R.id.iv_header);
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.mTvOrg = (TextView) convertView.findViewById(R.id.tv_orgname);
            viewHolder.mLyLabels = (LinearLayout) convertView.findViewById(R.id.ly_labels);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProductDoctorsBean.DoctorBean item = mList.get(position);

        viewHolder.mIvHeader.setImageUrl(item.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        viewHolder.mTvName.setText(item.getNickname());
        // The rating is capped at 5 stars and the points are cast to float. setIsIndicator stops
        // the user from changing it.
        viewHolder.mRatingBar.setMax(5);
        viewHolder.mRatingBar.setRating((float) item.getPoints());
        viewHolder.mRatingBar.setIsIndicator(true);
        viewHolder.mTvTitle.setText(item.getProfessionalTitle());
        viewHolder.mTvOrg.setText(item.getOrgName());

        ProductDoctorsBean.DoctorCategoryBean[] categorys = item.getCategorys();
        // recycled rows still hold the previous item's labels
        viewHolder.mLyLabels.removeAllViews();
        // Labels are appended at the current child count, so they keep the category order. The
        // loop breaks at four, so seven categories yield only the first four labels.
        for (ProductDoctorsBean.DoctorCategoryBean category : categorys) {
            int index = viewHolder.mLyLabels.getChildCount();
            if (index == 4) {
                break;
            }

            // The label is inflated with the strip as parent but not attached, so it gets the
            // strip's layout params before addView inserts it.
            LabelView labelView = (LabelView) LayoutInflater.from(mContext).inflate(R.layout.view_label, viewHolder.mLyLabels, false);
            labelView.setText(category.getName());
            viewHolder.mLyLabels.addView(labelView, index);
        }

        return convertView;
    }

    private class ViewHolder {
        CircularImage mIvHeader;
        TextView mTvName;
        RatingBar mRatingBar;
        TextView mTvTitle;
        TextView mTvOrg;
        LinearLayout mLyLabels;
    }
}
