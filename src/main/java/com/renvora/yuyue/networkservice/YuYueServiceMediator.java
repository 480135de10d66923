package com.renvora.yuyue.networkservice;

import android.content.Context;
import com.google.gson.reflect.TypeToken;
import com.renvora.frame.networkaccessor.NetworkAccess;
import com.renvora.frame.networkaccessor.NetworkResponse;
import com.renvora.frame.networkservice.Field_Method_Parameter_Annotation;
import com.renvora.frame.networkservice.ServiceMediator;
import com.renvora.frame.networkservice.ServiceResponse;
import com.renvora.frame.networkservice.ServiceUtils;
import com.renvora.frame.parser.JsonHandler;
import com.renvora.yuyue.networkaccess.YuYueRequestUrl;
import com.renvora.yuyue.networkservice.model.BannerInfo;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Category;
import com.renvora.yuyue.networkservice.model.CategoryList;
import com.renvora.yuyue.networkservice.model.CategoryListDetail;
import com.renvora.yuyue.networkservice.model.GalleryRecordList;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Service mediator of the app. It holds the service name constants and the request
 * methods, each of which sends a request and parses the response into a model.
 */
public class YuYueServiceMediator extends ServiceMediator {

	/**
	 * This is created on the first call to sharedInstance and reused after that.
	 */
	private static YuYueServiceMediator mediator;

	// 自定义或线下访问
	public static final String SERVICE_DO_REGISTER = "doRegister";// 用户注册
	public static final String SERVICE_RU_SHE_SHEN_QING = "postRuSheShenQing";// 入社申请
	public static final String SERVICE_YAN_ZHENG_YAO_QING_MA ="postYanZhengYaoQingMa";//验证邀请码
	public static final String SERVICE_XIE_YI_LING_JIANG ="getXieYi_LingJiang";//签订协议并领奖
	public static final String SERVICE_CHOU_JIANG ="getChouJiang";//抽奖
	public static final String SERVICE_ZHUAN_TI ="getZhuanTi";//专题列表
	public static final String SERVICE_SHE_QU_SHOU_YE ="getSheQuShouYe";//社区首页
	public static final String SERVICE_FANG_QI ="getFangQi";//放弃
	public static final String SERVICE_YAN_XI_SHE =  "getSheYanXiShe";//演戏社
	public static final String SERVICE_YAN_XI_SHE_XIAO_ZU="getSheYanXiSheXiaoZu";//演戏社小组
	public static final String SERVICE_SHE_YUAN="getSheYuan";//社员列表

	// 首页
	public static final String SERVICE_CATEGORY_LIST = "getIndexCategoryList";// 总分类列表
	/**
	 * This value equals the name of the getRecordList method below, just as getIndexCategoryList,
	 * getIndexCategory, getIndexPicDetail, getIndexCollect and getPraise match their constants.
	 * Renaming only one side breaks that match.
	 */
	public static final String SERVICE_CATEGORY_RECORD_LIST = "getRecordList";// 分类列表内容
	public static final String SERVICE_CATEGORY_RECORD_LIST2 = "getRecordList2";// 分类列表内容
	public static final String SERVICE_CATEGORY = "getIndexCategory";// 分类
	public static final String SERVICE_PIC_DETAIL = "getIndexPicDetail";// 分类图集-详情
	public static final String SERVICE_COLLECT = "getIndexCollect";//收藏
	public static final String SERVICE_PRAISE = "getPraise";//点赞
	public static final String SERVICE_SEARCH_LIST = "getIndexSearchList";// 标题搜索列表
	public static final String SERVICE_GALLERY_HOTTAG = "getIndexTags";// 图集热门关键词
	public static final String SERVICE_SEND_SYSTEM_NEWS = "sendSystemNews";// 接收推送参数

    /**
     * SERVICE_BANNER and SERVICE_GET_BANNER hold the same value, so code that compares against one
     * also matches the other. The value equals the name of the getBanner method below.
     */
    public static final String SERVICE_BANNER = "getBanner"; //首页banner
    public static final String SERVICE_GET_BANNER = "getBanner";


