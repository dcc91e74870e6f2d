/*
 * Browses one category in two levels. The left list shows the second-level entries under the
 * category id passed in the intent. Tapping an entry requests its projects and shows them in the
 * right list, and tapping a project opens MProductListActivity. initData reads the extras, sets up
 * both adapters and fires the first request. Each response processor ignores a null reply, shows
 * the server message on a non-success code, and otherwise turns the returned array into a list and
 * refreshes its view. secondList backs the left list so that click positions can be mapped to
 * beans.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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
import com.ixreria.network.AMUrl;
import com.ixreria.adapter.MCategoryDetailAdapter;
import com.ixreria.bean.MCategoryBean;
import com.ixreria.bean.MCategoryThirdBean;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCategoryDetailActivity extends BaseActivity
{

    private Context mContext;
    /**
     * Defaults to 0 when the "categoryid" extra is absent, and is still sent as parentId "0".
     */
    private int categoryId;
    private String categoryName;

    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;
    @InjectView(R.id.lv_second_category)
    ListView mLvSecondCategory;
    @InjectView(R.id.lv_third_category)
    ListView mLvThirdCategory;
    private List<MCategoryBean.MCategoryItemBean> secondList;
    private List<MCategoryThirdBean.MCategoryThirdItemBean> thirdList;
    private ArrayAdapter<String> secondAdapter;
    private MCategoryDetailAdapter thirdAdapter;

    @Override
    public int setContentViewResId()
    {
        return R.layout.activity_m_category_detail_list;
    }

    @Override
    public void initView()
    {
        ButterKnife.inject(this);
    }

    private void initActionBar()
    {
        mActionbar.setBack(this);
        // The title is set only when the "categoryname" extra was supplied.
        if (null != categoryName)
        {
            mActionbar.setTitle(categoryName);
        }
    }

    @Override
    public void initData()
    {
        mContext = this;
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("categoryid", 0);
        categoryName = intent.getStringExtra("categoryname");
        initActionBar();

        // This adapter holds only names. Positions line up with secondList because names are added
        // in list order.
        secondAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        mLvSecondCategory.setAdapter(secondAdapter);
        mLvSecondCategory.setOnItemClickListener(secondItemClickListener);

        thirdAdapter = new MCategoryDetailAdapter(mContext);
        mLvThirdCategory.setAdapter(thirdAdapter);
        mLvThirdCategory.setOnItemClickListener(thirdItemClickListener);

        requestSecond();
    }

    private void refreshSecondListView()
    {

        // Names are appended in list order, so adapter position n shows secondList.get(n) as long
        // as the adapter started empty.
        for (MCategoryBean.MCategoryItemBean bean : secondList)
        {
            secondAdapter.add(bean.getName());
        }
        secondAdapter.notifyDataSetChanged();
    }

    private void refreshThirdListView()
    {
        thirdAdapter.setData(thirdList);
        thirdAdapter.notifyDataSetChanged();
    }

    private void requestSecond()
    {
        String url = "http://api.service.example/app/rest/amc/search/category/seconddir";
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", Integer.toString(categoryId));
        url = AMUrl.appendParams(mContext, url, params);
        // The anonymous TypeToken subclass keeps the full generic type
        // AMBasePlusDto<MCategoryBean>, so Gson can parse the nested data type.
        AMHttpRequest request = AMHttpRequest.withProgressProcessor(mContext, url, new TypeToken<AMBasePlusDto<MCategoryBean>>()
        {
        }.getType(), secondProcessor, getTag());
        addRequest(request);
    }

    private AMNetworkProcessor<AMBasePlusDto<MCategoryBean>> secondProcessor = new AMNetworkProcessor<AMBasePlusDto<MCategoryBean>>()
    {
        @Override
        public void onPostProcess(AMBasePlusDto<MCategoryBean> dto)
        {
            super.onPostProcess(dto);
            if (null != dto)
            {
                // A reply that is not SUCCESS shows its message as a short toast and leaves the
                // lists unchanged.
                if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS))
                {
                    MCategoryBean bean = dto.getData();
                    if (null != bean)
                    {
                        // Arrays.asList wraps the returned array in a fixed-size list without
                        // copying it, and the click listener later indexes into that list.
                        secondList = Arrays.asList(bean.getPagedata());

                        refreshSecondListView();
                    }
                }
                else
                {
                    AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    };

    private void requestThird(int id)
    {
        // The clicked second-level id is added as the "secondId" query parameter.
        String url = "http://api.service.example/app/rest/amc/search/category/projects";
        Map<String, String> params = new HashMap<String, String>();
        params.put("secondId", Integer.toString(id));
        url = AMUrl.appendParams(mContext, url, params);
        AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(mContext, url, new TypeToken<AMBasePlusDto<MCategoryThirdBean>>()
        {
        }.getType(), thirdProcessor, getTag());
        addRequest(request);
    }

    private AMNetworkProcessor<AMBasePlusDto<MCategoryThirdBean>> thirdProcessor = new AMNetworkProcessor<AMBasePlusDto<MCategoryThirdBean>>()
    {
        @Override
        public void onPostProcess(AMBasePlusDto<MCategoryThirdBean> dto)
        {
            super.onPostProcess(dto);
            if (null != dto)
            {
                if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS))
                {
                    MCategoryThirdBean bean = dto.getData();
                    if (null != bean)
                    {
                        // Replaces the previous projects wholesale, so each tap on a left entry
                        // swaps the right list's contents.
                        thirdList = Arrays.asList(bean.getProjects());

                        refreshThirdListView();
                    }
                }
                else
                {
                    AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    };

    private AdapterView.OnItemClickListener secondItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The clicked position indexes straight into secondList, which relies on the name
            // order matching the list built in refreshSecondListView.
            MCategoryBean.MCategoryItemBean itemBean = secondList.get(position);
            requestThird(itemBean.getId());
        }
    };

    private AdapterView.OnItemClickListener thirdItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The item at the clicked position is cast to a project bean, and its id and name go
            // to the product list screen.
            MCategoryThirdBean.MCategoryThirdItemBean itemBean = (MCategoryThirdBean.MCategoryThirdItemBean) thirdAdapter.getItem(position);
            gotoProductListActivity(itemBean.getId(), itemBean.getName());
        }
    };

    /**
     * Passes the project id and name under the extras "projectid" and "projectname".
     */
    private void gotoProductListActivity(int projectid, String projectname)
    {
        Intent intent = new Intent(this, MProductListActivity.class);
        intent.putExtra("projectid", projectid);
        intent.putExtra("projectname", projectname);

        startActivity(intent);
    }
}
