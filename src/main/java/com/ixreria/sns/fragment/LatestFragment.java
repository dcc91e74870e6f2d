/*
 * Shows the show-order plate's posts as a paged list: pulling down reloads it and pulling up loads
 * the next page. initView binds the list and an adapter that share one ArrayList, and initData
 * starts the first load. Each loadData request carries currentPage. Its reply clears the list when
 * that page is 1, then appends the posts and advances currentPage. Tapping a row opens the post
 * detail for a result, and the returned post's favour state is copied onto the matching list item.
 */
package com.ixreria.sns.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.bean.PageInfoBean;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.sns.PostConstant;
import com.ixreria.sns.activity.PostDetailActivity;
import com.ixreria.sns.adapter.PostListAdapter;
import com.ixreria.sns.bean.Post;
import com.ixreria.sns.bean.PostListDTO;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Function: 订单秀——最新
 */
public class LatestFragment extends BaseV4Fragment {

    @InjectView(R.id.lv_latest_post_list)
    PullToRefreshListView mLvLatestPostList;

    private Context context;
    private PostListAdapter postListAdapter;

    private View rootView;
    /**
     * Shared with postListAdapter, which was built on this same list; it is only changed in place
     * (clear, addAll, item setters) so the adapter keeps seeing the current posts.
     */
    private ArrayList<Post> postslist;
    private PageInfoBean getPageinfo;
    /**
     * Page the next loadData asks for. It starts at 1 and goes up by one after each reply that
     * carries a post list, e.g. 1 becomes 2 after the first load, so a pull-up then asks for page
     * 2.
     */
    private int currentPage = 1;
    public final static int REQUEST_CODE_OPEN_POST_DETAIL = 101;



    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns_latest;
    }

    @Override
    public void initView() {

        this.context = getActivity();
        rootView = getView();
        ButterKnife.inject(this, rootView);
        // BOTH enables pull-down and pull-up, which reach the two callbacks of the
        // OnRefreshListener2 set in initEvent.
        mLvLatestPostList.setMode(PullToRefreshBase.Mode.BOTH);
        postslist = new ArrayList<Post>();
        postListAdapter = new PostListAdapter(context, postslist);
        mLvLatestPostList.setAdapter(postListAdapter);
        initEvent();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // reset nulls mLvLatestPostList, which is why onPostProcess checks it: a reply arriving
        // after destroy touches neither the view nor the list.
        ButterKnife.reset(this);
    }

    private void initEvent() {
        mLvLatestPostList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                currentPage = 1;
                // The list is kept until the reply: page 1 replaces it in loadData, and a failed
                // reply leaves it shown.
                loadData();
            }

            // Leaves currentPage as it is, because it already names the page after the last one
            // loaded.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                loadData();
            }

        });

        mLvLatestPostList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,PostDetailActivity.class);
                // The row id supplied by the adapter is sent as postsId, narrowed to int.
                intent.putExtra("postsId", (int)id);
                startActivityForResult(intent,REQUEST_CODE_OPEN_POST_DETAIL);
            }
        });

    }

    private void loadData() {
        //帖子列表
        Map<String, String> params = new HashMap<String, String>();
        // Sends currentPage as it stands. The counter moves only in onPostProcess, so after a
        // failed reply the same page is asked for again.
        params.put("currentPage", "" + currentPage);
        params.put("plateId", "" + PostConstant.PlateId.SHOW_ORDER.getValue());
        String url = AMUrl.appendParams(getActivity(),
                "http://api.snsapp.example/ixreria/rest/sns/posts/query/plate",
                params);
        AMNetworkProcessor<AMBasePlusDto<PostListDTO>> networkProcessor = new AMNetworkProcessor<AMBasePlusDto<PostListDTO>>() {

            @Override
            public void onPostProcess(AMBasePlusDto<PostListDTO> data) {
                super.onPostProcess(data);
                if (mLvLatestPostList != null) {
                    mLvLatestPostList.onRefreshComplete();
                    // A failed reply, or one without a post list, only stops the indicator.
                    if (data != null && data.getData() != null && data.getData().getPostslist() != null) {
                        // Tested before the increment below, so a page-1 reply replaces the list
                        // and any later page is appended.
                        if (currentPage == 1) {
                            postslist.clear();
                        }
                        currentPage++;
                        postslist.addAll(data.getData().getPostslist());
                        postListAdapter.notifyDataSetChanged();
                    }
                }
            }
        };

        // The anonymous TypeToken subclass captures the full generic type, so the parser can build
        // AMBasePlusDto<PostListDTO> rather than a raw type.
        Type type = new TypeToken<AMBasePlusDto<PostListDTO>>() {
        }.getType();
        AMHttpRequest request = AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, type, networkProcessor, getTag());
        this.addRequest(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_POST_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    Post postDetailInfo = (Post) data.getSerializableExtra("postDetailInfo");
                    // Matches by id and updates the favour flag and count of the first matching
                    // post only, then refreshes the list once.
                    if (null != postDetailInfo && null != postslist) {
                        for (Post tempPost : postslist) {
                            if (tempPost.getId().equals(postDetailInfo.getId())) {
                                tempPost.setIsFavoured(postDetailInfo.getIsFavoured());
                                tempPost.setFavourTimes(postDetailInfo.getFavourTimes());
                                postListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

}
