/*
 * Shows a pull-to-refresh list of topics loaded from a server. setContentViewResId names the
 * layout. initView binds the list and registers a refresh listener that calls initData again. Each
 * initData call builds the request URL and queues the request with addRequest. Each reply replaces
 * both the topic list and its adapter, so the screen shows only the latest reply and never merges
 * it with earlier ones.
 */
package com.ixreria.sns.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.sns.adapter.TopicTopicListAdapter;
import com.ixreria.sns.bean.TopicTopic;
import com.ixreria.sns.bean.TopicTopicDTO;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 跟帖 - 主题Fragment
 *
 * @deprecated 废弃
 */
@Deprecated
public class TopicTopicFragment extends BaseV4Fragment {

    @InjectView(R.id.lv_topic_topic)
    PullToRefreshListView mLvTopicTopic;

    private View rootView;
    private TopicTopicListAdapter topicTopicListAdapter;
    private ArrayList<TopicTopic> topics;
    private Context context;

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns_topic_topic;
    }

    @Override
    public void initView() {
        context = getActivity();
        // getView must already return the inflated layout here, since injection searches that view
        // for the list.
        this.rootView = getView();
        ButterKnife.inject(this, rootView);
        // Only a pull down from the top triggers a refresh. No pull-up gesture is enabled.
        mLvTopicTopic.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initEvent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The map stays empty, so no extra parameters are passed to appendParams.
        Map<String, String> map = new HashMap<String, String>();
        String topicListUrl = AMUrl.appendParams(getActivity(), "http://api.appserver.example/ixreria/rest/sys/base/index/sns/topic", map);
        AMNetworkProcessor<AMBasePlusDto<TopicTopicDTO>> netErrorProcessor = new AMNetworkProcessor<AMBasePlusDto<TopicTopicDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<TopicTopicDTO> result) {
                super.onPostProcess(result);
                // The null check covers the list field having been reset by onDestroy before the
                // reply arrives.
                if (mLvTopicTopic != null) {
                    mLvTopicTopic.onRefreshComplete();
                }
                // The topics are cast from the parsed DTO and wrapped in a new adapter each time,
                // rather than appended to the old list.
                topics = (ArrayList<TopicTopic>) result.getData().getTopics();
                topicTopicListAdapter = new TopicTopicListAdapter(context, topics);
                mLvTopicTopic.setAdapter(topicTopicListAdapter);
            }
        };
        // The TypeToken keeps the full generic type, so the response body can be parsed as
        // AMBasePlusDto<TopicTopicDTO>. The fragment's tag travels with the request.
        addRequest(AMHttpRequest.withNetErrorProcessor(context, topicListUrl, new TypeToken<AMBasePlusDto<TopicTopicDTO>>() {}.getType(), netErrorProcessor, getTag()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list field is cleared when the fragment itself is destroyed, not when only its view
        // is.
        ButterKnife.reset(this);
    }

    private void initEvent() {
        mLvTopicTopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passing null works because initData never reads its savedInstanceState argument.
                initData(null);
            }
        });
    }
}
