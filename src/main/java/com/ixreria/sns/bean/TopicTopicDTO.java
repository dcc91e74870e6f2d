/*
 * Wraps a List of TopicTopic, the element type that TopicTopicListAdapter shows as rows. The list
 * is null until it is set.
 */
package com.ixreria.sns.bean;

import java.util.List;

public class TopicTopicDTO {
    private List<TopicTopic> topics;

    public List<TopicTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicTopic> topics) {
        this.topics = topics;
    }
}
