/*
 * Wraps each remote call of the app in one method that returns a ServiceResponse. Each method
 * records an operat code on a new ServiceResponse. It then sends either form pairs through
 * NetworkAccess.httpRequestData or a Gson JSON string through NetworkAccess.httpRequestAuth, and
 * passes the network reply to ServiceUtils.getRequestResult for the body text. Only when the
 * return code is 200 does it hand that text to JsonHandler for a model or a list; two methods set
 * true instead. Query text is either concatenated by the caller (requestParam) or built here with
 * StringBuilder. Most String constants equal the names of the methods below, one shared instance
 * comes from sharedInstance, and the methods keep no state between calls.
 */
package com.renvora.yuyue.networkservice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvora.frame.networkaccessor.NetworkAccess;
import com.renvora.frame.networkaccessor.NetworkResponse;
import com.renvora.frame.networkservice.Field_Method_Parameter_Annotation;
import com.renvora.frame.networkservice.ServiceMediator;
import com.renvora.frame.networkservice.ServiceResponse;
import com.renvora.frame.networkservice.ServiceUtils;
import com.renvora.frame.parser.JsonHandler;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.networkaccess.YuYueRequestUrl;
import com.renvora.yuyue.networkservice.model.AddIdeabookBean;
import com.renvora.yuyue.networkservice.model.BannerInfo;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Category;
import com.renvora.yuyue.networkservice.model.CategoryList;
import com.renvora.yuyue.networkservice.model.CategoryListDetail;
import com.renvora.yuyue.networkservice.model.CategroySearchList;
import com.renvora.yuyue.networkservice.model.Community;
import com.renvora.yuyue.networkservice.model.CommunitySearchBean;
import com.renvora.yuyue.networkservice.model.CommunitySearchPeople;
import com.renvora.yuyue.networkservice.model.CommunitySearchTopicBean;
import com.renvora.yuyue.networkservice.model.CommunityYanXiShe;
import com.renvora.yuyue.networkservice.model.CreateDefaultIdeasBean;
import com.renvora.yuyue.networkservice.model.FansAndFoucesBean;
import com.renvora.yuyue.networkservice.model.FoucesNewsBean;
import com.renvora.yuyue.networkservice.model.GalleryRecordBean;
import com.renvora.yuyue.networkservice.model.GalleryRecordList;
import com.renvora.yuyue.networkservice.model.GallerySearchBean;
import com.renvora.yuyue.networkservice.model.HistoryMessageBean;
import com.renvora.yuyue.networkservice.model.Ideabook;
import com.renvora.yuyue.networkservice.model.IdeabookCategory;
import com.renvora.yuyue.networkservice.model.IdeabookDetail;
import com.renvora.yuyue.networkservice.model.IdeabookOtherDetail;
import com.renvora.yuyue.networkservice.model.IdeasInfoBean;
import com.renvora.yuyue.networkservice.model.LocationBean;
import com.renvora.yuyue.networkservice.model.MainAdsInfo;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.networkservice.model.MineCommentBean;
import com.renvora.yuyue.networkservice.model.MineCountBean;
import com.renvora.yuyue.networkservice.model.MineSenfBean;
import com.renvora.yuyue.networkservice.model.MineTopicBean;
import com.renvora.yuyue.networkservice.model.NewTopicTagInfo;
import com.renvora.yuyue.networkservice.model.NewsLikeBean;
import com.renvora.yuyue.networkservice.model.OtherIdearBean;
import com.renvora.yuyue.networkservice.model.OtherTopicsBean;
import com.renvora.yuyue.networkservice.model.PeopleSquareCateBean;
import com.renvora.yuyue.networkservice.model.PeopleSquareInfo;
import com.renvora.yuyue.networkservice.model.ReplyMainTopicBean;
import com.renvora.yuyue.networkservice.model.ReplyTopicBean;
import com.renvora.yuyue.networkservice.model.SheYuan;
import com.renvora.yuyue.networkservice.model.StrangerNewsBean;
import com.renvora.yuyue.networkservice.model.StreamStatus;
import com.renvora.yuyue.networkservice.model.SystemNewsBean;
import com.renvora.yuyue.networkservice.model.TopicCommentDetailBean;
import com.renvora.yuyue.networkservice.model.TopicSquareBean;
import com.renvora.yuyue.networkservice.model.UserInfoBean;
import com.renvora.yuyue.networkservice.model.mallbean.BaseMallBean;
import com.renvora.yuyue.networkservice.model.mallbean.CartBean;
import com.renvora.yuyue.networkservice.model.mallbean.ChouJiang;
import com.renvora.yuyue.networkservice.model.mallbean.CreateOrderBean;
import com.renvora.yuyue.networkservice.model.mallbean.CreateOrederResultBean;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsCollectBean;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsCommentBean;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.GroupBuyListBean;
import com.renvora.yuyue.networkservice.model.mallbean.HotSearchBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallIndex;
import com.renvora.yuyue.networkservice.model.mallbean.MallResultBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallWelfareBean;
import com.renvora.yuyue.networkservice.model.mallbean.OrderDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.OrderListBean;
import com.renvora.yuyue.networkservice.model.mallbean.OrderPayBean;
import com.renvora.yuyue.networkservice.model.mallbean.PayTypeBean;
import com.renvora.yuyue.networkservice.model.mallbean.SeeStreamBean;
import com.renvora.yuyue.networkservice.model.mallbean.WelfareDetaiBean;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.message.BasicNameValuePair;

/**
 * Service mediator of the app. It holds the service name constants and the request
 * methods, each of which sends a request and parses the response into a model.
 */
public class YuYueServiceMediator extends ServiceMediator {

	/**
	 * Holds the object sharedInstance hands out; it stays null until the first call to
	 * sharedInstance.
	 */
	private static YuYueServiceMediator mediator;

	// 自定义或线下访问
	public static final String SERVICE_DO_REGISTER = "doRegister";// 用户注册
	/**
	 * Equals the name of postRuSheShenQing below, which posts categoryid and apply_msg as form
	 * pairs.
	 */
	public static final String SERVICE_RU_SHE_SHEN_QING = "postRuSheShenQing";// 入社申请
	/**
	 * Equals the name of postYanZhengYaoQingMa, which posts a single code pair and parses a
	 * BaseBean.
	 */
	public static final String SERVICE_YAN_ZHENG_YAO_QING_MA ="postYanZhengYaoQingMa";//验证邀请码
	/**
	 * Equals the name of getXieYi_LingJiang, which appends its requestParam to GET_WELFAREAGREE
	 * and parses a ChouJiang.
	 */
	public static final String SERVICE_XIE_YI_LING_JIANG ="getXieYi_LingJiang";//签订协议并领奖
	/**
	 * Equals the name of getChouJiang, which appends requestParam to GET_WELFARELOTTERY and parses
	 * a ChouJiang.
	 */
	public static final String SERVICE_CHOU_JIANG ="getChouJiang";//抽奖
	/**
	 * Equals the name of getZhuanTi, which reads GET_SHEQUSHOUYE plus requestParam into a
	 * Community.
	 */
	public static final String SERVICE_ZHUAN_TI ="getZhuanTi";//专题列表
	/**
	 * Equals the name of getSheQuShouYe, which uses the same URL form as getZhuanTi and also
	 * parses a Community.
	 */
	public static final String SERVICE_SHE_QU_SHOU_YE ="getSheQuShouYe";//社区首页
	/**
	 * Equals the name of getFangQi, which appends requestParam to GET_WELFAREABANDON and parses a
	 * ChouJiang.
	 */
	public static final String SERVICE_FANG_QI ="getFangQi";//放弃
	/**
	 * Equals the name of getSheYanXiShe, which reads GET_SHEQUSHOUYE plus requestParam as a
	 * CommunityYanXiShe.
	 */
	public static final String SERVICE_YAN_XI_SHE =  "getSheYanXiShe";//演戏社
	/**
	 * Equals the name of getSheYanXiSheXiaoZu, which uses the same URL form and parses a
	 * Community.
	 */
	public static final String SERVICE_YAN_XI_SHE_XIAO_ZU="getSheYanXiSheXiaoZu";//演戏社小组
	/**
	 * Equals the name of getSheYuan, which appends requestParam to GET_SHEYUAN and parses a
	 * SheYuan.
	 */
	public static final String SERVICE_SHE_YUAN="getSheYuan";//社员列表

	// 首页
	public static final String SERVICE_CATEGORY_LIST = "getIndexCategoryList";// 总分类列表
	/**
	 * Equals the name of getRecordList, which builds a type, cid and page query on
	 * GET_CATEGORY_LIST and parses a GalleryRecordList.
	 */
	public static final String SERVICE_CATEGORY_RECORD_LIST = "getRecordList";// 分类列表内容
	/**
	 * Equals the name of getRecordList2, which adds secondcid to that query and parses a
	 * GalleryRecordBean.
	 */
	public static final String SERVICE_CATEGORY_RECORD_LIST2 = "getRecordList2";// 分类列表内容
	/**
	 * Equals the name of getIndexCategory, an input-free request to GET_CATEGORY that is parsed as
	 * Category.
	 */
	public static final String SERVICE_CATEGORY = "getIndexCategory";// 分类
	/**
	 * Equals the name of getIndexPicDetail, which appends requestParam to POST_PIC_DETAIL and
	 * parses a CategoryListDetail.
	 */
	public static final String SERVICE_PIC_DETAIL = "getIndexPicDetail";// 分类图集-详情
	/**
	 * Equals the name of getIndexCollect, which posts picsid and desc to POST_COLLECT.
	 */
	public static final String SERVICE_COLLECT = "getIndexCollect";//收藏
	/**
	 * Equals the name of getPraise, which posts ownerid, houseid and status to POST_PRAISE.
	 */
	public static final String SERVICE_PRAISE = "getPraise";//点赞
	/**
	 * Equals the name of getIndexSearchList, which posts desc and page and parses a
	 * CategroySearchList.
	 */
	public static final String SERVICE_SEARCH_LIST = "getIndexSearchList";// 标题搜索列表
	/**
	 * Equals the name of getIndexTags, which sends an empty JSON object through httpRequestAuth.
	 */
	public static final String SERVICE_GALLERY_HOTTAG = "getIndexTags";// 图集热门关键词
	/**
	 * Equals the name of sendSystemNews, which posts one content pair to SEND_SYSTEM_NEWS.
	 */
	public static final String SERVICE_SEND_SYSTEM_NEWS = "sendSystemNews";// 接收推送参数

    /**
     * Equals the name of getBanner, which appends requestParam to GET_BANNER and parses a
     * BannerInfo.
     */
    public static final String SERVICE_BANNER = "getBanner"; //首页banner
    /**
     * Holds the same text as SERVICE_BANNER, so either constant names the getBanner method.
     */
    public static final String SERVICE_GET_BANNER = "getBanner";


	// 我的
	public static final String SERVICE_GET_MEMBER_INFO = "memberInfo";// 获取会员信息
	public static final String SERVICE_GET_IDEABOOK = "getIdeabookList"; // 获取我的灵感簿列表
	/**
	 * Equals the name of getIdeabookCategory, which reads GET_IDEAS_STYLE through the form
	 * transport into an IdeabookCategory.
	 */
	public static final String SERVICE_IDEABOOK_CATEGORY = "getIdeabookCategory"; // 获取我的灵感簿创建页分类列表
	public static final String SERVICE_GET_IDEABOOKDETAIL = "getIdeabookDetailList"; // 获取我的灵感簿内容页列表

	//圈子
	public static final String SERVICE_GOODS_COLLECT_LIST = "getMallGoodsCollectList";// 商品收藏列表
	/**
	 * Equals the name of getMallDelGoodsCollectList, which posts one goodsInfo pair and parses a
	 * MallBaseBean.
	 */
	public static final String SERVICE_DEL_GOODS_LIST = "getMallDelGoodsCollectList";// 删除商品收藏列表
	/**
	 * Equals the name of getIdeasAddidea, which posts name and parses an AddIdeabookBean.
	 */
	public static final String SERVICE_ADD_IDEA = "getIdeasAddidea";//新建idea
	/**
	 * Equals the name of getIdeasDeleteIdea, which posts ideaid to POST_DELETE_IDEA.
	 */
	public static final String SERVICE_DELETE_IDEA = "getIdeasDeleteIdea";	//删除idea
	/**
	 * Equals the name of getIdeasUpdateIdea, which posts name, ideaid, tag and desc.
	 */
	public static final String SERVICE_UPDATE_IDEA = "getIdeasUpdateIdea";	//修改idea
	/**
	 * Equals the name of getIdeasInfo, which appends ideaid to POST_UPDATE_IDEA_INFO and parses an
	 * IdeasInfoBean.
	 */
	public static final String SERVICE_IDEA_INFO = "getIdeasInfo";
	/**
	 * Equals the name of getIdeasList, which sends uid and page as JSON and parses a List of
	 * BannerInfo.
	 */
	public static final String SERVICE_IDEA_LIST = "getIdeasList";//idea列表
	/**
	 * Equals the name of getCommuNewTopicTag, which parses a NewTopicTagInfo.
	 */
	public static final String SERVICE_NEW_TOPIC_TAG = "getCommuNewTopicTag";   //获取新增主题标签
	/**
	 * Equals the name of getCommuNewTopic, whose Boolean result is set only on a 200 code.
	 */
	public static final String SERVICE_NEW_TOPIC = "getCommuNewTopic";  //新增主题
	/**
	 * Equals the name of getCommuTopicDetail, which builds a topicid and page query on
	 * GET_TOPIC_DATAIL.
	 */
	public static final String SERVICE_TOPIC_DATAIL = "getCommuTopicDetail";    //主题详情
	public static final String SERVICE_ALLOW_NEW_TOPIC = "getCommuAllowNewTopic";   //是否允许新增主题
	public static final String SHEQU = "getCommuTopicList";
	/**
	 * Equals the name of getTopicSquareBean, which adds categoryid to its query only when that
	 * value is non-empty.
	 */
	public static final String SERVICE_TOPIC_INFO = "getTopicSquareBean";
	/**
	 * Equals the name of getCommuReplyMainTopic, which posts maintopicid and content.
	 */
	public static final String SERVICE_MAIN_REPLY_TOPIC = "getCommuReplyMainTopic";
	/**
	 * Equals the name of getCommuSaveTopic, which posts topicid to POST_SAVE_TOPIC.
	 */
	public static final String SERVICE_SAVE_TOPIC = "getCommuSaveTopic";
	/**
	 * Equals the name of getCommuLikeTopic, which posts topicid and ownerid.
	 */
	public static final String SERVICE_LIKE_TOPIC = "getCommuLikeTopic";
	/**
	 * Equals the name of getCommuMainTopicDetail, which builds a topicid and page query on
	 * GET_MAIN_TOPIC_DATAIL.
	 */
	public static final String SERVICE_MAIN_TOPIC_DATAIL = "getCommuMainTopicDetail";
	/**
	 * Equals the name of getCommuSearch, which sends an empty JSON object and parses a
	 * CommunitySearchBean.
	 */
	public static final String SERVICE_SEARCH_INFO = "getCommuSearch";
	/**
	 * Equals the name of getCommuFinishStream, which posts topicid and vid to
	 * POST_FINISH_STREAMING.
	 */
	public static final String SERVICE_FINISH_STREAMING = "getCommuFinishStream";
	/**
	 * Equals the name of getCommuStartStream, which posts topicid and vid to POST_START_STREAMING.
	 */
	public static final String SERVICE_START_STREAMING = "getCommuStartStream";
	/**
	 * Equals the name of getCommuReport, which posts type, reporteduid, type_id and content.
	 */
	public static final String SERVICE_TOPIC_REPORT = "getCommuReport";
	/**
	 * Equals the name of getCommuPeopleResult, which URL-encodes the search text into the query.
	 */
	public static final String SERVICE_SEARCH_PEOPLE_RESULT = "getCommuPeopleResult";
	/**
	 * Equals the name of getCommuTopicResult, which URL-encodes the search text the same way.
	 */
	public static final String SERVICE_SEARCH_TOPIC_RESULT = "getCommuTopicResult";
	/**
	 * Equals the name of getCommuEditMainTopic, which posts title, topicid, content, tag_name and
	 * category_id.
	 */
	public static final String SERVICE_EDIT_MAIN_TOPIC = "getCommuEditMainTopic";
	/**
	 * Equals the name of getCommuEditTopic, which posts topicid, content and category_id.
	 */
	public static final String SERVICE_EDIT_TOPIC = "getCommuEditTopic";
	/**
	 * Equals the name of getCommuReplyTopic, which posts topicid, content and touid.
	 */
	public static final String SERVICE_REPLEY_TOPIC = "getCommuReplyTopic";
	/**
	 * Equals the name of getCommuRemoveTopic, which posts topicid to POST_REMOVER_TOPIC.
	 */
	public static final String SERVICE_REMOVER_TOPIC = "getCommuRemoveTopic";
	/**
	 * Equals the name of getPeopleSquareInfo, which sends an empty JSON object.
	 */
	public static final String SERVICE_PEOPLE_SQUARE_INFO = "getPeopleSquareInfo";
	/**
	 * Equals the name of getCommuStarUserTypeList, which appends requestParam to
	 * GET_PEOPLE_SQUARE_LIST_INFO.
	 */
	public static final String SERVICE_PEOPLE_SQUARE_LIST_INFO = "getCommuStarUserTypeList";



