/*
 * Shows a paged list of posts fetched from the plate query endpoint, with pull-to-refresh and
 * load-more. initData attaches the adapter to postslist and loads page 1. Refresh empties the list
 * and returns to page 1, while load-more checks the last response's page info before advancing
 * currentPage. Every response appends to postslist and stops both indicators. Tapping a row opens
 * the post detail screen with that row's id.
 */
package com.ixreria.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.bean.PageInfoBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.constant.PostConstant;
import com.ixreria.adapter.PostListAdapter;
import com.ixreria.bean.Post;
import com.ixreria.bean.PostListDTO;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 帖子列表
 */
@Deprecated
public class PostListActivity extends BaseActivity {
    private Context context;
    private PostListAdapter postListAdapter;
    private int currentPage = 1;
    /**
     * Mutated in place by onRefresh and by each response, each time followed by
     * notifyDataSetChanged so the list view redraws.
     */
    private ArrayList<Post> postslist = new ArrayList<Post>();
    //页码信息
    private PageInfoBean getPageinfo;
    @InjectView(R.id.lv_post_list)
    ptrListView mLvPostList;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_post_list;
    }

    @Override
    public void initView() {
        // 注入
        ButterKnife.inject(this);

        context = this;
    }

    @Override
    public void initData() {
        //设置标题
        setTitle(R.string.hair_post_list);

        postListAdapter = new PostListAdapter(this, postslist);
        mLvPostList.setAdapter(postListAdapter);

        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent dereferences mLvPostList, so it relies on the view having been injected by the
        // time super.onCreate returns.
        initEvent();
    }

    private void initEvent() {
        //设置上拉刷新，和加载更多
        mLvPostList.setPullRefreshEnable(true);
        mLvPostList.setPullLoadEnable(true);

        //监听上拉刷新和加载更多的事件
        mLvPostList.setXListViewListener(new ptrListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The list is cleared here because responses append rather than replace. Without
                // this, a refresh would show page 1 again below the old rows.
                postslist.clear();
                postListAdapter.notifyDataSetChanged();
                currentPage = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                if (getPageinfo == null) {
                    mLvPostList.stopLoadMore();
                    return;
                }
                int totalPage = getPageinfo.getTotalPage();
                // The test runs before the increment. With totalPage 3, at currentPage 3 the test
                // is false, so page 4 is requested. Only once currentPage is 4 does the end toast
                // show.
                if (totalPage < currentPage) {
                    AMToast.show(context, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
                    mLvPostList.stopLoadMore();
                } else {
                    currentPage++;
                    loadData();
                }
            }
        });

        //点击条目进入帖子详情页面
        mLvPostList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //传递帖子id
                Intent postDetailIntent = new Intent(context, PostDetailActivity.class);
                // getItemIdAtPosition returns a long, so the extra is stored as a long and the
                // detail screen has to read it as one.
                postDetailIntent.putExtra(PostConstant.Params.POSTS_ID, parent.getItemIdAtPosition(position));
                context.startActivity(postDetailIntent);
            }
        });
    }

    /**
     * 请求到帖子数据
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();

        String token = ClientApplication.app.getToken();
        params.put(PostConstant.Params.TOKEN, token);
        // The page number is sent as a decimal string, for example "2" after one load-more.
        params.put(PostConstant.Params.CURRENT_PAGE, currentPage + "");

        String url = AMUrl.appendParams(this, "https://api.service.example/ixreria/rest/sns/posts/query/plate", params);

        // The anonymous TypeToken subclass keeps the full generic type, so Gson can deserialize
        // the nested AMBasePlusDto<PostListDTO> and not a raw type.
        Type type = new TypeToken<AMBasePlusDto<PostListDTO>> () { } .getType();
        AMNetworkProcessor<AMBasePlusDto<PostListDTO>> networkProcessor =
                new AMNetworkProcessor<AMBasePlusDto<PostListDTO>>() {
                    @Override
                    public void onPostProcess(
                            AMBasePlusDto<PostListDTO> result) {
                        super.onPostProcess(result);

                        // Page info is replaced on every response and the posts are appended. Both
                        // stop calls run because the request may have come from either a refresh
                        // or a load-more.
                        getPageinfo = result.getData().getPageinfo();
                        postslist.addAll(result.getData().getPostslist());

                        //刷新UI
                        postListAdapter.notifyDataSetChanged();
                        mLvPostList.stopRefresh();
                        mLvPostList.stopLoadMore();
                    }
                };

        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(
                this, url, type, networkProcessor, getTag()));
    }
}
