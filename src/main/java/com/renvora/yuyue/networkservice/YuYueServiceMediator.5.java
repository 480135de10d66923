package com.renvora.yuyue.networkservice;

import com.google.gson.JsonObject;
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
import com.renvora.yuyue.networkservice.model.mallbean.CreateOrederResultBean;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsCollectBean;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsCommentBean;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.GroupBuyListBean;
import com.renvora.yuyue.networkservice.model.mallbean.HotSearchBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallResultBean;
import com.renvora.yuyue.networkservice.model.mallbean.OrderDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.OrderListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Every method follows one pattern: build the request, send it through NetworkAccess, let
 * ServiceUtils.getRequestResult set the return code on the response, then parse the body into the
 * response only when that code is 200. JSON-body calls go through httpRequestAuth without a try
 * block. Form-pair calls go through httpRequestData, and any exception from those is caught and
 * printed.
 */
public class YuYueServiceMediator extends ServiceMediator {

	/**
	 * The names in args match the method parameters one for one and in order. Keep them in step
	 * when a parameter is added, renamed or moved.
	 */
	@Field_Method_Parameter_Annotation(args = { "goodsid", "requestType" })
	public ServiceResponse<List<BannerInfo>> getMallSkuList(String goodsid,
			String requestType) {
		ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
		response.setOperatCode(YuYueRequestUrl.GET_MALL_SKU_LIST);
		NetworkResponse networkResponse = null;
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("goodsid", goodsid);
		String requestStr = jsonObj.toString();
		// requestType must be a decimal integer string. Integer.parseInt throws
		// NumberFormatException on null or any other text, and because arguments are evaluated
		// first, that exception reaches the caller before any request is sent.
		networkResponse = NetworkAccess.httpRequestAuth(
				YuYueRequestUrl.GET_MALL_SKU_LIST, requestStr,
				Integer.parseInt(requestType));
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		// The body is only handled on return code 200. For any other code, the response goes back
		// as getRequestResult left it.
		if (response.getReturnCode() == 200) {
			Type type = new TypeToken<List<BannerInfo>>() {
			}.getType();
			JsonHandler.jsonToList(responseJsonStr, type);
		}
		return response;
	}

