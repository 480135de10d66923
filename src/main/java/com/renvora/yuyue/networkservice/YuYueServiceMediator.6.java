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
import com.renvora.yuyue.networkservice.model.LocationBean;
import com.renvora.yuyue.networkservice.model.mallbean.BaseMallBean;
import com.renvora.yuyue.networkservice.model.mallbean.CartBean;
import com.renvora.yuyue.networkservice.model.mallbean.ChouJiang;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.networkservice.model.mallbean.OrderPayBean;
import com.renvora.yuyue.networkservice.model.mallbean.PayTypeBean;
import com.renvora.yuyue.networkservice.model.mallbean.SeeStreamBean;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Each method builds a ServiceResponse, tags it with an operat code, sends one request and fills
 * the response from the reply. The body is parsed into the bean only when the return code is 200;
 * any other code leaves the response unparsed.
 */
public class YuYueServiceMediator extends ServiceMediator {


	/**
	 * 确认收货
	 * @return
	 */
	@Field_Method_Parameter_Annotation(args = { "orderid","requestType" })
	public ServiceResponse<MallBaseBean> getOrderReceive(String orderid, String requestType) {
		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		// The operat code is set before the request, so the response is tagged even when the
		// request throws.
		serviceResponse.setOperatCode(YuYueRequestUrl.POST_ORDER_RECEIVE);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		// The annotation lists parameter names in the same order as the method parameters, so both
		// must change together.
		postNameValues.add(new BasicNameValuePair("orderid", orderid));
		NetworkResponse networkResponse = null;
		try {
			// If this throws, the exception is only printed and networkResponse stays null. It is
			// still passed on below, and the 200 check decides whether anything is parsed.
			networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_ORDER_RECEIVE,
					postNameValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		// Parsing happens only on 200, so on any other code the response object is not filled from
		// the body.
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
		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_ORDER_DELETE_ORDER);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("orderid", orderid));
		// state is sent alongside orderid as a second form field.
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
		ServiceResponse<BaseMallBean> serviceResponse = new ServiceResponse<BaseMallBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_ORDER_ORDER_COMMENT);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		postNameValues.add(new BasicNameValuePair("orderid", orderid));
		// comments is sent as given, as one form field next to orderid.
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
		ServiceResponse<PayTypeBean> serviceResponse = new ServiceResponse<PayTypeBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.GET_ORDER_PAY_TYPE);

		// The list stays empty because this endpoint is called with no form fields.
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
		ServiceResponse<OrderPayBean> serviceResponse = new ServiceResponse<OrderPayBean>();

		// Here the operat code includes requestParam, so it equals the requested URL and differs
		// for each requestParam.
		serviceResponse.setOperatCode(YuYueRequestUrl.GET_ORDER_PAY+requestParam);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			// requestParam is appended to the base URL with no separator or encoding, so the
			// caller must pass it already in URL form.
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
		ServiceResponse<ChouJiang> serviceResponse = new ServiceResponse<ChouJiang>();

		// The operat code is the bare URL without requestParam, while the request below appends
		// it. Calls with different requestParam values therefore share one operat code.
		serviceResponse.setOperatCode(YuYueRequestUrl.GET_WELFARELOTTERY);

		JsonObject requestData = new JsonObject();

		String json = requestData.toString();
		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		NetworkResponse networkResponse = null;
		try {
			// requestParam is appended verbatim, as in getOrderPay; no form fields are sent.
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
		ServiceResponse<ChouJiang> serviceResponse = new ServiceResponse<ChouJiang>();

		// As in getChouJiang, the operat code omits the requestParam that is appended to the
		// request URL.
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
		ServiceResponse<ChouJiang> serviceResponse = new ServiceResponse<ChouJiang>();

		// As in getChouJiang, the operat code omits the requestParam that is appended to the
		// request URL.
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

	/**
	 * Adds goods to the cart, sending goodsInfo as a single form field and parsing the reply into
	 * MallBaseBean.
	 */
	@Field_Method_Parameter_Annotation(args = { "goodsInfo" })
	public ServiceResponse<MallBaseBean> getOrderAddCart(String goodsInfo) {

		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_MALL_ADD_CART);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		// goodsInfo goes out as one field, so any structure inside it must already be encoded by
		// the caller.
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

		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_MALL_ADD_CART);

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

	/**
	 * Uses the same URL and operat code as getOrderAddCart, but never parses the body. Only the
	 * return code matters here.
	 */
	@Field_Method_Parameter_Annotation(args = { "goodsInfo" })
	public ServiceResponse<Boolean> getGoodsAddCart(String goodsInfo) {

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

		// The returned body is ignored. The call is kept for its effect on serviceResponse, whose
		// return code is checked next.
		ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if(serviceResponse.getReturnCode() == 200){
			// The response becomes true only on 200. On any other code setResponse is not called
			// here.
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
		ServiceResponse<CartBean> serviceResponse = new ServiceResponse<CartBean>();
		// The URL is held in one local, so the operat code and the requested URL are always the
		// same string.
		String orderCartListPage = YuYueRequestUrl.GET_CART_LIST_PAGE;
		serviceResponse.setOperatCode(orderCartListPage);
		// The list stays empty because the cart list is requested with no form fields.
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

		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_ADD_RECEIVER_INFO);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		// Each value is passed to BasicNameValuePair as given, with no trimming or checking here.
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
		ServiceResponse<LocationBean> serviceResponse = new ServiceResponse<LocationBean>();

		StringBuilder orderCityListUrl = new StringBuilder();
		orderCityListUrl.append(YuYueRequestUrl.GET_CITY_LIST);

		serviceResponse.setOperatCode(orderCityListUrl.toString());

		JsonObject requestData = new JsonObject();

		// An empty Gson JsonObject serializes to "{}", so the body sent is always "{}".
		String json = requestData.toString();

		// requestType must be a decimal integer string. A null or non-numeric value makes
		// Integer.parseInt throw NumberFormatException. There is no try here, so that exception
		// and any unchecked exception from httpRequestAuth reach the caller.
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(orderCityListUrl.toString(), json,
				Integer.parseInt(requestType));

		String requestResult = ServiceUtils.getRequestResult(serviceResponse, networkResponse);

		// Parsed into LocationBean only on 200, as in the other methods.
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

		ServiceResponse<MallBaseBean> serviceResponse = new ServiceResponse<MallBaseBean>();

		serviceResponse.setOperatCode(YuYueRequestUrl.POST_UPDATE_RECEIVER_INFO);

		List<BasicNameValuePair> postNameValues = new ArrayList<BasicNameValuePair>();
		// id is the only field beyond those of getOrderAddReceiverInfo, and it is sent first.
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

}
