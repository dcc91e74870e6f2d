/*
 * Shows one topic, taking its title, description and banner image from intent extras. The topic's
 * posts are loaded page by page from the server into a grid inside a pull-to-refresh scroll view.
 * loadData, the pull listener and onActivityResult share currentPage, posts and
 * topicGridItemAdapter; a null adapter marks the first response, which supplies the backing list,
 * and later responses append to it. The join button opens PostActivity for a result that reloads
 * from page one.
 */
package com.ixreria.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.sns.PostConstant;
import com.ixreria.sns.adapter.TopicGridItemAdapter;
import com.ixreria.sns.bean.Post;
import com.ixreria.sns.bean.TopicPostListDTO;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.NoScrollGridView;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshScrollView;
import com.ixreria.window.AMWindowManager;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class TopicActivity extends BaseActivity {
    public static final String TOPIC_ID = "topicId";
    public static final String TOPIC_TITLE = "topicTitle";
    public static final String TOPIC_DESCRIPTION = "topicDescription";
    public static final String TOPIC_PIC = "topicPic";
    @InjectView(R.id.gv_topic_posts) NoScrollGridView mGvTopicPosts;
    @InjectView(R.id.sv_topic) PullToRefreshScrollView mSvTopic;
    @InjectView(R.id.btn_topic_join) Button mBtnTopicJoin;
    @InjectView(R.id.tv_title_description) TextView mTvTitleDescription;
    @InjectView(R.id.iv_topic_pic)NetworkImageView mIvTopicPic;
    /**
     * Request code that ties PostActivity's result back to this screen in onActivityResult.
     */
    private final int REQUEST_POST_CODE = 101;
    private int topicId;
    private String topicTitle;
    private String topicDescription;
    private String topicPic;
    private Context context;
    private ArrayList<Post> posts;
    private TopicGridItemAdapter topicGridItemAdapter;
    private int currentPage=1;


    @Override
    public int setContentViewResId() {
        // Android accepts requestFeature only before the content view is set. The overlay lets the
        // header image sit under the action bar.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        return R.layout.activity_sns_topic;
    }

    @Override
    public void initView() {
        // An alpha of 10 out of 255 makes the action bar an almost fully transparent black over
        // the image.
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.argb(10,0,0,0)));
        ButterKnife.inject(this);
        context = this;
        // Only pull-from-end is enabled, so the gesture loads more posts rather than refreshing
        // the top.
        mSvTopic.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        initEvent();
    }

    private void initEvent() {

        mBtnTopicJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null token is taken as logged out, and this branch only shows a toast.
                if (ClientApplication.app.getToken() == null) {
                    AMToast.show(context, R.string.user_not_login,
                            Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(context, PostActivity.class);
                    intent.putExtra("contentType", PostConstant.ContentType.IMAGE);
                    intent.putExtra(TOPIC_ID, topicId);
                    startActivityForResult(intent, REQUEST_POST_CODE);
                }
            }
        });

        mSvTopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page number is raised before the request, so with page 1 shown, a pull asks
                // for page 2.
                currentPage++;
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        topicId = getIntent().getIntExtra(TOPIC_ID, 0);
        topicTitle = getIntent().getStringExtra(TOPIC_TITLE);
        topicDescription = getIntent().getStringExtra(TOPIC_DESCRIPTION);
        topicPic = getIntent().getStringExtra(TOPIC_PIC);

        setTitle(topicTitle);
        mTvTitleDescription.setText(topicDescription);
        // Keeps the banner at a 750:320 ratio to the window width. A width of 1080 gives
        // 1080*320/750 = 460.8, truncated to 460.
        mIvTopicPic.setMinimumHeight((int)(AMWindowManager.getInstance(context).getWidth()*320.0/750.0));
        mIvTopicPic.setImageUrl(topicPic, VolleyTool.getInstance(context).getmImageLoader());
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        params.put("currentPage", currentPage + "");
        params.put(TOPIC_ID, topicId + "");
        String url = AMUrl.appendParams(context, "https://api.service.example/app/rest/sns/posts/query/topic", params);

        AMNetworkProcessor amNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto<TopicPostListDTO>>() {

            @Override
            public void onPostProcess(AMBasePlusDto<TopicPostListDTO> result) {
                // The spinner is stopped before the shared processing, so a pull that returns a
                // page does not stay in the refreshing state.
                mSvTopic.onRefreshComplete();
                super.onPostProcess(result);
                if (topicGridItemAdapter == null) {
                    // On the first response, the server's list becomes the backing list the
                    // adapter holds. Later pages are appended into that same list, so notifying
                    // the adapter shows them.
                    posts = result.getData().getPostslist();
                topicGridItemAdapter = new TopicGridItemAdapter(context, posts);
                mGvTopicPosts.setAdapter(topicGridItemAdapter);}
                else{
                    posts.addAll(result.getData().getPostslist());
                    topicGridItemAdapter.notifyDataSetChanged();
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url,
                new TypeToken<AMBasePlusDto<TopicPostListDTO>>() {
                }.getType(), amNetworkProcessor, getTag()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_POST_CODE:
                if (resultCode == RESULT_OK) {
                    // After a successful post, the list is emptied in place and page 1 is
                    // requested again. Since the adapter already exists, that response lands in
                    // the else branch and refills the cleared list.
                    currentPage = 1;
                    posts.clear();
                    loadData();
                }
                break;
        }
    }
}
