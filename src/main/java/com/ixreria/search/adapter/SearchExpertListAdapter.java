/*
 * Binds expert search results to list rows, one row per ExpertItemBean. Callers change the backing
 * list with setData, addData or clearData, and the list view reads it back through getCount,
 * getItem and getView. Each row's child views are looked up once and cached in a ViewHolder stored
 * as the row's tag. A reused row is therefore rebound by resetting every field, including a label
 * strip that is refilled with at most four category names.
 */
package com.ixreria.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.search.bean.SearchExpertListBean;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.LabelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索专家列表Adapter
 */
public class SearchExpertListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * After setData this is the caller's own list object, so later addData and clearData calls
     * change that list as well.
     */
    private List<SearchExpertListBean.ExpertItemBean> list = new ArrayList<>();
    private List<SearchExpertListBean.ExpertItemBean.ExpertCategoryBean> labels = new ArrayList<>();

    public SearchExpertListAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<SearchExpertListBean.ExpertItemBean> list) {
        this.list = list;
    }

    /**
     * None of the data methods notifies observers, so the list view shows a change only after
     * notifyDataSetChanged is called.
     */
    public void addData(List<SearchExpertListBean.ExpertItemBean> list) {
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
        // The id is just the position, so the same id refers to a different expert once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        // A null convertView means there is no row to reuse, so one is inflated and its children
        // are looked up once; otherwise the holder kept in the tag is reused.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.layout_search_expert_list_item, parent, false);
            vh = new ViewHolder();
            vh.mIvPic = (CircularImage) convertView.findViewById(R.id.iv_search_expert_pic);
            vh.mTvNickName = (TextView) convertView.findViewById(R.id.tv_search_expert_nickname);
            vh.mTvOrgName = (TextView) convertView.findViewById(R.id.tv_search_expert_orgname);
            vh.mTvProfessional = (TextView) convertView.findViewById(R.id.tv_search_expert_professionalTitle);
            vh.mLyLabel = (LinearLayout) convertView.findViewById(R.id.ly_search_org_label);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        SearchExpertListBean.ExpertItemBean expert = list.get(position);

        // 设置头像
        vh.mIvPic.setImageUrl(expert.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        // 设置昵称
        vh.mTvNickName.setText(expert.getNickname());
        //设置机构
        vh.mTvOrgName.setText(expert.getOrgName());
        // 设置职称
        if (TextUtils.isEmpty(expert.getProfessionalTitle())) {
            // Visibility is set in both branches because a reused row may still be hidden from an
            // earlier expert that had no title.
            vh.mTvProfessional.setVisibility(View.GONE);
        } else {
            vh.mTvProfessional.setVisibility(View.VISIBLE);
            vh.mTvProfessional.setText(expert.getProfessionalTitle());
        }
        // 设置标签
        labels = Arrays.asList(expert.getCategorys());
        // The reused strip still holds the previous row's labels; without clearing, they would
        // pile up.
        vh.mLyLabel.removeAllViews();
        int index;
        for (SearchExpertListBean.ExpertItemBean.ExpertCategoryBean label : labels) {
            index = vh.mLyLabel.getChildCount();
            // Index is the current child count, so each label is appended at the end; at four
            // children the loop stops, so six categories show only the first four.
            if (index == 4) {
                break;
            }
            LabelView ev = (LabelView) LayoutInflater.from(mContext).inflate(R.layout.view_label, vh.mLyLabel, false);
            ev.setText(label.getName());
            vh.mLyLabel.addView(ev, index);
        }


        return convertView;
    }

    private class ViewHolder {
        CircularImage mIvPic;
        TextView mTvNickName, mTvOrgName, mTvProfessional;
        LinearLayout mLyLabel;
    }

}
