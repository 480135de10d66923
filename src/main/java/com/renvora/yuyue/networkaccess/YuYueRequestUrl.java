/*
 * Supplies the app's server endpoints as public static final String constants, with no methods,
 * instances or state beyond them. Most values join one of four prefixes inherited from RequestUrl
 * (BASE_URL, BASE_LOGIN_URL, BASE_SHEQU_URL, BASE_HTML5) with a path, so a host change belongs in
 * the parent while a path change belongs here. The first block instead holds bare paths with no
 * prefix. Several paths appear under more than one name, and a few names share a tail but differ
 * in a leading segment, so check the full string before reusing a constant.
 */
package com.renvora.yuyue.networkaccess;

import com.renvora.frame.networkaccessor.RequestUrl;

/**
 * Reading any constant here triggers class initialization, and the language initializes RequestUrl
 * first, so the inherited prefixes already hold their values when the concatenations below run. As
 * a subclass, this class can use the bare BASE_* names without qualification, which is why most
 * lines omit RequestUrl. The community entries 7.16 to 7.19 spell out RequestUrl.BASE_SHEQU_URL
 * instead, and both forms read the same inherited field.
 */
public class YuYueRequestUrl extends RequestUrl {

	/* ======================= Threads (relative paths) =========================== */
	public static final String GET_DESIGNER_LIST = "/threads/designerlist";
	/**
	 * Like every entry in this block, the value is only a literal, so it is a compile-time
	 * constant that javac copies into each class that reads it. After editing one of these
	 * strings, rebuild the callers too, or they keep the old text. GET_DESIGNER_LIST above shares
	 * the /threads/designer stem.
	 */
	public static final String GET_DESIGNER_TYPE = "/threads/designertype";
	/**
	 * Same path as GET_MY_INFO but without the BASE_URL prefix, so the two strings are not equal
	 * and cannot stand in for each other where a full address is expected. It also sits in the
	 * threads block although its path starts with /mysettings.
	 */
	public static final String GET_SETTING_MYINFO = "/mysettings/mysettings/myinfo";
	/**
	 * The community block has GET_PEOPLE_SQUARE_INFO and GET_PEOPLE_SQUARE_LIST_INFO, built from
	 * BASE_SHEQU_URL with /communityv1/expert/starusertype and starusertypelist. Those are
	 * different strings from this pair, so moving between the two forms means choosing the other
	 * constant, not editing a path.
	 */
	public static final String GET_STAR_USER_LIST = "/threads/staruserlist";
	/**
	 * Paired with GET_STAR_USER_LIST: the two paths differ only in the final segment, starusertype
	 * versus staruserlist.
	 */
	public static final String GET_STAR_USER_TYPE = "/threads/starusertype";
	/**
	 * Holds only a relative path. Nothing in this class joins it to a host, so it is not a usable
	 * address until some base is placed in front of it.
	 */
	public static final String GET_THREADS_HLIST = "/threads/hlist";
	/**
	 * Detail path for a single thread. The community block's GET_TOPIC_DATAIL ends in topicdetail
	 * under /communityv1/topic instead, and the two are separate strings.
	 */
	public static final String GET_THREAD_DETAIL = "/threads/threaddetail";
	/**
	 * The path segment is mysetting, singular, matching GET_SETTING_STYLE and POST_USER_INFO.
	 * SEND_FEEDBACK reaches an addadvice path under /mysettings/mysettings with BASE_URL in front,
	 * so the two constants hold different text.
	 */
	public static final String POST_ADD_ADVICE = "/mysetting/addadvice";
	/**
	 * Relative joingroup path under /threads. POST_RU_SHE_SHEN_QING builds a joingroup address
	 * from BASE_SHEQU_URL and /communityv1/topic, and the two strings differ.
	 */
	public static final String POST_JOIN_GROUP = "/threads/joingroup";
	/**
	 * The GET_ or POST_ part of these names is all that marks the request kind. The string itself
	 * carries only the path, so the method used depends on the code that sends it.
	 */
	public static final String POST_NEW_COMMENT = "/threads/newcomment";
	/**
	 * Thread creation path. The community block has POST_NEW_TOPIC for newtopic under
	 * BASE_SHEQU_URL, which is a separate string.
	 */
	public static final String POST_NEW_THREAD = "/threads/newthread";
	/**
	 * Last bare path: from the login block onward every constant starts from an inherited BASE_*
	 * prefix, so only the twelve names in this block lack one.
	 */
	public static final String POST_UPDATE_THREAD = "/threads/updatethread";

