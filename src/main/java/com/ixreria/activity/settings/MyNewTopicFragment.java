/*
 * Shows the current user's own posts in a pull-to-refresh list. initData passes the token and the
 * user's ID, as targetId, to the base class's loadData for the user-topic URL. Each page that
 * comes back is appended to mData, which the adapter from initAdapter displays. Tapping a row
 * opens that post's detail screen.
 */
package com.ixreria.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.adapter.CommunityPersonalHomepageAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.PageData;
import com.ixreria.bean.Postslist;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.fragment.BaseHandMarkPullToRefreshFragment;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的一贴 话题
 *
 */
public class MyNewTopicFragment extends BaseHandMarkPullToRefreshFragment<Postslist, AMBaseListviewDto<Postslist>> {

    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mLv;

    /**
     * Appends rather than replaces: each page's posts go to the end of mData. A null page, or a
     * null or empty list, leaves the data and the adapter untouched, so nothing is redrawn.
     */
    @Override
    protected void dealWithSuccessData(PageData<Postslist> pageData) {
        if (pageData != null) {
            List<Postslist> list = pageData.getPostslist();
            if (list != null && list.size() > 0) {
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String initUrl() {
        return AMUrl.USER_TOPIC;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new CommunityPersonalHomepageAdapter(getActivity(), mData);
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type AMBaseListviewDto<Postslist>,
     * which a class literal would lose to erasure, so Gson can build the nested list.
     */
    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<Postslist>>() {
        }.getType();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ClientApplication app = ClientApplication.app;
        String token = app.getToken();
        int userID = UserSP.getInstance().getID();
        // The request goes out only when a token exists and the stored user ID is nonzero.
        // Otherwise nothing is loaded, though the click listener below is still set.
        if (!TextUtils.isEmpty(token) && userID != 0) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("token", token);
            map.put("targetId", "" + userID);
            loadData(map);
        }

        mLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item is read back from the list view and cast to Postslist. The id
                // parameter is reused to hold that post's ID, which is narrowed to int for the
                // extra.
                id = ((Postslist) mLv.getRefreshableView().getItemAtPosition(position)).getId();
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                intent.putExtra("postsId", (int) id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
