package com.renvora.yuyue.networkservice;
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
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Category;
import com.renvora.yuyue.networkservice.model.Community;
import com.renvora.yuyue.networkservice.model.CommunitySearchBean;
import com.renvora.yuyue.networkservice.model.CommunitySearchPeople;
import com.renvora.yuyue.networkservice.model.CommunitySearchTopicBean;
import com.renvora.yuyue.networkservice.model.CommunityYanXiShe;
import com.renvora.yuyue.networkservice.model.IdeabookCategory;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.PeopleSquareCateBean;
import com.renvora.yuyue.networkservice.model.SheYuan;
import com.renvora.yuyue.networkservice.model.TopicCommentDetailBean;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every call here follows one pattern. It creates a ServiceResponse and tags it with an operat
 * code, then sends the request. ServiceUtils.getRequestResult then records the return code on that
 * same object, and JSON is parsed into it only when the code is 200. Callers read both the result
 * and the status from the returned object.
 */
public class YuYueServiceMediator extends ServiceMediator {

    /*
     * 移动单张图片到另一个创意
     */
    @Field_Method_Parameter_Annotation(args = {"picsid", "oldideaid", "newideaid", "requestType"})
    public ServiceResponse<BaseBean> getPictureMoveImg(String picsid, String oldideaid, String newideaid, String requestType) {
        // Moves one picture between two ideas. The three ids go as form fields in the order
        // picsid, oldideaid, newideaid, and requestType is not read.
        ServiceResponse<BaseBean> disH = new ServiceResponse<BaseBean>();
        disH.setOperatCode(YuYueRequestUrl.POST_SINGLE_MOVE_IMG);
        String requestdata;

        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("picsid", picsid));
        postParams.add(new BasicNameValuePair("oldideaid", oldideaid));
        postParams.add(new BasicNameValuePair("newideaid", newideaid));

