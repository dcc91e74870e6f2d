/*
 * Shows expert search results with avatar, nickname, organization, an optional professional title
 * and up to four category labels inflated into a row. The result list can be appended with
 * addData, replaced with setData or emptied with clearData; none of these notifies the list, so
 * the caller must call notifyDataSetChanged after each change.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.bean.SearchExpertListBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.LabelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchExpertListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SearchExpertListBean.ExpertItemBean> list = new ArrayList<>();
    private List<SearchExpertListBean.ExpertItemBean.ExpertCategoryBean> labels = new ArrayList<>();

    public SearchExpertListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<SearchExpertListBean.ExpertItemBean> data) {
        list.addAll(data);
    }

    public void setData(List<SearchExpertListBean.ExpertItemBean> data) {
        // The caller's list itself is kept, so later addData or clearData calls change that list
        // too.
        list = data;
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
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_search_expert_list_item, parent, false);
            vh = new ViewHolder();
            vh.mIvPic = (CircularImage) convertView.findViewById(R.id.iv_search_expert_pic);
            vh.mTvNickName = (TextView) convertView.findViewById(R.id.tv_search_expert_nickname);
            vh.mTvOrgName = (TextView) convertView.findViewById(R.id.tv_search_expert_orgname);
            vh.mTvProfessional = (TextView) convertView.findViewById(R.id.tv_search_expert_professionalTitle);
            vh.mLyLabel = (LinearLayout) convertView.findViewById(R.id.ly_search_org_label);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder)convertView.getTag();
        }

        SearchExpertListBean.ExpertItemBean expert = list.get(position);
        vh.mIvPic.setImageUrl(expert.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        vh.mTvNickName.setText(expert.getNickname());
        vh.mTvOrgName.setText(expert.getOrgName());
        AMLog.e("----------------------------------",expert.getProfessionalTitle()+"....");
        // A null or empty title hides the title view; the other branch makes it visible again,
        // since a recycled row may have been hidden for an earlier expert.
        if (TextUtils.isEmpty(expert.getProfessionalTitle())){
            vh.mTvProfessional.setVisibility(View.GONE);
        } else {
            vh.mTvProfessional.setVisibility(View.VISIBLE);
            vh.mTvProfessional.setText(expert.getProfessionalTitle());
        }

        // labels is a field but is reassigned on every bind, so it only holds the categories of
        // the row bound last; Arrays.asList wraps the array from getCategorys without copying it.
        labels = Arrays.asList(expert.getCategorys());
        // Old labels are removed first because the row may be recycled; otherwise the previous
        // expert's labels would stay and the count check below would stop at once.
        vh.mLyLabel.removeAllViews();
        for (SearchExpertListBean.ExpertItemBean.ExpertCategoryBean labelBean : labels) {
            int cnt = vh.mLyLabel.getChildCount();
            // The child count is checked before each add, so at most four labels are shown: with
            // six categories, four are added and the loop breaks on the fifth with cnt at 4.
            // Adding at index cnt appends at the end.
            if (cnt == 4) {
                break;
            }
            LabelView labelView = (LabelView) LayoutInflater.from(mContext).inflate(R.layout.view_label, vh.mLyLabel, false);
            labelView.setText(labelBean.getName());
            vh.mLyLabel.addView(labelView, cnt);
        }
        return convertView;
    }

    private class ViewHolder {
        CircularImage mIvPic;
        TextView mTvNickName, mTvOrgName, mTvProfessional;
        LinearLayout mLyLabel;
    }
}