	// 我的
	public static final String SERVICE_GET_MEMBER_INFO = "memberInfo";// 获取会员信息
	public static final String SERVICE_GET_IDEABOOK = "getIdeabookList"; // 获取我的灵感簿列表
	public static final String SERVICE_IDEABOOK_CATEGORY = "getIdeabookCategory"; // 获取我的灵感簿创建页分类列表
	public static final String SERVICE_GET_IDEABOOKDETAIL = "getIdeabookDetailList"; // 获取我的灵感簿内容页列表

	//圈子
	public static final String SERVICE_GOODS_COLLECT_LIST = "getMallGoodsCollectList";// 商品收藏列表
	public static final String SERVICE_DEL_GOODS_LIST = "getMallDelGoodsCollectList";// 删除商品收藏列表
	public static final String SERVICE_ADD_IDEA = "getIdeasAddidea";//新建idea
	public static final String SERVICE_DELETE_IDEA = "getIdeasDeleteIdea";	//删除idea
	public static final String SERVICE_UPDATE_IDEA = "getIdeasUpdateIdea";	//修改idea
	public static final String SERVICE_IDEA_INFO = "getIdeasInfo";
	public static final String SERVICE_IDEA_LIST = "getIdeasList";//idea列表
	public static final String SERVICE_NEW_TOPIC_TAG = "getCommuNewTopicTag";   //获取新增主题标签
	public static final String SERVICE_NEW_TOPIC = "getCommuNewTopic";  //新增主题
	public static final String SERVICE_TOPIC_DATAIL = "getCommuTopicDetail";    //主题详情
	public static final String SERVICE_ALLOW_NEW_TOPIC = "getCommuAllowNewTopic";   //是否允许新增主题
	public static final String SHEQU = "getCommuTopicList";
	public static final String SERVICE_TOPIC_INFO = "getTopicSquareBean";
	public static final String SERVICE_MAIN_REPLY_TOPIC = "getCommuReplyMainTopic";
	public static final String SERVICE_SAVE_TOPIC = "getCommuSaveTopic";
	public static final String SERVICE_LIKE_TOPIC = "getCommuLikeTopic";
	public static final String SERVICE_MAIN_TOPIC_DATAIL = "getCommuMainTopicDetail";
	public static final String SERVICE_SEARCH_INFO = "getCommuSearch";
	public static final String SERVICE_FINISH_STREAMING = "getCommuFinishStream";
	public static final String SERVICE_START_STREAMING = "getCommuStartStream";
	public static final String SERVICE_TOPIC_REPORT = "getCommuReport";
	public static final String SERVICE_SEARCH_PEOPLE_RESULT = "getCommuPeopleResult";
	public static final String SERVICE_SEARCH_TOPIC_RESULT = "getCommuTopicResult";
	public static final String SERVICE_EDIT_MAIN_TOPIC = "getCommuEditMainTopic";
	public static final String SERVICE_EDIT_TOPIC = "getCommuEditTopic";
	public static final String SERVICE_REPLEY_TOPIC = "getCommuReplyTopic";
	public static final String SERVICE_REMOVER_TOPIC = "getCommuRemoveTopic";
	public static final String SERVICE_PEOPLE_SQUARE_INFO = "getPeopleSquareInfo";
	public static final String SERVICE_PEOPLE_SQUARE_LIST_INFO = "getCommuStarUserTypeList";



