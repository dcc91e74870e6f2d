/*
 * Lists the signed-in user's own posts in a pull-to-refresh list and opens a post's detail screen
 * when a row is tapped. onCreateView inflates the layout, binds mLv and starts the first request
 * through loadData. initRefreshView, initAdapter, initUrl and getType give the base fragment its
 * list view, adapter, endpoint and response type. Parsed responses come back through
 * dealWithSuccessData. mData is the list shared by the adapter and that handler.
 */
package com.ixreria.activity.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseHandMarkPullToRefreshFragment;
import com.ixreria.activity.homepages.adapter.CommunityPersonalHomepageAdapter;
import com.ixreria.activity.homepages.bean.Postslist;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.sns.activity.PostDetailActivity;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的新帖
 */
public class MyNewTopicFragment extends BaseHandMarkPullToRefreshFragment<Postslist, AMBaseListviewDto<Postslist>> {

    @InjectView(R.id.lv)
    PullToRefreshListView mLv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_personal_homepage, container, false);
        ButterKnife.inject(this, view);
        // Runs after ButterKnife.inject so mLv is already bound; its returned view is ignored, and
        // the view inflated above is the one returned.
        super.onCreateView(inflater, container, savedInstanceState);
        String token = UserSP.getInstance().getToken();
        int userId = UserSP.getInstance().getID();
        // A request is made only when a token exists and the stored id is not 0, so a signed-out
        // user sees an empty list.
        if (!TextUtils.isEmpty(token) && userId != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("targetId", "" + userId);
            loadData(params);
        }

        mLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the list's own adapter, so positions allow for
                // any header views the list adds, unlike indexing mData directly.
                Postslist postslist = (Postslist) mLv.getRefreshableView().getItemAtPosition(position);
                long postId = postslist.getId();
                Intent postDetailIntent = new Intent(getActivity(), PostDetailActivity.class);
                // The id is sent as an int extra under the key postsId, so the long from Postslist
                // is narrowed here.
                postDetailIntent.putExtra("postsId", (int) postId);
                startActivity(postDetailIntent);
            }
        });

        return view;
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLv;
    }

    @Override
    protected BaseAdapter initAdapter() {
        // Built over mData, the same list that dealWithSuccessData appends to before notifying the
        // adapter.
        return new CommunityPersonalHomepageAdapter(getActivity(), mData);
    }

    @Override
    protected String initUrl() {
        return "http://api.service.example/ixreria/rest/sns/posts/users";
    }

    @Override
    public Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the body
        // into AMBaseListviewDto of Postslist.
        return new TypeToken<AMBaseListviewDto<Postslist>>() {
        }.getType();
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<Postslist> postslistAMBaseListviewDto) {
        // A code of "0" marks success; a null response or any other code leaves the list
        // unchanged. Rows are appended and never replace existing ones.
        if (postslistAMBaseListviewDto != null && postslistAMBaseListviewDto.getCode().equals("0")) {
            mData.addAll(postslistAMBaseListviewDto.getData().getPostslist());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mLv after the base teardown so the fragment no longer holds the destroyed view.
        ButterKnife.reset(this);
    }
}
