/*
 * Binds organisation search results to list rows showing a picture, the name, up to four category
 * labels and a read-only rating taken from the item's points. The caller sets, extends or clears
 * the backing list, and the list view reads it through getCount, getItem and getView. Row views
 * are inflated once and their children cached in a ViewHolder kept as the tag. Each bind therefore
 * resets every field of a reused row.
 */
package com.ixreria.search.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.search.bean.SearchOrgListBean;
import com.ixreria.widget.LabelView;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索机构列表Adapter
 */
public class SearchOrgListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * setData keeps the caller's list object itself, so later addData and clearData calls change
     * it; observers are not notified here.
     */
    private List<SearchOrgListBean.OrgItemBean> list = new ArrayList<>();
    private List<SearchOrgListBean.OrgItemBean.OrgCategoryBean> labels = new ArrayList<>();

    public SearchOrgListAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<SearchOrgListBean.OrgItemBean> list) {
        this.list = list;
    }

    public void addData(List<SearchOrgListBean.OrgItemBean> list) {
        this.list.addAll(list);
    }

    public void clearData() {
        this.list.clear();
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
        ViewHolder vh;

        if (null == convertView) {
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
        SearchOrgListBean.OrgItemBean org = list.get(position);

        // 设置海报
        vh.mIvPic.setImageUrl(org.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        // 设置机构名称
        vh.mTvOrgName.setText(org.getOrgName());
        // 设置标签
        labels = Arrays.asList(org.getCategorys());
        // Clears labels left over from the row this view showed before it was reused.
        vh.mLyLabel.removeAllViews();
        int index;
        for (SearchOrgListBean.OrgItemBean.OrgCategoryBean label : labels) {
            index = vh.mLyLabel.getChildCount();
            // Stops after four labels; each one goes at an index equal to the current count, which
            // is the end of the strip.
            if (index == 4) {
                break;
            }
            LabelView ev = (LabelView) LayoutInflater.from(mContext).inflate(R.layout.view_label, vh.mLyLabel, false);
            ev.setText(label.getName());
            //设置标签布局间距
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ev.getLayoutParams();
            // A right margin of 10 pixels (setMargins takes pixels, not dp) separates neighbouring
            // labels.
            lp.setMargins(0, 0, 10, 0);
            lp.gravity = Gravity.CENTER_VERTICAL;
            ev.setLayoutParams(lp);
            vh.mLyLabel.addView(ev, index);
        }
        vh.mRatingBar.setMax(5);
        // The double points value is narrowed to float for the bar, and setIsIndicator then stops
        // the user from changing it.
        vh.mRatingBar.setRating((float) org.getPoints());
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