	//我的
	public static final String SERVICE_MOVE_IMGS = "getPictureMoveImgs";//移动图片
	/**
	 * Equals the name of getSettingUpdateInfo, which posts nickname, gender, location, email and
	 * avatar.
	 */
	public static final String SERVICE_UPDATE_INFO = "getSettingUpdateInfo";//修改个人资料
	/**
	 * Equals the name of getPictureDeleteImgs, which posts ideaid and picsid.
	 */
	public static final String SERVICE_DELETE_IMGS = "getPictureDeleteImgs";//删除图片列表
	public static final String SERVICE_MULT_MOVE_IMG = "getPictureMoveImages";//移动图片（创建版块页调用）
	/**
	 * Equals the name of getPictureIdeaview, which sends uid, ideaid and page as JSON and parses a
	 * list.
	 */
	public static final String SERVICE_IDEA_VIEW = "getPictureIdeaview";//图片浏览（创建版块使用）
	/**
	 * Equals the name of getPictureUpdatePics, which posts picsid and desc to POST_UPDATE_PICS.
	 */
	public static final String SERVICE_UPDATE_PICS = "getPictureUpdatePics";//图片上传
	/**
	 * Equals the name of getPictureAddPics, which posts imgid and ideabookid.
	 */
	public static final String SERVICE_ADD_PICS = "getPictureAddPics";//添加图片
	/**
	 * Equals the name of getPictureList, which sends uid, ideaid and page as JSON to
	 * GET_PICTURE_LIST.
	 */
	public static final String SERVICE_PICTURE_LIST = "getPictureList";//图片列表
	/**
	 * Equals the name of getPictureMoveImg, which posts picsid, oldideaid and newideaid.
	 */
	public static final String SERVICE_SINGLE_MOVE_IMG = "getPictureMoveImg";//移动图片（图片浏览使用）
	/**
	 * Equals the name of getSettingUserIdeaBooks, which sends uid and page as JSON and parses a
	 * list.
	 */
	public static final String SERVICE_USER_IDEA_BOOKS = "getSettingUserIdeaBooks";//get users ideabook info
	/**
	 * Equals the name of getIdeasStyle, which reads GET_IDEAS_STYLE through the JSON transport.
	 */
	public static final String SERVICE_IDEAS_STYLE = "getIdeasStyle";//get idea books styles
	/**
	 * Equals the name of getSettingStyle, which appends requestParams to GET_OTHER_INFO and parses
	 * an OtherTopicsBean.
	 */
	public static final String SERVICE_SETTING_STYLE = "getSettingStyle";// get users home style
	/**
	 * Equals the name of getSettingsMyInfo, which requests a path literal instead of a
	 * YuYueRequestUrl constant.
	 */
	public static final String SERVICE_SETTING_MYINFO = "getSettingsMyInfo";// get my info
	/**
	 * Equals the name of getSettingInfo, which reads GET_MY_INFO into a Member.
	 */
	public static final String SERVICE_MY_INFO = "getSettingInfo";// get my info
	/**
	 * Equals the name of getSettingsOtherInfo, which reads GET_OTHER_INFO plus requestParams into
	 * an OtherIdearBean.
	 */
	public static final String SERVICE_OTHER_INFO = "getSettingsOtherInfo";// get other info
	/**
	 * Equals the name of getSettingFocus, which posts focusid and status.
	 */
	public static final String SERVICE_SETTING_FOCUS = "getSettingFocus";// get users focus status
	/**
	 * Equals the name of getUserInfo, which appends uid to GET_SETTING_USERINFO.
	 */
	public static final String SERVICE_SETTING_USERINFO = "getUserInfo";// get user info
	/**
	 * Equals the name of getSettingUserInfo, which reads GET_OTHER_INFO plus requestParams into an
	 * OtherIdearBean.
	 */
	public static final String SERVICE_USER_INFO = "getSettingUserInfo";// get base user info
	/**
	 * Equals the name of getSettingFocusList, which posts page and user_id to POST_FOCUS_LIST.
	 */
	public static final String SERVICE_FOCUS_LIST = "getSettingFocusList";// get users focus list
	/**
	 * Equals the name of getSettingFansList, which posts page and user_id to POST_FANS_LIST.
	 */
	public static final String SERVICE_FANS_LIST = "getSettingFansList";// get users fans list
	/**
	 * Equals the name of getSettingsUserTopicList, whose reply is parsed as MineSenfBean.
	 */
	public static final String SERVICE_USER_TOPIC_LIST = "getSettingsUserTopicList";
	/**
	 * Equals the name of getSettingsUserSaveTopicList, whose reply is parsed as MineTopicBean.
	 */
	public static final String SERVICE_SAVE_USER_TOPIC_LIST = "getSettingsUserSaveTopicList";
	/**
	 * Equals the name of getOtherIdeaBook, which parses an Ideabook.
	 */
	public static final String SERVICE_OTHERIDEABOOK = "getOtherIdeaBook";
	/**
	 * Equals the name of getOtherIdeabookDetail, which parses an IdeabookOtherDetail.
	 */
	public static final String SERVICE_OTHERIDEABOOKDETAIL = "getOtherIdeabookDetail";
	/**
	 * Equals the name of getIdeaBook, which appends requestParam to GET_IDEABOOK_INFO.
	 */
	public static final String SERVICE_IDEABOOK = "getIdeaBook";
	/**
	 * Equals the name of getIdeaBookDetail, which appends requestParam to GET_IDEABOOKDETAIL_INFO.
	 */
	public static final String SERVICE_IDEABOOKDETAIL = "getIdeaBookDetail";
	/**
	 * Equals the name of createDefaultIdeas, which posts an empty form list.
	 */
	public static  final  String SERVICE_CREATE_DEFAULT_IDEAS ="createDefaultIdeas";//创建默认idea

	//消息
    public static final String SERVICE_GET_SYSTEM_NEWS = "getSystemNews"; // 获取推送消息列表
	/**
	 * Equals the name of sendFeedback, which posts advice and contact to SEND_FEEDBACK.
	 */
	public static final String SERVICE_SEND_MESSAGE = "sendFeedback";
	/**
	 * Equals the name of getMessageUnreadCommentCount, whose reply is parsed as MineCountBean.
	 */
	public static final String SERVICE_UNREAD_COMMENT_COUNT = "getMessageUnreadCommentCount";
	/**
	 * Equals the name of getMessageLatestComment, whose reply is parsed as MineCommentBean.
	 */
	public static final String SERVICE_LATEST_COMMENT = "getMessageLatestComment";
	/**
	 * Equals the name of getMessageLikeCount, whose reply is parsed as MineCountBean.
	 */
	public static final String SERVICE_MESSAGE_LIKE_COUNT = "getMessageLikeCount";
	/**
	 * Equals the name of getMessageLike, which appends requstParams to GET_MESSAGE_LIKE.
	 */
	public static final String SERVICE_MESSAGE_LIKE = "getMessageLike";
	/**
	 * Equals the name of sendNewsMessage, which posts touid and content.
	 */
	public static final String SERVICE_SEND_NEWS_MESSAGE = "sendNewsMessage";
	/**
	 * Equals the name of getMessageUnfocusPrivateMessageCount, whose reply is parsed as
	 * MineCountBean.
	 */
	public static final String SERVICE_UNFOCUS_PRIVATE_MESSAGE_COUNT = "getMessageUnfocusPrivateMessageCount" ;
	/**
	 * Equals the name of getMessageFocusPrivateMessage, whose reply is parsed as FoucesNewsBean.
	 */
	public static final String SERVICE_FOCUS_PRIVATE_MESSAGE = "getMessageFocusPrivateMessage" ;
	/**
	 * Equals the name of getMessageUnfocusPrivateMessage, which appends page straight onto its
	 * URL.
	 */
	public static final String SERVICE_UNFOCUS_PRIVATE_MESSAGE = "getMessageUnfocusPrivateMessage" ;
	/**
	 * Equals the name of shieldPrivateMessage, which posts touid to SHIELD_PRIVATE_MESSAGE.
	 */
	public static final String SERVICE_SHIELD_PRIVATE_MESSAGE = "shieldPrivateMessage" ;
	/**
	 * Equals the name of cancelShieldPrivateMessage, which posts touid to
	 * CANCEL_SHIELD_PRIVATE_MESSAGE.
	 */
	public static final String SERVICE_CANCEL_SHIELD_PRIVATE_MESSAGE = "cancelShieldPrivateMessage" ;
	/**
	 * Equals the name of getHistoryMessage, which posts touid and parses a HistoryMessageBean.
	 */
	public static final String SERVICE_GET_HISTORY_MESSAGE = "getHistoryMessage" ;

    //登录
	public static final String SERVICE_GET_AUTH_CODE = "getAuthCode";
	/**
	 * Equals the name of getCategorylist, which sends type, cid, page and requestType as JSON.
	 */
	public static final String SERVICE_GET_CATEGORYLIST = "getCategorylist";
	/**
	 * Equals the name of getMallWelfareDetail, which appends requestParam to GET_WELFARE_DETAIL.
	 */
	public static final String SERVICE_GET_WELFAREDETAIL = "getMallWelfareDetail";
	/**
	 * Equals the name of doResetpwd, which posts to RESET_RESETPWD.
	 */
	public static final String SERVICE_DORESETPWD = "doResetpwd";
	/**
	 * Equals the name of doLogin, which posts mobile and password and parses a Member.
	 */
	public static final String SERVICE_DO_LOGIN = "doLogin";
    /**
     * Equals the name of doLogout, which posts an empty form list to DO_LOGOUT.
     */
    public static final String SERVICE_DO_LOGOUT = "doLogout";
	/**
	 * Equals the name of doModifypwd, which posts to RESET_PASSWORD.
	 */
	public static final String SERVICE_MODIFYPWD = "doModifypwd";

    //商城
	public static final String SERVICE_GROUP_GOODS_DETAIL = "getMallGroupGoodsDetail";//商品详情
	/**
	 * Equals the name of getGroupBuyList, whose reply is parsed as GroupBuyListBean.
	 */
	public static final String SERVICE_GET_GROUPBUY_LIST = "getGroupBuyList";
	/**
	 * Equals the name of getMainAds, whose reply is parsed as MainAdsInfo.
	 */
	public static final String SERVICE_GET_ADS = "getMainAds";
	/**
	 * Equals the name of getMallLocation, which sends an empty JSON object and parses a list.
	 */
	public static final String SERVICE_INDEX_LOCATION = "getMallLocation";
	/**
	 * Equals the name of getMallGoodsDetail, which appends requestParam to GET_INDEX_GOODS_DETAIL.
	 */
	public static final String SERVICE_INDEX_GOODS_DETAIL =  "getMallGoodsDetail";
	/**
	 * Equals the name of getOrderConfirmOrder, which posts goodsInfo and type.
	 */
	public static final String SERVICE_MALL_CONFIRM_ORDER =  "getOrderConfirmOrder";
	/**
	 * Equals the name of getMallCommentList, whose reply is parsed as GoodsCommentBean.
	 */
	public static final String SERVICE_MALL_COMMENT_LIST =  "getMallCommentList";
	/**
	 * Equals the name of getMallParameter, which sends goodsid as JSON and parses a list.
	 */
	public static final String SERVICE_MALL_PARAMTER =  "getMallParameter";
	/**
	 * Equals the name of getMallSkuList, which sends goodsid as JSON to GET_MALL_SKU_LIST and
	 * parses a list.
	 */
	public static final String SERVICE_MALL_SKU_LIST =  "getMallSkuList";
	/**
	 * Equals the name of getOrderEditCart, which posts goodsInfo to POST_MALL_EDIT_CART.
	 */
	public static final String SERVICE_MALL_EDIT_CART =  "getOrderEditCart";
	/**
	 * Equals the name of getMallWelfare, which appends requestParam to GET_ADD_WELFARE.
	 */
	public static final String SERVICE_ADD_WELFARE =  "getMallWelfare";
	/**
	 * Equals the name of getMallDetails, which sends goodsid as JSON to GET_MALL_DETAILS.
	 */
	public static final String SERVICE_MALL_DETAILS =  "getMallDetails";
	/**
	 * Equals the name of getOrderPay, which appends requestParam to GET_ORDER_PAY.
	 */
	public static final String SERVICE_MALL_ORDER_PAY =  "getOrderPay";
	  /**
	   * Equals the name of getOrderPayType, whose reply is parsed as PayTypeBean.
	   */
	  public static final String SERVICE_MALL_ORDER_PAYTYPE =  "getOrderPayType";
	/**
	 * Equals the name of getMallSearchList, which posts desc and page to POST_MALL_SEARCH_LIST.
	 */
	public static final String SERVICE_MALL_SEARCH_LIST="getMallSearchList";
	public static final String SERVICE_MAll_SEAECH ="getMallSearch";
	/**
	 * Equals the name of getMallHotSearch, whose reply is parsed as HotSearchBean.
	 */
	public static final String SERVICE_MALL_HOT_SEARCH="getMallHotSearch";
	/**
	 * Equals the name of getMallList, which appends requestParam to GET_MALL_INDEX_LIST.
	 */
	public static final String SERVICE_MALL_INDEX_LIST="getMallList";
	/**
	 * Equals the name of getMallAddComments, which sends orderid, goodsid, skuid and content as
	 * JSON.
	 */
	public static final String SERVICE_MALL_ADD_COMMENTS="getMallAddComments";
  /**
   * Equals the name of getMallGoodsCollect, which posts goodsid and type.
   */
  public static final String SERVICE_MALL_GOODS_COLLECT="getMallGoodsCollect";
  /**
   * Equals the name of getOrderAddCart, which posts goodsInfo to POST_MALL_ADD_CART;
   * getGoodsAddCart posts to that same URL.
   */
  public static final String SERVICE_MALL_ADD_CART="getOrderAddCart";



	//订单
	public static final String SERVICE_CART_LIST_PAGE="getOrderCartListPage";
	/**
	 * Equals the name of getOrderDelCartGoods, which posts goodsInfo to POST_DEL_CART_GOODS.
	 */
	public static final String SERVICE_DEL_CART_GOODS="getOrderDelCartGoods"; //删除购物车中商品
	/**
	 * Equals the name of getOrderCityList, which sends an empty JSON object to GET_CITY_LIST.
	 */
	public static final String SERVICE_CITY_LIST="getOrderCityList"; //获取城市列表
	/**
	 * Equals the name of getOrderAddReceiverInfo, which posts the eight receiver fields.
	 */
	public static final String SERVICE_ADD_RECEIVER_INFO= "getOrderAddReceiverInfo";
	/**
	 * Equals the name of getOrderUpdateReceiverInfo, which posts id plus the eight receiver
	 * fields.
	 */
	public static final String SERVICE_UPDATE_RECEIVER_INFO= "getOrderUpdateReceiverInfo";
	/**
	 * Equals the name of getOrderList, which appends requestParam to GET_ORDER_LIST.
	 */
	public static final String SERVICE_ORDER_LIST= "getOrderList";
	/**
	 * Equals the name of getOrderSearch, which sends orderid and page as JSON.
	 */
	public static final String SERVICE_ORDER_SEARCH= "getOrderSearch";
    /**
     * Equals the name of getStream, which appends requestParam to GET_ORDER_STREAM.
     */
    public static final String SERVICE_ORDER_STREAM= "getStream";
	/**
	 * Equals the name of getOrderCancel, which posts orderid to POST_ORDER_CANCEL.
	 */
	public static final String SERVICE_ORDER_CANCEL= "getOrderCancel";
	/**
	 * Equals the name of getOrderReceive, which posts orderid to POST_ORDER_RECEIVE.
	 */
	public static final String SERVICE_ORDER_RECEIVE= "getOrderReceive";
	/**
	 * Equals the name of getDeleteOrder, which posts orderid and state.
	 */
	public static final String SERVICE_ORDER_DELETE_ORDER= "getDeleteOrder";
	/**
	 * Equals the name of getOrderUncommentList, whose reply is parsed as OrderListBean.
	 */
	public static final String SERVICE_ORDER_UNCOMMENT_LIST="getOrderUncommentList";
	/**
	 * Equals the name of getAddcomments, which posts orderid and comments.
	 */
	public static final String SERVICE_ORDER_ADD_COMMENT="getAddcomments";
	/**
	 * Equals the name of getReminddelivery, which posts orderid to POST_ORDER_REMINDDELIVERY.
	 */
	public static final String SERVICE_ORDER_REMINDDELIVERY= "getReminddelivery";
	/**
	 * Equals the name of getOrderCreate, which posts the eight receiver fields and goodsInfo.
	 */
	public static final String SERVICE_ORDER_CREATE="getOrderCreate";
	/**
	 * Equals the name of getOrderCreateDirect, which posts the same nine fields plus type.
	 */
	public static final String SERVICE_ORDER_CREATE_DIRECT="getOrderCreateDirect";
	/**
	 * Equals the name of getOrderDetaill, which appends requestParam to GET_ORDER_DETAIL.
	 */
	public static final String SERVICE_ORDER_DETAIL="getOrderDetaill";
	/**
	 * Equals the name of getStreamStatus, which builds a topicid query on GET_STREAM_STATUS.
	 */
	public static final String SERVICE_STREAM_STATUS="getStreamStatus";

	/**
	 * Creates the mediator on the first call and returns that same object on later calls. The null
	 * test is repeated inside the block synchronized on the class, so a caller that enters the
	 * block after another caller has created the instance returns the existing one instead of
	 * replacing it.
	 */
	public static YuYueServiceMediator sharedInstance() {
		if (mediator == null) {
			synchronized (YuYueServiceMediator.class) {
				if (mediator == null) {
					mediator = new YuYueServiceMediator();
				}
			}

		}
		return mediator;
	}