        NetworkResponse response = null;
        // If the request throws, the exception is only printed and response stays null. The null
        // is still passed to getRequestResult, so the caller sees whatever return code that method
        // sets for a missing response.
        try {
            response = NetworkAccess.httpRequestData(YuYueRequestUrl.POST_SINGLE_MOVE_IMG, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This must run before the return-code check below, because this call is what fills in the
        // code on disH.
        requestdata = ServiceUtils.getRequestResult(disH, response);
        // Only a 200 is parsed. On any other code the response keeps its status but has no parsed
        // bean.
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, BaseBean.class, disH);
        }
        return disH;
    }

    /**
     * The args list names the parameters in declaration order. Keep it in step with the signature
     * when adding or renaming parameters.
     */
    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<PeopleSquareCateBean> getCommuStarUserTypeList(String requestParam, String requestType) {
        ServiceResponse<PeopleSquareCateBean> disH = new ServiceResponse<PeopleSquareCateBean>();
        // The operat code includes requestParam, so it matches the URL that is actually requested.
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
        ServiceResponse<Category> disH = new ServiceResponse<Category>();
        disH.setOperatCode(YuYueRequestUrl.GET_CATEGORY);
        String requestdata;

        // The request body is an empty JSON object, "{}".
        JsonObject obj = new JsonObject();
        requestdata = obj.toString();

        // Integer.parseInt throws NumberFormatException for a null or non-numeric requestType.
        // This call sits outside any try, so that exception, and anything httpRequestAuth throws,
        // reaches the caller.
        NetworkResponse response = NetworkAccess.httpRequestAuth(YuYueRequestUrl.GET_CATEGORY, requestdata,
                Integer.parseInt(requestType));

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
        ServiceResponse<CommunitySearchBean> disH = new ServiceResponse<CommunitySearchBean>();
        disH.setOperatCode(YuYueRequestUrl.GET_SEARCH_INFO);
        String requestdata;

        JsonObject obj = new JsonObject();
        requestdata = obj.toString();

        // Same rules as getGalleryList: requestType must parse as an int, and failures are not
        // caught here.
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
        ServiceResponse<CommunityYanXiShe> disH = new ServiceResponse<CommunityYanXiShe>();
        // The operat code is the bare URL while the request appends requestParam, so every variant
        // of this request reports the same code.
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
            JsonHandler.jsonToObject(requestdata, CommunityYanXiShe.class, disH);
        }
        return disH;
    }

    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<Community> getZhuanTi(String requestParam, String requestType) {
        ServiceResponse<Community> disH = new ServiceResponse<Community>();
        // As in getSheYanXiShe, the code omits requestParam even though the URL includes it.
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
        ServiceResponse<SheYuan> disH = new ServiceResponse<SheYuan>();
        // Here the operat code carries requestParam, unlike getZhuanTi, so different parameters
        // give different codes.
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
        ServiceResponse<BaseBean> disH = new ServiceResponse<BaseBean>();
        disH.setOperatCode(YuYueRequestUrl.POST_YAN_ZHENG_YAO_QING_MA);
        String requestdata;
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        // The invitation code is sent as a single form field named "code".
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
        ServiceResponse<Community> disH = new ServiceResponse<Community>();
        // The operat code and the request URL are the same string here.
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
        ServiceResponse<Community> disH = new ServiceResponse<Community>();
        // The operat code leaves out requestParam, while the URL below includes it.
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
        ServiceResponse<CommunitySearchPeople> disH = new ServiceResponse<CommunitySearchPeople>();
        StringBuilder httpGetParam = new StringBuilder();
        // search_content goes into the query as given, so pass it already URL-encoded. For
        // example, "tea" gives "?search_content=tea" after POST_SEARCH_PEOPLE_RESULT.
        httpGetParam.append("?").append("search_content=").append(search_content);

        // The operat code includes the query string, so each search term yields a distinct code.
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
        ServiceResponse<CommunitySearchTopicBean> disH = new ServiceResponse<CommunitySearchTopicBean>();
        StringBuilder httpGetParam = new StringBuilder();
        // Here the whole URL, base plus query, is built in one builder and reused for both the
        // operat code and the request. For example, "tea" gives GET_SEARCH_TOPIC_RESULT +
        // "?search_content=tea".
        httpGetParam.append(YuYueRequestUrl.GET_SEARCH_TOPIC_RESULT).append("?").append("search_content=").append(search_content);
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
        ServiceResponse<MainTopicDetail> disH = new ServiceResponse<MainTopicDetail>();
        StringBuilder httpGetParam = new StringBuilder();
        // With topicid "12" and page "3" this builds GET_MAIN_TOPIC_DATAIL + "?topicid=12&page=3".
        // page is passed through as a string with no range check.
        httpGetParam.append(YuYueRequestUrl.GET_MAIN_TOPIC_DATAIL).append("?").append("topicid=").append(topicid).append("&page=").append(page);

        // The operat code is the full URL with the page, so each page of a topic gets its own
        // code.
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

        ServiceResponse<TopicCommentDetailBean> disH = new ServiceResponse<TopicCommentDetailBean>();
        StringBuilder httpGetParam = new StringBuilder();
        // Same query shape as the main topic detail, for example "?topicid=12&page=3", but built
        // on GET_TOPIC_DATAIL.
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
        // This logs the raw result before the status check, so failed responses are logged too.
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
        ServiceResponse<BaseBean> disH = new ServiceResponse<BaseBean>();
        disH.setOperatCode(YuYueRequestUrl.POST_LIKE_TOPIC);
        String requestdata;

        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        // topicid and ownerid are sent as form fields, not in the URL.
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
        // Sends a report. reporteduid, type, type_id and content all go as form fields, and
        // requestType is not read.
        ServiceResponse<BaseBean> disH = new ServiceResponse<BaseBean>();
        disH.setOperatCode(YuYueRequestUrl.POST_TOPIC_REPORT);
        String requestdata;

        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        // The pairs are added in the order type, reporteduid, type_id, content, which differs from
        // the parameter order.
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
        requestdata = ServiceUtils.getRequestResult(disH, response);
        if (disH.getReturnCode() == HttpStatus.SC_OK) {
            JsonHandler.jsonToObject(requestdata, BaseBean.class, disH);
        } else {
            PromptManager.closeLoddingDialog();
        }
        return disH;
    }
}
