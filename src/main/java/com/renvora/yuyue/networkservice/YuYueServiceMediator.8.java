package com.renvora.yuyue.networkservice;

import android.text.TextUtils;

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
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Category;
import com.renvora.yuyue.networkservice.model.FoucesNewsBean;
import com.renvora.yuyue.networkservice.model.HistoryMessageBean;
import com.renvora.yuyue.networkservice.model.MainAdsInfo;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.networkservice.model.MineCountBean;
import com.renvora.yuyue.networkservice.model.MineSenfBean;
import com.renvora.yuyue.networkservice.model.MineTopicBean;
import com.renvora.yuyue.networkservice.model.NewsLikeBean;
import com.renvora.yuyue.networkservice.model.PeopleSquareInfo;
import com.renvora.yuyue.networkservice.model.StrangerNewsBean;
import com.renvora.yuyue.networkservice.model.TopicSquareBean;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Network calls for the app. Every method follows the same steps: build a ServiceResponse, stamp
 * it with an operation code, send the request, and fill the typed body from JSON only when the
 * return code is 200. On any other code the caller gets back only what getRequestResult set. Keep
 * each annotation's args list in step with the method's parameters when adding or reordering them.
 */
public class YuYueServiceMediator extends ServiceMediator {

    /**
     * 取消屏蔽私信消息
     *
     * @param touid 私信用户的uid
     */
    @Field_Method_Parameter_Annotation(args = {"touid", "requestType"})
    public ServiceResponse<BaseBean> cancelShieldPrivateMessage(String touid, String requestType) {
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.CANCEL_SHIELD_PRIVATE_MESSAGE);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("touid", touid));
        NetworkResponse networkResponse = null;
        // If the request throws, the exception is printed and swallowed, and networkResponse stays
        // null. It is still handed to getRequestResult, so the 200 check below alone decides
        // whether anything is parsed. The other form-parameter methods work the same way.
        try {
            networkResponse = NetworkAccess.httpRequestData(YuYueRequestUrl.CANCEL_SHIELD_PRIVATE_MESSAGE, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            new TypeToken<NewsLikeBean>() {
            }.getType();
            // The body is parsed into BaseBean.class, whatever type the token above names.
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        return response;
    }



    /**
     * 获取赞的数量
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<MineCountBean> getMessageLikeCount(String requestType) {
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
        ServiceResponse<StrangerNewsBean> response = new ServiceResponse<StrangerNewsBean>();
        // The page is appended straight onto the URL with no separator. Page "3" requests
        // GET_UNFOCUS_PRIVATE_MESSAGE + "3". The operation code uses the same string, so each page
        // gets a distinct code.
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
        ServiceResponse<MineSenfBean> response = new ServiceResponse<MineSenfBean>();
        // requestParam is appended to the URL as-is, and the operation code matches the requested
        // URL.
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
        ServiceResponse<MineTopicBean> response = new ServiceResponse<MineTopicBean>();
        // requestParam is appended to the URL as-is, and the operation code matches the requested
        // URL.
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
        // Unlike the form-parameter methods, this one sends a JSON body through httpRequestAuth.
        // The operation code is POST_PRAISE.
        ServiceResponse<Category> categoryResponse = new ServiceResponse<Category>();
        categoryResponse.setOperatCode(YuYueRequestUrl.POST_PRAISE);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("cid", cid);
        o.addProperty("page", page);
        // requestType is sent to the server here as a body property alongside type, cid and page.
        o.addProperty("requestType", requestType);

        String param = o.toString();
        // This call is not inside try/catch, so any runtime exception from the request reaches the
        // caller instead of leaving a null response.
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
        // Sends an authenticated request with an empty JSON body and parses the result into
        // PeopleSquareInfo.
        ServiceResponse<PeopleSquareInfo> categoryResponse = new ServiceResponse<PeopleSquareInfo>();
        categoryResponse.setOperatCode(YuYueRequestUrl.GET_PEOPLE_SQUARE_INFO);
        JsonObject o = new JsonObject();

        // With no properties added, the body is the string "{}".
        String param = o.toString();
        // This call is not inside try/catch, so any runtime exception from the request reaches the
        // caller.
        NetworkResponse response = NetworkAccess.httpRequestAuth(YuYueRequestUrl.GET_PEOPLE_SQUARE_INFO, param);
        String result = ServiceUtils.getRequestResult(categoryResponse, response);
        if (categoryResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, PeopleSquareInfo.class, categoryResponse);
        }
        return categoryResponse;
    }

    /**
     * Loads one page of the topic square, optionally narrowed to a category. All parameters go in
     * the query string, so the form-value list stays empty.
     */
    @Field_Method_Parameter_Annotation(args = {"categoryid", "page", "parentid", "requestType"})
    public ServiceResponse<TopicSquareBean> getTopicSquareBean(String categoryid, String page, String parentid, String requestType) {
        ServiceResponse<TopicSquareBean> response = new ServiceResponse<TopicSquareBean>();

        String mUrl;
        // TextUtils.isEmpty is true for both null and "", so either value drops categoryid from
        // the query. For example, page "1", parentid "5" and categoryid "" give GET_TOPIC_INFO +
        // "?page=1&parentid=5". With categoryid "7" the URL gains "&categoryid=7".
        if (TextUtils.isEmpty(categoryid)) {
            // Values are joined into the URL exactly as given, so callers must pass text that
            // needs no escaping. A null page or parentid becomes the literal text "null".
            mUrl = YuYueRequestUrl.GET_TOPIC_INFO
                    + "?page=" + page + "&parentid=" + parentid;
        } else {
            mUrl = YuYueRequestUrl.GET_TOPIC_INFO
                    + "?page=" + page + "&parentid=" + parentid + "&categoryid=" + categoryid;
        }
        // The operation code is the full URL including the query, so each page and category
        // combination carries its own code.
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
     * Logs in with mobile and password sent as form fields. On success the response holds the
     * parsed Member.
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
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.DO_LOGIN);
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

    /**
     * Requests an auth code for the given mobile number. The loading dialog is closed only when
     * the return code is not 200.
     */
    @Field_Method_Parameter_Annotation(args = {"mobile", "requestType"})
    public ServiceResponse<BaseBean> getAuthCode(String mobile, String requestType) {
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
        ServiceResponse<Member> response = new ServiceResponse<Member>();
        response.setOperatCode(YuYueRequestUrl.DO_REGISTER);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("mobile", mobile));
        // invite_code is sent under the form key "postcode", not under its own name.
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
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.RESET_PASSWORD);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("mobile", mobile));
        // invite_code is sent under the form key "postcode", as in doRegister.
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
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.RESET_RESETPWD);
        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("mobile", mobile));
        // invite_code is sent under the form key "postcode", as in doRegister.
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
