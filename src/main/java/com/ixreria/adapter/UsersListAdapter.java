/*
 * Lists UserBean entries in the hospital search item layout, showing an avatar loaded through
 * Volley along with the nickname, signature, birthday and gender. Views are bound once per
 * inflated row by xUtils injection in ViewHolder and then reused through the view tag. The list
 * passed in is kept as is, so later changes to it appear only after notifyDataSetChanged.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.UserBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class UsersListAdapter extends BaseAdapter
{
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<UserBean> mData;

    public UsersListAdapter(Context context, List<UserBean> data)
    {
        mContext = context;
        mData = data;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return mData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are just positions, so they do not stay with a user when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            // Inflating against the parent without attaching keeps the root's layout params from
            // the XML.
            convertView = mLayoutInflater.inflate(R.layout.layout_hospital_search_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserBean _userBean = mData.get(position);
        // The view ids name hospital fields, but they are mapped as follows: the doctor-count view
        // shows the birthday, the departments view the gender, the name view the nickname and the
        // type view the signature.
        viewHolder.mIvHospital.setImageUrl(_userBean.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        viewHolder.mTvDoctorNum.setText("生日:" + _userBean.getBirthday());
        // Only a gender of 1 shows the male label; any other value, 0 included, shows the female
        // label.
        String gender = (_userBean.getGender() == 1) ? "男" : "女";
        viewHolder.mTvHospitalDepartments.setText("性别：" + gender);
        viewHolder.mTvHospitalName.setText(_userBean.getNickname());
        viewHolder.mTvHospitalType.setText(_userBean.getSignature());
        return convertView;
    }

    /**
     * When inject runs, xUtils fills each annotated field with the child view that has the
     * matching id.
     */
    static class ViewHolder
    {
        @ViewInject(R.id.iv_hospital)
        NetworkImageView mIvHospital;
        @ViewInject(R.id.tv_doctor_num)
        TextView         mTvDoctorNum;
        @ViewInject(R.id.tv_hospital_type)
        TextView         mTvHospitalType;
        @ViewInject(R.id.tv_hospital_departments)
        TextView         mTvHospitalDepartments;
        @ViewInject(R.id.tv_hospital_name)
        TextView         mTvHospitalName;

        ViewHolder(View view)
        {
            ViewUtils.inject(this, view);
        }
    }
}