	/** 商城商品搜索 **/
	@Field_Method_Parameter_Annotation(args = { "desc", "page" })
	public ServiceResponse<MallResultBean> getMallSearchList(String desc,
			String page) {
		ServiceResponse<MallResultBean> response = new ServiceResponse<MallResultBean>();
		response.setOperatCode(YuYueRequestUrl.POST_MALL_SEARCH_LIST);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// The search text and page go as form fields whose names match the parameter names.
		pairs.add(new BasicNameValuePair("desc", desc));
		pairs.add(new BasicNameValuePair("page", page));
		NetworkResponse networkResponse = null;
		// If httpRequestData throws, the exception is only printed, and networkResponse stays
		// null. That null is still handed to getRequestResult below, so whether the body is parsed
		// depends only on the return code left on response.
		try {
			networkResponse = NetworkAccess.httpRequestData(
					YuYueRequestUrl.POST_MALL_SEARCH_LIST, pairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		// jsonToObject is only reached on return code 200 and fills the parsed MallResultBean into
		// response. For any other code, the response goes back as getRequestResult set it.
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
		ServiceResponse<GroupBuyListBean> response = new ServiceResponse<GroupBuyListBean>();
		// The operat code is built from the same URL plus requestParam as the request below. Keep
		// the two concatenations identical when either one is changed.
		response.setOperatCode(YuYueRequestUrl.GET_GROUPBUY_LIST
				+ requestParam);
		JsonObject jsonObj = new JsonObject();
		jsonObj.toString();
		// No form fields are sent. The request data travels only in requestParam on the URL.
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
		ServiceResponse<String> response = new ServiceResponse<String>();
		response.setOperatCode(YuYueRequestUrl.POST_MALL_ADD_COMMENTS);
		NetworkResponse networkResponse = null;
		JsonObject jsonObj = new JsonObject();
		// The ids and the comment text are sent together as one JSON object body.
		jsonObj.addProperty("orderid", orderid);
		jsonObj.addProperty("goodsid", goodsid);
		jsonObj.addProperty("skuid", skuid);
		jsonObj.addProperty("content", content);
		String requestStr = jsonObj.toString();
		// As above, a requestType that is not a plain integer string throws here before the
		// comment is posted.
		networkResponse = NetworkAccess.httpRequestAuth(
				YuYueRequestUrl.POST_MALL_ADD_COMMENTS, requestStr,
				Integer.parseInt(requestType));
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			// On return code 200 the body is deserialized as a String into response.
			JsonHandler.jsonToObject(responseJsonStr,
					String.class, response);
		}
		return response;
	}

	/** 获取商城商品评论列表 **/
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<GoodsCommentBean> getMallCommentList(
			String requestParam, String requestType) {
		ServiceResponse<GoodsCommentBean> response = new ServiceResponse<GoodsCommentBean>();
		response.setOperatCode(YuYueRequestUrl.GET_MALL_COMMENT_LIST);
		// No form fields are sent. All request data travels in requestParam, which is appended to
		// the URL.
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

	/**
	 * The names in args match the parameters in order. Keep them in step when the signature
	 * changes.
	 */
	@Field_Method_Parameter_Annotation(args = { "goodsid", "type", "requestType" })
	public ServiceResponse<GoodsDetailBean> getMallGoodsCollect(
			String goodsid, String type, String requestType) {
		ServiceResponse<GoodsDetailBean> response = new ServiceResponse<GoodsDetailBean>();
		response.setOperatCode(YuYueRequestUrl.POST_MALL_GOODS_COLLECT);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// goodsid and type are sent as two form fields with these exact names.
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

	/**
	 * The names in args match the parameters in order. Keep them in step when the signature
	 * changes.
	 */
	@Field_Method_Parameter_Annotation(args = { "page", "requestType" })
	public ServiceResponse<GoodsCollectBean> getMallGoodsCollectList(
			String page, String requestType) {
		ServiceResponse<GoodsCollectBean> response = new ServiceResponse<GoodsCollectBean>();
		// page is appended directly to both the operat code and the URL with nothing inserted
		// between them. For example, page "3" gives POST_GOODS_COLLECT_LIST followed by "3".
		response.setOperatCode(YuYueRequestUrl.POST_GOODS_COLLECT_LIST + page);
		// No form fields are sent. The page number travels only on the URL.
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

	/**
	 * The names in args match the parameter. Keep them in step when the signature changes.
	 */
	@Field_Method_Parameter_Annotation(args = { "goodsInfo" })
	public ServiceResponse<MallBaseBean> getMallDelGoodsCollectList(
			String goodsInfo) {
		ServiceResponse<MallBaseBean> response = new ServiceResponse<MallBaseBean>();
		response.setOperatCode(YuYueRequestUrl.POST_DEL_GOODS_LIST);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// goodsInfo is sent as a single form field, not split into several fields here.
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

	/**
	 * The names in args match the parameter. Keep them in step when the signature changes.
	 */
	@Field_Method_Parameter_Annotation(args = { "requestType" })
	public ServiceResponse<List<BannerInfo>> getMallLocation(
			String requestType) {
		ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
		response.setOperatCode(YuYueRequestUrl.GET_INDEX_LOCATION);
		NetworkResponse networkResponse = null;
		JsonObject jsonObj = new JsonObject();
		// An empty Gson JsonObject serializes as "{}", so this request goes out with an empty JSON
		// object as its body.
		String requestStr = jsonObj.toString();
		// As above, a requestType that is not a plain integer string throws here before the
		// request is sent.
		networkResponse = NetworkAccess.httpRequestAuth(
				YuYueRequestUrl.GET_INDEX_LOCATION, requestStr,
				Integer.parseInt(requestType));
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			Type type = new TypeToken<List<BannerInfo>>() {
			}.getType();
			JsonHandler.jsonToList(responseJsonStr, type);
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
		ServiceResponse<CreateOrederResultBean> response = new ServiceResponse<CreateOrederResultBean>();
		response.setOperatCode(YuYueRequestUrl.POST_ORDER_CREATE_DIRECT);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// The form field names match the annotation args exactly, in the same order as the
		// parameters.
		pairs.add(new BasicNameValuePair("receiverName", receiverName));
		pairs.add(new BasicNameValuePair("receiverAddress", receiverAddress));
		pairs.add(new BasicNameValuePair("receiverPhone", receiverPhone));
		pairs.add(new BasicNameValuePair("receiverCountry", receiverCountry));
		pairs.add(new BasicNameValuePair("receiverProvince", receiverProvince));
		pairs.add(new BasicNameValuePair("receiverCity", receiverCity));
		pairs.add(new BasicNameValuePair("receiverTown", receiverTown));
		pairs.add(new BasicNameValuePair("receiverCode", receiverCode));
		pairs.add(new BasicNameValuePair("goodsInfo", goodsInfo));
		// This trailing type field is the only field that getOrderCreate does not send.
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
		ServiceResponse<CreateOrederResultBean> response = new ServiceResponse<CreateOrederResultBean>();
		response.setOperatCode(YuYueRequestUrl.POST_ORDER_CREATE);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// The same receiver and goodsInfo fields as getOrderCreateDirect, without the type field.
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
		ServiceResponse<OrderListBean> response = new ServiceResponse<OrderListBean>();
		// The operat code includes requestParam, so it matches the exact URL requested below. Keep
		// the two in step.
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
		ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
		response.setOperatCode(YuYueRequestUrl.GET_ORDER_SEARCH);
		NetworkResponse networkResponse = null;
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("orderid", orderid);
		// Both values are added as JSON strings. For example, page "2" serializes as "page":"2",
		// not as a number.
		jsonObj.addProperty("page", page);
		String requestStr = jsonObj.toString();
		// As above, a requestType that is not a plain integer string throws here before the search
		// is sent.
		networkResponse = NetworkAccess.httpRequestAuth(
				YuYueRequestUrl.GET_ORDER_SEARCH, requestStr,
				Integer.parseInt(requestType));
		String responseJsonStr = ServiceUtils.getRequestResult(response,
				networkResponse);
		if (response.getReturnCode() == 200) {
			Type type = new TypeToken<List<BannerInfo>>() {
			}.getType();
			JsonHandler.jsonToList(responseJsonStr, type);
		}
		return response;
	}

	/**
	 * 获取用户未评论的订单列表
	 */
	@Field_Method_Parameter_Annotation(args = { "requestParam", "requestType" })
	public ServiceResponse<OrderListBean> getOrderUncommentList(
			String requestParam, String requestType) {
		ServiceResponse<OrderListBean> response = new ServiceResponse<OrderListBean>();
		// The operat code includes requestParam, so it matches the exact URL requested below. Keep
		// the two in step.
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
		ServiceResponse<OrderDetailBean> response = new ServiceResponse<OrderDetailBean>();
		// The operat code includes requestParam, so it matches the exact URL requested below. Keep
		// the two in step.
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
		ServiceResponse<MallBaseBean> response = new ServiceResponse<MallBaseBean>();
		response.setOperatCode(YuYueRequestUrl.POST_ORDER_CANCEL);
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// orderid is the only form field sent for a cancel.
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
}