	//我的
	public static final String SERVICE_MOVE_IMGS = "getPictureMoveImgs";//移动图片
	public static final String SERVICE_UPDATE_INFO = "getSettingUpdateInfo";//修改个人资料
	public static final String SERVICE_DELETE_IMGS = "getPictureDeleteImgs";//删除图片列表
	public static final String SERVICE_MULT_MOVE_IMG = "getPictureMoveImages";//移动图片（创建版块页调用）
	public static final String SERVICE_IDEA_VIEW = "getPictureIdeaview";//图片浏览（创建版块使用）
	public static final String SERVICE_UPDATE_PICS = "getPictureUpdatePics";//图片上传
	public static final String SERVICE_ADD_PICS = "getPictureAddPics";//添加图片
	public static final String SERVICE_PICTURE_LIST = "getPictureList";//图片列表
	public static final String SERVICE_SINGLE_MOVE_IMG = "getPictureMoveImg";//移动图片（图片浏览使用）
	public static final String SERVICE_USER_IDEA_BOOKS = "getSettingUserIdeaBooks";//get users ideabook info
	public static final String SERVICE_IDEAS_STYLE = "getIdeasStyle";//get idea books styles
	public static final String SERVICE_SETTING_STYLE = "getSettingStyle";// get users home style
	public static final String SERVICE_SETTING_MYINFO = "getSettingsMyInfo";// get my info
	public static final String SERVICE_MY_INFO = "getSettingInfo";// get my info
	public static final String SERVICE_OTHER_INFO = "getSettingsOtherInfo";// get other info
	public static final String SERVICE_SETTING_FOCUS = "getSettingFocus";// get users focus status
	public static final String SERVICE_SETTING_USERINFO = "getUserInfo";// get user info
	public static final String SERVICE_USER_INFO = "getSettingUserInfo";// get base user info
	public static final String SERVICE_FOCUS_LIST = "getSettingFocusList";// get users focus list
	public static final String SERVICE_FANS_LIST = "getSettingFansList";// get users fans list
	public static final String SERVICE_USER_TOPIC_LIST = "getSettingsUserTopicList";
	public static final String SERVICE_SAVE_USER_TOPIC_LIST = "getSettingsUserSaveTopicList";
	public static final String SERVICE_OTHERIDEABOOK = "getOtherIdeaBook";
	public static final String SERVICE_OTHERIDEABOOKDETAIL = "getOtherIdeabookDetail";
	public static final String SERVICE_IDEABOOK = "getIdeaBook";
	public static final String SERVICE_IDEABOOKDETAIL = "getIdeaBookDetail";
	public static  final  String SERVICE_CREATE_DEFAULT_IDEAS ="createDefaultIdeas";//创建默认idea

	//消息
    public static final String SERVICE_GET_SYSTEM_NEWS = "getSystemNews"; // 获取推送消息列表
	public static final String SERVICE_SEND_MESSAGE = "sendFeedback";
	public static final String SERVICE_UNREAD_COMMENT_COUNT = "getMessageUnreadCommentCount";
	public static final String SERVICE_LATEST_COMMENT = "getMessageLatestComment";
	public static final String SERVICE_MESSAGE_LIKE_COUNT = "getMessageLikeCount";
	public static final String SERVICE_MESSAGE_LIKE = "getMessageLike";
	public static final String SERVICE_SEND_NEWS_MESSAGE = "sendNewsMessage";
	public static final String SERVICE_UNFOCUS_PRIVATE_MESSAGE_COUNT = "getMessageUnfocusPrivateMessageCount" ;
	public static final String SERVICE_FOCUS_PRIVATE_MESSAGE = "getMessageFocusPrivateMessage" ;
	public static final String SERVICE_UNFOCUS_PRIVATE_MESSAGE = "getMessageUnfocusPrivateMessage" ;
	public static final String SERVICE_SHIELD_PRIVATE_MESSAGE = "shieldPrivateMessage" ;
	public static final String SERVICE_CANCEL_SHIELD_PRIVATE_MESSAGE = "cancelShieldPrivateMessage" ;
	public static final String SERVICE_GET_HISTORY_MESSAGE = "getHistoryMessage" ;

    //登录
	public static final String SERVICE_GET_AUTH_CODE = "getAuthCode";
	public static final String SERVICE_GET_CATEGORYLIST = "getCategorylist";
	public static final String SERVICE_GET_WELFAREDETAIL = "getMallWelfareDetail";
	public static final String SERVICE_DORESETPWD = "doResetpwd";
	public static final String SERVICE_DO_LOGIN = "doLogin";
    public static final String SERVICE_DO_LOGOUT = "doLogout";
	public static final String SERVICE_MODIFYPWD = "doModifypwd";

