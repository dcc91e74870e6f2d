/*
 * Binds doctor entries to rows. Each row shows an avatar, a name, a read-only star rating, a
 * title, an organisation and up to four category labels. Rows are recycled through a ViewHolder
 * filled by findViewById. The data starts empty and is replaced by setData.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixreria.bean.ProductDoctorsBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.LabelView;

import java.util.ArrayList;
import java.util.List;

public class ProductDoctorsAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductDoctorsBean.DoctorBean> mList;

    public ProductDoctorsAdapter(Context context) {
        // Starts with an empty list, so the view shows no rows until setData is called.
        mList = new ArrayList<>();
        this.mContext = context;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_product_doctors_item, parent, false);
            holder = new ViewHolder();
            holder.mIvHeader = (CircularImage) convertView.findViewById(R.id.iv_header);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mTvOrg = (TextView) convertView.findViewById(R.id.tv_orgname);
            holder.mLyLabels = (LinearLayout) convertView.findViewById(R.id.ly_labels);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductDoctorsBean.DoctorBean doctorBean = mList.get(position);
        holder.mIvHeader.setImageUrl(doctorBean.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.mTvName.setText(doctorBean.getNickname());
        // Sets a five-step scale that the user cannot change. The doctor's points are used as the
        // rating value.
        holder.mRatingBar.setMax(5);
        holder.mRatingBar.setRating(((float) doctorBean.getPoints()));
        holder.mRatingBar.setIsIndicator(true);

        holder.mTvTitle.setText(doctorBean.getProfessionalTitle());
        holder.mTvOrg.setText(doctorBean.getOrgName());

        ProductDoctorsBean.DoctorCategoryBean[] categorys = doctorBean
                .getCategorys();
        // Labels are cleared first so that a recycled row does not keep labels from another
        // doctor.
        holder.mLyLabels.removeAllViews();
        // getCategorys must not return null, because a for-each over a null array throws
        // NullPointerException.
        for (ProductDoctorsBean.DoctorCategoryBean categoryBean : categorys) {
            int childCount = holder.mLyLabels.getChildCount();
            // The child count is checked before each add, so at most four labels are shown. For
            // example, six categories show four labels, and two categories show two.
            if (childCount == 4) {//只显示4个
                break;
            }
            LabelView view = (LabelView) LayoutInflater.from(mContext).inflate(
                    R.layout.view_label, holder.mLyLabels, false);
            view.setText(categoryBean.getName());
            holder.mLyLabels.addView(view, childCount);
        }

        return convertView;
    }

    /**
     * Replaces the list reference without notifying. The caller must call notifyDataSetChanged.
     */
    public void setData(List<ProductDoctorsBean.DoctorBean> doctorBeanArrayList) {
        this.mList = doctorBeanArrayList;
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
