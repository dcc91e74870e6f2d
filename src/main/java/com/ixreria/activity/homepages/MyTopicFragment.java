/*
 * Shows a user's posts in a pull-to-refresh grid and opens a post's detail screen on tap. The base
 * fragment does the loading: this class supplies the endpoint, the Gson response type, the grid
 * and its adapter, and appends each successful page to the shared mData list behind that adapter.
 * initData needs a non-empty PARAM_ID argument, which is sent as targetId along with the stored
 * login token.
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
import com.ixreria.adapter.TopicAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.PageData;
import com.ixreria.bean.Postslist;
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

public class MyTopicFragment extends BaseHandMarkPullToRefreshFragment<Postslist, AMBaseListviewDto<Postslist>> implements TitleFragment {

    @ViewInject(R.id.gv)
    PullToRefreshGridView mGv;

    public static final String PARAM_ID = "PARAM_ID";

    /**
     * Gives Gson the full generic response type; the anonymous TypeToken subclass keeps the
     * Postslist parameter that erasure would otherwise lose.
     */
    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<Postslist>>() {
        }.getType();
    }

    @Override
    protected String initUrl() {
        return AMUrl.USER_TOPIC;
    }

    @Override
    protected void dealWithSuccessData(PageData<Postslist> data) {
        // Appends rather than replaces, so each page adds to what is shown; a null page or an
        // empty post list leaves the grid untouched.
        if (data != null) {
            List<Postslist> postslist = data.getPostslist();
            if (postslist != null && postslist.size() > 0) {
                mData.addAll(postslist);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_mytopic;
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
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String id = getArguments().getString(MyTopicFragment.PARAM_ID, null);
        // An absent or empty id fails here, before any request, so callers must put PARAM_ID in
        // the fragment arguments.
        if (TextUtils.isEmpty(id))
            throw new RuntimeException("You Must Pass **ID** to this class");
        // Loads only on a fresh start; when state is being restored no request is sent from here.
        if (savedInstanceState == null) {
            final String token = ClientApplication.app.getToken();
            // Without a token the user only sees a short toast and no request is made.
            if (TextUtils.isEmpty(token)) {
                AMToast.show(ClientApplication.app.getApplicationContext(), "请登录后再试...", Toast.LENGTH_SHORT);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("targetId", id);
                loadData(params);
            }
        }

        mGv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Postslist postslist = (Postslist) mGv.getRefreshableView().getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                // The post id is rebuilt as an Integer from its text form before being passed as
                // postsId.
                intent.putExtra("postsId", Integer.valueOf("" + postslist.getId()));
                getActivity().startActivity(intent);
            }
        });


    }

    @Override
    public void initView() {
        super.initView();
        // Assigns the grid from the inflated rootView; initRefreshView hands this same field to
        // the base class.
        mGv = (PullToRefreshGridView) rootView.findViewById(R.id.gv);
    }

    @Override
    public String getFragmentTitle() {
        return "发帖";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
