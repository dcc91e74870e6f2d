/*
 * Shows the top-level categories in a grid fetched from the topdir endpoint, which is called
 * without parameters. initView binds the views, and initData sets the title, wires the adapter and
 * click listener, and sends the request. A successful reply replaces the grid's data. Tapping a
 * cell opens MCategoryDetailActivity with that category's id and name under "categoryid" and
 * "categoryname", the keys that activity reads.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.adapter.MCategoryListAdapter;
import com.ixreria.bean.MCategoryBean;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

public class MCategoryListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{

    private Context mContext;

    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;
    @InjectView(R.id.gv_medical_category)
    GridView mGvMedicalCategory;
    private MCategoryListAdapter mAdapter;

    @Override
    public int setContentViewResId()
    {
        return R.layout.activity_m_category_list;
    }

    @Override
    public void initView()
    {
        ButterKnife.inject(this);
    }

    private void initActionBar()
    {
        mActionbar.setTitle(R.string.medical_beauty);
        mActionbar.setBack(this);
    }

    @Override
    public void initData()
    {
        initActionBar();
        // mContext must be assigned here, before the adapter and the request are built with it.
        mContext = this;
        mAdapter = new MCategoryListAdapter(mContext);
        mGvMedicalCategory.setAdapter(mAdapter);
        mGvMedicalCategory.setOnItemClickListener(this);

        requestMedicalCategory();
    }

    /**
     * setData replaces the adapter's contents, so a repeated response does not duplicate cells.
     */
    private void refreshGridView(List<MCategoryBean.MCategoryItemBean> list)
    {
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }

    private void requestMedicalCategory()
    {
        String url = "http://api.service.example/app/rest/amc/search/category/topdir";
        AMHttpRequest request = AMHttpRequest.withProgressProcessor(mContext, url, new
                TypeToken<AMBasePlusDto<MCategoryBean>>()
        {
        }.getType(), processor, getTag());
        addRequest(request);
    }

    private AMNetworkProcessor<AMBasePlusDto<MCategoryBean>> processor = new AMNetworkProcessor<AMBasePlusDto<MCategoryBean>>()
    {
        @Override
        public void onPostProcess(AMBasePlusDto<MCategoryBean> dto)
        {
            super.onPostProcess(dto);
            if (null != dto)
            {
                // A null reply is ignored, and a non-success code shows the server message as a
                // toast without touching the grid.
                if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS))
                {
                    MCategoryBean bean = dto.getData();
                    if (null != bean)
                    {
                        refreshGridView(Arrays.asList(bean.getPagedata()));
                    }
                }
                else
                {
                    AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The adapter's getItem returns the category bean directly, so no cast is needed.
        MCategoryBean.MCategoryItemBean bean = mAdapter.getItem(position);
        gotoDetailActivity(bean);
    }

    private void gotoDetailActivity(MCategoryBean.MCategoryItemBean itemBean)
    {
        Intent intent = new Intent(this, MCategoryDetailActivity.class);
        // These extra keys must match what MCategoryDetailActivity.initData reads, or it falls
        // back to id 0 and no title.
        intent.putExtra("categoryid", itemBean.getId());
        intent.putExtra("categoryname", itemBean.getName());

        startActivity(intent);
    }
}
