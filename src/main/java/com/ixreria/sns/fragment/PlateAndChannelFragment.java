/*
 * Shows the posts of one plate and channel in a pull-to-refresh list, fetched page by page.
 * onCreateView inflates the layout, reads plateId and channelId from the arguments, binds the
 * list, creates the adapter over postslist and loads the first page before wiring the listeners.
 * Pulling down restarts from page 1 and pulling up loads the next page. Each reply is appended and
 * advances currentPage. Tapping a post opens PostDetailActivity, and its result updates the
 * matching post's favour state and counts in place.
 */
package com.ixreria.sns.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.bean.PageInfoBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.sns.activity.PostDetailActivity;
import com.ixreria.sns.adapter.PostListAdapter;
import com.ixreria.sns.bean.Post;
import com.ixreria.sns.bean.PostListDTO;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlateAndChannelFragment extends Fragment {
    /**
     * Request code that lets onActivityResult recognise results coming back from the post detail
     * screen.
     */
    public static final int REQUEST_CODE_OPEN_POST_DETAIL = 0x65;

    private Context context;
    private View rootView;

    private int plateId = 1;//板块ID
    private int channelId = 1;//频道ID
    /**
     * Next page to request. It starts at 1, rises after every reply that reaches the list, and is
     * reset to 1 on pull down.
     */
    private int currentPage = 1;

    private PostListAdapter postListAdapter;
    private ArrayList<Post> postslist;

    private PageInfoBean getPageinfo;
    private PageInfoBean pageinfo;

    @InjectView(R.id.lv_post_list)
    PullToRefreshListView mLvPostList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sns_plate_and_channel, container, false);
        context = getActivity();

        // The arguments bundle must be set. A missing key yields 0, not the fields' initial value
        // of 1.
        plateId = getArguments().getInt("plateId");
        channelId = getArguments().getInt("channelId");

        ButterKnife.inject(this, rootView);
        // initView must run before loadData, because the reply handler appends to postslist and
        // notifies postListAdapter, and both are created there.
        initView();
        loadData();
        initEvent();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mLvPostList, so a network reply that arrives late sees null and skips its update.
        ButterKnife.reset(this);
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        ClientApplication.app.getToken();
        map.put("currentPage", currentPage + "");
        map.put("plateId",  plateId + "");
        map.put("channelId",channelId + "");
        String url = AMUrl.appendParams(context, "http://api.service.example/ixreria/rest/sns/posts/query/plate", map);
        Type followerType = new TypeToken<AMBasePlusDto<PostListDTO>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<PostListDTO>> listener = new AMNetworkProcessor<AMBasePlusDto<PostListDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostListDTO> postDTOAMBasePlusDto) {
                super.onPostProcess(postDTOAMBasePlusDto);
                if(mLvPostList != null){
                    mLvPostList.onRefreshComplete();
                    getPageinfo = postDTOAMBasePlusDto.getData().getPageinfo();
                    // currentPage rises only when a reply arrives, so the next pull up asks for
                    // the following page. For example, after page 1 loads, currentPage is 2.
                    currentPage++;
                    postslist.addAll(postDTOAMBasePlusDto.getData().getPostslist());
                    postListAdapter.notifyDataSetChanged();

                    pageinfo = postDTOAMBasePlusDto.getData().getPageinfo();
                    if (pageinfo != null) {
                        // Compares the reply's currentPage with totalPage, so the end-of-list
                        // toast appears only when the reported page is past the last one. For
                        // example, page 4 of 3 shows it and page 3 of 3 does not.
                        if (pageinfo.getCurrentPage() > pageinfo.getTotalPage()) {
                            AMToast.show(context, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
                        }
                    }
                }

            }
        };
        // The request is queued directly with add(), not through a fragment-level addRequest.
        AMHttpRequest.withNetErrorProcessor(context, url, followerType, listener, getTag()).add();
    }

    private void initView() {
        // BOTH enables pull down, which reloads from page 1, and pull up, which loads the next
        // page.
        mLvPostList.setMode(PullToRefreshBase.Mode.BOTH);
        postslist = new ArrayList<>();
        postListAdapter = new PostListAdapter(context, postslist);
        mLvPostList.setAdapter(postListAdapter);
    }

    private void initEvent() {
        mLvPostList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is reset and the list cleared before loading, so the refreshed first
                // page replaces the old rows instead of being appended to them.
                currentPage = 1;
                postslist.clear();
                postListAdapter.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

        });

        mLvPostList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                // The adapter's row id is passed as the post id, cast to int.
                intent.putExtra("postsId", (int) id);
                startActivityForResult(intent,REQUEST_CODE_OPEN_POST_DETAIL);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_POST_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    // The result is read only for RESULT_OK. A missing postDetailInfo extra gives
                    // null, and the check below skips it.
                    Post post = (Post) data.getSerializableExtra("postDetailInfo");
                    if (post != null && postslist != null) {
                        // Sync the first matching post with the state returned from the detail screen
                        for (Post postInfo : postslist) {
                            if (postInfo.getId().equals(post.getId())) {
                                postInfo.setIsFavoured(post.getIsFavoured());
                                postInfo.setFavourTimes(post.getFavourTimes());
                                postInfo.setCommentsNum(post.getCommentsNum());
                                postListAdapter.notifyDataSetChanged();
                                return;
                            }
                        }

                    }
                }
                break;
        }

    }

}
