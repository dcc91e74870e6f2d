/*
 * Lists discussion topics fetched from a single endpoint with an empty parameter map. initView
 * stores the activity as context, injects the annotated views, enables pulling from the top, and
 * wires that pull to call initData again. initData sends the request. A response with data
 * replaces topics and installs a new adapter, so every refresh shows only the latest server list.
 */
package com.ixreria.fragment.sns;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixreria.adapter.TopicTopicListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.TopicTopic;
import com.ixreria.bean.TopicTopicDTO;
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
 * 议题Fragment
 */
public class TopicTopicFragment extends BaseV4Fragment {

    private View rootView;
    @ViewInject(R.id.lv_topic_topic)
    PullToRefreshListView mLvTopicTopic;
    private TopicTopicListAdapter topicTopicListAdapter;
    private ArrayList<TopicTopic> topics;
    /**
     * Filled in initView from getActivity(); initData passes it to the request, and the response
     * handler passes it to the new adapter.
     */
    private Context context;

    private void initEvent() {
        mLvTopicTopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh reuses initData and passes null, because initData ignores its
                // Bundle.
                initData(null);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // No parameters are added, so the URL carries only what appendParams itself supplies.
        Map<String, String> params = new HashMap<String, String>();
        String url = AMUrl.appendParams(getActivity(), AMUrl.SNS_TOPIC_TOPIC, params);
        AMNetworkProcessor<AMBasePlusDto<TopicTopicDTO>> processor = new AMNetworkProcessor<AMBasePlusDto<TopicTopicDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<TopicTopicDTO> result) {
                super.onPostProcess(result);
                // The spinner is stopped before the data check, so it also stops on an empty
                // response.
                if (mLvTopicTopic != null) {
                    mLvTopicTopic.onRefreshComplete();
                }
                // A null result or null data returns early, keeping the previous list and adapter.
                if (result == null || result.getData() == null) {
                    return;
                }
                // Each response with data replaces the list and builds a new adapter instead of appending.
                topics = (ArrayList<TopicTopic>) result.getData().getTopics();
                topicTopicListAdapter = new TopicTopicListAdapter(context, topics);
                mLvTopicTopic.setAdapter(topicTopicListAdapter);
            }
        };
        Type type = new TypeToken<AMBasePlusDto<TopicTopicDTO>>() {
        }.getType();
        addRequest(AMHttpRequest.withNetErrorProcessor(context, url, type, processor,this.getTag()));
    }

    @Override
    public void initView() {
        context = getActivity();
        rootView = getView();
        // Binds the @ViewInject fields from the root view; mLvTopicTopic is null until this runs.
        ViewUtils.inject(this, rootView);
        // Only pulling down from the top triggers the refresh listener.
        mLvTopicTopic.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initEvent();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns_topic_topic;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
