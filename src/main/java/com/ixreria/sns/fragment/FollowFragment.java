/*
 * Shows a pull-to-refresh list of posts from followed users, loaded page by page from the
 * followings endpoint. initView injects the views, binds an adapter to postslist and installs the
 * pull listener. initData either restores the page number and list from a saved bundle or sends
 * the first request. Each response appends its posts to the list the adapter holds and advances
 * currentPage, so pull-up fetches the next page, while pull-down resets to page 1 and clears the
 * list first.
 */
package com.ixreria.sns.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.bean.PageInfoBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.sns.adapter.PostListAdapter;
import com.ixreria.sns.bean.Post;
import com.ixreria.sns.bean.PostListDTO;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @class FollowFragment
 * @deprecated 已弃用
 */
@Deprecated
public class FollowFragment extends BaseV4Fragment {

    /**
     * Filled by the generated view injector during initView and set back to null by
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.iv_new_friend)
    TextView mIvNewFriend;
    @InjectView(R.id.lv_follow_post_list)
    PullToRefreshListView mLvFollowPostList;

    private PostListAdapter postListAdapter;
    /**
     * Next page to request. It starts at 1, goes up by one in each response callback and is reset
     * to 1 by pull-down, so after two loads it is 3.
     */
    private int currentPage = 1;

    private PageInfoBean getPageinfo;
    private ArrayList<Post> postslist;

    private Context context;
    private View rootView;

    /**
     * Bundle keys read by initData when restoring state.
     */
    private final String SAVE_INSTANCE_STATUE_POSTS_CURRENT_PAGE = "currentPage";
    private final String SAVE_INSTANCE_STATUE_POSTS_LIST = "postslist";

    public FollowFragment() {
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns_follow;
    }

    @Override
    public void initView() {
        context = getActivity();
        rootView = getView();
        // Injection must come first because the next lines dereference mLvFollowPostList.
        ButterKnife.inject(this, rootView);
        // 设置Pull模式
        mLvFollowPostList.setMode(PullToRefreshBase.Mode.BOTH);
        // Post List
        postslist = new ArrayList<Post>();
        // The adapter keeps this list instance, and loadData appends into it and then notifies the
        // adapter.
        postListAdapter = new PostListAdapter(context, postslist);
        mLvFollowPostList.setAdapter(postListAdapter);

        initEvent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With saved state, the page and list are read from the bundle and no request is sent;
        // otherwise page 1 is fetched.
        if (savedInstanceState != null) {
            // 恢复保存的数据
            currentPage = savedInstanceState.getInt(SAVE_INSTANCE_STATUE_POSTS_CURRENT_PAGE);
            postslist = (ArrayList<Post>) savedInstanceState.getSerializable(SAVE_INSTANCE_STATUE_POSTS_LIST);
        } else {
            //数据发送网络请求
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    private void initEvent() {
        mLvFollowPostList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and empties the list so the fresh first page
                // replaces the old posts instead of being appended to them.
                currentPage = 1;
                if (postslist != null) {
                    postslist.clear();
                }
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up needs no page change: currentPage already points past the last page
                // loaded.
                loadData();
            }
        });
    }

    /**
     * 网络加载数据
     */
    private void loadData() {
        // 第一步：生成参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        // The page number is sent as text, for example 2 becomes "2".
        params.put("currentPage", currentPage + "");
        // 第二步：生成URL
        String url = AMUrl.appendParams(getActivity(), "https://api.service.example/ixreria/rest/sns/posts/followings", params);
        // 第三步：网络请求
        AMNetworkProcessor<AMBasePlusDto<PostListDTO>> amNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto<PostListDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostListDTO> dto) {
                super.onPostProcess(dto);
                // 刷新成功
                currentPage++;
                mLvFollowPostList.onRefreshComplete();
                // 更新Post列表
                postslist.addAll(dto.getData().getPostslist());
                postListAdapter.notifyDataSetChanged();
            }
        };
        // The anonymous TypeToken captures the full generic type AMBasePlusDto<PostListDTO> for
        // parsing the response; the fragment's tag is attached to the request.
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, new TypeToken<AMBasePlusDto<PostListDTO>>() {
        }.getType(), amNetworkProcessor, getTag()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Delegates to the base class without adding entries of its own.
        super.onSaveInstanceState(outState);
    }

}
