/*
 * Carries a tag list, written by setData and read back unchanged by getNewTopicTags, beside public
 * code and msg.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class NewTopicTagInfo {
	public String code;
	public String msg;
	private List<NewTopicTag> data;

	public List<NewTopicTag> getNewTopicTags() {
		return data;
	}

	public void setData(List<NewTopicTag> data) {
		this.data = data;
	}
}
