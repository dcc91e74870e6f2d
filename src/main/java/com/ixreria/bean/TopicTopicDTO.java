/*
 * Wraps a single list of TopicTopic items behind a getter and setter.
 */
package com.ixreria.bean;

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
