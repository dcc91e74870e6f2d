/*
 * Binds organization search results to list rows. Each row shows the organization's picture,
 * loaded through the shared Volley image loader, its name, up to four category labels and a
 * read-only star rating of its points. addData, clearData and setData change the backing list
 * without redrawing, so callers must call notifyDataSetChanged themselves afterwards. getView
 * reuses recycled rows through a ViewHolder stored as the view's tag, so child views are looked up
 * only when a row is first inflated.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixreria.bean.SearchOrgListBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.LabelView;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchOrgListAdapter extends BaseAdapter{

    /**
     * This is the backing list for the rows. setData replaces it with the caller's own list, and
     * after that addData and clearData change that caller's list directly.
     */
    private List<SearchOrgListBean.OrgItemBean> list = new ArrayList<SearchOrgListBean.OrgItemBean>();
    private List<SearchOrgListBean.OrgItemBean.OrgCategoryBean> labels = new ArrayList<SearchOrgListBean.OrgItemBean.OrgCategoryBean>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public SearchOrgListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<SearchOrgListBean.OrgItemBean> data) {
        list.addAll(data);
    }

    public void clearData() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SearchOrgListBean.OrgItemBean itemBean;
        if (convertView == null) {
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
        itemBean = list.get(position);
        holder.mIvPic.setImageUrl(itemBean.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.mTvOrgName.setText(itemBean.getOrgName());

        // Labels are rebuilt on every bind. removeAllViews clears labels left by a recycled row,
        // then one LabelView is inflated per category until the container holds four, so an
        // organization with six categories shows only its first four.
        labels = Arrays.asList(itemBean.getCategorys());
        holder.mLyLabel.removeAllViews();
        // show at most four category labels
        for(SearchOrgListBean.OrgItemBean.OrgCategoryBean data : labels) {
            int viewCount = holder.mLyLabel.getChildCount();
            if (viewCount == 4) {
                break;
            }
            LabelView labelView = (LabelView) LayoutInflater.from(mContext).inflate(R.layout.view_label, holder.mLyLabel, false);
            labelView.setText(data.getName());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)labelView.getLayoutParams();
            lp.setMargins(0, 0, 10, 0);
            lp.gravity = Gravity.CENTER_VERTICAL;
            labelView.setLayoutParams(lp);
            // Inserting at the current child count appends each label, which keeps the labels in
            // category order. The 10-pixel right margin spaces them apart.
            holder.mLyLabel.addView(labelView, viewCount);
        }

        holder.mRatingBar.setMax(5);
        // The points value is cast to float for the bar, and setIsIndicator stops touches from
        // changing the rating.
        holder.mRatingBar.setRating((float) itemBean.getPoints());
        holder.mRatingBar.setIsIndicator(true);

        return convertView;
    }

    public void setData(List<SearchOrgListBean.OrgItemBean> data) {
        list = data;
    }

    private class ViewHolder {
        NetworkImageView mIvPic;
        TextView mTvOrgName;
        RatingBar mRatingBar;
        LinearLayout mLyLabel;
    }
}
