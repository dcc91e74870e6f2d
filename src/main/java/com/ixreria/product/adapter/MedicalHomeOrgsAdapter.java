/*
 * Shows organisation rows in a ListView. Each row has a Volley-loaded picture, the name, up to
 * four category labels and a read-only star rating. setData swaps in the list without notifying.
 * getView reuses recycled rows through a ViewHolder and rebuilds the label strip from scratch on
 * each bind. The mLabels field is shared by all rows and holds only the categories of the row
 * bound last.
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
import com.ixreria.product.bean.MedicalHomeBean;
import com.ixreria.widget.LabelView;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedicalHomeOrgsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<MedicalHomeBean.MedicalHomeOrgs> mList = new ArrayList<MedicalHomeBean.MedicalHomeOrgs>();
    private List<MedicalHomeBean.MedicalHomeOrgsCategory> mLabels = new ArrayList<MedicalHomeBean.MedicalHomeOrgsCategory>();

    public MedicalHomeOrgsAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MedicalHomeBean.MedicalHomeOrgs> list) {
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
        ViewHolder vh;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_search_org_list_item, parent, false);
            vh = new ViewHolder();
            vh.mIvPic = (NetworkImageView) convertView.findViewById(R.id.iv_search_org_pic);
            vh.mTvOrgName = (TextView) convertView.findViewById(R.id.tv_search_org_orgname);
            vh.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            vh.mLyLabel = (LinearLayout) convertView.findViewById(R.id.ly_search_org_label);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        MedicalHomeBean.MedicalHomeOrgs item = mList.get(position);

        vh.mIvPic.setImageUrl(item.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        vh.mTvOrgName.setText(item.getOrgName());

        // Arrays.asList wraps the item's category array without copying it. Reassigning the field
        // here means it reflects whichever row getView handled most recently.
        mLabels = Arrays.asList(item.getCategorys());
        // Without this, labels from the row's earlier item would stay, and the new labels would be
        // appended after them.
        vh.mLyLabel.removeAllViews();
        for (MedicalHomeBean.MedicalHomeOrgsCategory label : mLabels) {
            // The child count doubles as the insertion index, so each label goes at the end. Once
            // four labels exist the loop stops, so six categories give four labels.
            int index = vh.mLyLabel.getChildCount();
            if (index == 4) {
                break;
            }

            LabelView labelView = (LabelView) LayoutInflater.from(mContext).inflate(R.layout.view_label, vh.mLyLabel, false);
            labelView.setText(label.getName());
            vh.mLyLabel.addView(labelView, index);
        }

        // The maximum is set to 5 and the points are cast to float. setIsIndicator makes the bar
        // display-only, so the user cannot change it by touch.
        vh.mRatingBar.setMax(5);
        vh.mRatingBar.setRating((float) item.getPoints());
        vh.mRatingBar.setIsIndicator(true);

        return convertView;
    }

    private class ViewHolder {
        NetworkImageView mIvPic;
        TextView mTvOrgName;
        RatingBar mRatingBar;
        LinearLayout mLyLabel;
    }
}