	/* ======================= Login =========================== */
	// 用户登录
	public static final String DO_LOGIN = BASE_LOGIN_URL + "ucenter/login";
	// 用户注册
	public static final String DO_REGISTER = BASE_LOGIN_URL + "ucenter/register";
	// 验证码
	public static final String GET_AUTH_CODE = BASE_LOGIN_URL + "index/sendpostcode";
	// 修改用户信息接口
	public static final String MODIFT_USER_INFO = BASE_URL + "user/modify";
	// 重置密码（用户登录后）
	public static final String RESET_PASSWORD = BASE_LOGIN_URL+"ucenter/modifypwd";
	// 登录前找回密码
	public static final String RESET_RESETPWD = BASE_LOGIN_URL+"ucenter/resetpwd";
	// 退出
	public static final String DO_LOGOUT = BASE_LOGIN_URL+"ucenter/logout";
	


	/**
	 * Stands outside any section header. Its path is /index/praise, while POST_PRAISE below adds
	 * an /idea segment to give /idea/index/praise, so the two names resolve to different addresses
	 * from the same BASE_URL.
	 */
	public static final String GET_PRAISE = BASE_URL + "/index/praise";


	/* ======================= 图集 =========================== */
	public static final String GET_BANNER = BASE_URL + "/idea/index/home-list";
	/**
	 * Every picture-set endpoint in this block shares the BASE_URL plus /idea/index/ stem and
	 * differs only in the last segment, so a change to that stem touches each line here.
	 */
	public static final String POST_PRAISE = BASE_URL + "/idea/index/praise";
	/**
	 * Collect action on a picture. The mall's POST_MALL_GOODS_COLLECT uses goodscollect under
	 * /mall/index, so collecting goods and collecting pictures go to separate strings.
	 */
	public static final String POST_COLLECT = BASE_URL + "/idea/index/collect";
	/**
	 * Carries the POST_ prefix although its path ends in picdetail. As with every constant here,
	 * the string holds no method, so the sender decides it.
	 */
	public static final String POST_PIC_DETAIL = BASE_URL + "/idea/index/picdetail";
	/**
	 * GET_CATEGORY and GET_CATEGORY_LIST differ only by the trailing list in their last segment,
	 * category versus categorylist. Picking the wrong one still yields a well-formed address, so
	 * check which one a caller uses.
	 */
	public static final String GET_CATEGORY = BASE_URL + "/idea/index/category";
	/**
	 * Final segment categorylist under /idea/index. No other constant in this class reuses that
	 * segment.
	 */
	public static final String GET_CATEGORY_LIST = BASE_URL + "/idea/index/categorylist";
	/**
	 * Same tail as GET_GALLERY_SEARCH (/index/searchlist) plus a leading /idea.
	 * POST_MALL_SEARCH_LIST also ends in searchlist, but under /mall/index. All three are distinct
	 * strings built on BASE_URL.
	 */
	public static final String POST_SEARCH_LIST = BASE_URL + "/idea/index/searchlist";
	/**
	 * Matches GET_GALLERY_HOTTAG except for the /idea segment: this one yields BASE_URL followed
	 * by /idea/index/tags, and that one gives BASE_URL followed by /index/tags.
	 */
	public static final String GET_INDEX_TAGS = BASE_URL + "/idea/index/tags";


	/* ======================= 灵感本 ========================== */

	// 1.1	创建灵感本
	public static final String POST_CREATE_DEFAULT_IDEAS= BASE_URL + "idea/picture/newideabook";

	// 1.2.1	灵感本列表我的
	public static final String GET_IDEABOOK_INFOS = BASE_URL + "/ideas/list";

	// 1.2.1	灵感本列表别人的
	public static final String GET_IDEABOOK_INFO = BASE_URL + "/idea/picture/idealist";

	// 1.2.2	灵感本列表别人的
	public static final String GET_OTHERIDEABOOK_INFO = BASE_URL + "/idea/picture/otheridealist" ;

	// 1.3 灵感本详情
	public static final String GET_IDEABOOKDETAIL_INFO = BASE_URL + "/idea/picture/picslist";
	// 1.33 他的灵感本详情
	public static final String GET_OTHERIDEABOOKDETAIL_INFO = BASE_URL + "/idea/picture/otherpicslist";

