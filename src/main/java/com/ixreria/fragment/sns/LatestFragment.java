/*
 * Shows a paged, pull-to-refresh list of posts from one plate and lets the user open a post, then
 * carries its favour state back into the list. initView binds the list and attaches an adapter
 * over postslist, and initData sends the first request. postslist is the single list that the
 * adapter, the network reply handler and the detail-result handler all share. Pull-down resets
 * currentPage to 1, pull-up sends currentPage unchanged, and the reply handler advances it, so
 * currentPage holds the next page to fetch. Detail results patch the matching post in place rather
 * than reloading.
 */
package com.ixreria.fragment.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.adapter.PostListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.PageInfoBean;
import com.ixreria.bean.Post;
import com.ixreria.bean.PostListDTO;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.PostConstant;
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
 * 最新 页
 *
 */
public class LatestFragment extends BaseV4Fragment {

    private View rootView;
    private Context context;
    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_CODE_OPEN_POST_DETAIL = 101;

    /**
     * Filled by ViewUtils.inject in initView and null before that call.
     */
    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mLvLatestPostList;

    private PostListAdapter postListAdapter;
    private PageInfoBean getPageinfo;
    /**
     * The adapter holds this same instance, so after initView it is only cleared and appended in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<Post> postslist;
    /**
     * 1-based number of the next page to request; starts at 1 and moves up only after a reply that
     * carries a post list.
     */
    private int currentPage = 1;

    @Override
    public void initView() {
        context = getActivity();

        // Uses getView(), so the fragment's view must already exist; injection then fills
        // mLvLatestPostList from it.
        rootView = getView();
        ViewUtils.inject(this, rootView);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mLvLatestPostList.setMode(PullToRefreshBase.Mode.BOTH);

        postslist = new ArrayList<>();
        postListAdapter = new PostListAdapter(context, postslist);
        mLvLatestPostList.setAdapter(postListAdapter);

        initEvent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

    private void initEvent() {
        // set listener : PullToRefresh LastestPostList
        mLvLatestPostList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset to page 1, so the reply replaces the old posts instead of being appended
                // to them. They stay shown until it arrives, and after a failed one.
                currentPage = 1;
                loadData();
            }

            //加载下一页数据
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends currentPage as it stands: after the first page-1 reply it already reads 2,
                // so this fetches page 2.
                loadData();
            }
        });

        //set listener : click LastestPostList Item
        mLvLatestPostList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(context, PostDetailActivity.class);
                // The row id from the adapter is narrowed to int and sent under "postsId".
                i.putExtra("postsId", (int) id);
                startActivityForResult(i, REQUEST_CODE_OPEN_POST_DETAIL);
            }
        });
    }
    private void loadData() {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("currentPage", currentPage + "");
        urlParams.put("plateId", PostConstant.PlateId.SHOW_ORDER.getValue() + "");
        // Each request carries the current app token along with the page and the fixed order-show
        // plate id.
        urlParams.put("token", ClientApplication.app.getToken());
        String urlStr = AMUrl.appendParams(getActivity(), AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL, urlParams);
        // The TypeToken keeps the full generic type, so the reply can be parsed as
        // AMBasePlusDto<PostListDTO>; a plain class literal would lose the PostListDTO part.
        Type type = new TypeToken<AMBasePlusDto<PostListDTO>>() {
        }.getType();
        AMNetworkProcessor processor = new AMNetworkProcessor<AMBasePlusDto<PostListDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostListDTO> retObj) {
                super.onPostProcess(retObj);
                // Every reply stops the refresh indicator. Only a reply with a non-null post list
                // advances the page and appends, page 1 in place of the old posts. Any other reply
                // leaves both page and list unchanged.
                mLvLatestPostList.onRefreshComplete();
                if (null != retObj && null != retObj.getData() && retObj.getData().getPostslist() != null) {
                    if (currentPage == 1) {
                        postslist.clear();
                    }
                    // Example: the reply for page 1 clears the list, adds its posts and moves
                    // currentPage from 1 to 2; the next pull-up asks for page 2, appends its posts
                    // and moves it to 3. A non-null but empty post list still advances the page.
                    currentPage++;
                    postslist.addAll(retObj.getData().getPostslist());
                    postListAdapter.notifyDataSetChanged();
                }
            }
        };

        // Built with network-error and error-code handling and tagged with getTag(), then handed
        // to addRequest.
        AMHttpRequest<AMBasePlusDto<PostListDTO>> request =
                AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, urlStr, type, processor, getTag());
        addRequest(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_POST_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the favour flag and the favour count are copied back, onto the first
                    // post whose id equals the returned post's id.
                    Post postDetailInfo = (Post) data.getSerializableExtra("postDetailInfo");
                    if (postDetailInfo != null && postslist != null) {
                        for (Post post : postslist) {
                            if (post.getId().equals(postDetailInfo.getId())) {
                                post.setIsFavoured(postDetailInfo.getIsFavoured());
                                post.setFavourTimes(postDetailInfo.getFavourTimes());
                                // The adapter is notified only when a matching post was changed,
                                // and the loop ends there.
                                postListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
