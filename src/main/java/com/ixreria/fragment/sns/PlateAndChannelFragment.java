/*
 * Shows posts of one plate and channel in a list that loads in pages. initView reads both ids from
 * the arguments, binds the adapter to postslist, sends the first request and then attaches the
 * listeners. Pulling down clears the list and reloads from page 1. Pulling up requests whatever
 * page currentPage holds. Each response with data appends its posts and advances currentPage.
 * Tapping a post opens PostDetailActivity, and the post it returns updates the favour and comment
 * figures of the matching row.
 */
package com.ixreria.fragment.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixreria.activity.sns.PostDetailActivity;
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
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlateAndChannelFragment extends BaseV4Fragment {

    /**
     * These defaults are overwritten in initView by the values from the arguments.
     */
    private int plateId = 1;
    private int channelId = 1;
    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mLvPostList;
    /**
     * Shared with the adapter and only cleared or appended to, so the adapter's reference stays
     * valid.
     */
    private ArrayList<Post> postslist;
    private PostListAdapter postListAdapter;
    /**
     * 当前的在第几页
     */
    private int currentPage = 1;
    private PageInfoBean pageinfo;
    private PageInfoBean getPageinfo;
    private View rootView;
    // 请求码
    public static final int REQUEST_CODE_OPEN_POST_DETAIL = 101;

    /**
     * 下拉刷新功能
     */
    private void initEvent() {
        mLvPostList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the page and emptying the list before the request makes the reload
                // replace the rows instead of adding duplicates.
                currentPage = 1;
                postslist.clear();
                postListAdapter.notifyDataSetChanged();
                // 从第一页重新加载数据
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // currentPage is not changed here, because each response with data has already
                // advanced it to the next page.
                loadData();
            }

        });

        mLvPostList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mActivity, PostDetailActivity.class);
                // The row id supplied by the adapter is narrowed to int and passed as the post id.
                intent.putExtra("postsId", (int) id);
                startActivityForResult(intent, REQUEST_CODE_OPEN_POST_DETAIL);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_POST_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    // The detail screen returns the post as a Serializable extra; a missing post
                    // or list ends the handling.
                    Post post = (Post) data.getSerializableExtra("postDetailInfo");
                    if (post == null || postslist == null)
                        return;
                    // Rows are compared by id; only the first match is updated, and the method
                    // then returns.
                    for (Post info : postslist) {
                        if (info.getId().equals(post.getId())) {
                            info.setIsFavoured(post.getIsFavoured());
                            info.setFavourTimes(post.getFavourTimes());
                            info.setCommentsNum(post.getCommentsNum());
                            postListAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    private void initViews() {
        mLvPostList.setMode(PullToRefreshBase.Mode.BOTH);
        // The list and adapter must exist before loadData, because the response callback appends
        // to them.
        postslist = new ArrayList<Post>();
        postListAdapter = new PostListAdapter(mActivity, postslist);
        mLvPostList.setAdapter(postListAdapter);
    }

    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        ClientApplication.app.getToken();
        params.put("currentPage", "" + currentPage);
        params.put("plateId", "" + plateId);
        params.put("channelId", "" + channelId);
        params.put("token", ClientApplication.app.getToken());
        String url = AMUrl.appendParams(mActivity, AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL, params);
        Type type = new TypeToken<AMBasePlusDto<PostListDTO>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<PostListDTO>> proc = new AMNetworkProcessor<AMBasePlusDto<PostListDTO>>() {

            @Override
            public void onPostProcess(AMBasePlusDto<PostListDTO> result) {
                super.onPostProcess(result);
                // 表示数据加载了 不为null 第一次并没有数据
                if (mLvPostList != null) {
                    mLvPostList.onRefreshComplete();
                }
                // currentPage grows only on a response with data. The first response for page 1
                // sets it to 2, so the next pull-up asks for page 2.
                if (mLvPostList != null && result != null && result.getData() != null) {
                    getPageinfo = result.getData().getPageinfo();
                    currentPage++;
                    postslist.addAll(result.getData().getPostslist());
                    postListAdapter.notifyDataSetChanged();
                    pageinfo = result.getData().getPageinfo();
                    // The toast appears when the server's current page is past its total, for
                    // example current page 4 with a total of 3.
                    if (pageinfo != null && pageinfo.getCurrentPage() > pageinfo.getTotalPage()) {
                        AMToast.show(mActivity, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
                    }
                }
            }
        };
        AMHttpRequest.withNetErrorProcessor(mActivity, url, type, proc, this.getTag()).add();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Bundle.getInt without a default returns 0 when the key is absent.
        channelId = getArguments().getInt("channelId");
        plateId = getArguments().getInt("plateId");
        // The views and adapter are set up before loadData, and the listeners are attached after
        // the first request is sent.
        initViews();
        loadData();
        initEvent();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;

    }

}