    //商城
	public static final String SERVICE_GROUP_GOODS_DETAIL = "getMallGroupGoodsDetail";//商品详情
	public static final String SERVICE_GET_GROUPBUY_LIST = "getGroupBuyList";
	public static final String SERVICE_GET_ADS = "getMainAds";
	public static final String SERVICE_INDEX_LOCATION = "getMallLocation";
	public static final String SERVICE_INDEX_GOODS_DETAIL =  "getMallGoodsDetail";
	public static final String SERVICE_MALL_CONFIRM_ORDER =  "getOrderConfirmOrder";
	public static final String SERVICE_MALL_COMMENT_LIST =  "getMallCommentList";
	public static final String SERVICE_MALL_PARAMTER =  "getMallParameter";
	public static final String SERVICE_MALL_SKU_LIST =  "getMallSkuList";
	public static final String SERVICE_MALL_EDIT_CART =  "getOrderEditCart";
	public static final String SERVICE_ADD_WELFARE =  "getMallWelfare";
	public static final String SERVICE_MALL_DETAILS =  "getMallDetails";
	public static final String SERVICE_MALL_ORDER_PAY =  "getOrderPay";
	  public static final String SERVICE_MALL_ORDER_PAYTYPE =  "getOrderPayType";
	public static final String SERVICE_MALL_SEARCH_LIST="getMallSearchList";
	public static final String SERVICE_MAll_SEAECH ="getMallSearch";
	public static final String SERVICE_MALL_HOT_SEARCH="getMallHotSearch";
	public static final String SERVICE_MALL_INDEX_LIST="getMallList";
	public static final String SERVICE_MALL_ADD_COMMENTS="getMallAddComments";
  public static final String SERVICE_MALL_GOODS_COLLECT="getMallGoodsCollect";
  public static final String SERVICE_MALL_ADD_CART="getOrderAddCart";



	//订单
	public static final String SERVICE_CART_LIST_PAGE="getOrderCartListPage";
	public static final String SERVICE_DEL_CART_GOODS="getOrderDelCartGoods"; //删除购物车中商品
	public static final String SERVICE_CITY_LIST="getOrderCityList"; //获取城市列表
	public static final String SERVICE_ADD_RECEIVER_INFO= "getOrderAddReceiverInfo";
	public static final String SERVICE_UPDATE_RECEIVER_INFO= "getOrderUpdateReceiverInfo";
	public static final String SERVICE_ORDER_LIST= "getOrderList";
	public static final String SERVICE_ORDER_SEARCH= "getOrderSearch";
    public static final String SERVICE_ORDER_STREAM= "getStream";
	public static final String SERVICE_ORDER_CANCEL= "getOrderCancel";
	public static final String SERVICE_ORDER_RECEIVE= "getOrderReceive";
	public static final String SERVICE_ORDER_DELETE_ORDER= "getDeleteOrder";
	public static final String SERVICE_ORDER_UNCOMMENT_LIST="getOrderUncommentList";
	public static final String SERVICE_ORDER_ADD_COMMENT="getAddcomments";
	public static final String SERVICE_ORDER_REMINDDELIVERY= "getReminddelivery";
	public static final String SERVICE_ORDER_CREATE="getOrderCreate";
	public static final String SERVICE_ORDER_CREATE_DIRECT="getOrderCreateDirect";
	public static final String SERVICE_ORDER_DETAIL="getOrderDetaill";
	public static final String SERVICE_STREAM_STATUS="getStreamStatus";

	/**
	 * The null check runs twice: once without the lock for speed, and again under the class lock
	 * so that two threads arriving together create only one instance.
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
	 * The constructor is private, so sharedInstance is the only way to get an instance.
	 */
	private YuYueServiceMediator() {

	}

	/**
	 * This mediator adds no HTTP headers of its own.
	 */
	@Override
	public void setHttpHeader(Context context) {

	}

