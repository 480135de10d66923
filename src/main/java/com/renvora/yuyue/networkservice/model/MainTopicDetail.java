/*
 * Holds one main topic's detail response as plain data: an outer object with a code, a message and
 * a MainTopicData payload, plus nested static classes for what that payload carries. MainTopicData
 * links the rest: it holds one Adinfo, one StreamInfo and lists of LikeInfo, ReplytopicInfo and
 * Tag, and each ReplytopicInfo in turn holds lists of ReplyComment and ReplyLike. Apart from
 * LikeInfo's equals and hashCode, the classes only store and return values, with no checks,
 * defaults or copying.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class MainTopicDetail {

	/**
	 * The outer class's three fields have getters but no setters, so outside code can fill them
	 * only through reflection; code is a String here, unlike the int code of MineCommentBean and
	 * MineGoodsBean.
	 */
	private String code;
	private MainTopicData data;
	private String msg;

	public String getCode() {
		return code;
	}

	public MainTopicData getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Pairs an id with a name; it does not override equals, so two Tag objects holding the same
	 * values still compare unequal.
	 */
	public static class Tag {
		private String id;
		private String name;
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * Two LikeInfo objects count as equal only when both uid and useravatar match, so
	 * List.contains or remove on a like list finds entries by value rather than by identity.
	 */
	public static class LikeInfo {
		private String uid;

		public String getUid() {
			return uid;
		}

		public String getUseravatar() {
			return useravatar;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setUseravatar(String useravatar) {
			this.useravatar = useravatar;
		}

		private String useravatar;

		/**
		 * Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
		 * plain LikeInfo; a null field matches only another null field, and isEqual stays false
		 * whenever the uids differ.
		 */
		@Override
		public boolean equals(Object o) {
			boolean isEqual = false;
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			LikeInfo likeInfo = (LikeInfo) o;

			// Example: uid "7" on both sides with useravatar null on both gives true through the
			// else branch, while uid "7" against a null uid gives false without looking at
			// useravatar.
			if (uid != null ? uid.equals(likeInfo.uid) : likeInfo.uid == null) {
				if (useravatar != null) {
					isEqual = useravatar.equals(likeInfo.useravatar);
				} else {
					isEqual = likeInfo.useravatar == null;
				}
			}
			return isEqual;
		}

		/**
		 * Combines the same two fields as equals, so equal objects hash alike; for example uid "a"
		 * (hash 97) with a null useravatar gives 31 * 97 + 0 = 3007, and both fields null give 0.
		 */
		@Override
		public int hashCode() {
			int result = uid != null ? uid.hashCode() : 0;
			result = 31 * result + (useravatar != null ? useravatar.hashCode() : 0);
			return result;
		}
	}

	/**
	 * Plain holder in which price is a String, so any arithmetic or formatting needs a parse
	 * first, and that parse fails on null or non-numeric text.
	 */
	public static class Adinfo {

		private String id;
		private String imageid;
		private String url;
		private String name;
		private String price;
		private String source;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImageid() {
			return imageid;
		}

		public void setImageid(String imageid) {
			this.imageid = imageid;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getSource() { return source;}

		public void setSource(String source) { this.source = source ;}

	}

	/**
	 * Has getters only, so its two fields can be set only through reflection; unlike LikeInfo it
	 * keeps Object's identity equality, so two ReplyLike objects with the same values are not
	 * equal.
	 */
	public static class ReplyLike {
		private String uid;

		public String getUid() {
			return uid;
		}

		public String getUseravatar() {
			return useravatar;
		}

		private String useravatar;
	}

	public static class ReplyComment {
		private String content;
		private String id;
		private String touid;
		private String uid;
		private String ts;
		private String username;
		private String useravatar;
		private String tousername;
		private String touseravatar;

		public void setContent(String content) {
			this.content = content;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setTouid(String to_uid) {
			this.touid = to_uid;
		}

		public void setTs(String ts) {
			this.ts = ts;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setUseravatar(String useravatar) {
			this.useravatar = useravatar;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public void setTouseravatar(String touseravatar) {
			this.touseravatar = touseravatar;
		}

		public void setTousername(String tousername) {
			this.tousername = tousername;
		}

		public String getTouid() {
			return touid;
		}

		public String getTouseravatar() {
			return touseravatar;
		}

		public String getTousername() {
			return tousername;
		}

		public String getContent() {
			return content;
		}

		public String getId() {
			return id;
		}

		/**
		 * Returns the same touid field as getTouid, so the two getters always give the same value.
		 */
		public String getTo_uid() {
			return touid;
		}

		public String getTs() {
			return ts;
		}

		public String getUid() {
			return uid;
		}

		public String getUseravatar() {
			return useravatar;
		}

		public String getUsername() {
			return username;
		}
	}

	/**
	 * One entry of MainTopicData's replytopic list; the comment and like lists stay null until
	 * set, and their getters hand back the stored list itself, so changes made to a returned list
	 * change this object.
	 */
	public static class ReplytopicInfo {

		private String content;
		private String id;
		/**
		 * is_self and is_liked are int here but String in MainTopicData, while like_count is a
		 * String here but an int in MainTopicData, so code that moves values between the two
		 * levels must convert them.
		 */
		private int is_self;
		private int is_liked;
		private String reply_count;
		private String uid;
		private String ts;
		private List<ReplyComment> comment;
		private List<ReplyLike> like;
		private String like_count;
		private String username;
		private String useravatar;

		public void setComment(List<ReplyComment> comment) {
			this.comment = comment;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIs_self(int is_self) {
			this.is_self = is_self;
		}

		public void setIs_liked(int is_liked) {
			this.is_liked = is_liked;
		}

		public void setLike(List<ReplyLike> like) {
			this.like = like;
		}

		public void setLike_count(String like_count) {
			this.like_count = like_count;
		}

		public void setReply_count(String reply_count) {
			this.reply_count = reply_count;
		}

		public void setTs(String ts) {
			this.ts = ts;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public void setUseravatar(String useravatar) {
			this.useravatar = useravatar;
		}

		public int getIs_liked() {
			return is_liked;
		}

		public String getReply_count() {
			return reply_count;
		}

		public String getUseravatar() {
			return useravatar;
		}

		public List<ReplyComment> getComment() {
			return comment;
		}

		public String getContent() {
			return content;
		}

		public String getId() {
			return id;
		}

		public int getIs_self() {
			return is_self;
		}

		public List<ReplyLike> getLike() {
			return like;
		}

		public String getLike_count() {
			return like_count;
		}

		public String getTs() {
			return ts;
		}

		public String getUid() {
			return uid;
		}

		public String getUsername() {
			return username;
		}
	}

	/**
	 * Payload of the outer class; like_count is an int that reads 0 when never set, while
	 * reply_count, viewed_count and flags such as is_streaming, is_saved, is_liked and is_self are
	 * Strings, so they must be compared with equals or parsed before arithmetic.
	 */
	public static class MainTopicData {
		private Adinfo adinfo;
		private StreamInfo stream_info;
		private String is_streaming;
		private String cover_img;
		private String status;
		private String viewed_count;
		private String is_saved;

		public Adinfo getAdinfo() {
			return adinfo;
		}

		public void setAdinfo(Adinfo adinfo) {
			this.adinfo = adinfo;
		}

		public StreamInfo getStream_info() {
			return stream_info;
		}

		public void setStream_info(StreamInfo stream_info) {
			this.stream_info = stream_info;
		}

		public String getIs_streaming() {
			return is_streaming;
		}

		public void setIs_streaming(String is_streaming) {
			this.is_streaming = is_streaming;
		}

		public String getCover_img() {
			return cover_img;
		}

		public void setCover_img(String cover_img) {
			this.cover_img = cover_img;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getViewed_count() {
			return viewed_count;
		}

		public void setViewed_count(String viewed_count) {
			this.viewed_count = viewed_count;
		}

		public String getIs_saved() {
			return is_saved;
		}

		public void setIs_saved(String is_saved) {
			this.is_saved = is_saved;
		}

		private String category_id;
		private String id;
		private String is_self;
		private int like_count;
		private String reply_count;
		private String title;
		private String ts;
		private String uid;
		private String update_ts;
		private String useravatar;
		private String username;
		/**
		 * like, replytopic and tag stay null until set and are returned as the stored list itself,
		 * so a caller must null-check before iterating.
		 */
		private List<LikeInfo> like;
		private List<ReplytopicInfo> replytopic;
		private String content;
		private String is_liked;
		private List<Tag> tag;

		public String getIs_liked() {
			return is_liked;
		}

		public String getReply_count() {
			return reply_count;
		}

		public String getUseravatar() {
			return useravatar;
		}

		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIs_liked(String is_liked) {
			this.is_liked = is_liked;
		}

		public void setIs_self(String is_self) {
			this.is_self = is_self;
		}

		public void setLike(List<LikeInfo> like) {
			this.like = like;
		}

		public void setLike_count(int like_count) {
			this.like_count = like_count;
		}

		public void setReply_count(String reply_count) {
			this.reply_count = reply_count;
		}

		public void setReplytopic(List<ReplytopicInfo> replytopic) {
			this.replytopic = replytopic;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public List<Tag> getTag() {
			return tag;
		}

		public void setTag(List<Tag> tag) {
			this.tag = tag;
		}

		public void setTs(String ts) {
			this.ts = ts;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setUpdate_ts(String update_ts) {
			this.update_ts = update_ts;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public void setUseravatar(String useravatar) {
			this.useravatar = useravatar;
		}

		public String getCategory_id() {
			return category_id;
		}

		public String getContent() {
			return content;
		}

		public String getId() {
			return id;
		}

		public String getIs_self() {
			return is_self;
		}

		public List<LikeInfo> getLike() {
			return like;
		}

		public int getLike_count() {
			return like_count;
		}

		public List<ReplytopicInfo> getReplytopic() {
			return replytopic;
		}

		public String getTitle() {
			return title;
		}

		public String getTs() {
			return ts;
		}

		public String getUid() {
			return uid;
		}

		public String getUpdate_ts() {
			return update_ts;
		}

		public String getUsername() {
			return username;
		}
	}

	/**
	 * Every field is a String with a plain getter and setter, including streaming_status, so any
	 * status check is a string comparison and a null means the value was never set.
	 */
	public static class StreamInfo {

		private String replay_url;
		private String stream_img;
		private String stream_vid;
		private String streaming_status;
		private String yzb_user_id;
		private String yzb_user_token;

		public String getYzb_user_id() {
			return yzb_user_id;
		}

		public void setYzb_user_id(String yzb_user_id) {
			this.yzb_user_id = yzb_user_id;
		}

		public String getYzb_user_token() {
			return yzb_user_token;
		}

		public void setYzb_user_token(String yzb_user_token) {
			this.yzb_user_token = yzb_user_token;
		}

		public String getStreaming_status() { return streaming_status; }

		public void setStreaming_status(String streaming_status) { this.streaming_status = streaming_status; }

		public String getReplay_url() {
			return replay_url;
		}

		public void setReplay_url(String replay_url) {
			this.replay_url = replay_url;
		}

		public String getStream_img() {
			return stream_img;
		}

		public void setStream_img(String stream_img) {
			this.stream_img = stream_img;
		}

		public String getStream_vid() {
			return stream_vid;
		}

		public void setStream_vid(String stream_vid) {
			this.stream_vid = stream_vid;
		}
	}

}
