/*
 * Shows a user's favorited topics in a pull-to-refresh grid, built on
 * BaseHandMarkPullToRefreshFragment. The base class gets the grid, the USER_FAVORITE URL, a
 * FavoriteTopicAdapter over the shared mData list, and the Gson response type. initData requires a
 * PARAM_ID argument and, on first creation only, loads with the login token and that id as
 * targetId. Each successful page is appended to mData, and tapping a cell opens PostDetailActivity
 * for that topic.
 */
package com.ixreria.activity.homepages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.adapter.FavoriteTopicAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.FavoriteTopic;
import com.ixreria.bean.PageData;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.fragment.BaseHandMarkPullToRefreshFragment;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 */
public class FavoriteFragment extends
        BaseHandMarkPullToRefreshFragment<FavoriteTopic, AMBaseListviewDto<FavoriteTopic>> implements
        TitleFragment
{

    /**
     * Injected, and also reassigned from rootView in initView. initRefreshView returns this grid.
     */
    @ViewInject(R.id.gv)
    PullToRefreshGridView mGv;

    public static final String PARAM_ID = "PARAM_ID";

    /**
     * Appends the page's posts and refreshes the adapter. A null page or an empty list leaves the
     * grid unchanged.
     */
    @Override
    protected void dealWithSuccessData(PageData<FavoriteTopic> data)
    {
        if (data != null)
        {
            List<FavoriteTopic> list = data.getPostslist();
            if (list != null && list.size() > 0)
            {
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String getFragmentTitle()
    {
        return "收藏";
    }

    @Override
    public int setContentViewResId()
    {
        return R.layout.fragment_mytopic;
    }

    @Override
    public void initView()
    {
        super.initView();

        mGv = (PullToRefreshGridView) rootView.findViewById(R.id.gv);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);

        // A missing or empty id throws instead of loading.
        String id = getArguments().getString(PARAM_ID, null);

        if (TextUtils.isEmpty(id))
        {
            throw new RuntimeException("You Must Pass **ID** to this class");

        }

        // The request is sent only on first creation, not when savedInstanceState is present.
        // Without a token, a toast is shown and nothing loads.
        if (savedInstanceState == null)
        {
            String mToken = ClientApplication.app.getToken();
            if (!TextUtils.isEmpty(mToken))
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", mToken);
                params.put("targetId", id);

                loadData(params);
            }
            else
            {
                AMToast.show(ClientApplication.app.getApplicationContext(), "请登录后再试...", Toast.LENGTH_SHORT);
            }

        }

        mGv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                FavoriteTopic topic =
                        (FavoriteTopic) mGv.getRefreshableView().getItemAtPosition(position);

                // 跳转到话题详情页
                Intent in = new Intent(getActivity(), PostDetailActivity.class);
                // The topic id goes through a String to become an Integer, which is passed as the
                // "postsId" extra.
                Integer topicId = Integer.valueOf(topic.getId() + "");
                in.putExtra("postsId", topicId);
                getActivity().startActivity(in);
            }
        });

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView()
    {
        return mGv;
    }

    @Override
    protected String initUrl()
    {
        return AMUrl.USER_FAVORITE;
    }

    @Override
    protected BaseAdapter initAdapter()
    {
        return new FavoriteTopicAdapter(getActivity(), mData);
    }

    @Override
    public Type getType()
    {
        // Gson type used to parse each page response into AMBaseListviewDto<FavoriteTopic>.
        return new TypeToken<AMBaseListviewDto<FavoriteTopic>>() {}.getType();
    }

}
