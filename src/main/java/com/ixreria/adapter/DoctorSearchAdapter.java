/*
 * Shows doctor search results using the hospital-search row layout. Each row has a photo loaded by
 * URL, then the merchant name, real name, education and professional title, each after a fixed
 * Chinese label. The constructor takes the list and keeps it by reference, so the caller changes
 * it and refreshes the view. The row's view fields are bound by xUtils annotation injection when
 * the ViewHolder is built.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.DoctorBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class DoctorSearchAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Must not be null: getCount and getItem use it directly.
	 */
	private List<DoctorBean> mData;
	public DoctorSearchAdapter(Context context, List<DoctorBean> data) {
		super();
		mContext = context;
		mData = data;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.layout_hospital_search_item, parent, false);
			// A holder is built only once for each inflated row. ViewUtils.inject fills the
			// @ViewInject fields by their resource ids, so those ids must exist in
			// layout_hospital_search_item.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		DoctorBean doctorBean = mData.get(position);
		holder.mIvHospital.setImageUrl(doctorBean.getRealPic(),VolleyTool.getInstance(mContext).getmImageLoader());
		// The labels are joined with plain string concatenation, so a null field is shown as the
		// text "null" after its label.
		holder.mTvHospitalName.setText("商家名称："+doctorBean.getOrgName());
		holder.mTvHospitalDepartments.setText("姓名:"+doctorBean.getRealName());
		holder.mTvHospitalType.setText("学历："+doctorBean.getEducation());
		holder.mTvDoctorNum.setText("职称："+doctorBean.getProfessionalTitle());
		return convertView;
	}
	static class ViewHolder {
		@ViewInject(R.id.iv_hospital)
		NetworkImageView mIvHospital;
		@ViewInject(R.id.tv_hospital_name)
		TextView mTvHospitalName;
		@ViewInject(R.id.tv_hospital_departments)
		TextView mTvHospitalDepartments;
		@ViewInject(R.id.tv_hospital_type)
		TextView mTvHospitalType;
		@ViewInject(R.id.tv_doctor_num)
		TextView mTvDoctorNum;
		ViewHolder(View view) {
			ViewUtils.inject(this, view);
		}
	}
}
