/*
 * Shows one topic's header (title, description, banner image) and a grid of its posts, fetched
 * page by page from the topic-post endpoint. initData reads the topic fields from the launching
 * intent and requests page 1. Pulling up from the end asks for the next page, and each response is
 * appended to the same posts list behind the grid adapter. After the user posts into the topic
 * through PostActivity and returns with RESULT_OK, the list is emptied and reloaded from page 1.
 * The currentPage counter, posts list and adapter are shared by all three paths.
 */
package com.ixreria.activity.sns;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.TopicGridItemAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.Post;
import com.ixreria.bean.TopicPostListDTO;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.PostConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMWindowManager;
import com.ixreria.widget.NoScrollGridView;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Topic screen with paged post grid and a join button that opens the post editor for this topic.
 */
@Deprecated
public class TopicActivity extends BaseActivity {


    @ViewInject(R.id.gv_topic_posts)
    NoScrollGridView mGvTopicPosts;
    @ViewInject(R.id.sv_topic)
    PullToRefreshScrollView mSvTopic;

    @ViewInject(R.id.iv_topic_pic)
    NetworkImageView mIvTopicPic;

    @ViewInject(R.id.btn_topic_join)
    Button mBtnTopicJoin;

    @ViewInject(R.id.tv_title_description)
    TextView mTvTitleDescription;

    private Context context;

    private ArrayList<Post> posts;

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int REQUEST_POST_CODE = 101;

    private int topicId;

    private String topicTitle;
    private String topicDescription;
    private String topicPic;

    public static final String TOPIC_ID = "topicId";
    public static final String TOPIC_TITLE = "topicTitle";
    public static final String TOPIC_DESCRIPTION = "topicDescription";
    public static final String TOPIC_PIC = "topicPic";


    @Override
    public void initData() {
        // Missing extras give topicId 0 and null strings; all of these are shown or sent as they
        // are.
        topicId = getIntent().getIntExtra(TOPIC_ID, 0);
        topicTitle = getIntent().getStringExtra(TOPIC_TITLE);
        topicDescription = getIntent().getStringExtra(TOPIC_DESCRIPTION);
        topicPic = getIntent().getStringExtra(TOPIC_PIC);

        setTitle(topicTitle);
        mTvTitleDescription.setText(topicDescription);

        // Keeps the banner at a 750:320 width-to-height ratio of the window width, e.g. width 1080
        // gives 1080 * 320 / 750 = 460.8, cast down to 460.
        int height = (int) (AMWindowManager.getInstance(context).getWidth() * 320.0
                / 750.0);
        mIvTopicPic.setMinimumHeight(height);

        mIvTopicPic.setImageUrl(topicPic, VolleyTool.getInstance(context)
                .getmImageLoader());

        // First request, sent with currentPage still 1.
        loadData();
    }

    @Override
    public void initView() {
        // Alpha 10 out of 255 gives a nearly transparent black action bar over the overlaid
        // content.
        ColorDrawable d = new ColorDrawable(Color.argb(10, 0, 0, 0));
        getActionBar().setBackgroundDrawable(d);
        // Every later use of context in this class (image loader, toasts, intents, URL building)
        // reads this field.
        context = this;

        // Only pull-up from the bottom is enabled, so the refresh gesture is used for paging, not
        // for reloading the first page.
        mSvTopic.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        initEvent();
    }

    private void initEvent() {
        mBtnTopicJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token counts as not logged in. The user gets a toast and no editor opens.
                if (TextUtils.isEmpty(ClientApplication.app.getToken())) {
                    AMToast.show(context, R.string.user_not_login, Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(context,PostActivity.class);
                    //这里默认发表图片，暂时先这样
                    intent.putExtra("contentType", PostConstant.ContentType.IMAGE);
                    // The topic id goes to the editor so the new post is attached to this topic.
                    intent.putExtra("topicId", topicId);
                    startActivityForResult(intent, REQUEST_POST_CODE);
                }
            }
        });

        mSvTopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is advanced before the request, so loadData sends the next page number.
                currentPage ++;
                loadData();
            }
        });
    }

    private TopicGridItemAdapter topicGridItemAdapter;

    /**
     * One-based page index: raised by each pull-up, reset to 1 after a successful post.
     */
    private int currentPage = 1;
    private void loadData(){
        Map<String,String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        params.put("currentPage", String.valueOf(currentPage));
        // The query parameter name reuses the TOPIC_ID key, so it is sent as "topicId".
        params.put(TOPIC_ID, String.valueOf(topicId));

        String url = AMUrl.appendParams(context, AMUrl.SNS_TOPIC_POST, params);

        AMNetworkProcessor<AMBasePlusDto<TopicPostListDTO>> processor
                = new AMNetworkProcessor<AMBasePlusDto<TopicPostListDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<TopicPostListDTO> topicPostListDTO) {
                // Ends the pull-to-refresh spinner first so it stops whatever the rest of this
                // callback does.
                mSvTopic.onRefreshComplete();
                super.onPostProcess(topicPostListDTO);
                // The first response becomes the posts list and the adapter wraps it. Later
                // responses are added to that same list, so the adapter sees them after
                // notifyDataSetChanged.
                if(topicGridItemAdapter == null){
                    posts = topicPostListDTO.getData().getPostslist();
                    topicGridItemAdapter = new TopicGridItemAdapter(context, posts);
                    mGvTopicPosts.setAdapter(topicGridItemAdapter);
                } else {
                    posts.addAll(topicPostListDTO.getData().getPostslist());
                    topicGridItemAdapter.notifyDataSetChanged();
                }

            }
        };

        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(context
                , url, new TypeToken<AMBasePlusDto<TopicPostListDTO>>(){}.getType()
                , processor, getTag()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_POST_CODE:
                if(resultCode == RESULT_OK){
                    // Restarts paging so the reload after posting fetches page 1.
                    currentPage = 1;
                    // Clears the list rather than replacing it. Once the adapter exists, the
                    // page-1 reload takes the append branch and fills the emptied list.
                    if (posts != null) {
                        posts.clear();
                        topicGridItemAdapter.notifyDataSetChanged();
                    }
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int setContentViewResId() {
        // Overlay mode lets the content draw under the translucent action bar; it is requested
        // here because requestFeature has to come before any content view is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        return R.layout.activity_sns_topic;
    }
}
