/*
 * A pull-to-refresh grid of a user's posts, and the base of OtherTopicFragment. onCreateView binds
 * the grid and requires PARAM_ID. On first creation with a login token, it passes token and
 * targetId to loadData. The base class gets the grid, TopicAdapter, endpoint and Gson type from
 * the hooks below. dealWithSuccessData appends each returned page to mData, which the adapter
 * shares. A tap opens PostDetailActivity for the chosen post.
 */
package com.ixreria.activity.homepages.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseHandMarkPullToRefreshFragment;
import com.ixreria.activity.homepages.adapter.TopicAdapter;
import com.ixreria.activity.homepages.bean.Postslist;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.sns.activity.PostDetailActivity;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyTopicFragment extends BaseHandMarkPullToRefreshFragment<Postslist, AMBaseListviewDto<Postslist>> implements TitleFragment{

    public static final String PARAM_ID = "PARAM_ID";

    @InjectView(R.id.gv)
    PullToRefreshGridView mGv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mytopic, container, false);
        // Binding precedes the base onCreateView, so mGv is already set from then on.
        ButterKnife.inject(this, view);
        super.onCreateView(inflater, container, savedInstanceState);

        // getArguments() must be non-null, and an empty or missing PARAM_ID throws before any
        // request.
        String targetId = getArguments().getString(PARAM_ID, null);

        if (TextUtils.isEmpty(targetId)) {
            throw new RuntimeException("You Must Pass **ID** to this class");
        }

        // Only a fresh fragment starts loading; a restored one skips it, and without a token only
        // a toast is shown.
        if (savedInstanceState == null) {
            String token = ClientApplication.app.getToken();
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("targetId", targetId);
                loadData(params);
            } else {
                AMToast.show(ClientApplication.app.getApplicationContext(), "请登录后再试...", Toast.LENGTH_SHORT);
            }
        }
        mGv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Postslist post = (Postslist) mGv.getRefreshableView().getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                // post.getId() goes through text into an Integer extra; for example, id 17 yields
                // postsId 17, while a value beyond int range throws NumberFormatException.
                intent.putExtra("postsId", Integer.valueOf(post.getId() + ""));
                getActivity().startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public String getFragmentTitle() {
        return "发帖";
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mGv;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new TopicAdapter(getActivity(), mData);
    }

    @Override
    protected String initUrl() {
        return "https://api.clinicapp.example/ixreria/rest/sns/posts/users";
    }

    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<Postslist>>() {}.getType();
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<Postslist> postslistAMBaseListviewDto) {
        if (postslistAMBaseListviewDto != null) {
            // Each response's posts are appended rather than replacing the list, then the grid is
            // told to redraw.
            mData.addAll(postslistAMBaseListviewDto.getData().getPostslist());
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mGv after the base teardown, so no view is kept past the view's lifetime.
        ButterKnife.reset(this);
    }
}