	// 1.4新建灵感本
	public static final String POST_ADD_IDEA = BASE_URL + "/idea/picture/addidea";

	// 1.5获取灵感本信息
	public static final String POST_UPDATE_IDEA_INFO = BASE_URL + "/idea/picture/ideaview";

	// 1.6灵感本信息保存
	public static final String POST_UPDATE_IDEA = BASE_URL + "/idea/picture/updateidea";

	// 1.7灵感本列表
	public static final String GET_IDEA_LIST = BASE_URL + "/ideas/list";

	// 1.8灵感本删除
	public static final String POST_DELETE_IDEA = BASE_URL + "/idea/picture/deleteidea";

	// 1.9灵感本风格列表
	public static final String GET_IDEAS_STYLE = BASE_URL + "/idea/picture/getstyle";

	// 1.10添加图片到风格灵感本
	public static final String POST_ADD_PICS = BASE_URL + "/idea/picture/addpics";

	// 1.11查看图片灵感本信息
	public static final String GET_IDEA_VIEW = BASE_URL + "/picture/ideaview";

	// 1.12更新图片信息
	public static final String POST_UPDATE_PICS = BASE_URL + "/idea/picture/updatepics";

	// 1.13图片信息列表
	public static final String GET_PICTURE_LIST = BASE_URL + "/picture/list";

	// 1.14删除图片信息
	public static final String POST_DELETE_IMGS = BASE_URL + "/idea/picture/deleteimgs";

	// 1.15单个图片移动
	public static final String POST_SINGLE_MOVE_IMG = BASE_URL + "/idea/picture/moveimages";
	
	
	/* ======================= 图集 ========================== */
	// 1.1画廊热点标签
	public static final String GET_GALLERY_HOTTAG = BASE_URL + "/index/tags";
	// 1.2 画廊搜索列表
	public static final String GET_GALLERY_SEARCH = BASE_URL + "/index/searchlist";
	
	
	
	/* ======================= 社区 =========================== */


	// 1.1获取首页主贴列表
	public static final String GET_TOPIC_INFO = BASE_SHEQU_URL + "/communityv1/topic/topiclist";

	// 1.6获取主贴回帖的详细
	public static final String GET_MAIN_TOPIC_DATAIL = BASE_SHEQU_URL + "/communityv1/topic/maintopicdetail";

	// 1.7回复主贴
	public static final String POST_MAIN_REPLY_TOPIC = BASE_SHEQU_URL + "/communityv1/topic/replymaintopic";

	// 1.8获取回帖列表
	public static final String GET_TOPIC_DATAIL = BASE_SHEQU_URL + "/communityv1/topic/topicdetail";

	// 1.9回帖
	public static final String GET_REPLEY_TOPIC = BASE_SHEQU_URL + "/communityv1/topic/replytopic";

	// 1.10发布主贴
	public static final String POST_NEW_TOPIC = BASE_SHEQU_URL + "/communityv1/topic/newtopic";

	// 1.11获取发帖的标签
	public static final String GET_NEW_TOPIC_TAG = BASE_SHEQU_URL + "/communityv1/topic/newtopictag";

	// 1.12保存主贴
	public static final String POST_SAVE_TOPIC = BASE_SHEQU_URL + "/communityv1/topic/savetopic";

	// 1.13编辑主贴
	public static final String POST_EDIT_MAIN_TOPIC = BASE_SHEQU_URL + "/communityv1/topic/editmaintopic";

	// 1.14编辑回帖
	public static final String POST_EDIT_TOPIC = BASE_SHEQU_URL + "/communityv1/topic/edittopic";

	// 1.15删除回帖
	public static final String POST_REMOVER_TOPIC = BASE_SHEQU_URL + "/communityv1/topic/removetopic";

	// 1.16举报帖子
	public static final String POST_TOPIC_REPORT = BASE_SHEQU_URL + "/communityv1/topic/report";

	// 1.17获取用户允许发帖状态
	public static final String GET_ALLOW_NEW_TOPIC = BASE_SHEQU_URL + "/communityv1/topic/allownewtopic";

	// 1.18点赞及取消点赞
	public static final String POST_LIKE_TOPIC = BASE_SHEQU_URL + "/communityv1/topic/liketopic";

