/*
 * Lists HospitalBean search results as rows with a network image, name, type, departments and
 * doctor count. getView inflates a row only when none is recycled and attaches an injected
 * ViewHolder as its tag. It then rebinds every field from the bean at that position, so reused
 * rows keep no old values.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.HospitalBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class HospitalSearchAdapter extends BaseAdapter {

	/**
	 * Obtained once from the context's system service and reused for every new row.
	 */
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<HospitalBean> mData;

	public HospitalSearchAdapter(Context context, List<HospitalBean> data) {
		mContext = context;
		mData = data;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the result list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view = convertView;
		if (view == null) {
			view = mLayoutInflater.inflate(
					R.layout.layout_hospital_search_item, parent, false);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		HospitalBean bean = mData.get(position);
		// The URL from getRealPic is loaded through the shared Volley ImageLoader that VolleyTool
		// provides.
		viewHolder.mIvHospital.setImageUrl(bean.getRealPic(), VolleyTool.getInstance(mContext).getmImageLoader());
		// Doctor count and departments are prefixed with a label and colon, e.g. a count of 12
		// shows as "医生数量:12".
		viewHolder.mTvDoctorNum.setText("医生数量" + ":" + bean.getDoctorNum());
		viewHolder.mTvHospitalDepartments.setText("科室" + "：" + bean.getDepartments());
		viewHolder.mTvHospitalName.setText(bean.getName());
		viewHolder.mTvHospitalType.setText(bean.getType());
		return view;
	}

	static class ViewHolder {

		@ViewInject(R.id.iv_hospital)
		NetworkImageView mIvHospital;

		@ViewInject(R.id.tv_hospital_name)
		TextView mTvHospitalName;

		@ViewInject(R.id.tv_hospital_type)
		TextView mTvHospitalType;

		@ViewInject(R.id.tv_hospital_departments)
		TextView mTvHospitalDepartments;

		@ViewInject(R.id.tv_doctor_num)
		TextView mTvDoctorNum;

		ViewHolder(View view) {
			ViewUtils.inject(this, view);
		}
	}

}
