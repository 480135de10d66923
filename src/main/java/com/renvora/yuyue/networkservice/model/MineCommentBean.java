/*
 * Holds a response whose data is a list of CommentEntity records, each carrying a comment's
 * content, its from and to user ids, the topic ids it belongs to and display fields. The beans
 * only store values: data stays null until set, and getData returns the stored ArrayList itself,
 * so a caller should null-check it, and edits to it change the bean.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

public class MineCommentBean {

	/**
	 * code is an int here, unlike the String code in MainTopicDetail, so logic shared between the
	 * two responses cannot test them the same way.
	 */
	private int code;
	private String msg;
	private ArrayList<CommentEntity> data;

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(ArrayList<CommentEntity> data) {
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<CommentEntity> getData() {
		return data;
	}

	public static class CommentEntity {

		private String cover_img;
		private String main_topic_id;
		private String content;
		private String from_uid;
		private String ts;
		private String title;
		private String to_uid;
		private String useravatar;
		private String topic_id;
		private String username;
		/**
		 * is_main_topic is an int that reads 0 when never set, and it sits beside both
		 * main_topic_id and topic_id, which are kept as separate fields.
		 */
		private int is_main_topic;

		public void setCover_img(String cover_img) {
			this.cover_img = cover_img;
		}

		public void setMain_topic_id(String main_topic_id) {
			this.main_topic_id = main_topic_id;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setFrom_uid(String from_uid) {
			this.from_uid = from_uid;
		}

		public void setTs(String ts) {
			this.ts = ts;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTo_uid(String to_uid) {
			this.to_uid = to_uid;
		}

		public void setUseravatar(String useravatar) {
			this.useravatar = useravatar;
		}

		public void setTopic_id(String topic_id) {
			this.topic_id = topic_id;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public void setIs_main_topic(int is_main_topic) {
			this.is_main_topic = is_main_topic;
		}

		public String getCover_img() {
			return cover_img;
		}

		public String getMain_topic_id() {
			return main_topic_id;
		}

		public String getContent() {
			return content;
		}

		public String getFrom_uid() {
			return from_uid;
		}

		public String getTs() {
			return ts;
		}

		public String getTitle() {
			return title;
		}

		public String getTo_uid() {
			return to_uid;
		}

		public String getUseravatar() {
			return useravatar;
		}

		public String getTopic_id() {
			return topic_id;
		}

		public String getUsername() {
			return username;
		}

		public int getIs_main_topic() {
			return is_main_topic;
		}
	}
}