	// 1.19开始直播
	public static final String POST_START_STREAMING = BASE_SHEQU_URL + "/communityv1/topic/startstreaming";

	// 1.20结束直播
	public static final String POST_FINISH_STREAMING = BASE_SHEQU_URL + "/communityv1/topic/finishstreaming";

	// 1.21获取直播状态
	public static final String GET_STREAM_STATUS = BASE_SHEQU_URL + "/communityv1/topic/streamstatus";

	// 2.1 获取广场页的信息
	public static final String GET_PEOPLE_SQUARE_INFO = BASE_SHEQU_URL + "/communityv1/expert/starusertype";

	// 2.2	 切换人物广场的信息
	public static final String GET_PEOPLE_SQUARE_LIST_INFO = BASE_SHEQU_URL + "/communityv1/expert/starusertypelist";


	// 3.1 搜索框页面显示信息
	public static final String GET_SEARCH_INFO = BASE_SHEQU_URL + "/communityv1/community/search";

	// 3.2 获取热贴搜索结果
	public static final String GET_SEARCH_TOPIC_RESULT = BASE_SHEQU_URL + "/communityv1/topic/topicresult";

	// 3.3 获取人物搜索结果
	public static final String POST_SEARCH_PEOPLE_RESULT = BASE_SHEQU_URL + "/communityv1/expert/peopleresult";


	//7.16  获取社区首页主贴列表
	public static final String GET_SHEQUSHOUYE = RequestUrl.BASE_SHEQU_URL+"/communityv1/topic/topiclist";

	//7.17获取更多社员用户列表
	public static final String GET_SHEYUAN = RequestUrl.BASE_SHEQU_URL+"/communityv1/topic/groupmemberlist";

	//7.18用户入驻申请
	public static final String POST_RU_SHE_SHEN_QING = RequestUrl.BASE_SHEQU_URL+"/communityv1/topic/joingroup";

	//7.19入驻邀请码验证
	public static final String POST_YAN_ZHENG_YAO_QING_MA = RequestUrl.BASE_SHEQU_URL+"/communityv1/topic/validate";

	/* ======================= Mall =========================== */
	// 4.1获取首页信息
	public static final String GET_MALL_INDEX_LIST = BASE_URL + "/mall/index/index";

	// 4.2商品详情
	public static final String GET_INDEX_GOODS_DETAIL = BASE_URL + "/mall/index/goodsdetail";

	///4.3 拼购商品详情
	public static final String GET_GROUP_GOODS_DETAIL = BASE_URL + "/mall/group/goodsdetail";

	///4.4 商品参数
	public static final String GET_MALL_PARAMTER = BASE_URL + "/mall/index/parameter";

	///4.5 商品详细信息
	public static final String GET_MALL_DETAILS = BASE_URL + "/mall/index/details";

	///4.6 Sku 列表
	public static final String GET_MALL_SKU_LIST = BASE_URL + "/mall/index/skulist";
	///4.7 搜索列表
	public static final String POST_MALL_SEARCH_LIST= BASE_URL + "/mall/index/searchlist";
	///4.8 热门搜索
	public static final String GET_MALL_HOT_SEARCH = BASE_URL + "/mall/index/hotsearch";
	///4.9 商品加评论
	public static final String POST_MALL_ADD_COMMENTS = BASE_URL + "/mall/index/addcomments";
	///4.10 商品评论列表
	public static final String GET_MALL_COMMENT_LIST = BASE_URL + "/mall/index/commentlist";
	///4.11 商品收藏
	public static final String POST_MALL_GOODS_COLLECT = BASE_URL + "/mall/index/goodscollect";
	///4.12 商品收藏列表
	public static final String POST_GOODS_COLLECT_LIST = BASE_URL + "/mall/index/goodscollectlist";
	///4.13 删除收藏列表
	public static final String POST_DEL_GOODS_LIST = BASE_URL + "/mall/index/delgoodscollectlist";
	///4.14 获取首页地址
	public static final String GET_INDEX_LOCATION = BASE_URL + "/mall/index/getlocation";
	///4.15 申请福利
	public static final String GET_ADD_WELFARE = BASE_URL + "/mall/index/applyfor";
	///4.16 福利信息
	public static final String GET_WELFARE_DETAIL = BASE_URL + "/mall/index/welfaredetail";

