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
import com.renvora.yuyue.networkservice.model.BannerInfo;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.NewTopicTagInfo;
import com.renvora.yuyue.networkservice.model.ReplyMainTopicBean;
import com.renvora.yuyue.networkservice.model.ReplyTopicBean;
import com.renvora.yuyue.networkservice.model.StreamStatus;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallIndex;
import com.renvora.yuyue.networkservice.model.mallbean.MallWelfareBean;
import com.renvora.yuyue.networkservice.model.mallbean.WelfareDetaiBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Each public method makes one remote call and returns a ServiceResponse whose operat code records
 * the endpoint it targeted. In every annotation the args array names the method's parameters in
 * declaration order, requestType included, so renaming or reordering a parameter means changing
 * its annotation to match.
 */
public class YuYueServiceMediator extends ServiceMediator {
    @Field_Method_Parameter_Annotation(args = { "topicid", "requestType" })
    public ServiceResponse<BaseBean> getCommuSaveTopic(String topicid,
            String requestType) {
        // The response object exists before any network work, so the method returns a non-null
        // ServiceResponse even when the request throws.
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        // The operat code is set before the request rather than after, so it is already on the
        // response whether or not the call succeeds.
        response.setOperatCode(YuYueRequestUrl.POST_SAVE_TOPIC);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("topicid", topicid));
        NetworkResponse networkResponse = null;
        // Any exception from the request is printed and swallowed, leaving networkResponse null.
        // That null is still passed to getRequestResult below, and no exception reaches the
        // caller.
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.POST_SAVE_TOPIC, postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getRequestResult must run before getReturnCode is read, because the code is checked only
        // after the response has been handed to it.
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        // The body is parsed into the response only on return code 200. Any other code leaves the
        // payload unset.
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        } else {
            // The loading dialog is closed here only on failure. On success it stays open.
            PromptManager.closeLoddingDialog();
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "content", "category_id", "requestType" })
    public ServiceResponse<BaseBean> getCommuEditTopic(String topicid,
            String content, String category_id, String requestType) {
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
        ServiceResponse<BaseBean> response = new ServiceResponse<BaseBean>();
        response.setOperatCode(YuYueRequestUrl.POST_EDIT_MAIN_TOPIC);
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        // Pairs are added in a different order from the parameter list (title, topicid, content,
        // tag_name, category_id). Each value is sent under its own key name.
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
        ServiceResponse<ReplyTopicBean> response = new ServiceResponse<ReplyTopicBean>();
        // Both the operat code and the request URL use GET_REPLEY_TOPIC, even though the values
        // are sent as post pairs.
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
        // This response carries only a flag, not a parsed bean.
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
        // The result string is not kept, because the body is never parsed here.
        ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            // The value is set to true only on return code 200. On any other code it stays unset
            // and no dialog is closed.
            response.setResponse(true);
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "vid", "requestType" })
    public ServiceResponse<BaseBean> getCommuFinishStream(String topicid,
            String vid, String requestType) {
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
        // Unlike the topic edit calls, this method never closes the loading dialog on failure.
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        // The raw result is logged before the code check, so non-200 replies are logged too.
        Log.d("yuyue", result);
        if (response.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, BaseBean.class, response);
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "vid", "requestType" })
    public ServiceResponse<BaseBean> getCommuStartStream(String topicid,
            String vid, String requestType) {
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
        // Here the result is logged after parsing, whatever the return code.
        Log.d("yuyue", result);
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "topicid", "requestType" })
    public ServiceResponse<StreamStatus> getStreamStatus(String topicid,
            String requestType) {
        ServiceResponse<StreamStatus> response = new ServiceResponse<StreamStatus>();
        // The topic id goes into the query string as is, with no URL encoding. For example,
        // topicid "42" yields GET_STREAM_STATUS + "?topicid=42".
        StringBuilder url = new StringBuilder();
        url.append(YuYueRequestUrl.GET_STREAM_STATUS).append("?")
                .append("topicid=").append(topicid);
        // The operat code is the full URL including the query. Two status requests for different
        // topics therefore carry different codes.
        response.setOperatCode(url.toString());
        JsonObject jsonObject = new JsonObject();
        jsonObject.toString();
        // The post list stays empty, because all input travels in the URL.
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
        // This call takes no input, so it always sends an empty pair list.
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
        ServiceResponse<MallIndex> response = new ServiceResponse<MallIndex>();
        // requestParam is appended verbatim to the base URL, with no separator or encoding added,
        // so it must carry its own. The same concatenated string serves as both the operat code
        // and the request URL.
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
        ServiceResponse<MallWelfareBean> response = new ServiceResponse<MallWelfareBean>();
        // requestParam is appended verbatim here as well. The operat code and the URL must be
        // built the same way to stay equal.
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
        ServiceResponse<WelfareDetaiBean> response = new ServiceResponse<WelfareDetaiBean>();
        // The same verbatim concatenation applies. The operat code mirrors the requested URL
        // exactly.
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
        // This goods detail call closes the loading dialog on failure, unlike the group variant
        // below.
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
        // This uses the same parsing target (GoodsDetailBean) as the index goods detail, but a
        // different endpoint. It never closes a dialog on failure.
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
        // This method and getMallDetails send a JSON body through httpRequestAuth, not form pairs
        // through httpRequestData.
        ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
        response.setOperatCode(YuYueRequestUrl.GET_MALL_PARAMTER);
        JsonObject jsonObject = new JsonObject();
        // The body is a single-property object. For example, goodsid "15" gives {"goodsid":"15"}.
        jsonObject.addProperty("goodsid", goodsid);
        String requestStr = jsonObject.toString();
        // There is no try block here, unlike the other methods. requestType must be a decimal
        // integer string, or Integer.parseInt throws NumberFormatException straight to the caller.
        // Any exception from httpRequestAuth also propagates.
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                YuYueRequestUrl.GET_MALL_PARAMTER, requestStr,
                Integer.parseInt(requestType));
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            // The anonymous TypeToken subclass keeps the full generic type List<BannerInfo>. A
            // plain class literal would lose the element type to erasure.
            Type type = new TypeToken<List<BannerInfo>>() {
            }.getType();
            JsonHandler.jsonToList(result, type);
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "goodsid",  "requestType" })
    public ServiceResponse<List<BannerInfo>> getMallDetails(String goodsid,
                                                            String requestType) {
        // Apart from the endpoint constant, this mirrors getMallParameter: same body shape, same
        // integer requestType rule, and same list type.
        ServiceResponse<List<BannerInfo>> response = new ServiceResponse<List<BannerInfo>>();
        response.setOperatCode(YuYueRequestUrl.GET_MALL_DETAILS);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsid", goodsid);
        String requestStr = jsonObject.toString();
        // requestType is parsed with Integer.parseInt, and no try block surrounds it. A
        // non-numeric value therefore fails before any request is sent.
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                YuYueRequestUrl.GET_MALL_DETAILS, requestStr,
                Integer.parseInt(requestType));
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            Type type = new TypeToken<List<BannerInfo>>() {
            }.getType();
            JsonHandler.jsonToList(result, type);
        }
        return response;
    }


}
