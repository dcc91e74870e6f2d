/*
 * Shows a pull-to-refresh list of followed users' posts, fetched one page at a time. initView
 * injects the views, binds an adapter to postslist and installs the refresh listeners. initData
 * then either restores the page number and list from a saved Bundle or requests the first page.
 * Each request sends the token and currentPage. When the response reaches onPostProcess, the page
 * counter advances and the returned posts are appended to postslist before the adapter is told to
 * redraw.
 */
package com.ixreria.fragment.sns;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.adapter.PostListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.PageInfoBean;
import com.ixreria.bean.Post;
import com.ixreria.bean.PostListDTO;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的关注
 *
 */
@Deprecated
public class FollowFragment extends BaseV4Fragment {
    @ViewInject(R.id.iv_new_friend)
    TextView mIvNewFriend;
    @ViewInject(R.id.lv_follow_post_list)
    PullToRefreshListView mLvFollowPostList;
    /**
     * 帖子列表
     */
    private ArrayList<Post> postslist;
    private PostListAdapter postListAdapter;
    private PageInfoBean getPageinfo;

    private Context context;
    private View rootView;
    /**
     * Bundle key that initData reads to restore the page counter.
     */
    private final String SAVE_INSTANCE_STATUE_POSTS_CURRENT_PAGE = "currentPage";
    /**
     * Bundle key that initData reads to restore the post list.
     */
    private final String SAVE_INSTANCE_STATUE_POSTS_LIST = "postslist";
    /**
     * Next page to request. It starts at 1 and advances after each processed response, so after
     * page 1 loads it holds 2 and a pull-up asks for page 2.
     */
    private int currentPage = 1;

    private void initEvent() {
        mLvFollowPostList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets to page 1 and empties the list first, so the refreshed first page
                // replaces the old posts instead of being appended after them.
                currentPage = 1;
                if (postslist != null) {
                    postslist.clear();
                }
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here: it requests whatever page the previous response advanced
                // currentPage to.
                loadData();
            }
        });
    }

    /*
     * 查询关注更新接口
     */
    private void loadData() {
        Map<String, String> p = new HashMap<String, String>();
        p.put("token", ClientApplication.app.getToken());
        p.put("currentPage", currentPage + "");
        String url = AMUrl.appendParams(getActivity(), AMUrl.SNS_FOllOW_POST, p);
        AMNetworkProcessor<AMBasePlusDto<PostListDTO>> processor = new AMNetworkProcessor<AMBasePlusDto<PostListDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostListDTO> obj) {
                super.onPostProcess(obj);
                // Advances only when a response is processed, so a request that never reaches here
                // leaves the page unchanged and the next pull asks for the same page again.
                currentPage++;
                //收起刷新
                mLvFollowPostList.onRefreshComplete();
                // Appends into the same postslist instance that was handed to postListAdapter in
                // initView; notifyDataSetChanged then redraws the rows.
                postslist.addAll(obj.getData().getPostslist());
                postListAdapter.notifyDataSetChanged();
            }
        };
        // The TypeToken subclass keeps the full generic type, so the parser can build the nested
        // AMBasePlusDto<PostListDTO>.
        Type type = new TypeToken<AMBasePlusDto<PostListDTO>>() {
        }.getType();
        // Queues the request through the base fragment under this fragment's tag.
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, type, processor, getTag()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(SAVE_INSTANCE_STATUE_POSTS_CURRENT_PAGE);
            postslist = (ArrayList<Post>) savedInstanceState.getSerializable(SAVE_INSTANCE_STATUE_POSTS_LIST);
        } else {
            // With no saved state, the first page is loaded with currentPage still at 1.
            loadData();
        }
    }

    @Override
    public void initView() {
        context = getActivity();
        rootView = getView();
        // Fills the @ViewInject fields from rootView; this must run before mLvFollowPostList is
        // used below.
        ViewUtils.inject(FollowFragment.this, rootView);
        // BOTH enables pull-down and pull-up, which map to the two callbacks set in initEvent.
        mLvFollowPostList.setMode(PullToRefreshBase.Mode.BOTH);
        // 初始化帖子列表
        postslist = new ArrayList<Post>();
        postListAdapter = new PostListAdapter(context, postslist);
        mLvFollowPostList.setAdapter(postListAdapter);
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns_follow;
    }
}