	///4.17 开团购买列表
	public static final String GET_GROUPBUY_LIST = BASE_URL + "/mall/group/list";

	/*商品订单*/
	///5.1 立即购买生成订单
	public static final String POST_ORDER_CREATE_DIRECT = BASE_URL + "/mall/order/createdirect";
	///5.2 购物车购买生成订单
	public static final String POST_ORDER_CREATE = BASE_URL + "/mall/order/create";
	///5.3 商品订单列表
	public static final String GET_ORDER_LIST = BASE_SHEQU_URL + "/mall/order/list";
	///5.4 商品订单搜索
	public static final String GET_ORDER_SEARCH = BASE_URL + "/mall/order/search";
	///5.5 订单详情
	public static final String GET_ORDER_DETAIL = BASE_URL + "/mall/order/orderdetail";
	//5.6 商品订单作废
	public static final String POST_ORDER_CANCEL = BASE_URL + "/mall/order/cancel";
	///5.7 确认收货
	public static final String POST_ORDER_RECEIVE = BASE_URL + "/mall/order/receive";
	///5.8 加入购物车
	public static final String POST_MALL_ADD_CART = BASE_URL + "/mall/order/addcart";
	///5.9 更新商品
	public static final String POST_MALL_EDIT_CART = BASE_URL + "/mall/order/updatecart";
	///5.10 删除购物车列表
	public static final String POST_DEL_CART_GOODS = BASE_URL + "/mall/order/delcartgoods";
	///5.11 商城购物车列表信息
	public static final String GET_CART_LIST_PAGE = BASE_URL + "/mall/order/cartlistpage";
	///5.12 增加物流信息
	public static final String POST_ADD_RECEIVER_INFO = BASE_URL + "/mall/order/addreceiverinfo";
	///5.13 城市列表
	public static final String GET_CITY_LIST = BASE_URL + "/mall/order/citylist";
	///5.14 更新物流信息
	public static final String POST_UPDATE_RECEIVER_INFO = BASE_URL + "/mall/order/updatereceiverinfo";
	///5.15 确认订单
	public static final String POST_MALL_CONFIRM_ORDER = BASE_URL + "/mall/order/confirmorder";
	///5.16  提醒发货
	public static final String POST_ORDER_REMINDDELIVERY = BASE_SHEQU_URL + "/mall/order/reminddelivery";
	///5.17  删除订单
	public static final String POST_ORDER_DELETE_ORDER = BASE_SHEQU_URL + "/mall/order/delete";
	//5.18 增加商品评论
	public static final String POST_ORDER_ORDER_COMMENT = BASE_SHEQU_URL + "/mall/index/addcomments";
	//5.19 支付方式
	public static final String GET_ORDER_PAY_TYPE = BASE_SHEQU_URL + "/mall/order/paytype";
	//5.20 调起支付接口
	public static final String GET_ORDER_PAY = BASE_SHEQU_URL + "/mall/order/orderpay";
	//5.21 获取物流信息
	public static final String GET_ORDER_STREAM = BASE_SHEQU_URL + "/mall/order/logisticsinfo";
	//5.22 获取未评论商品
	public static final String GET_ORDER_STREAM_UNCOMMENT_LIST = BASE_SHEQU_URL + "/mall/order/uncommentlist";


	/*商品列表*/
	///6.1 首页
	public static final String GET_INDEX = BASE_URL + "/mall/index/index";
	///6.2 商品详情
	public static final String GET_GOODSDETAIL = BASE_URL + "/mall/index/goodsdetail";
	///6.3 申请福利
	public static final String GET_APPLYFOR = BASE_URL + "/mall/index/applyfor";
	///6.4 福利摇奖
	public static final String GET_WELFARELOTTERY = BASE_URL + "/mall/index/welfarelottery";
	///6.5  福利接受
	public static final String GET_WELFAREAGREE = BASE_URL + "/mall/index/welfareagree";
	///6.6 福利放弃
	public static final String GET_WELFAREABANDON = BASE_URL + "/mall/index/welfareabandon";
	///6.7首页评论列表
	public static final String GET_COMMENTLIST = BASE_URL + "/mall/index/commentlist";


	//7.1 我的信息
	public static final String GET_MY_INFO = BASE_URL + "/mysettings/mysettings/myinfo";

