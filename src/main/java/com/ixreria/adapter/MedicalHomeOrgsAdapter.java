/*
 * Fills a list with organisation rows, each showing a picture loaded by URL, the organisation
 * name, up to four category labels and a read-only star rating from its points. setData is the
 * only way to change the data. It swaps in the caller's list, and getCount and getView read it by
 * position. Rows are recycled through a ViewHolder in the view tag. Because of that, the label
 * container is emptied and refilled on every bind, so no labels from another organisation stay
 * behind.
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

import com.ixreria.bean.MedicalHomeBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.LabelView;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedicalHomeOrgsAdapter extends BaseAdapter {
    private List<MedicalHomeBean.MedicalHomeOrgs> mList = new ArrayList<MedicalHomeBean.MedicalHomeOrgs>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Overwritten on each getView call, so after a redraw it holds only the categories of the last
     * row bound.
     */
    private List<MedicalHomeBean.MedicalHomeOrgsCategory> mLabels = new ArrayList<MedicalHomeBean.MedicalHomeOrgsCategory>();

    public MedicalHomeOrgsAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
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
        if(convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_search_org_list_item, parent, false);
            holder = new ViewHolder();
            holder.mIvPic = (NetworkImageView) convertView.findViewById(R.id.iv_search_org_pic);
            holder.mTvOrgName = (TextView) convertView.findViewById(R.id.tv_search_org_orgname);
            holder.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.mLyLabel = (LinearLayout) convertView.findViewById(R.id.ly_search_org_label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MedicalHomeBean.MedicalHomeOrgs bean = mList.get(position);
        holder.mIvPic.setImageUrl(bean.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.mTvOrgName.setText(bean.getOrgName());
        // getCategorys returns an array; Arrays.asList wraps it so the for-each loop below can
        // walk it.
        mLabels = Arrays.asList(bean.getCategorys());
        // A recycled row still holds the labels of the organisation it showed before, so they are
        // removed before this row's labels are added.
        holder.mLyLabel.removeAllViews();
        for(MedicalHomeBean.MedicalHomeOrgsCategory category : mLabels) {
            // The current child count is both the insert index and the cap. With six categories,
            // labels go in at 0, 1, 2 and 3, and the loop breaks when the count reaches 4, so the
            // last two are never shown.
            int count = holder.mLyLabel.getChildCount();
            if(count == 4) break;
            // Each label is inflated with the container as parent but not attached, so its layout
            // params match the container before addView puts it at the end.
            LabelView label = (LabelView) LayoutInflater.from(mContext).inflate(R.layout.view_label, holder.mLyLabel, false);
            label.setText(category.getName());
            holder.mLyLabel.addView(label, count);
        }
        holder.mRatingBar.setMax(5);
        // The points are cast to float and shown against a maximum of 5.
        holder.mRatingBar.setRating((float)bean.getPoints());
        holder.mRatingBar.setIsIndicator(true);//只展示，不让用户点击
        return convertView;
    }

    public void setData(List<MedicalHomeBean.MedicalHomeOrgs> l) {
        this.mList = l;
    }

    private class ViewHolder {
        NetworkImageView mIvPic;
        TextView mTvOrgName;
        RatingBar mRatingBar;
        LinearLayout mLyLabel;
    }
}
