/*
 * Shows a list of doctors to pick from, each with a round portrait loaded by URL and a name, and
 * at most one row marked as selected. selectedPosition is -1 when nothing is selected.
 * setSelection only changes it, and getView reads it on the next redraw to pick the bordered
 * background and visible check mark, or a transparent background and hidden mark. View fields are
 * bound by the xUtils ViewUtils.inject call in the ViewHolder constructor, through the @ViewInject
 * annotations.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.bean.SnsDoctor;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.CircularImage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class OrderShowOrgProductDoctorSearchListAdapter extends BaseAdapter {

	private Context context;
	private List<SnsDoctor> doctorBeans;
	/**
	 * Starts at -1, which matches no position, so no row is marked until setSelection is called.
	 */
	private int selectedPosition = -1;

	public OrderShowOrgProductDoctorSearchListAdapter(Context context, List<SnsDoctor> doctorBeans) {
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
		// The id is the doctor's own id, not the position, so it stays with the doctor if the list
		// order changes.
		return doctorBeans.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_sns_post_order_show_doctor, parent, false);
			// Each new row is given at least a third of the parent's width. If the parent has not
			// been laid out yet, its width is 0 and no minimum applies.
			convertView.setMinimumWidth(parent.getWidth() / 3);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SnsDoctor bean = (SnsDoctor) getItem(position);
		holder.mIvDoctorIcon.setImageUrl(bean.getHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());
		holder.mTvDoctorName.setText(bean.getNickname());
		// Both branches set the background and the check mark, so a recycled row never keeps the
		// selected look of the doctor it showed before.
		if (selectedPosition == position) {
			holder.mLlDoctorSelected.setBackgroundResource(R.drawable.background_round_border_gray);
			holder.mIvDoctorChecked.setVisibility(View.VISIBLE);
		} else {
			// An alpha of 0 makes the background fully transparent, which clears any border left
			// from a selected row.
			holder.mLlDoctorSelected.setBackgroundColor(Color.argb(0, 0, 0, 0));
			holder.mIvDoctorChecked.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Only stores the position; the list shows the change when it is next redrawn.
	 */
	public void setSelection(int selection) {
		selectedPosition = selection;
	}
	static class ViewHolder {
		@ViewInject(R.id.iv_doctor_icon)
		CircularImage      mIvDoctorIcon;
		@ViewInject(R.id.tv_doctor_name)
		TextView            mTvDoctorName;
		@ViewInject(R.id.ll_doctor_selected)
		LinearLayout        mLlDoctorSelected;
		@ViewInject(R.id.iv_doctor_checked)
		ImageView           mIvDoctorChecked;
		/**
		 * ViewUtils.inject fills each annotated field with the view of the matching id found under
		 * v.
		 */
		ViewHolder(View v) {
			ViewUtils.inject(this, v);
		}
	}
}