	//7.2 他人的信息资料
	public static final String GET_SETTING_USERINFO = BASE_URL + "/mysettings/mysettings/userinfo";

	//7.3 我的设置基本资料更新
	public static final String POST_UPDATE_INFO = BASE_URL + "/mysettings/mysettings/updateinfo";
	//7.4 基本资料风格列表
	public static final String GET_SETTING_STYLE = BASE_URL + "/mysetting/getstyle";

	//7.5 我的设置验光信息更新
	public static final String POST_USER_INFO = BASE_URL + "/mysetting/userinfo";

	//7.6 我的粉丝列表
	public static final String POST_FANS_LIST = BASE_URL + "/mysettings/mysettings/fanslist";
	//7.7 我的关注列表
	public static final String POST_FOCUS_LIST = BASE_URL + "/mysettings/mysettings/focuslist";
	//7.8 关注
	public static final String POST_SETTING_FOCUS = BASE_URL + "/mysettings/mysettings/focus";
	//7.9  某一用户灵感本列表
	public static final String POST_USER_IDEA_BOOKS = BASE_URL + "/mysettings/mysettings/otherinfo";
	//7.10 意见反馈接口
	public static final String SEND_FEEDBACK = BASE_URL + "/mysettings/mysettings/addadvice";
	//7.11 获取绑定用户成功后的历史消息
	public static final String GET_HISTORY_MESSAGE = BASE_URL + "/mysettings/mysettings/getprivatemessage";
	//7.12 其他用户信息
	public static final String GET_OTHER_INFO = BASE_URL + "/mysettings/mysettings/otherinfo";
	//7.13 我的消息列表页面 -- 最新评论
	public static final String GET_LATEST_COMMENT = BASE_URL + "/mysettings/mymessage/latest-comment";
	//7.14 未读评论
	public static final String GET_UNREAD_COMMENT_COUNT = BASE_URL + "/mysettings/mymessage/unread-comment-count";
	//7.15 我的消息列表页面 -- 赞列表
	public static final String GET_MESSAGE_LIKE = BASE_URL + "/mysettings/mymessage/like";
	//7.16 未读赞	
	public static final String GET_MESSAGE_LIKE_COUNT = BASE_URL + "/mysettings/mymessage/like-count";
	//7.17 未关注私信列表
	public static final String GET_UNFOCUS_PRIVATE_MESSAGE = BASE_URL + "/mysettings/mymessage/unfocus-private-message";
	//7.18 未关注私信未读数
	public static final String GET_UNFOCUS_PRIVATE_MESSAGE_COUNT = BASE_URL + "/mysettings/mymessage/unfocus-private-message-count";
	//7.19 取消屏蔽私信	
	public static final String CANCEL_SHIELD_PRIVATE_MESSAGE = BASE_URL + "/mysettings/mysettings/cancelshieldprivatemessage";
	//7.20 系统通知
	public static final String GET_SYSTEM_NEWS = BASE_URL + "/mysettings/mysettings/getsystemmessage";
	//7.21 发送系统消息
	public static final String SEND_SYSTEM_NEWS = BASE_URL + "/mysettings/mysettings/insertsystemmessage";
	//7.22 屏蔽私信
	public static final String SHIELD_PRIVATE_MESSAGE = BASE_URL + "/mysettings/mysettings/shieldprivatemessage";
	//7.23 关注私信列表
	public static final String GET_FOCUS_PRIVATE_MESSAGE = BASE_URL + "/mysettings/mymessage/mymessage";
	//7.24 个人中心用户帖子列表
	public static final String GET_USER_TOPIC_LIST = BASE_URL + "/mysettings/mysettings/user-topic-list";
	//7.25 个人中心获取我的收藏列表
	public static final String GET_SAVE_USER_TOPIC_LIST = BASE_URL + "/mysettings/mysettings/user-save-topic-list";
	//7.26 发送消息
	public static final String SEND_NEWS_MESSAGE = BASE_URL + "/mysettings/mysettings/newprivatemessage";


	//8.1 关于渔悦
	public static final String SETTING_ABOUT_YUYUE = BASE_HTML5 + "about/about.html";
	//8.2 常见问题
	public static final String SETTING_COMMONT_PROBLE = BASE_HTML5 + "about/faq.html";


	//web广告跳转url
	public static final String GET_ADS_URL = BASE_URL + "/idea/index/intro";
}
