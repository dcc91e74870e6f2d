/*
 * Shows doctors as selectable cells with avatar and nickname, and marks at most one of them as
 * selected. The caller records the choice through setSelection, and the mark is applied the next
 * time getView draws each row.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.sns.bean.Doctor;
import com.ixreria.widget.CircularImage;

import java.util.List;

public class OrderShowOrgProductDoctorSearchListAdapter extends BaseAdapter {
    private Context context;
    private List<Doctor> doctorBeans;
    /**
     * Position of the selected doctor; the starting value -1 matches no row, so nothing is marked.
     */
    private int selectedPosition = -1;

    public OrderShowOrgProductDoctorSearchListAdapter(Context context, List<Doctor> doctorBeans) {
        this.context = context;
        this.doctorBeans = doctorBeans;
    }

    @Override
    public int getCount() {
        return doctorBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return doctorBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return doctorBeans.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sns_post_order_show_doctor, parent, false);
            // Set only when a cell is first inflated: a parent 900 pixels wide gives cells at
            // least 300 wide, and a parent not yet laid out has width 0 and sets no minimum.
            convertView.setMinimumWidth(parent.getWidth() / 3);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Doctor doctorBean = (Doctor) getItem(position);

        viewHolder.mIvDoctorIcon.setImageUrl(doctorBean.getHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());

        viewHolder.mTvDoctorName.setText(doctorBean.getNickname());

        // Both branches set the background and the check mark, so a recycled cell never keeps
        // another position's mark; INVISIBLE keeps the check mark's space so the layout does not
        // shift.
        if (selectedPosition == position) {
            viewHolder.mLlDoctorSelected.setBackgroundResource(R.drawable.background_round_border_gray);
            viewHolder.mIvDoctorChecked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLlDoctorSelected.setBackgroundColor(Color.argb(0, 0, 0, 0));
            viewHolder.mIvDoctorChecked.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Only stores the position; the list shows the change after the adapter is redrawn, for
     * example through notifyDataSetChanged.
     */
    public void setSelection(int position) {
        this.selectedPosition = position;
    }

    /**
     * Holds the cell views; ButterKnife.inject fills them by id from the inflated cell.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_doctor_icon)
        CircularImage mIvDoctorIcon;
        @InjectView(R.id.iv_doctor_checked)
        ImageView mIvDoctorChecked;
        @InjectView(R.id.tv_doctor_name)
        TextView mTvDoctorName;
        @InjectView(R.id.ll_doctor_selected)
        LinearLayout mLlDoctorSelected;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
