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
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.networkaccess.YuYueRequestUrl;
import com.renvora.yuyue.networkservice.model.BannerInfo;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.FansAndFoucesBean;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.networkservice.model.MineCommentBean;
import com.renvora.yuyue.networkservice.model.MineCountBean;
import com.renvora.yuyue.networkservice.model.NewsLikeBean;
import com.renvora.yuyue.networkservice.model.OtherIdearBean;
import com.renvora.yuyue.networkservice.model.OtherTopicsBean;
import com.renvora.yuyue.networkservice.model.SystemNewsBean;
import com.renvora.yuyue.networkservice.model.UserInfoBean;
import com.renvora.yuyue.networkservice.model.mallbean.CreateOrderBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Each public method sends one request and returns a ServiceResponse whose operation code is set
 * before the request, so even a failed call reports its endpoint. The annotation's args list the
 * parameter names in signature order; keep them in step when adding or reordering parameters.
 * Network exceptions are caught and printed, not thrown, except in getSettingUserIdeaBooks.
 */
public class YuYueServiceMediator extends ServiceMediator {

    /**
     * 商城确认订单
     * @param goodsInfo
     * @param type
     * @return
     */
    @Field_Method_Parameter_Annotation(args = {"goodsInfo", "type"})
    public ServiceResponse<CreateOrderBean> getOrderConfirmOrder(
            String goodsInfo, String type) {
        ServiceResponse<CreateOrderBean> response = new ServiceResponse<CreateOrderBean>();
        // The operation code is the same path passed to httpRequestData below; change both
        // together.
        response.setOperatCode(YuYueRequestUrl.POST_MALL_CONFIRM_ORDER);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("goodsInfo", goodsInfo));
        params.add(new BasicNameValuePair("type", type));
        NetworkResponse networkResponse = null;
        // If the request throws, networkResponse stays null, and that null is still handed to
        // getRequestResult, which is the only place in this method where the failure can reach
        // response.
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_MALL_CONFIRM_ORDER, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response,networkResponse);
        // The body is parsed only on return code 200; any other code returns response without a
        // parsed CreateOrderBean.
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
        ServiceResponse<Member> response = new ServiceResponse<Member>();
        response.setOperatCode(YuYueRequestUrl.GET_MY_INFO);
        // requestType is not sent; the request goes out with an empty field list.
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
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_UPDATE_INFO);
        // The annotation lists six arguments, but only five form fields are sent; requestType is
        // not among them.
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
        ServiceResponse<OtherTopicsBean> response = new ServiceResponse<OtherTopicsBean>();
        // requestParams is appended to the path unchanged, so it must already carry its own
        // separator and any encoding. Because the operation code includes it, each distinct suffix
        // gives a distinct code.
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
        ServiceResponse<OtherIdearBean> response = new ServiceResponse<OtherIdearBean>();
        // Unlike getSettingStyle, the operation code here is the bare GET_OTHER_INFO path, while
        // the request URL carries requestParams.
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
        ServiceResponse<FansAndFoucesBean> response = new ServiceResponse<FansAndFoucesBean>();
        response.setOperatCode(YuYueRequestUrl.POST_FANS_LIST);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Form fields go out in the order added: page first, then user_id.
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
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_SETTING_FOCUS);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // uid is not among the fields; only focusid and status are sent.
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
        ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
        response.setOperatCode(YuYueRequestUrl.POST_USER_IDEA_BOOKS);
        // This call sends a JSON body instead of form pairs. For example, uid "12" and page "1"
        // give {"uid":"12","page":"1"}; both values go as JSON strings, not numbers.
        JsonObject json = new JsonObject();
        json.addProperty("uid", uid);
        json.addProperty("page", page);
        String queryStr = json.toString();
        // There is no try block here. Integer.parseInt throws NumberFormatException for a null or
        // non-numeric requestType, and any exception from httpRequestAuth also reaches the caller.
        NetworkResponse networkResponse = NetworkAccess
                .httpRequestAuth(YuYueRequestUrl.POST_USER_IDEA_BOOKS, queryStr, Integer.parseInt(requestType));
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() ==200){
            Type type1 = new TypeToken<List<BannerInfo>>(){}.getType();
            JsonHandler.jsonToList(result, type1);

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
        ServiceResponse<Member> response = new ServiceResponse<Member>();
        // The path is a literal rather than a YuYueRequestUrl constant, and the same string is
        // used for both the operation code and the request.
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
        ServiceResponse<UserInfoBean> response = new ServiceResponse<UserInfoBean>();
        // uid is appended straight onto the path, with nothing added between them. The same string
        // is the operation code, so each user gives a distinct code.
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
        ServiceResponse<MineCommentBean> response = new ServiceResponse<MineCommentBean>();
        // The operation code is the bare path, and requestParams is added only to the request URL.
        // In getMessageLike, both carry the suffix.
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
        ServiceResponse<MineCountBean> response = new ServiceResponse<MineCountBean>();
        response.setOperatCode(YuYueRequestUrl.GET_UNREAD_COMMENT_COUNT);
        // The request carries no fields; requestType stays local.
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
        ServiceResponse<NewsLikeBean> response = new ServiceResponse<NewsLikeBean>();
        // The annotation spells the argument requstParams to match this parameter name. Both the
        // operation code and the request URL carry the suffix.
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
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.SHIELD_PRIVATE_MESSAGE);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // touid is the only form field sent.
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
        ServiceResponse<SystemNewsBean> response = new ServiceResponse<SystemNewsBean>();
        response.setOperatCode(YuYueRequestUrl.GET_SYSTEM_NEWS);
        // The request carries no fields; requestType stays local.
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
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.SEND_SYSTEM_NEWS);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // content is the only form field sent.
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

}
