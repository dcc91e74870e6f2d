/*
 * Binds each Doctor to a gallery row showing a circular avatar loaded by URL, the nickname and the
 * professional title. Rows are recycled through a ViewHolder stored in the view's tag, so
 * findViewById runs only when a new row is inflated.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.Doctor;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.CircularImage;

import java.util.List;

/**
 * 机构主页的医生画廊: 头像、名字、职称
 */
public class DoctorsAdapter extends AFBaseAdapter<Doctor> {

    public DoctorsAdapter(Context context, List<Doctor> list) {
        super(context);
        initItems(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_doctor_gallery_item, parent, false);
            holder = new ViewHolder();
            holder.mIvHeader = (CircularImage) convertView.findViewById(R.id.iv_doctor_header);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_doctor_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Doctor doctor = items.get(position);
        // The URL is set on every bind, including recycled rows, so each row switches to its
        // current doctor's avatar.
        holder.mIvHeader.setImageUrl(doctor.getHeadPic(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.mTvName.setText(doctor.getNickname());
        holder.mTvTitle.setText(doctor.getProfessionalTitle());
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class ViewHolder {
        CircularImage mIvHeader;
        TextView mTvName;
        TextView mTvTitle;
    }
}