	/**
	 * Private, so instances can come only from sharedInstance.
	 */
	private YuYueServiceMediator() {

	}

	@Override
	public void setHttpHeader(Context context) {

	}

    //首页banner
    @Field_Method_Parameter_Annotation(args = { "requestParam",
            "requestType" })
    public ServiceResponse<BannerInfo> getBanner( String requestParam,
                                              String requestType) {
        // Concatenates requestParam straight onto GET_BANNER with no separator or encoding, so the
        // caller supplies the "?" and the keys. A requestParam of "?page=1" makes both the operat
        // code and the request URL GET_BANNER + "?page=1". The form list sent with it stays empty.
        ServiceResponse<BannerInfo> serviceResponse = new ServiceResponse<BannerInfo>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_BANNER+requestParam);
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        NetworkResponse responseStr = null;
        // A thrown request is caught and only printed. responseStr then stays null and still goes
        // to getRequestResult, so a network failure ends in a returned ServiceResponse rather than
        // an exception reaching the caller.
        try {
            responseStr = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_BANNER+requestParam, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The return code is read only after getRequestResult has been given the network reply,
        // and result holds the body text that the 200 branch parses.
        String result = ServiceUtils.getRequestResult(serviceResponse,
                responseStr);

        // Any code other than 200 skips JsonHandler, so the caller gets the response back with no
        // BannerInfo parsed into it.
        if (serviceResponse.getReturnCode() == 200) {
            new TypeToken<BannerInfo>() {
            }.getType();
            JsonHandler.jsonToObject(result, BannerInfo.class, serviceResponse);
        }

        return serviceResponse;
    }

	
	//点赞
	@Field_Method_Parameter_Annotation(args = { "ownerid", "houseid",
			"status", "requestType" })
	public ServiceResponse<BaseBean> getPraise(String ownerid, String houseid,String status,
											   String requestType) {
		// Sends ownerid, houseid and status as three form pairs to POST_PRAISE, in that order.
		// Nothing goes into the query, so the operat code is the bare URL. A 200 reply is read as
		// a BaseBean.
		ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<BaseBean>();
		serviceResponse.setOperatCode(YuYueRequestUrl.POST_PRAISE);
		List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		param.add(new BasicNameValuePair("ownerid", ownerid));
		param.add(new BasicNameValuePair("houseid", houseid));
        param.add(new BasicNameValuePair("status", status));
		NetworkResponse responseStr = null;
		try {
			responseStr = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_PRAISE, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String result = ServiceUtils.getRequestResult(serviceResponse,
				responseStr);

        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result,BaseBean.class,
                    serviceResponse);
        }
		return serviceResponse;
	}

    //首页收藏
    @Field_Method_Parameter_Annotation(args = { "picsid", "desc",
            "requestType" })
    public ServiceResponse<BaseBean> getIndexCollect(String picsid, String desc,String requestType) {
        // Posts picsid and desc as form pairs to POST_COLLECT, and reads a 200 reply as a
        // BaseBean. getPictureUpdatePics sends the same two keys to POST_UPDATE_PICS.
        ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<BaseBean>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_COLLECT);
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();

        param.add(new BasicNameValuePair("picsid", picsid));
        param.add(new BasicNameValuePair("desc", desc));
        NetworkResponse responseStr = null;
        try {
            responseStr = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_COLLECT, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(serviceResponse,
                responseStr);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result,
                    BaseBean.class, serviceResponse);
        }
        return serviceResponse;
    }





    // 主页——详情
	@Field_Method_Parameter_Annotation(args = {"requestParam",
			"requestType" })
	public ServiceResponse<CategoryListDetail> getIndexPicDetail(String requestParam,
											 String requestType) {
		// Carries all of its input in the URL. POST_PIC_DETAIL + requestParam is both the operat
		// code and the address, and the form list stays empty. A 200 body is parsed as
		// CategoryListDetail.
		ServiceResponse<CategoryListDetail> serviceResponse = new ServiceResponse<CategoryListDetail>();
		serviceResponse.setOperatCode(YuYueRequestUrl.POST_PIC_DETAIL+requestParam);
		List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		NetworkResponse responseStr = null;
		try {
			responseStr = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_PIC_DETAIL+requestParam, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String result = ServiceUtils.getRequestResult(serviceResponse,
				responseStr);

		if (serviceResponse.getReturnCode() == 200) {
			new TypeToken<CategoryListDetail>() {
			}.getType();
			JsonHandler.jsonToObject(result, CategoryListDetail.class,
					serviceResponse);
		}
		return serviceResponse;
	}

	// 主页——首页分类
	@Field_Method_Parameter_Annotation(args = { "requestType" })
	public ServiceResponse<Category> getIndexCategory(String requestType) {
		// Requests GET_CATEGORY with an empty form list and reads a 200 body as Category.
		// getGalleryList reaches the same URL through httpRequestAuth with an empty JSON object
		// and parses the same model.
		ServiceResponse<Category> serviceResponse = new ServiceResponse<Category>();
		serviceResponse.setOperatCode(YuYueRequestUrl.GET_CATEGORY);
		List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		NetworkResponse responseStr = null;
		try {
			responseStr = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_CATEGORY,param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String result = ServiceUtils.getRequestResult(serviceResponse, responseStr);
        if (serviceResponse.getReturnCode() == 200) {
            new TypeToken<Category>() {
            }.getType();
            JsonHandler.jsonToObject(result, Category.class,serviceResponse);
        }
		return serviceResponse;
	}

	// 主页——首页分类和列表
	@Field_Method_Parameter_Annotation(args = {"type","cid", "secondcid", "page","requestType" })
	public ServiceResponse<CategoryList> getIndexCategoryList(String type,
																 String cid,String secondid, String page,
																 String requestType) {
		// Builds the query by hand in a fixed key order: type "1", cid "4", secondid "0" and page
		// "2" give "?type=1&cid=4&secondcid=0&page=2". Values are not encoded, and
		// StringBuilder.append writes a null argument as the text "null", so a null cid yields
		// "&cid=null".
		ServiceResponse<CategoryList> serviceResponse = new ServiceResponse<CategoryList>();
		StringBuilder uri = new StringBuilder();
		uri.append("?type=").append(type).append("&cid=").append(cid).append("&secondcid=").append(secondid)
				.append("&page=").append(page);

		// The operat code and the request URL are the same string, GET_CATEGORY_LIST plus that
		// query. A 200 body becomes a CategoryList.
		serviceResponse.setOperatCode(YuYueRequestUrl.GET_CATEGORY_LIST+uri.toString());
		List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		NetworkResponse responseStr = null;
		try {
			responseStr = NetworkAccess.httpRequestData(
					YuYueRequestUrl.GET_CATEGORY_LIST+uri.toString(), param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String result = ServiceUtils.getRequestResult(serviceResponse,
				responseStr);

        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, CategoryList.class, serviceResponse);
        }
        return serviceResponse;
	}

	// 主页——分类列表内容
	@Field_Method_Parameter_Annotation(args = {"type","cid", "secondid", "page","requestType" })
	public ServiceResponse<GalleryRecordList> getRecordList(String type,
															String cid,String secondid,String page,String requestType) {
		// Uses the same GET_CATEGORY_LIST endpoint as getIndexCategoryList but with a three-key
		// query and a different model. Type "1", cid "4" and page "2" give "?type=1&cid=4&page=2",
		// and a 200 body is parsed as GalleryRecordList.
		ServiceResponse<GalleryRecordList> serviceResponse = new ServiceResponse<GalleryRecordList>();
		StringBuilder uri = new StringBuilder();
		uri.append("?type=").append(type).append("&cid=").append(cid).append("&page=").append(page);

		serviceResponse.setOperatCode(YuYueRequestUrl.GET_CATEGORY_LIST+uri.toString());
		List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		NetworkResponse responseStr = null;
		try {
			responseStr = NetworkAccess.httpRequestData(
					YuYueRequestUrl.GET_CATEGORY_LIST+uri.toString(), param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String result = ServiceUtils.getRequestResult(serviceResponse,
				responseStr);

        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, GalleryRecordList.class, serviceResponse);
        }
        return serviceResponse;
	}

    /**
     * 首页Category列表
     */
    @Field_Method_Parameter_Annotation(args = {"type", "cid", "secondcid", "page", "requestType"})
    public ServiceResponse<GalleryRecordBean> getRecordList2(String type, String cid,
                                                             String secondcid, String page, String requestType) {
        // Sends the same four-key query as getIndexCategoryList to GET_CATEGORY_LIST, for example
        // "?type=1&cid=4&secondcid=0&page=2", but parses a 200 body as GalleryRecordBean. Callers
        // therefore pick the model by picking the method.
        ServiceResponse<GalleryRecordBean> serviceResponse = new ServiceResponse<>();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("?type=").append(type)
                .append("&cid=").append(cid)
                .append("&secondcid=").append(secondcid)
                .append("&page=").append(page);
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_CATEGORY_LIST
                + stringBuilder.toString());
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<>();
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_CATEGORY_LIST + stringBuilder.toString(),
                    list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Whatever happened in the try block, networkResponse, null or not, is handed to
        // getRequestResult before the code is tested.
        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, GalleryRecordBean.class,
                    serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * Posts desc and page as form pairs to POST_SEARCH_LIST. The annotation lists just these two
     * names, matching the two-parameter signature. A 200 body is parsed as CategroySearchList.
     */
    @Field_Method_Parameter_Annotation(args = {"desc", "page"})
    public ServiceResponse<CategroySearchList> getIndexSearchList(String desc, String page) {
        ServiceResponse<CategroySearchList> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_SEARCH_LIST);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<BasicNameValuePair>();
        list_param.add(new BasicNameValuePair("desc", desc));
        list_param.add(new BasicNameValuePair("page", page));
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_SEARCH_LIST, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<CategroySearchList>() {
            }.getType();
            JsonHandler.jsonToObject(requestString, CategroySearchList.class, serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * 首页搜索框标签
     */
    @Field_Method_Parameter_Annotation(args = {})
    public ServiceResponse<GallerySearchBean> getIndexTags() {
        // Sends the two-character JSON body "{}" to GET_INDEX_TAGS through the two-argument
        // httpRequestAuth, so no numeric request type is involved. The call is not inside a
        // try/catch, so a runtime exception from NetworkAccess leaves this method instead of
        // producing a null response.
        ServiceResponse<GallerySearchBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_INDEX_TAGS);
        JsonObject jsonData = new JsonObject();
        String jsonstrString = jsonData.toString();
        NetworkResponse networkResponse = NetworkAccess
                .httpRequestAuth(
                        YuYueRequestUrl.GET_INDEX_TAGS,
                        jsonstrString);

        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<GallerySearchBean>() {
            }.getType();
            JsonHandler.jsonToObject(requestString, GallerySearchBean.class, serviceResponse);
        }
        return serviceResponse;
    }


    /**
     * Create default ideas
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<CreateDefaultIdeasBean> createDefaultIdeas(String requestType) {
        // Posts an empty form list to POST_CREATE_DEFAULT_IDEAS and takes no input from the
        // caller. A 200 body becomes a CreateDefaultIdeasBean.
        ServiceResponse<CreateDefaultIdeasBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_CREATE_DEFAULT_IDEAS);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<BasicNameValuePair>();
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_CREATE_DEFAULT_IDEAS, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<CreateDefaultIdeasBean>() {
            }.getType();
            JsonHandler.jsonToObject(requestString, CreateDefaultIdeasBean.class, serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * Posts the single pair name to POST_ADD_IDEA and parses a 200 reply as AddIdeabookBean.
     */
    @Field_Method_Parameter_Annotation(args = {"name"})
    public ServiceResponse<AddIdeabookBean> getIdeasAddidea(String name) {
        ServiceResponse<AddIdeabookBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_ADD_IDEA);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<>();
        list_param.add(new BasicNameValuePair("name", name));
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_ADD_IDEA, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<AddIdeabookBean>() {
            }.getType();
            JsonHandler.jsonToObject(requestString, AddIdeabookBean.class, serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * Posts name, ideaid, tag and desc as four form pairs to POST_UPDATE_IDEA and parses a 200
     * reply as BaseBean.
     */
    @Field_Method_Parameter_Annotation(args = {"name", "ideaid", "tag", "desc"})
    public ServiceResponse<BaseBean> getIdeasUpdateIdea(String name, String ideaid, String tag,
                                                        String desc) {
        ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_UPDATE_IDEA);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<>();
        list_param.add(new BasicNameValuePair("name", name));
        list_param.add(new BasicNameValuePair("ideaid", ideaid));
        list_param.add(new BasicNameValuePair("tag", tag));
        list_param.add(new BasicNameValuePair("desc", desc));
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_UPDATE_IDEA, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, BaseBean.class, serviceResponse);
        } else {
            // On any code other than 200 the method calls PromptManager.closeLoddingDialog before
            // returning; the 200 path does not make that call.
            PromptManager.closeLoddingDialog();
        }
        return serviceResponse;
    }

    /**
     * Search for the list of ideas
     */
    @Field_Method_Parameter_Annotation(args = {"uid", "page", "requestType"})
    public ServiceResponse<List<BannerInfo>> getIdeasList(String uid, String page, String requestType) {
        // Sends uid and page as a JSON object through httpRequestAuth. A uid of "5" and a page of
        // "1" serialize to {"uid":"5","page":"1"}, with keys in insertion order and values as JSON
        // strings.
        ServiceResponse<List<BannerInfo>> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_IDEA_LIST);
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("uid", uid);
        jsonData.addProperty("page", page);

        String jsonstrString = jsonData.toString();
        // Integer.parseInt(requestType) runs before the request is sent. "2" passes 2, while a
        // null or non-numeric requestType throws NumberFormatException out of this method, because
        // this transport is not wrapped in a try/catch.
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                YuYueRequestUrl.GET_IDEA_LIST,
                jsonstrString, Integer.parseInt(requestType));
        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            // The anonymous TypeToken subclass keeps List<BannerInfo> available at run time, which
            // a class literal cannot do because generic arguments are erased. jsonToList uses that
            // Type to build the elements, and the list is stored with setResponse.
            Type type = new TypeToken<List<BannerInfo>>() {
            }.getType();
            serviceResponse.setResponse(JsonHandler.jsonToList(requestString, type));
        }

        return serviceResponse;
    }

    /**
     * Delete ideas
     */
    @Field_Method_Parameter_Annotation(args = {"ideaid", "requestType"})
    public ServiceResponse<BaseBean> getIdeasDeleteIdea(String ideaid, String requestType) {
        // Posts ideaid alone to POST_DELETE_IDEA. A 200 reply is read as BaseBean; any other code
        // calls PromptManager.closeLoddingDialog instead of parsing.
        ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_DELETE_IDEA);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<>();
        list_param.add(new BasicNameValuePair("ideaid", ideaid));
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_DELETE_IDEA, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, BaseBean.class, serviceResponse);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return serviceResponse;
    }

    @Field_Method_Parameter_Annotation(args = {"ideaid", "requestType"})
    public ServiceResponse<IdeasInfoBean> getIdeasInfo(String ideaid, String requestType) {
        // Appends ideaid directly to POST_UPDATE_IDEA_INFO with no key or separator of its own, so
        // ideaid "12" gives POST_UPDATE_IDEA_INFO + "12" as both operat code and URL. The form
        // list is empty, and a 200 body becomes IdeasInfoBean.
        ServiceResponse<IdeasInfoBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_UPDATE_IDEA_INFO + ideaid);
        List<BasicNameValuePair> list_param = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_UPDATE_IDEA_INFO + ideaid, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, IdeasInfoBean.class, serviceResponse);
        } else {
            // A failed code calls PromptManager.closeLoddingDialog, the same as the update and
            // delete idea calls.
            PromptManager.closeLoddingDialog();
        }
        return serviceResponse;
    }

    /**
     * Idea category list
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<IdeabookCategory> getIdeasStyle(String requestType) {
        // Reads GET_IDEAS_STYLE through httpRequestAuth with the body "{}" and the parsed
        // requestType. getIdeabookCategory reads the same URL through httpRequestData and parses
        // the same IdeabookCategory model.
        ServiceResponse<IdeabookCategory> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_IDEAS_STYLE);
        JsonObject jsonData = new JsonObject();
        String jsonstrString = jsonData.toString();
        NetworkResponse networkResponse = NetworkAccess
                .httpRequestAuth(
                        YuYueRequestUrl.GET_IDEAS_STYLE,
                        jsonstrString, Integer.parseInt(requestType));

        String requestString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<IdeabookCategory>() {
            }.getType();
            JsonHandler.jsonToObject(requestString, IdeabookCategory.class, serviceResponse);
        }

        return serviceResponse;
    }


    /**
     * User ideabook bookList request
     */
    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<Ideabook> getIdeaBook(String requestParam, String requestType) {
        // Appends requestParam to GET_IDEABOOK_INFO for both the operat code and the URL, and
        // reads a 200 body as Ideabook. getOtherIdeaBook does the same with GET_OTHERIDEABOOK_INFO
        // and the same model.
        ServiceResponse<Ideabook> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_IDEABOOK_INFO + requestParam);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<BasicNameValuePair>();
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_IDEABOOK_INFO + requestParam, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, Ideabook.class, serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * specific ideabook detail
     */
    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<IdeabookDetail> getIdeaBookDetail(String requestParam, String requestType) {
        // Applies the same concatenation to GET_IDEABOOKDETAIL_INFO and parses IdeabookDetail. The
        // matching call for another user's book, getOtherIdeabookDetail, parses
        // IdeabookOtherDetail instead.
        ServiceResponse<IdeabookDetail> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_IDEABOOKDETAIL_INFO + requestParam);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<BasicNameValuePair>();
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_IDEABOOKDETAIL_INFO + requestParam, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, IdeabookDetail.class, serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * Other user's ideabook bookList request
     */
    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<Ideabook> getOtherIdeaBook(String requestParam, String requestType) {
        // Concatenates requestParam onto GET_OTHERIDEABOOK_INFO and parses an Ideabook, the same
        // model getIdeaBook returns, so both calls yield one type.
        ServiceResponse<Ideabook> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_OTHERIDEABOOK_INFO + requestParam);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<BasicNameValuePair>();
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_OTHERIDEABOOK_INFO
                    + requestParam, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, Ideabook.class, serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * Other user's specific ideabook detail
     */
    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<IdeabookOtherDetail> getOtherIdeabookDetail(String requestParam,
                                                                       String requestType) {
        // Concatenates requestParam onto GET_OTHERIDEABOOKDETAIL_INFO and reads a 200 body as
        // IdeabookOtherDetail, a different model from the one getIdeaBookDetail returns.
        ServiceResponse<IdeabookOtherDetail> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_OTHERIDEABOOKDETAIL_INFO + requestParam);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<>();
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_OTHERIDEABOOKDETAIL_INFO + requestParam, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, IdeabookOtherDetail.class, serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * Posts imgid and ideabookid to POST_ADD_PICS and parses a 200 reply as BaseBean. Unlike the
     * idea delete and update calls, a failing code does not reach PromptManager.
     */
    @Field_Method_Parameter_Annotation(args = {"imgid", "ideabookid", "requestType"})
    public ServiceResponse<BaseBean> getPictureAddPics(String imgid, String ideabookid, String requestType) {
        ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_ADD_PICS);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<>();
        list_param.add(new BasicNameValuePair("imgid", imgid));
        list_param.add(new BasicNameValuePair("ideabookid", ideabookid));
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_ADD_PICS, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, BaseBean.class, serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * Get the picture list of an idea
     */
    @Field_Method_Parameter_Annotation(args = {"uid", "ideaid", "page", "requestType"})
    public ServiceResponse<List<BannerInfo>> getPictureIdeaview(String uid, String ideaid, String page, String requestType) {
        // Sends uid, ideaid and page as one JSON object, for example
        // {"uid":"5","ideaid":"9","page":"1"}, through httpRequestAuth with requestType parsed to
        // an int. A 200 body is stored as a List<BannerInfo> built through a TypeToken.
        ServiceResponse<List<BannerInfo>> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_IDEA_VIEW);
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("uid", uid);
        jsonData.addProperty("ideaid", ideaid);
        jsonData.addProperty("page", page);

        String jsonstrString = jsonData.toString();
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                YuYueRequestUrl.GET_IDEA_VIEW,
                jsonstrString, Integer.parseInt(requestType));
        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<List<BannerInfo>>() {
            }.getType();
            serviceResponse.setResponse(JsonHandler.jsonToList(requestString, type));
        }

        return serviceResponse;
    }

    /**
     * Edit the description of pictures
     */
    @Field_Method_Parameter_Annotation(args = {"picsid", "desc", "requestType"})
    public ServiceResponse<BaseBean> getPictureUpdatePics(String picsid, String desc, String requestType) {
        // Posts picsid and desc to POST_UPDATE_PICS; a 200 reply becomes a BaseBean and other
        // codes return the response unparsed.
        ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_UPDATE_PICS);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<>();
        list_param.add(new BasicNameValuePair("picsid", picsid));
        list_param.add(new BasicNameValuePair("desc", desc));
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_UPDATE_PICS, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, BaseBean.class, serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * Get picture list
     */
    @Field_Method_Parameter_Annotation(args = {"uid", "ideaid", "page", "requestType"})
    public ServiceResponse<List<BannerInfo>> getPictureList(String uid, String ideaid,
                                                            String page, String requestType) {
        // Uses the same JSON body and list parsing as getPictureIdeaview but sends to
        // GET_PICTURE_LIST. A non-numeric requestType throws NumberFormatException before any
        // network call.
        ServiceResponse<List<BannerInfo>> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_PICTURE_LIST);
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("uid", uid);
        jsonData.addProperty("ideaid", ideaid);
        jsonData.addProperty("page", page);
        String jsonstrString = jsonData.toString();
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                YuYueRequestUrl.GET_PICTURE_LIST,
                jsonstrString, Integer.parseInt(requestType));
        String requestString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<List<BannerInfo>>() {
            }.getType();
            serviceResponse.setResponse(JsonHandler.jsonToList(requestString, type));
        }

        return serviceResponse;
    }


    /**
     * Batch delete pictures
     */
    @Field_Method_Parameter_Annotation(args = {"picsid", "ideaid", "requestType"})
    public ServiceResponse<BaseBean> getPictureDeleteImgs(String picsid, String ideaid, String requestType) {
        // Posts ideaid and then picsid to POST_DELETE_IMGS. On a code other than 200 it calls
        // PromptManager.closeLoddingDialog rather than parsing.
        ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_DELETE_IMGS);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<>();
        list_param.add(new BasicNameValuePair("ideaid", ideaid));
        list_param.add(new BasicNameValuePair("picsid", picsid));
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_DELETE_IMGS, list_param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, BaseBean.class, serviceResponse);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return serviceResponse;
    }

    /*
     * 移动单张图片到另一个创意
     */
    @Field_Method_Parameter_Annotation(args = {"picsid", "oldideaid", "newideaid", "requestType"})
    public ServiceResponse<BaseBean> getPictureMoveImg(String picsid, String oldideaid, String newideaid, String requestType) {
        // Posts picsid, oldideaid and newideaid to POST_SINGLE_MOVE_IMG, so the source idea id and
        // the target idea id both travel with the picture id.
        ServiceResponse<BaseBean> disH = new ServiceResponse<BaseBean>();
        disH.setOperatCode(YuYueRequestUrl.POST_SINGLE_MOVE_IMG);
        String requestdata;

        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("picsid", picsid));
        postParams.add(new BasicNameValuePair("oldideaid", oldideaid));
        postParams.add(new BasicNameValuePair("newideaid", newideaid));

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_SINGLE_MOVE_IMG, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        // HttpStatus.SC_OK is the Apache constant for 200, so this test matches the literal 200
        // used by the other methods.
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, BaseBean.class, disH);
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<PeopleSquareCateBean> getCommuStarUserTypeList(String requestParam, String requestType) {
        // Appends requestParam to GET_PEOPLE_SQUARE_LIST_INFO for both the operat code and the
        // URL, sends an empty form list, and reads a 200 body as PeopleSquareCateBean.
        ServiceResponse<PeopleSquareCateBean> disH = new ServiceResponse<PeopleSquareCateBean>();
        disH.setOperatCode(YuYueRequestUrl.GET_PEOPLE_SQUARE_LIST_INFO + requestParam);
        String requestdata;
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_PEOPLE_SQUARE_LIST_INFO + requestParam, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            Type type = new TypeToken<PeopleSquareCateBean>() {
            }.getType();
            JsonHandler.jsonToObject(requestdata, PeopleSquareCateBean.class, disH);
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<Category> getGalleryList(String requestType) {
        // Sends "{}" to GET_CATEGORY through httpRequestAuth with the parsed requestType, and
        // reads a 200 body as Category. There is no try/catch, so a NumberFormatException from the
        // parse reaches the caller.
        ServiceResponse<Category> disH = new ServiceResponse<Category>();
        disH.setOperatCode(YuYueRequestUrl.GET_CATEGORY);
        String requestdata;

        JsonObject obj = new JsonObject();
        requestdata = obj.toString();

        NetworkResponse response = NetworkAccess.httpRequestAuth(YuYueRequestUrl.GET_CATEGORY, requestdata,
                Integer.parseInt(requestType));

        // requestdata, which held the request JSON, is overwritten here with the reply body that
        // the 200 branch parses.
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, Category.class, disH);
        }
        return disH;
    }

    /*
     * 获得创意的分类
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<IdeabookCategory> getIdeabookCategory(String requestType) {
        // Reads GET_IDEAS_STYLE through httpRequestData with an empty form list. Unlike
        // getIdeasStyle, a failing request is caught and printed, and the null network response is
        // passed on to getRequestResult.
        ServiceResponse<IdeabookCategory> disH = new ServiceResponse<IdeabookCategory>();
        disH.setOperatCode(YuYueRequestUrl.GET_IDEAS_STYLE);
        String requestdata;
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_IDEAS_STYLE, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, IdeabookCategory.class, disH);
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<CommunitySearchBean> getCommuSearch(String requestType) {
        // Sends "{}" to GET_SEARCH_INFO with requestType parsed to an int, so a non-numeric value
        // throws before the request. A 200 body becomes a CommunitySearchBean.
        ServiceResponse<CommunitySearchBean> disH = new ServiceResponse<CommunitySearchBean>();
        disH.setOperatCode(YuYueRequestUrl.GET_SEARCH_INFO);
        String requestdata;

        JsonObject obj = new JsonObject();
        requestdata = obj.toString();

        NetworkResponse response = NetworkAccess.httpRequestAuth(YuYueRequestUrl.GET_SEARCH_INFO, requestdata,
                Integer.parseInt(requestType));

        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, CommunitySearchBean.class, disH);
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<CommunityYanXiShe> getSheYanXiShe(String requestParam, String requestType) {
        // Requests GET_SHEQUSHOUYE + requestParam with an empty form list and parses a 200 body as
        // CommunityYanXiShe. getZhuanTi, getSheQuShouYe and getSheYanXiSheXiaoZu use the same URL
        // form but parse Community.
        ServiceResponse<CommunityYanXiShe> disH = new ServiceResponse<CommunityYanXiShe>();
        disH.setOperatCode(YuYueRequestUrl.GET_SHEQUSHOUYE);
        String requestdata;

        JsonObject obj = new JsonObject();
        requestdata = obj.toString();
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_SHEQUSHOUYE + requestParam, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body returned here replaces the earlier JSON text held in requestdata.
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, CommunityYanXiShe.class, disH);
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<Community> getZhuanTi(String requestParam, String requestType) {
        // Requests GET_SHEQUSHOUYE + requestParam with an empty form list and reads a 200 body as
        // Community.
        ServiceResponse<Community> disH = new ServiceResponse<Community>();
        disH.setOperatCode(YuYueRequestUrl.GET_SHEQUSHOUYE);
        String requestdata;

        JsonObject obj = new JsonObject();
        requestdata = obj.toString();
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_SHEQUSHOUYE + requestParam, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, Community.class, disH);
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<SheYuan> getSheYuan(String requestParam, String requestType) {
        // Appends requestParam to GET_SHEYUAN for both the operat code and the URL; a 200 body is
        // parsed as SheYuan.
        ServiceResponse<SheYuan> disH = new ServiceResponse<SheYuan>();
        disH.setOperatCode(YuYueRequestUrl.GET_SHEYUAN + requestParam);
        String requestdata;

        JsonObject obj = new JsonObject();
        requestdata = obj.toString();
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_SHEYUAN + requestParam, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, SheYuan.class, disH);
        }
        return disH;
    }

    /*
     * 验证邀请码
     */
    @Field_Method_Parameter_Annotation(args = {"code", "requestType"})
    public ServiceResponse<BaseBean> postYanZhengYaoQingMa(String code, String requestType) {
        // Posts code as the single form pair to POST_YAN_ZHENG_YAO_QING_MA. A 200 code gives a
        // BaseBean; other codes call PromptManager.closeLoddingDialog.
        ServiceResponse<BaseBean> disH = new ServiceResponse<BaseBean>();
        disH.setOperatCode(YuYueRequestUrl.POST_YAN_ZHENG_YAO_QING_MA);
        String requestdata;
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        postParams.add(new BasicNameValuePair("code", code));
        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_YAN_ZHENG_YAO_QING_MA, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, BaseBean.class, disH);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return disH;
    }

    /*
     * 入社申请
     */
    @Field_Method_Parameter_Annotation(args = {"categoryid", "apply_msg", "requestType"})
    public ServiceResponse<BaseBean> postRuSheShenQing(String categoryid, String apply_msg, String requestType) {
        // Posts categoryid and apply_msg to POST_RU_SHE_SHEN_QING, with the same 200 parse and
        // non-200 PromptManager call as postYanZhengYaoQingMa.
        ServiceResponse<BaseBean> disH = new ServiceResponse<BaseBean>();
        disH.setOperatCode(YuYueRequestUrl.POST_RU_SHE_SHEN_QING);
        String requestdata;

        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("categoryid", categoryid));
        postParams.add(new BasicNameValuePair("apply_msg", apply_msg));

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_RU_SHE_SHEN_QING, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, BaseBean.class, disH);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<Community> getSheYanXiSheXiaoZu(String requestParam, String requestType) {
        // Uses GET_SHEQUSHOUYE + requestParam for both the operat code and the URL, and parses
        // Community, the model getSheQuShouYe also produces.
        ServiceResponse<Community> disH = new ServiceResponse<Community>();
        disH.setOperatCode(YuYueRequestUrl.GET_SHEQUSHOUYE + requestParam);
        String requestdata;

        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_SHEQUSHOUYE + requestParam, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, Community.class, disH);
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<Community> getSheQuShouYe(String requestParam, String requestType) {
        // Requests GET_SHEQUSHOUYE + requestParam with an empty form list and parses a 200 body as
        // Community.
        ServiceResponse<Community> disH = new ServiceResponse<Community>();
        disH.setOperatCode(YuYueRequestUrl.GET_SHEQUSHOUYE);
        String requestdata;

        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_SHEQUSHOUYE + requestParam, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, Community.class, disH);
        }
        return disH;
    }

    /*
     * 搜索人搜索结果列表
     */
    @Field_Method_Parameter_Annotation(args = {"search_content", "requestType"})
    public ServiceResponse<CommunitySearchPeople> getCommuPeopleResult(String search_content, String requestType) {
        // Searches people by text. The encoded query is appended to POST_SEARCH_PEOPLE_RESULT, the
        // form list stays empty, and a 200 body becomes a CommunitySearchPeople.
        ServiceResponse<CommunitySearchPeople> disH = new ServiceResponse<CommunitySearchPeople>();
        StringBuilder httpGetParam = new StringBuilder();
        // search_content is URL-encoded into the query. For example, "tea" gives
        // "?search_content=tea" after POST_SEARCH_PEOPLE_RESULT.
        httpGetParam.append("?").append("search_content=").append(Uri.encode(search_content));

        disH.setOperatCode(YuYueRequestUrl.POST_SEARCH_PEOPLE_RESULT + httpGetParam.toString());
        String requestdata;
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_SEARCH_PEOPLE_RESULT + httpGetParam.toString(), postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, CommunitySearchPeople.class, disH);
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = {"search_content", "requestType"})
    public ServiceResponse<CommunitySearchTopicBean> getCommuTopicResult(String search_content, String requestType) {
        // Builds the full URL in one StringBuilder: GET_SEARCH_TOPIC_RESULT, then
        // "?search_content=", then the text through Uri.encode. "tea set" therefore arrives as
        // "search_content=tea%20set", and an "&" in the text becomes "%26" instead of starting a
        // new key.
        ServiceResponse<CommunitySearchTopicBean> disH = new ServiceResponse<CommunitySearchTopicBean>();
        StringBuilder httpGetParam = new StringBuilder();
        httpGetParam.append(YuYueRequestUrl.GET_SEARCH_TOPIC_RESULT).append("?").append("search_content=").append(Uri.encode(search_content));
        // The finished string serves as both the operat code and the request URL; a 200 body is
        // parsed as CommunitySearchTopicBean.
        disH.setOperatCode(httpGetParam.toString());
        String requestdata;

        JsonObject obj = new JsonObject();
        requestdata = obj.toString();
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(httpGetParam.toString(), postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, CommunitySearchTopicBean.class, disH);
        }

        return disH;
    }

    /*
     * 主题详情
     */
    @Field_Method_Parameter_Annotation(args = {"topicid", "page", "requestType"})
    public ServiceResponse<MainTopicDetail> getCommuMainTopicDetail(String topicid, String page, String requestType) {
        // Builds GET_MAIN_TOPIC_DATAIL + "?topicid=" + topicid + "&page=" + page without encoding,
        // so topicid "42" and page "1" give "?topicid=42&page=1". That string is both the operat
        // code and the URL, and a 200 body becomes MainTopicDetail.
        ServiceResponse<MainTopicDetail> disH = new ServiceResponse<MainTopicDetail>();
        StringBuilder httpGetParam = new StringBuilder();
        httpGetParam.append(YuYueRequestUrl.GET_MAIN_TOPIC_DATAIL).append("?").append("topicid=").append(topicid).append("&page=").append(page);

        disH.setOperatCode(httpGetParam.toString());
        String requestdata;
        JsonObject obj = new JsonObject();
        String requestStr = obj.toString();
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(httpGetParam.toString(), postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        // Writes the request JSON text, here "{}", to the debug log under the tag "yuyue" before
        // the return code is tested.
        Log.d("yuyue", "" + requestStr);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, MainTopicDetail.class, disH);
        }
        return disH;
    }

    /*
     * 主题评论详情页面
     */
    @Field_Method_Parameter_Annotation(args = {"topicid", "page", "requestType"})
    public ServiceResponse<TopicCommentDetailBean> getCommuTopicDetail(String topicid, String page, String requestType) {

        // Uses the same query shape as getCommuMainTopicDetail, but on GET_TOPIC_DATAIL and parsed
        // as TopicCommentDetailBean; topicid "42" and page "2" give "?topicid=42&page=2".
        ServiceResponse<TopicCommentDetailBean> disH = new ServiceResponse<TopicCommentDetailBean>();
        StringBuilder httpGetParam = new StringBuilder();
        httpGetParam.append(YuYueRequestUrl.GET_TOPIC_DATAIL).append("?").append("topicid=").append(topicid).append("&page=").append(page);
        disH.setOperatCode(httpGetParam.toString());
        String requestdata;
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(httpGetParam.toString(), postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        // Logs the raw reply body under the tag "yuyue" before the return code is checked, so
        // bodies of failed replies are logged too.
        Log.d("yuyue", requestdata);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, TopicCommentDetailBean.class, disH);
        }
        return disH;

    }

    /*
     * 喜欢话题
     */
    @Field_Method_Parameter_Annotation(args = {"topicid", "ownerid", "requestType"})
    public ServiceResponse<BaseBean> getCommuLikeTopic(String topicid, String ownerid, String requestType) {
        // Posts topicid and ownerid to POST_LIKE_TOPIC. A 200 body becomes a BaseBean, and other
        // codes call PromptManager.closeLoddingDialog.
        ServiceResponse<BaseBean> disH = new ServiceResponse<BaseBean>();
        disH.setOperatCode(YuYueRequestUrl.POST_LIKE_TOPIC);
        String requestdata;

        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("topicid", topicid));
        postParams.add(new BasicNameValuePair("ownerid", ownerid));

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_LIKE_TOPIC, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, BaseBean.class, disH);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return disH;
    }

    /*
     * 举报接口
     */
    @Field_Method_Parameter_Annotation(args = {"reporteduid", "type", "type_id", "content", "requestType"})
    public ServiceResponse<BaseBean> getCommuReport(String reporteduid, String type, String type_id, String content, String requestType) {
        // Posts type, reporteduid, type_id and content, in that order, to POST_TOPIC_REPORT. The
        // annotation lists reporteduid first, following the parameter order rather than the form
        // order.
        ServiceResponse<BaseBean> disH = new ServiceResponse<BaseBean>();
        disH.setOperatCode(YuYueRequestUrl.POST_TOPIC_REPORT);
        String requestdata;

        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("type", type));
        postParams.add(new BasicNameValuePair("reporteduid", reporteduid));
        postParams.add(new BasicNameValuePair("type_id", type_id));
        postParams.add(new BasicNameValuePair("content", content));

        NetworkResponse response = null;
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_TOPIC_REPORT, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A 200 code parses BaseBean; any other code calls PromptManager.closeLoddingDialog.
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, BaseBean.class, disH);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "requestType" })
    public ServiceResponse<BaseBean> getCommuSaveTopic(String topicid,
            String requestType) {
        // Posts topicid to POST_SAVE_TOPIC. A 200 code yields a BaseBean, and other codes call
        // PromptManager.closeLoddingDialog.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_SAVE_TOPIC);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("topicid", topicid));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_SAVE_TOPIC, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "content", "category_id", "requestType" })
    public ServiceResponse<BaseBean> getCommuEditTopic(String topicid,
            String content, String category_id, String requestType) {
        // Posts topicid, content and category_id to POST_EDIT_TOPIC, with the same 200 and non-200
        // handling as getCommuSaveTopic.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_EDIT_TOPIC);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("topicid", topicid));
        postParams.add(new BasicNameValuePair("content", content));
        postParams.add(new BasicNameValuePair("category_id", category_id));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_EDIT_TOPIC, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "title", "content", "topicid", "tag_name", "category_id", "requestType" })
    public ServiceResponse<BaseBean> getCommuEditMainTopic(String title,
            String content, String topicid, String tag_name,
            String category_id, String requestType) {
        // Posts title, topicid, content, tag_name and category_id to POST_EDIT_MAIN_TOPIC; the
        // form order differs from the parameter order. A failing code calls
        // PromptManager.closeLoddingDialog.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_EDIT_MAIN_TOPIC);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("title", title));
        postParams.add(new BasicNameValuePair("topicid", topicid));
        postParams.add(new BasicNameValuePair("content", content));
        postParams.add(new BasicNameValuePair("tag_name", tag_name));
        postParams.add(new BasicNameValuePair("category_id", category_id));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_EDIT_MAIN_TOPIC, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "requestType" })
    public ServiceResponse<BaseBean> getCommuRemoveTopic(String topicid,
            String requestType) {
        // Posts topicid to POST_REMOVER_TOPIC. A 200 reply becomes a BaseBean, and a failing code
        // calls PromptManager.closeLoddingDialog.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_REMOVER_TOPIC);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("topicid", topicid));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_REMOVER_TOPIC, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "maintopicid", "content", "requestType" })
    public ServiceResponse<ReplyMainTopicBean> getCommuReplyMainTopic(
            String maintopicid, String content, String requestType) {
        // Posts maintopicid and content to POST_MAIN_REPLY_TOPIC and reads a 200 reply as
        // ReplyMainTopicBean; other codes call PromptManager.closeLoddingDialog.
        ServiceResponse<ReplyMainTopicBean> response = new ServiceResponse<ReplyMainTopicBean>();
        response.setOperatCode(YuYueRequestUrl.POST_MAIN_REPLY_TOPIC);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("maintopicid", maintopicid));
        postParams.add(new BasicNameValuePair("content", content));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_MAIN_REPLY_TOPIC, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, ReplyMainTopicBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "content", "touid", "requestType" })
    public ServiceResponse<ReplyTopicBean> getCommuReplyTopic(String topicid,
            String content, String touid, String requestType) {
        // Posts topicid, content and touid as form pairs to GET_REPLEY_TOPIC and parses a 200
        // reply as ReplyTopicBean.
        ServiceResponse<ReplyTopicBean> response = new ServiceResponse<ReplyTopicBean>();
        response.setOperatCode(YuYueRequestUrl.GET_REPLEY_TOPIC);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("topicid", topicid));
        postParams.add(new BasicNameValuePair("content", content));
        postParams.add(new BasicNameValuePair("touid", touid));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_REPLEY_TOPIC, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, ReplyTopicBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "title", "content", "tag_name", "category_id", "platform", "requestType" })
    public ServiceResponse<Boolean> getCommuNewTopic(String title,
            String content, String tag_name, String category_id,
            String platform, String requestType) {
        // Posts title, content, tag_name, category_id and platform as five form pairs to
        // POST_NEW_TOPIC.
        ServiceResponse<Boolean> response = new ServiceResponse<Boolean>();
        response.setOperatCode(YuYueRequestUrl.POST_NEW_TOPIC);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("title", title));
        postParams.add(new BasicNameValuePair("content", content));
        postParams.add(new BasicNameValuePair("tag_name", tag_name));
        postParams.add(new BasicNameValuePair("category_id", category_id));
        postParams.add(new BasicNameValuePair("platform", platform));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_NEW_TOPIC, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body returned by getRequestResult is discarded. Success is reported only as
        // setResponse(true) on a 200 code, and on other codes setResponse is never called.
        ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            response.setResponse(true);
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "vid", "requestType" })
    public ServiceResponse<BaseBean> getCommuFinishStream(String topicid,
            String vid, String requestType) {
        // Posts topicid and vid to POST_FINISH_STREAMING and parses a 200 reply as BaseBean.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_FINISH_STREAMING);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("topicid", topicid));
        postParams.add(new BasicNameValuePair("vid", vid));

        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_FINISH_STREAMING, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        // Logs the raw body under "yuyue" before the code is checked, so replies of every code
        // reach the log.
        Log.d("yuyue", result);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "vid", "requestType" })
    public ServiceResponse<BaseBean> getCommuStartStream(String topicid,
            String vid, String requestType) {
        // Posts topicid and vid to POST_START_STREAMING, the same two keys getCommuFinishStream
        // sends.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_START_STREAMING);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("topicid", topicid));
        postParams.add(new BasicNameValuePair("vid", vid));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_START_STREAMING, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        // Logs the body after the parse step, so the log line is written whether or not the code
        // was 200.
        Log.d("yuyue", result);
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "requestType" })
    public ServiceResponse<StreamStatus> getStreamStatus(String topicid,
            String requestType) {
        // Builds GET_STREAM_STATUS + "?topicid=" + topicid, so topicid "42" gives "?topicid=42".
        // The URL doubles as the operat code, and a 200 body becomes StreamStatus.
        ServiceResponse<StreamStatus> response = new ServiceResponse<StreamStatus>();
        StringBuilder url = new StringBuilder();
        url.append(YuYueRequestUrl.GET_STREAM_STATUS).append("?")
                .append("topicid=").append(topicid);
        response.setOperatCode(url.toString());
        JsonObject jsonObject = new JsonObject();
        jsonObject.toString();
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(url.toString(),
                    postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, StreamStatus.class, response);
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "requestType" })
    public ServiceResponse<NewTopicTagInfo> getCommuNewTopicTag(
            String requestType) {
        // Requests GET_NEW_TOPIC_TAG with an empty form list and parses a 200 body as
        // NewTopicTagInfo.
        ServiceResponse<NewTopicTagInfo> response = new ServiceResponse<NewTopicTagInfo>();
        response.setOperatCode(YuYueRequestUrl.GET_NEW_TOPIC_TAG);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_NEW_TOPIC_TAG, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, NewTopicTagInfo.class, response);
        }
        return response;
    }



    @Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
    public ServiceResponse<MallIndex> getMallList(String requestParam,
                                                  String requestType) {
        // Appends requestParam to GET_MALL_INDEX_LIST for both the operat code and the URL, and
        // reads a 200 body as MallIndex.
        ServiceResponse<MallIndex> response = new ServiceResponse<MallIndex>();
        response.setOperatCode(YuYueRequestUrl.GET_MALL_INDEX_LIST + requestParam);
        JsonObject jsonObject = new JsonObject();
        jsonObject.toString();
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_MALL_INDEX_LIST + requestParam,
                    postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, MallIndex.class, response);
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
    public ServiceResponse<MallWelfareBean> getMallWelfare(String requestParam,
                                                           String requestType) {
        // Applies the same concatenation to GET_ADD_WELFARE and parses a MallWelfareBean on 200.
        ServiceResponse<MallWelfareBean> response = new ServiceResponse<MallWelfareBean>();
        response.setOperatCode(YuYueRequestUrl.GET_ADD_WELFARE + requestParam);
        JsonObject jsonObject = new JsonObject();
        jsonObject.toString();
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_ADD_WELFARE + requestParam,
                    postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, MallWelfareBean.class, response);
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
    public ServiceResponse<WelfareDetaiBean> getMallWelfareDetail(String requestParam,
                                                                  String requestType) {
        // Applies the same concatenation to GET_WELFARE_DETAIL and parses a WelfareDetaiBean on
        // 200.
        ServiceResponse<WelfareDetaiBean> response = new ServiceResponse<WelfareDetaiBean>();
        response.setOperatCode(YuYueRequestUrl.GET_WELFARE_DETAIL + requestParam);
        JsonObject jsonObject = new JsonObject();
        jsonObject.toString();
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_WELFARE_DETAIL + requestParam,
                    postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, WelfareDetaiBean.class, response);
        }
        return response;
    }

    //首页商品详情
    @Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
    public ServiceResponse<GoodsDetailBean> getMallGoodsDetail(String requestParam,
                                                               String requestType) {
        // Appends requestParam to GET_INDEX_GOODS_DETAIL and parses GoodsDetailBean on 200. Any
        // other code calls PromptManager.closeLoddingDialog.
        ServiceResponse<GoodsDetailBean> response = new ServiceResponse<GoodsDetailBean>();
        response.setOperatCode(YuYueRequestUrl.GET_INDEX_GOODS_DETAIL + requestParam);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_INDEX_GOODS_DETAIL + requestParam,
                    postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, GoodsDetailBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }


    @Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
    public ServiceResponse<GoodsDetailBean> getMallGroupGoodsDetail(String requestParam,
                                                                    String requestType) {
        // Applies the same concatenation to GET_GROUP_GOODS_DETAIL and parses the same
        // GoodsDetailBean model as getMallGoodsDetail, but a failing code returns without the
        // PromptManager call.
        ServiceResponse<GoodsDetailBean> response = new ServiceResponse<GoodsDetailBean>();
        response.setOperatCode(YuYueRequestUrl.GET_GROUP_GOODS_DETAIL + requestParam);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_GROUP_GOODS_DETAIL + requestParam,
                    postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, GoodsDetailBean.class, response);
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "goodsid",  "requestType" })
    public ServiceResponse<List<BannerInfo>> getMallParameter(String goodsid,
                                                              String requestType) {
        // Sends a one-property JSON body, so goodsid "7" gives {"goodsid":"7"}, through
        // httpRequestAuth, and parses a 200 body into a List<BannerInfo> through a TypeToken.
        ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
        response.setOperatCode(YuYueRequestUrl.GET_MALL_PARAMTER);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsid", goodsid);
        String requestStr = jsonObject.toString();
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                YuYueRequestUrl.GET_MALL_PARAMTER, requestStr,
                Integer.parseInt(requestType));
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            Type type = new TypeToken<List<BannerInfo>>() {
            }.getType();
            response.setResponse(JsonHandler.jsonToList(result, type));
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "goodsid",  "requestType" })
    public ServiceResponse<List<BannerInfo>> getMallDetails(String goodsid,
                                                            String requestType) {
        // Sends the same goodsid body as getMallParameter, with the same list parsing, to
        // GET_MALL_DETAILS.
        ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
        response.setOperatCode(YuYueRequestUrl.GET_MALL_DETAILS);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsid", goodsid);
        String requestStr = jsonObject.toString();
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                YuYueRequestUrl.GET_MALL_DETAILS, requestStr,
                Integer.parseInt(requestType));
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            Type type = new TypeToken<List<BannerInfo>>() {
            }.getType();
            response.setResponse(JsonHandler.jsonToList(result, type));
        }
        return response;
    }

	@Field_Method_Parameter_Annotation(args = { "goodsid", "requestType" })
	public ServiceResponse<List<BannerInfo>> getMallSkuList(String goodsid,
			String requestType) {
		// Sends the same goodsid JSON body to GET_MALL_SKU_LIST. requestType must parse as an int,
		// or NumberFormatException leaves the method before the request.
		ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
		response.setOperatCode(YuYueRequestUrl.GET_MALL_SKU_LIST);
		NetworkResponse networkResponse = null;
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("goodsid", goodsid);
		String requestStr = jsonObj.toString();
		networkResponse = NetworkAccess.httpRequestAuth(
				YuYueRequestUrl.GET_MALL_SKU_LIST, requestStr,
				Integer.parseInt(requestType));
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			Type type = new TypeToken<List<BannerInfo>>() {
			}.getType();
			response.setResponse(JsonHandler.jsonToList(responseJsonStr, type));
		}
		return response;
	}

	/** 商城商品搜索 **/
	@Field_Method_Parameter_Annotation(args = { "desc", "page" })
	public ServiceResponse<MallResultBean> getMallSearchList(String desc,
			String page) {
		// Posts desc and page to POST_MALL_SEARCH_LIST and parses a MallResultBean on 200.
		ServiceResponse<MallResultBean> response = new ServiceResponse<MallResultBean>();
		response.setOperatCode(YuYueRequestUrl.POST_MALL_SEARCH_LIST);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("desc", desc));
		pairs.add(new BasicNameValuePair("page", page));
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.POST_MALL_SEARCH_LIST, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			new TypeToken<MallResultBean>() {
			}.getType();
			JsonHandler.jsonToObject(
					responseJsonStr, MallResultBean.class, response);
		}
		return response;
	}

	/** 获取商城热搜记录 **/
	@Field_Method_Parameter_Annotation(args = { "requestType" })
	public ServiceResponse<HotSearchBean> getMallHotSearch(String requestType) {
		// Requests GET_MALL_HOT_SEARCH with an empty form list and parses a HotSearchBean on 200.
		ServiceResponse<HotSearchBean> response = new ServiceResponse<HotSearchBean>();
		response.setOperatCode(YuYueRequestUrl.GET_MALL_HOT_SEARCH + "");
		JsonObject jsonObj = new JsonObject();
		jsonObj.toString();
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.GET_MALL_HOT_SEARCH, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			JsonHandler.jsonToObject(responseJsonStr,
					HotSearchBean.class, response);
		}
		return response;
	}

	/** 获取团购商品列表 **/
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<GroupBuyListBean> getGroupBuyList(
			String requestParam, String requestType) {
		// Appends requestParam to GET_GROUPBUY_LIST for both the operat code and the URL; a 200
		// body becomes a GroupBuyListBean.
		ServiceResponse<GroupBuyListBean> response = new ServiceResponse<GroupBuyListBean>();
		response.setOperatCode(YuYueRequestUrl.GET_GROUPBUY_LIST
				+ requestParam);
		JsonObject jsonObj = new JsonObject();
		jsonObj.toString();
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.GET_GROUPBUY_LIST + requestParam, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			JsonHandler.jsonToObject(
					responseJsonStr, GroupBuyListBean.class, response);
		}
		return response;
	}

	/** 发表商城商品评论 **/
	@Field_Method_Parameter_Annotation(args = { "orderid", "goodsid", "skuid",
			"content", "requestType" })
	public ServiceResponse<String> getMallAddComments(String orderid,
			String goodsid, String skuid, String content, String requestType) {
		// Sends orderid, goodsid, skuid and content as one JSON object through httpRequestAuth
		// with the parsed requestType. getAddcomments posts its comment data as form pairs
		// instead.
		ServiceResponse<String> response = new ServiceResponse<String>();
		response.setOperatCode(YuYueRequestUrl.POST_MALL_ADD_COMMENTS);
		NetworkResponse networkResponse = null;
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("orderid", orderid);
		jsonObj.addProperty("goodsid", goodsid);
		jsonObj.addProperty("skuid", skuid);
		jsonObj.addProperty("content", content);
		String requestStr = jsonObj.toString();
		networkResponse = NetworkAccess.httpRequestAuth(
				YuYueRequestUrl.POST_MALL_ADD_COMMENTS, requestStr,
				Integer.parseInt(requestType));
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			// The 200 body is parsed with String.class as its target, matching the
			// ServiceResponse<String> this method returns.
			JsonHandler.jsonToObject(responseJsonStr,
					String.class, response);
		}
		return response;
	}

	/** 获取商城商品评论列表 **/
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<GoodsCommentBean> getMallCommentList(
			String requestParam, String requestType) {
		// Requests GET_MALL_COMMENT_LIST + requestParam with an empty form list and parses a
		// GoodsCommentBean on 200.
		ServiceResponse<GoodsCommentBean> response = new ServiceResponse<GoodsCommentBean>();
		response.setOperatCode(YuYueRequestUrl.GET_MALL_COMMENT_LIST);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.GET_MALL_COMMENT_LIST + requestParam, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			JsonHandler.jsonToObject(
					responseJsonStr, GoodsCommentBean.class, response);
		}
		return response;
	}

	@Field_Method_Parameter_Annotation(args = { "goodsid", "type", "requestType" })
	public ServiceResponse<GoodsDetailBean> getMallGoodsCollect(
			String goodsid, String type, String requestType) {
		// Posts goodsid and type to POST_MALL_GOODS_COLLECT and parses the 200 reply as
		// GoodsDetailBean, the model the goods detail calls also return.
		ServiceResponse<GoodsDetailBean> response = new ServiceResponse<GoodsDetailBean>();
		response.setOperatCode(YuYueRequestUrl.POST_MALL_GOODS_COLLECT);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("goodsid", goodsid));
		pairs.add(new BasicNameValuePair("type", type));
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.POST_MALL_GOODS_COLLECT, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			JsonHandler.jsonToObject(
					responseJsonStr, GoodsDetailBean.class, response);
		}
		return response;
	}

	@Field_Method_Parameter_Annotation(args = { "page", "requestType" })
	public ServiceResponse<GoodsCollectBean> getMallGoodsCollectList(
			String page, String requestType) {
		// Appends page with no key or separator, so page "2" gives POST_GOODS_COLLECT_LIST + "2"
		// and the constant supplies whatever text comes before the number. The form list is empty,
		// and a 200 body becomes a GoodsCollectBean.
		ServiceResponse<GoodsCollectBean> response = new ServiceResponse<GoodsCollectBean>();
		response.setOperatCode(YuYueRequestUrl.POST_GOODS_COLLECT_LIST + page);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.POST_GOODS_COLLECT_LIST + page, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			new TypeToken<GoodsCollectBean>() {
			}.getType();
			JsonHandler.jsonToObject(
					responseJsonStr, GoodsCollectBean.class, response);
		}
		return response;
	}

	@Field_Method_Parameter_Annotation(args = { "goodsInfo" })
	public ServiceResponse<MallBaseBean> getMallDelGoodsCollectList(
			String goodsInfo) {
		// Posts goodsInfo as one pair to POST_DEL_GOODS_LIST and parses a MallBaseBean on 200. Its
		// annotation names only goodsInfo, matching the one-argument signature.
		ServiceResponse<MallBaseBean> response = new ServiceResponse<MallBaseBean>();
		response.setOperatCode(YuYueRequestUrl.POST_DEL_GOODS_LIST);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("goodsInfo", goodsInfo));
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.POST_DEL_GOODS_LIST, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			new TypeToken<MallBaseBean>() {
			}.getType();
			JsonHandler.jsonToObject(
					responseJsonStr, MallBaseBean.class, response);
		}
		return response;
	}

	@Field_Method_Parameter_Annotation(args = { "requestType" })
	public ServiceResponse<List<BannerInfo>> getMallLocation(
			String requestType) {
		// Sends "{}" to GET_INDEX_LOCATION with requestType parsed to an int, and stores a 200
		// body as a List<BannerInfo>.
		ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
		response.setOperatCode(YuYueRequestUrl.GET_INDEX_LOCATION);
		NetworkResponse networkResponse = null;
		JsonObject jsonObj = new JsonObject();
		String requestStr = jsonObj.toString();
		networkResponse = NetworkAccess.httpRequestAuth(
				YuYueRequestUrl.GET_INDEX_LOCATION, requestStr,
				Integer.parseInt(requestType));
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			Type type = new TypeToken<List<BannerInfo>>() {
			}.getType();
			response.setResponse(JsonHandler.jsonToList(responseJsonStr, type));
		}
		return response;
	}

	/** 创建商城订单(立即购买) **/
	@Field_Method_Parameter_Annotation(args = { "receiverName",
			"receiverAddress", "receiverPhone", "receiverCountry",
			"receiverProvince", "receiverCity", "receiverTown",
			"receiverCode", "goodsInfo", "type" })
	public ServiceResponse<CreateOrederResultBean> getOrderCreateDirect(
			String receiverName, String receiverAddress, String receiverPhone,
			String receiverCountry, String receiverProvince, String receiverCity,
			String receiverTown, String receiverCode, String goodsInfo,String type) {
		// Posts ten form pairs to POST_ORDER_CREATE_DIRECT: the eight receiver fields, goodsInfo,
		// then type. It differs from getOrderCreate only by that type pair and by the URL, and a
		// 200 body becomes a CreateOrederResultBean.
		ServiceResponse<CreateOrederResultBean> response = new ServiceResponse<CreateOrederResultBean>();
		response.setOperatCode(YuYueRequestUrl.POST_ORDER_CREATE_DIRECT);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("receiverName", receiverName));
		pairs.add(new BasicNameValuePair("receiverAddress", receiverAddress));
		pairs.add(new BasicNameValuePair("receiverPhone", receiverPhone));
		pairs.add(new BasicNameValuePair("receiverCountry", receiverCountry));
		pairs.add(new BasicNameValuePair("receiverProvince", receiverProvince));
		pairs.add(new BasicNameValuePair("receiverCity", receiverCity));
		pairs.add(new BasicNameValuePair("receiverTown", receiverTown));
		pairs.add(new BasicNameValuePair("receiverCode", receiverCode));
		pairs.add(new BasicNameValuePair("goodsInfo", goodsInfo));
		pairs.add(new BasicNameValuePair("type", type));
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.POST_ORDER_CREATE_DIRECT, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			new TypeToken<CreateOrederResultBean>() {
			}.getType();
			JsonHandler.jsonToObject(
					responseJsonStr, CreateOrederResultBean.class, response);
		}
		return response;
	}

	/** 创建商城订单 **/
	@Field_Method_Parameter_Annotation(args = { "receiverName",
			"receiverAddress", "receiverPhone", "receiverCountry",
			"receiverProvince", "receiverCity", "receiverTown", "receiverCode",
			"goodsInfo" })
	public ServiceResponse<CreateOrederResultBean> getOrderCreate(
			String receiverName, String receiverAddress, String receiverPhone,
			String receiverCountry, String receiverProvince, String receiverCity,
			String receiverTown, String receiverCode, String goodsInfo) {
		// Posts nine form pairs, the eight receiver fields and then goodsInfo, to
		// POST_ORDER_CREATE, and parses a CreateOrederResultBean on 200.
		ServiceResponse<CreateOrederResultBean> response = new ServiceResponse<CreateOrederResultBean>();
		response.setOperatCode(YuYueRequestUrl.POST_ORDER_CREATE);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("receiverName", receiverName));
		pairs.add(new BasicNameValuePair("receiverAddress", receiverAddress));
		pairs.add(new BasicNameValuePair("receiverPhone", receiverPhone));
		pairs.add(new BasicNameValuePair("receiverCountry", receiverCountry));
		pairs.add(new BasicNameValuePair("receiverProvince", receiverProvince));
		pairs.add(new BasicNameValuePair("receiverCity", receiverCity));
		pairs.add(new BasicNameValuePair("receiverTown", receiverTown));
		pairs.add(new BasicNameValuePair("receiverCode", receiverCode));
		pairs.add(new BasicNameValuePair("goodsInfo", goodsInfo));
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.POST_ORDER_CREATE, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			new TypeToken<CreateOrederResultBean>() {
			}.getType();
			JsonHandler.jsonToObject(
					responseJsonStr, CreateOrederResultBean.class, response);
		}
		return response;
	}

	/** 获取订单列表 **/
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<OrderListBean> getOrderList(String requestParam,
			String requestType) {
		// Appends requestParam to GET_ORDER_LIST for both the operat code and the URL, and parses
		// an OrderListBean on 200.
		ServiceResponse<OrderListBean> response = new ServiceResponse<OrderListBean>();
		response.setOperatCode(YuYueRequestUrl.GET_ORDER_LIST + requestParam);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.GET_ORDER_LIST + requestParam, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			new TypeToken<OrderListBean>() {
			}.getType();
			JsonHandler.jsonToObject(
					responseJsonStr, OrderListBean.class, response);
		}
		return response;
	}

	/** 搜索订单 **/
	@Field_Method_Parameter_Annotation(args = { "orderid", "page",
			"requestType" })
	public ServiceResponse<List<BannerInfo>> getOrderSearch(String orderid,
			String page, String requestType) {
		// Sends orderid and page as JSON, for example {"orderid":"1001","page":"1"}, to
		// GET_ORDER_SEARCH, and stores a 200 body as a List<BannerInfo>.
		ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
		response.setOperatCode(YuYueRequestUrl.GET_ORDER_SEARCH);
		NetworkResponse networkResponse = null;
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("orderid", orderid);
		jsonObj.addProperty("page", page);
		String requestStr = jsonObj.toString();
		networkResponse = NetworkAccess.httpRequestAuth(
				YuYueRequestUrl.GET_ORDER_SEARCH, requestStr,
				Integer.parseInt(requestType));
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			Type type = new TypeToken<List<BannerInfo>>() {
			}.getType();
			response.setResponse(JsonHandler.jsonToList(responseJsonStr, type));
		}
		return response;
	}

	/**
	 * 获取用户未评论的订单列表
	 */
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<OrderListBean> getOrderUncommentList(
			String requestParam, String requestType) {
		// Appends requestParam to GET_ORDER_STREAM_UNCOMMENT_LIST and parses OrderListBean, the
		// same model as getOrderList.
		ServiceResponse<OrderListBean> response = new ServiceResponse<OrderListBean>();
		response.setOperatCode(YuYueRequestUrl.GET_ORDER_STREAM_UNCOMMENT_LIST
				+ requestParam);
		NetworkResponse networkResponse = null;
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.GET_ORDER_STREAM_UNCOMMENT_LIST
							+ requestParam, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			JsonHandler.jsonToObject(
					responseJsonStr, OrderListBean.class, response);
		}
		return response;
	}

	/** 获取订单详情 **/
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<OrderDetailBean> getOrderDetaill(
			String requestParam, String requestType) {
		// Appends requestParam to GET_ORDER_DETAIL for both the operat code and the URL, and
		// parses an OrderDetailBean on 200.
		ServiceResponse<OrderDetailBean> response = new ServiceResponse<OrderDetailBean>();
		response.setOperatCode(YuYueRequestUrl.GET_ORDER_DETAIL + requestParam);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.GET_ORDER_DETAIL + requestParam, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			new TypeToken<OrderDetailBean>() {
			}.getType();
			JsonHandler.jsonToObject(
					responseJsonStr, OrderDetailBean.class, response);
		}
		return response;
	}

	/** 取消订单 **/
	@Field_Method_Parameter_Annotation(args = { "orderid", "requestType" })
	public ServiceResponse<MallBaseBean> getOrderCancel(String orderid,
			String requestType) {
		// Posts orderid to POST_ORDER_CANCEL and parses a MallBaseBean on 200.
		ServiceResponse<MallBaseBean> response = new ServiceResponse<MallBaseBean>();
		response.setOperatCode(YuYueRequestUrl.POST_ORDER_CANCEL);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("orderid", orderid));
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.POST_ORDER_CANCEL, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			JsonHandler.jsonToObject(
					responseJsonStr, MallBaseBean.class, response);
		}
		return response;
	}

	/**
	 * 确认收货
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "orderid","requestType" })
	public ServiceResponse<MallBaseBean> getOrderReceive(String orderid, String requestType) {
		// Posts orderid to POST_ORDER_RECEIVE and parses a MallBaseBean on 200.
		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_ORDER_RECEIVE);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("orderid", orderid));
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_ORDER_RECEIVE,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			JsonHandler.jsonToObject(requestResult, MallBaseBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 催单
	 */
	@Field_Method_Parameter_Annotation(args = { "orderid","requestType" })
	public ServiceResponse<BaseMallBean> getReminddelivery(String orderid, String requestType) {
		// Posts orderid to POST_ORDER_REMINDDELIVERY. The model here is BaseMallBean, not the
		// MallBaseBean used by the cancel and receive calls.
		ServiceResponse<BaseMallBean> serviceResponse = new ServiceResponse<BaseMallBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_ORDER_REMINDDELIVERY);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("orderid", orderid));
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_ORDER_REMINDDELIVERY,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			JsonHandler.jsonToObject(requestResult, BaseMallBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 删除订单
	 */
	@Field_Method_Parameter_Annotation(args = { "orderid","state","requestType" })
	public ServiceResponse<MallBaseBean> getDeleteOrder(String orderid,String state, String requestType) {
		// Posts orderid and state to POST_ORDER_DELETE_ORDER and parses a MallBaseBean on 200.
		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_ORDER_DELETE_ORDER);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("orderid", orderid));
		postNameValues.add(new BasicNameValuePair("state", state));
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_ORDER_DELETE_ORDER,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			JsonHandler.jsonToObject(requestResult, MallBaseBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 评论
	 */
	@Field_Method_Parameter_Annotation(args = { "orderid","comments"})
	public ServiceResponse<BaseMallBean> getAddcomments(String orderid,String comments) {
		// Posts orderid and comments as form pairs to POST_ORDER_ORDER_COMMENT and parses a
		// BaseMallBean on 200.
		ServiceResponse<BaseMallBean> serviceResponse = new ServiceResponse<BaseMallBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_ORDER_ORDER_COMMENT);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("orderid", orderid));
		postNameValues.add(new BasicNameValuePair("comments", comments));
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_ORDER_ORDER_COMMENT,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			JsonHandler.jsonToObject(requestResult, BaseMallBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 订单支付获得方式
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "requestType"})
	public ServiceResponse<PayTypeBean> getOrderPayType( String requestType) {
		// Requests GET_ORDER_PAY_TYPE with no input and parses a PayTypeBean on 200.
		ServiceResponse<PayTypeBean> serviceResponse = new ServiceResponse<PayTypeBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.GET_ORDER_PAY_TYPE);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_ORDER_PAY_TYPE,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			new TypeToken<PayTypeBean>() {
			}.getType();
			JsonHandler.jsonToObject(requestResult, PayTypeBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 订单支付
	 */
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<OrderPayBean> getOrderPay( String requestParam, String requestType) {
		// Appends requestParam to GET_ORDER_PAY for both the operat code and the URL; a 200 code
		// gives an OrderPayBean.
		ServiceResponse<OrderPayBean> serviceResponse = new ServiceResponse<OrderPayBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.GET_ORDER_PAY+requestParam);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_ORDER_PAY+requestParam,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			JsonHandler.jsonToObject(requestResult, OrderPayBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 查看物流
	 */
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<SeeStreamBean> getStream(String requestParam, String requestType) {
		// Appends requestParam to GET_ORDER_STREAM for both the operat code and the URL; a 200
		// code gives a SeeStreamBean.
		ServiceResponse<SeeStreamBean> serviceResponse = new ServiceResponse<SeeStreamBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.GET_ORDER_STREAM+requestParam);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_ORDER_STREAM+requestParam,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			JsonHandler.jsonToObject(requestResult, SeeStreamBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 抽奖
	 * @param requestParam
	 * @param requestType
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<ChouJiang> getChouJiang( String requestParam, String requestType) {
		// Requests GET_WELFARELOTTERY + requestParam with an empty form list, while the operat
		// code holds the bare constant. A 200 body becomes a ChouJiang.
		ServiceResponse<ChouJiang> serviceResponse = new ServiceResponse<ChouJiang>();

		serviceResponse.setOperatCode(YuYueRequestUrl.GET_WELFARELOTTERY);

		JsonObject requestData = new JsonObject();

		String json = requestData.toString();
		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_WELFARELOTTERY+requestParam,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			JsonHandler.jsonToObject(requestResult, ChouJiang.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 领奖协议
	 * @param requestParam
	 * @param requestType
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<ChouJiang> getXieYi_LingJiang( String requestParam, String requestType) {
		// Uses the same shape on GET_WELFAREAGREE, with the bare constant as operat code and a
		// ChouJiang on 200.
		ServiceResponse<ChouJiang> serviceResponse = new ServiceResponse<ChouJiang>();

		serviceResponse.setOperatCode(YuYueRequestUrl.GET_WELFAREAGREE);

		JsonObject requestData = new JsonObject();

		String json = requestData.toString();
		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_WELFAREAGREE+requestParam,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			JsonHandler.jsonToObject(requestResult, ChouJiang.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 放弃
	 * @param requestParam
	 * @param requestType
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<ChouJiang> getFangQi( String requestParam, String requestType) {
		// Uses the same shape on GET_WELFAREABANDON and parses ChouJiang, so getChouJiang,
		// getXieYi_LingJiang and getFangQi all share one model.
		ServiceResponse<ChouJiang> serviceResponse = new ServiceResponse<ChouJiang>();

		serviceResponse.setOperatCode(YuYueRequestUrl.GET_WELFAREABANDON);

		JsonObject requestData = new JsonObject();

		String json = requestData.toString();
		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_WELFAREABANDON+requestParam,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			JsonHandler.jsonToObject(requestResult, ChouJiang.class, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "goodsInfo" })
	public ServiceResponse<MallBaseBean> getOrderAddCart(String goodsInfo) {

		// Posts goodsInfo to POST_MALL_ADD_CART and parses a MallBaseBean on 200.
		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_MALL_ADD_CART);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("goodsInfo", goodsInfo));

		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_MALL_ADD_CART, postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode() == 200){
			new TypeToken<MallBaseBean>() {
			}.getType();
			JsonHandler.jsonToObject(requestResult, MallBaseBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "goodsInfo" })
	public ServiceResponse<MallBaseBean> getOrderEditCart(String goodsInfo) {

		// Posts goodsInfo to POST_MALL_EDIT_CART, with the same handling as getOrderAddCart.
		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_MALL_EDIT_CART);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("goodsInfo", goodsInfo));

		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_MALL_EDIT_CART, postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode() == 200){
			new TypeToken<MallBaseBean>() {
			}.getType();
			JsonHandler.jsonToObject(requestResult, MallBaseBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "goodsInfo" })
	public ServiceResponse<Boolean> getGoodsAddCart(String goodsInfo) {

		// Posts goodsInfo to the same POST_MALL_ADD_CART as getOrderAddCart but ignores the body.
		// A 200 code sets the response to true, and other codes leave setResponse uncalled.
		ServiceResponse<Boolean> serviceResponse = new ServiceResponse<Boolean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_MALL_ADD_CART);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("goodsInfo", goodsInfo));

		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_MALL_ADD_CART, postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode() == 200){
			serviceResponse.setResponse(true);
		}
		return serviceResponse;
	}

	/**
	 * 删除购物车的商品
	 * @param goodsInfo
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "goodsInfo" })
	public ServiceResponse<MallBaseBean> getOrderDelCartGoods(String goodsInfo) {

		// Posts goodsInfo to POST_DEL_CART_GOODS and parses a MallBaseBean on 200.
		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_DEL_CART_GOODS);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("goodsInfo", goodsInfo));

		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_DEL_CART_GOODS, postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode() == 200){
			new TypeToken<MallBaseBean>() {
			}.getType();
			JsonHandler.jsonToObject(requestResult, MallBaseBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 购物车列表
	 * @param requestType
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "requestType" })
	public ServiceResponse<CartBean> getOrderCartListPage(String requestType) {
		// Requests GET_CART_LIST_PAGE through a local copy of the constant, used for both the
		// operat code and the URL, and parses a CartBean on 200.
		ServiceResponse<CartBean> serviceResponse = new ServiceResponse<CartBean>();
		String orderCartListPage = YuYueRequestUrl.GET_CART_LIST_PAGE;
		serviceResponse.setOperatCode(orderCartListPage);
		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(orderCartListPage,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode()==200){
			JsonHandler.jsonToObject(requestResult, CartBean.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 添加联系人信息
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "receiverName", "receiverAddress", "receiverPhone", 
			"receiverCountry" , "receiverProvince" , "receiverCity" , "receiverTown" , "receiverCode" })
	public ServiceResponse<MallBaseBean> getOrderAddReceiverInfo(String receiverName,
			String receiverAddress, String receiverPhone, 
			String receiverCountry, String receiverProvince,
			String receiverCity, String receiverTown, String receiverCode) {

		// Posts the eight receiver fields, in parameter order, to POST_ADD_RECEIVER_INFO; a 200
		// body becomes a MallBaseBean.
		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_ADD_RECEIVER_INFO);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("receiverName", receiverName));
		postNameValues.add(new BasicNameValuePair("receiverAddress", receiverAddress));
		postNameValues.add(new BasicNameValuePair("receiverPhone", receiverPhone));
		postNameValues.add(new BasicNameValuePair("receiverCountry", receiverCountry));
		postNameValues.add(new BasicNameValuePair("receiverProvince", receiverProvince));
		postNameValues.add(new BasicNameValuePair("receiverCity", receiverCity));
		postNameValues.add(new BasicNameValuePair("receiverTown", receiverTown));
		postNameValues.add(new BasicNameValuePair("receiverCode", receiverCode));

		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_ADD_RECEIVER_INFO, postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode() == 200){
			new TypeToken<MallBaseBean>() {
			}.getType();
			JsonHandler.jsonToObject(requestResult, MallBaseBean.class, serviceResponse);
		}
		return serviceResponse;
	}
	/**
	 * 地址获取
	 * @param requestType
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "requestType" })
	public ServiceResponse<LocationBean> getOrderCityList(String requestType) {
		// Builds the URL in a StringBuilder that holds only GET_CITY_LIST, and uses that text as
		// both the operat code and the request address.
		ServiceResponse<LocationBean> serviceResponse = new ServiceResponse<LocationBean>();

		StringBuilder orderCityListUrl = new StringBuilder();
		orderCityListUrl.append(YuYueRequestUrl.GET_CITY_LIST);

		serviceResponse.setOperatCode(orderCityListUrl.toString());

		JsonObject requestData = new JsonObject();

		String json = requestData.toString();

		// Sends "{}" through httpRequestAuth with requestType parsed to an int. There is no
		// try/catch, so a non-numeric requestType throws NumberFormatException to the caller; a
		// 200 body becomes a LocationBean.
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(orderCityListUrl.toString(), json,
				Integer.parseInt(requestType));

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);

		if(serviceResponse.getReturnCode() == 200){
			JsonHandler.jsonToObject(requestResult, LocationBean.class, serviceResponse);	
		}

		return serviceResponse;
	}


	/**
	 * 修改联系人信息
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "id", "receiverName", "receiverAddress", "receiverPhone", 
			"receiverCountry" , "receiverProvince" , "receiverCity" , "receiverTown" , "receiverCode" })
	public ServiceResponse<MallBaseBean> getOrderUpdateReceiverInfo(String id,String receiverName,
			String receiverAddress, String receiverPhone, 
			String receiverCountry, String receiverProvince,
			String receiverCity, String receiverTown, String receiverCode) {

		// Posts id first and then the eight receiver fields to POST_UPDATE_RECEIVER_INFO; the id
		// pair is what separates this form from getOrderAddReceiverInfo's.
		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_UPDATE_RECEIVER_INFO);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("id", id));
		postNameValues.add(new BasicNameValuePair("receiverName", receiverName));
		postNameValues.add(new BasicNameValuePair("receiverAddress", receiverAddress));
		postNameValues.add(new BasicNameValuePair("receiverPhone", receiverPhone));
		postNameValues.add(new BasicNameValuePair("receiverCountry", receiverCountry));
		postNameValues.add(new BasicNameValuePair("receiverProvince", receiverProvince));
		postNameValues.add(new BasicNameValuePair("receiverCity", receiverCity));
		postNameValues.add(new BasicNameValuePair("receiverTown", receiverTown));
		postNameValues.add(new BasicNameValuePair("receiverCode", receiverCode));

		NetworkResponse networkResponse = null;
		try {
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_UPDATE_RECEIVER_INFO, postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode() == 200){
			new TypeToken<MallBaseBean>() {
			}.getType();
			JsonHandler.jsonToObject(requestResult, MallBaseBean.class, serviceResponse);
		}
		return serviceResponse;
	}

    /**
     * 商城确认订单
     * @param goodsInfo
     * @param type
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"goodsInfo", "type"})
    public ServiceResponse<CreateOrderBean> getOrderConfirmOrder(
            String goodsInfo, String type) {
        // Posts goodsInfo and type to POST_MALL_CONFIRM_ORDER and parses a CreateOrderBean on 200.
        ServiceResponse<CreateOrderBean> response = new ServiceResponse<CreateOrderBean>();
        response.setOperatCode(YuYueRequestUrl.POST_MALL_CONFIRM_ORDER);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("goodsInfo", goodsInfo));
        params.add(new BasicNameValuePair("type", type));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_MALL_CONFIRM_ORDER, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response,networkResponse);
        if(response.getReturnCode() ==200){
            Type type1 = new TypeToken<CreateOrderBean>(){}.getType();
            JsonHandler.jsonToObject(result, CreateOrderBean.class, response);
        }
        return response;

    }


    /**
     * 设置中的获取个人信息
     * @param requestType
     * @return
     */
        @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<Member> getSettingInfo(
            String requestType) {
        // Requests GET_MY_INFO with no input and parses a Member on 200. getSettingsMyInfo
        // requests a path literal and parses the same model.
        ServiceResponse<Member> response = new ServiceResponse<Member>();
        response.setOperatCode(YuYueRequestUrl.GET_MY_INFO);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_MY_INFO, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response,networkResponse);
        if(response.getReturnCode() ==200){
            Type type1 = new TypeToken<Member>(){}.getType();
          JsonHandler.jsonToObject(result, Member.class, response);
        }
        return response;
    }

    /**
     *  更新设置中的个人信息
     * @param nickname
     * @param gender
     * @param location
     * @param email
     * @param avatar
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"nickname","gender","location","email","avatar", "requestType"})
    public ServiceResponse<BaseBean> getSettingUpdateInfo(
            String nickname,String gender,String location,String email,String avatar, String requestType) {
        // Posts nickname, gender, location, email and avatar as five pairs to POST_UPDATE_INFO; a
        // 200 code gives a BaseBean.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_UPDATE_INFO);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("gender", gender));
        params.add(new BasicNameValuePair("location", location));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("avatar", avatar));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_UPDATE_INFO, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            JsonHandler.jsonToObject(result, BaseBean.class, response);

        }
        return response;

    }

    /**
     * 获取其他用户的信息
     * @param requestParams 拼接在请求地址后的参数
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"requestParams","requestType"})
    public ServiceResponse<OtherTopicsBean> getSettingStyle(
            String requestParams,String requestType) {
        // Appends requestParams to GET_OTHER_INFO for both the operat code and the URL, and parses
        // an OtherTopicsBean on 200.
        ServiceResponse<OtherTopicsBean> response = new ServiceResponse<OtherTopicsBean>();
        response.setOperatCode(YuYueRequestUrl.GET_OTHER_INFO+requestParams);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_OTHER_INFO+requestParams, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<OtherTopicsBean>(){}.getType();
            JsonHandler.jsonToObject(result, OtherTopicsBean.class, response);
        }
        return response;

    }
    /**
     * 获取其他用户的信息
     * @param requestParams 拼接在请求地址后的参数
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"requestParams","requestType"})
    public ServiceResponse<OtherIdearBean> getSettingUserInfo(
            String requestParams,String requestType) {
        // Requests GET_OTHER_INFO + requestParams like getSettingStyle, but parses an
        // OtherIdearBean, and its operat code holds the bare constant.
        ServiceResponse<OtherIdearBean> response = new ServiceResponse<OtherIdearBean>();
        response.setOperatCode(YuYueRequestUrl.GET_OTHER_INFO);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_OTHER_INFO+requestParams, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<OtherIdearBean>(){}.getType();
            JsonHandler.jsonToObject(result, OtherIdearBean.class, response);
        }
        return response;

    }
    /**
     * 设置中的获取粉丝列表信息
     * @param user_id
     * @param page
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"user_id","page", "requestType"})
    public ServiceResponse<FansAndFoucesBean> getSettingFansList(
            String user_id, String page, String requestType) {
        // Posts page and then user_id to POST_FANS_LIST, and parses a FansAndFoucesBean on 200.
        ServiceResponse<FansAndFoucesBean> response = new ServiceResponse<FansAndFoucesBean>();
        response.setOperatCode(YuYueRequestUrl.POST_FANS_LIST);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("page", page));
        params.add(new BasicNameValuePair("user_id", user_id));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_FANS_LIST, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<FansAndFoucesBean>(){}.getType();
            JsonHandler.jsonToObject(result, FansAndFoucesBean.class, response);
        }
        return response;

    }

    /**
     * 设置中的获取关注列表信息
     * @param user_id
     * @param page
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"user_id","page", "requestType"})
    public ServiceResponse<FansAndFoucesBean> getSettingFocusList(
            String user_id, String page, String requestType) {
        // Posts the same two pairs to POST_FOCUS_LIST and parses the same FansAndFoucesBean model
        // as getSettingFansList.
        ServiceResponse<FansAndFoucesBean> response = new ServiceResponse<FansAndFoucesBean>();
        response.setOperatCode(YuYueRequestUrl.POST_FOCUS_LIST);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("page", page));
        params.add(new BasicNameValuePair("user_id", user_id));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_FOCUS_LIST, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<FansAndFoucesBean>(){}.getType();
            JsonHandler.jsonToObject(result, FansAndFoucesBean.class, response);
        }
        return response;

    }
    /**
     * 设置中的关注或取消关注
     * @param uid 不随请求发送
     * @param focusid
     * @param status
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"uid","focusid","status", "requestType"})
    public ServiceResponse<BaseBean> getSettingFocus(
            String uid,String focusid, String status, String requestType) {
        // Posts focusid and status to POST_SETTING_FOCUS; a 200 reply becomes a BaseBean.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_SETTING_FOCUS);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("focusid", focusid));
        params.add(new BasicNameValuePair("status", status));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_SETTING_FOCUS, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        return response;

    }

    /**
     * 获取用户的灵感集列表
     * @param uid
     * @param page
     * @param requestType 数字形式的请求类型
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"uid","page","requestType"})
    public ServiceResponse<List< BannerInfo >> getSettingUserIdeaBooks(
            String uid, String page, String requestType) {
        // Sends uid and page as JSON through httpRequestAuth, for example {"uid":"5","page":"1"},
        // and stores a 200 body as a List<BannerInfo>.
        ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
        response.setOperatCode(YuYueRequestUrl.POST_USER_IDEA_BOOKS);
        JsonObject json = new JsonObject();
        json.addProperty("uid", uid);
        json.addProperty("page", page);
        String queryStr = json.toString();
        NetworkResponse networkResponse = NetworkAccess
                .httpRequestAuth(YuYueRequestUrl.POST_USER_IDEA_BOOKS, queryStr, Integer.parseInt(requestType));
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<List<BannerInfo>>(){}.getType();
            response.setResponse(JsonHandler.jsonToList(result, type1));

        }
        return response;

    }

    /**
     * 设置中的获取个人信息
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<Member> getSettingsMyInfo(
            String requestType) {
        // Uses a path literal instead of a YuYueRequestUrl constant for both the operat code and
        // the URL, so edits to that URL table do not reach this call. A Member is parsed on 200.
        ServiceResponse<Member> response = new ServiceResponse<Member>();
        response.setOperatCode("/mysettings/mysettings/myinfo");
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData("/mysettings/mysettings/myinfo", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<Member>(){}.getType();
            JsonHandler.jsonToObject(result, Member.class, response);
        }
        return response;

    }

    /**
     * 获取用户信息
     * @param uid
     * @param requestType
     */
    @Field_Method_Parameter_Annotation(args = {"uid","requestType"})
    public ServiceResponse<UserInfoBean> getUserInfo(String uid, String requestType) {
        // Appends uid straight onto GET_SETTING_USERINFO, so uid "5" gives GET_SETTING_USERINFO +
        // "5"; a 200 code gives a UserInfoBean.
        ServiceResponse<UserInfoBean> response = new ServiceResponse<UserInfoBean>();
        response.setOperatCode(YuYueRequestUrl.GET_SETTING_USERINFO+uid);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_SETTING_USERINFO+uid, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<UserInfoBean>(){}.getType();
            JsonHandler.jsonToObject(result, UserInfoBean.class, response);


        }
        return response;
    }

    /**
     * 获取其他用户的信息
     * @param requestParams 拼接在请求地址后的参数
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"requestParams","requestType"})
    public ServiceResponse<OtherIdearBean> getSettingsOtherInfo(
            String requestParams,String requestType) {
        // Requests GET_OTHER_INFO + requestParams and parses an OtherIdearBean. Unlike
        // getSettingUserInfo, it calls PromptManager.closeLoddingDialog on a failing code.
        ServiceResponse<OtherIdearBean> response = new ServiceResponse<OtherIdearBean>();
        response.setOperatCode(YuYueRequestUrl.GET_OTHER_INFO+requestParams);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_OTHER_INFO+requestParams, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            JsonHandler.jsonToObject(result, OtherIdearBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;

    }

    /**
     *意见反馈
     * @param advice
     * @param contact
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"advice","contact","requestType"})
    public ServiceResponse<BaseBean> sendFeedback(
            String advice,String contact,String requestType) {
        // Posts advice and contact to SEND_FEEDBACK. A 200 code gives a BaseBean, and other codes
        // call PromptManager.closeLoddingDialog.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.SEND_FEEDBACK);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("advice", advice));
        params.add(new BasicNameValuePair("contact", contact));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.SEND_FEEDBACK, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;

    }

    /**
    消息中获取最新评论
     */
    @Field_Method_Parameter_Annotation(args = {"requestParams","requestType"})
    public ServiceResponse<MineCommentBean> getMessageLatestComment(
            String requestParams,String requestType) {
        // Requests GET_LATEST_COMMENT + requestParams, while the operat code holds the bare
        // constant, and parses a MineCommentBean on 200.
        ServiceResponse<MineCommentBean> response = new ServiceResponse<MineCommentBean>();
        response.setOperatCode(YuYueRequestUrl.GET_LATEST_COMMENT);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_LATEST_COMMENT+requestParams, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<MineCommentBean>(){}.getType();
            JsonHandler.jsonToObject(result, MineCommentBean.class, response);
        }
        return response;

    }

    /**
     * 获取未读评论数目
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<MineCountBean> getMessageUnreadCommentCount(
            String requestType) {
        // Requests GET_UNREAD_COMMENT_COUNT with no input and parses a MineCountBean.
        // getMessageLikeCount and getMessageUnfocusPrivateMessageCount use the same count model.
        ServiceResponse<MineCountBean> response = new ServiceResponse<MineCountBean>();
        response.setOperatCode(YuYueRequestUrl.GET_UNREAD_COMMENT_COUNT);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_UNREAD_COMMENT_COUNT, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            JsonHandler.jsonToObject(result, MineCountBean.class, response);
        }
        return response;

    }

    /**
     * 获取消息的点赞信息
     * @param requstParams 拼接在请求地址后的参数
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"requstParams","requestType"})
    public ServiceResponse<NewsLikeBean> getMessageLike(
            String requstParams,String requestType) {
        // Appends requstParams to GET_MESSAGE_LIKE for both the operat code and the URL; a 200
        // code gives a NewsLikeBean.
        ServiceResponse<NewsLikeBean> response = new ServiceResponse<NewsLikeBean>();
        response.setOperatCode(YuYueRequestUrl.GET_MESSAGE_LIKE+requstParams);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_MESSAGE_LIKE+requstParams, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<NewsLikeBean>(){}.getType();
            JsonHandler.jsonToObject(result, NewsLikeBean.class, response);
        }
        return response;

    }

    /**
     * 屏蔽用户私信
     * @param touid
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"touid","requestType"})
    public ServiceResponse<BaseBean> shieldPrivateMessage(
            String touid,String requestType) {
        // Posts touid to SHIELD_PRIVATE_MESSAGE and parses a 200 body as BaseBean.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.SHIELD_PRIVATE_MESSAGE);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("touid", touid));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.SHIELD_PRIVATE_MESSAGE, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<NewsLikeBean>(){}.getType();
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        return response;

    }
    /**
     * 系统新闻
     * @param requestType
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<SystemNewsBean> getSystemNews(
            String requestType) {
        // Requests GET_SYSTEM_NEWS with no input and parses a SystemNewsBean on 200.
        ServiceResponse<SystemNewsBean> response = new ServiceResponse<SystemNewsBean>();
        response.setOperatCode(YuYueRequestUrl.GET_SYSTEM_NEWS);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_SYSTEM_NEWS, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<NewsLikeBean>(){}.getType();
            JsonHandler.jsonToObject(result, SystemNewsBean.class, response);

        }
        return response;

    }

    /**
     * 发送系统新闻
     * @param content
     * @param requestType
     * @return
     */

    @Field_Method_Parameter_Annotation(args = {"content","requestType"})
    public ServiceResponse<BaseBean> sendSystemNews(
            String content,String requestType) {
        // Posts content to SEND_SYSTEM_NEWS; a 200 code gives a BaseBean.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.SEND_SYSTEM_NEWS);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("content", content));

        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.SEND_SYSTEM_NEWS, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<NewsLikeBean>(){}.getType();
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        return response;

    }

    /**
     * 取消屏蔽私信消息
     *
     * @param touid 私信用户的uid
     */
    @Field_Method_Parameter_Annotation(args = {"touid", "requestType"})
    public ServiceResponse<BaseBean> cancelShieldPrivateMessage(String touid, String requestType) {
        // Posts touid to CANCEL_SHIELD_PRIVATE_MESSAGE, under the same key shieldPrivateMessage
        // uses, and parses a BaseBean on 200.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.CANCEL_SHIELD_PRIVATE_MESSAGE);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("touid", touid));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.CANCEL_SHIELD_PRIVATE_MESSAGE, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            new TypeToken<NewsLikeBean>() {
            }.getType();
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        return response;
    }



    /**
     * 获取赞的数量
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<MineCountBean> getMessageLikeCount(String requestType) {
        // Requests GET_MESSAGE_LIKE_COUNT with no input and parses a MineCountBean on 200.
        ServiceResponse<MineCountBean> response = new ServiceResponse<MineCountBean>();
        response.setOperatCode(YuYueRequestUrl.GET_MESSAGE_LIKE_COUNT);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_MESSAGE_LIKE_COUNT, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, MineCountBean.class, response);
        }
        return response;
    }


    /**
     * 获取陌生人的私信列表
     *
     * @param page 当前页数
     */
    @Field_Method_Parameter_Annotation(args = {"page", "requestType"})
    public ServiceResponse<StrangerNewsBean> getMessageUnfocusPrivateMessage(String page, String requestType) {
        // Appends page with no key, so page "3" gives GET_UNFOCUS_PRIVATE_MESSAGE + "3" as both
        // operat code and URL; a 200 code gives a StrangerNewsBean.
        ServiceResponse<StrangerNewsBean> response = new ServiceResponse<StrangerNewsBean>();
        response.setOperatCode(YuYueRequestUrl.GET_UNFOCUS_PRIVATE_MESSAGE + page);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_UNFOCUS_PRIVATE_MESSAGE + page, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            new TypeToken<StrangerNewsBean>() {
            }.getType();
            JsonHandler.jsonToObject(result, StrangerNewsBean.class, response);
        }
        return response;
    }

    /**
     * 获取陌生人的私信数目
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<MineCountBean> getMessageUnfocusPrivateMessageCount(String requestType) {
        // Requests GET_UNFOCUS_PRIVATE_MESSAGE_COUNT with no input and parses a MineCountBean on
        // 200.
        ServiceResponse<MineCountBean> response = new ServiceResponse<MineCountBean>();
        response.setOperatCode(YuYueRequestUrl.GET_UNFOCUS_PRIVATE_MESSAGE_COUNT);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_UNFOCUS_PRIVATE_MESSAGE_COUNT, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, MineCountBean.class, response);
        }
        return response;
    }




    /**
     * 发送私信
     *
     * @param touid   私信用户的uid
     * @param content 私信内容
     */
    @Field_Method_Parameter_Annotation(args = {"touid", "content", "requestType"})
    public ServiceResponse<BaseBean> sendNewsMessage(String touid, String content, String requestType) {
        // Posts touid and content to SEND_NEWS_MESSAGE and parses a BaseBean on 200.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.SEND_NEWS_MESSAGE);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("touid", touid));
        values.add(new BasicNameValuePair("content", content));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.SEND_NEWS_MESSAGE, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        return response;
    }


    /**
     * 获取关注的私信列表
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<FoucesNewsBean> getMessageFocusPrivateMessage(String requestType) {
        // Requests GET_FOCUS_PRIVATE_MESSAGE with no input and parses a FoucesNewsBean on 200. It
        // takes no page, unlike getMessageUnfocusPrivateMessage.
        ServiceResponse<FoucesNewsBean> response = new ServiceResponse<FoucesNewsBean>();
        response.setOperatCode(YuYueRequestUrl.GET_FOCUS_PRIVATE_MESSAGE);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_FOCUS_PRIVATE_MESSAGE, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, FoucesNewsBean.class, response);
        }
        return response;
    }


    /**
     * 获取用户自己创建的话题列表
     */
    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<MineSenfBean> getSettingsUserTopicList(String requestParam, String requestType) {
        // Appends requestParam to GET_USER_TOPIC_LIST for both the operat code and the URL, and
        // parses a MineSenfBean on 200.
        ServiceResponse<MineSenfBean> response = new ServiceResponse<MineSenfBean>();
        response.setOperatCode(YuYueRequestUrl.GET_USER_TOPIC_LIST + requestParam);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_USER_TOPIC_LIST + requestParam, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            new TypeToken<MineSenfBean>() {
            }.getType();
            JsonHandler.jsonToObject(result, MineSenfBean.class, response);
        }
        return response;
    }


    /**
     * 获取保存话题列表
     */
    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<MineTopicBean> getSettingsUserSaveTopicList(String requestParam, String requestType) {
        // Appends requestParam to GET_SAVE_USER_TOPIC_LIST for both the operat code and the URL,
        // and parses a MineTopicBean on 200.
        ServiceResponse<MineTopicBean> response = new ServiceResponse<MineTopicBean>();
        response.setOperatCode(YuYueRequestUrl.GET_SAVE_USER_TOPIC_LIST + requestParam);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_SAVE_USER_TOPIC_LIST + requestParam, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            new TypeToken<MineTopicBean>() {
            }.getType();
            JsonHandler.jsonToObject(result, MineTopicBean.class, response);
        }
        return response;
    }


    /**
     * 点赞列表
     */
    @Field_Method_Parameter_Annotation(args = {"type", "cid", "page", "requestType"})
    public ServiceResponse<Category> getCategorylist(String type, String cid, String page, String requestType) {
        // Sends type, cid, page and requestType as four JSON string properties to POST_PRAISE
        // through the two-argument httpRequestAuth. requestType therefore travels in the body and
        // is never parsed to an int, and a 200 body becomes a Category.
        ServiceResponse<Category> categoryResponse = new ServiceResponse<Category>();
        categoryResponse.setOperatCode(YuYueRequestUrl.POST_PRAISE);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("cid", cid);
        o.addProperty("page", page);
        o.addProperty("requestType", requestType);

        String param = o.toString();
        NetworkResponse response = NetworkAccess.httpRequestAuth(YuYueRequestUrl.POST_PRAISE, param);
        String result = ServiceUtils.getRequestResult(categoryResponse, response);
        if (categoryResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, Category.class, categoryResponse);
        }
        return categoryResponse;
    }


    /**
     * 获得getPeopleSquareInfo
     */

    @Field_Method_Parameter_Annotation(args = {})
    public ServiceResponse<PeopleSquareInfo> getPeopleSquareInfo() {
        // Sends "{}" to GET_PEOPLE_SQUARE_INFO through the two-argument httpRequestAuth, outside
        // any try/catch, and parses a PeopleSquareInfo on 200.
        ServiceResponse<PeopleSquareInfo> categoryResponse = new ServiceResponse<PeopleSquareInfo>();
        categoryResponse.setOperatCode(YuYueRequestUrl.GET_PEOPLE_SQUARE_INFO);
        JsonObject o = new JsonObject();

        String param = o.toString();
        NetworkResponse response = NetworkAccess.httpRequestAuth(YuYueRequestUrl.GET_PEOPLE_SQUARE_INFO, param);
        String result = ServiceUtils.getRequestResult(categoryResponse, response);
        if (categoryResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, PeopleSquareInfo.class, categoryResponse);
        }
        return categoryResponse;
    }

    @Field_Method_Parameter_Annotation(args = {"categoryid", "page", "parentid", "requestType"})
    public ServiceResponse<TopicSquareBean> getTopicSquareBean(String categoryid, String page, String parentid, String requestType) {
        ServiceResponse<TopicSquareBean> response = new ServiceResponse<TopicSquareBean>();

        String mUrl;
        // TextUtils.isEmpty is true for null and "", so page "1", parentid "7" and categoryid ""
        // give "?page=1&parentid=7", while categoryid "3" appends "&categoryid=3". page and
        // parentid are always present and unencoded.
        if (TextUtils.isEmpty(categoryid)) {
            mUrl = YuYueRequestUrl.GET_TOPIC_INFO
                    + "?page=" + page + "&parentid=" + parentid;
        } else {
            mUrl = YuYueRequestUrl.GET_TOPIC_INFO
                    + "?page=" + page + "&parentid=" + parentid + "&categoryid=" + categoryid;
        }
        // The chosen URL is both the operat code and the request address; a 200 body becomes a
        // TopicSquareBean.
        response.setOperatCode(mUrl);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(mUrl, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, TopicSquareBean.class, response);
        }
        return response;
    }

    /**
     * Posts mobile and password as form pairs to DO_LOGIN. A 200 body becomes a Member, and other
     * codes call PromptManager.closeLoddingDialog.
     */
    @Field_Method_Parameter_Annotation(args = {"mobile", "password ", "requestType"})
    public ServiceResponse<Member> doLogin(String mobile, String password, String requestType) {
        ServiceResponse<Member> response = new ServiceResponse<Member>();
        response.setOperatCode(YuYueRequestUrl.DO_LOGIN);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("mobile", mobile));
        values.add(new BasicNameValuePair("password", password));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.DO_LOGIN, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, Member.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

    /**
     * 退出登录
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<BaseBean> doLogout(String requestType) {
        // Posts an empty form list to DO_LOGOUT. It parses a BaseBean on 200 and calls
        // PromptManager.closeLoddingDialog otherwise.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.DO_LOGOUT);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.DO_LOGOUT, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = {"mobile", "requestType"})
    public ServiceResponse<BaseBean> getAuthCode(String mobile, String requestType) {
        // Posts mobile to GET_AUTH_CODE. It parses a BaseBean on 200 and calls
        // PromptManager.closeLoddingDialog otherwise.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.GET_AUTH_CODE);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("mobile", mobile));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_AUTH_CODE, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

    /**
     * @param mobile          手机号码
     * @param password        密码
     * @param confirmPassword 确认密码
     * @param invite_code     认证码
     */
    @Field_Method_Parameter_Annotation(args = {"mobile", "password", "confirmPassword", "invite_code", "requestType"})
    public ServiceResponse<Member> doRegister(String mobile, String password, String confirmPassword, String invite_code, String requestType) {
        // Posts mobile, postcode and password to DO_REGISTER and parses a Member on 200; a failing
        // code returns without a PromptManager call.
        ServiceResponse<Member> response = new ServiceResponse<Member>();
        response.setOperatCode(YuYueRequestUrl.DO_REGISTER);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("mobile", mobile));
        // invite_code goes out under the form key postcode, so the key on the wire differs from
        // the parameter name.
        values.add(new BasicNameValuePair("postcode", invite_code));
        values.add(new BasicNameValuePair("password", password));

        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.DO_REGISTER, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, Member.class, response);
        }
        return response;
    }


    /**
     * 获取历史消息
     */
    @Field_Method_Parameter_Annotation(args = {"touid", "requestType"})
    public ServiceResponse<HistoryMessageBean> getHistoryMessage(String touid, String requestType) {
        // Posts touid to GET_HISTORY_MESSAGE and parses a HistoryMessageBean on 200.
        ServiceResponse<HistoryMessageBean> response = new ServiceResponse<HistoryMessageBean>();
        response.setOperatCode(YuYueRequestUrl.GET_HISTORY_MESSAGE);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("touid", touid));
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_HISTORY_MESSAGE, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, HistoryMessageBean.class, response);
        }
        return response;
    }


    /**
     * @param mobile          手机号码
     * @param password        密码
     * @param confirmPassword 确认密码
     * @param invite_code     认证码
     */
    @Field_Method_Parameter_Annotation(args = {"mobile", "password", "confirmPassword", "invite_code", "requestType"})
    public ServiceResponse<BaseBean> doModifypwd(String mobile, String password, String confirmPassword, String invite_code, String requestType) {
        // Posts mobile, postcode (taken from invite_code) and password to RESET_PASSWORD, and
        // parses a BaseBean on 200.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.RESET_PASSWORD);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("mobile", mobile));
        values.add(new BasicNameValuePair("postcode", invite_code));
        values.add(new BasicNameValuePair("password", password));

        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.RESET_PASSWORD, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        return response;
    }


    /**
     * @param mobile          手机号码
     * @param password        密码
     * @param confirmPassword 确认密码
     * @param invite_code     认证码
     */
    @Field_Method_Parameter_Annotation(args = {"mobile", "password", "confirmPassword", "invite_code", "requestType"})
    public ServiceResponse<BaseBean> doResetpwd(String mobile, String password, String confirmPassword, String invite_code, String requestType) {
        // Posts the same three pairs as doModifypwd, but to RESET_RESETPWD, and parses a BaseBean
        // on 200.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.RESET_RESETPWD);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("mobile", mobile));
        values.add(new BasicNameValuePair("postcode", invite_code));
        values.add(new BasicNameValuePair("password", password));

        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.RESET_RESETPWD, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        return response;
    }


    /**
     * 获取广告
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<MainAdsInfo> getMainAds(String requestType) {
        // Requests GET_ADS_URL with no input. It parses a MainAdsInfo on 200 and calls
        // PromptManager.closeLoddingDialog otherwise.
        ServiceResponse<MainAdsInfo> response = new ServiceResponse<MainAdsInfo>();
        response.setOperatCode(YuYueRequestUrl.GET_ADS_URL);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        NetworkResponse networkResponse = null;
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_ADS_URL, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, MainAdsInfo.class, response);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

}