    //首页banner
    @Field_Method_Parameter_Annotation(args = { "requestParam",
            "requestType" })
    public ServiceResponse<BannerInfo> getBanner( String requestParam,
                                              String requestType) {
        ServiceResponse<BannerInfo> serviceResponse = new ServiceResponse<BannerInfo>();
        // requestParam is appended to the URL exactly as given, so it must already carry any
        // separator and encoding the server needs. The code includes it, so each distinct
        // requestParam gets its own operation code.
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_BANNER+requestParam);
        // The list stays empty because all input travels in the URL.
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        NetworkResponse responseStr = null;
        try {
            responseStr = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_BANNER+requestParam, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(serviceResponse,
                responseStr);

        // The body is parsed into a BannerInfo only when the return code is 200. For any other
        // code the response comes back without a parsed model.
        if (serviceResponse.getReturnCode() == 200) {
            new TypeToken<BannerInfo>() {
            }.getType();
            // The return value is ignored, so the parsed model reaches the caller only through
            // serviceResponse.
            JsonHandler.jsonToObject(result, BannerInfo.class, serviceResponse);
        }

        return serviceResponse;
    }

	
	//点赞
	@Field_Method_Parameter_Annotation(args = { "ownerid", "houseid",
			"status", "requestType" })
	public ServiceResponse<BaseBean> getPraise(String ownerid, String houseid,String status,
											   String requestType) {
		ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<BaseBean>();
		// The operation code is the bare URL, so every praise call shares one code whatever the
		// owner, house or status.
		serviceResponse.setOperatCode(YuYueRequestUrl.POST_PRAISE);
		List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		// ownerid, houseid and status are sent as name-value pairs in this order, not in the URL.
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

        // The body is parsed into a BaseBean only on 200. Any other code leaves the parsed model
        // unset.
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
        ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<BaseBean>();
        // Like praise, every collect call shares one operation code, since picsid and desc go in
        // the pair list rather than the URL.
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
		ServiceResponse<CategoryListDetail> serviceResponse = new ServiceResponse<CategoryListDetail>();
		// requestParam is appended verbatim to both the operation code and the request URL. The
		// two must stay identical.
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

		// The body is parsed into CategoryListDetail only on 200.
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
		ServiceResponse<Category> serviceResponse = new ServiceResponse<Category>();
		// This request has a fixed URL and no parameters, so every call carries the same operation
		// code.
		serviceResponse.setOperatCode(YuYueRequestUrl.GET_CATEGORY);
		List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		NetworkResponse responseStr = null;
		try {
			responseStr = NetworkAccess.httpRequestData(YuYueRequestUrl.GET_CATEGORY,param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String result = ServiceUtils.getRequestResult(serviceResponse, responseStr);
        // The body is parsed into Category only on 200. Otherwise the caller gets the response
        // unparsed.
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
		ServiceResponse<CategoryList> serviceResponse = new ServiceResponse<CategoryList>();
		StringBuilder uri = new StringBuilder();
		// Values are appended as given, with no URL encoding, and a null argument shows up as the
		// text null. For example, type=1, cid=5, secondid=7 and page=2 give
		// ?type=1&cid=5&secondcid=7&page=2.
		uri.append("?type=").append(type).append("&cid=").append(cid).append("&secondcid=").append(secondid)
				.append("&page=").append(page);

		// The operation code is the full URL including the query, so each type, category and page
		// gets its own code. The request below must use the same string.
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

        // The body is parsed into CategoryList only on 200.
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, CategoryList.class, serviceResponse);
        }
        return serviceResponse;
	}

	// 主页——分类列表内容
	@Field_Method_Parameter_Annotation(args = {"type","cid", "secondid", "page","requestType" })
	public ServiceResponse<GalleryRecordList> getRecordList(String type,
															String cid,String secondid,String page,String requestType) {
		ServiceResponse<GalleryRecordList> serviceResponse = new ServiceResponse<GalleryRecordList>();
		StringBuilder uri = new StringBuilder();
		// Only type, cid and page go into the query. For example, type=1, cid=5 and page=2 give
		// ?type=1&cid=5&page=2.
		uri.append("?type=").append(type).append("&cid=").append(cid).append("&page=").append(page);

		// This uses the same base URL as getIndexCategoryList, so the two methods can produce
		// different codes for the same category only through the secondcid part.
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

        // The body is parsed into GalleryRecordList only on 200. Any other code returns the
        // response without a model.
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, GalleryRecordList.class, serviceResponse);
        }
        return serviceResponse;
	}


}
