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
import com.renvora.yuyue.networkservice.model.AddIdeabookBean;
import com.renvora.yuyue.networkservice.model.BannerInfo;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.CategroySearchList;
import com.renvora.yuyue.networkservice.model.CreateDefaultIdeasBean;
import com.renvora.yuyue.networkservice.model.GalleryRecordBean;
import com.renvora.yuyue.networkservice.model.GallerySearchBean;
import com.renvora.yuyue.networkservice.model.Ideabook;
import com.renvora.yuyue.networkservice.model.IdeabookCategory;
import com.renvora.yuyue.networkservice.model.IdeabookDetail;
import com.renvora.yuyue.networkservice.model.IdeabookOtherDetail;
import com.renvora.yuyue.networkservice.model.IdeasInfoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Each method builds one request, stores its operat code on the response, sends it, and parses the
 * body into the typed payload only when the return code is 200. There are two transports.
 * httpRequestData sends name-value pairs, and its checked failures are caught and printed.
 * httpRequestAuth sends a JSON string and sits outside any try, so its unchecked exceptions reach
 * the caller. Each annotation's args array repeats the parameter names in declaration order, so
 * renaming or reordering a parameter means updating that array as well.
 */
public class YuYueServiceMediator extends ServiceMediator {
    /**
     * 首页Category列表
     */
    @Field_Method_Parameter_Annotation(args = {"type", "cid", "secondcid", "page", "requestType"})
    public ServiceResponse<GalleryRecordBean> getRecordList2(String type, String cid,
                                                             String secondcid, String page, String requestType) {
        ServiceResponse<GalleryRecordBean> serviceResponse = new ServiceResponse<>();
        StringBuilder stringBuilder = new StringBuilder();
        // Values are appended without URL encoding, and a null argument is written as the text
        // "null". Example: type "1", cid "2", secondcid "0", page "3" give
        // "?type=1&cid=2&secondcid=0&page=3".
        stringBuilder.append("?type=").append(type)
                .append("&cid=").append(cid)
                .append("&secondcid=").append(secondcid)
                .append("&page=").append(page);
        // The operat code includes the full query, so it is the same string as the URL requested
        // below.
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_CATEGORY_LIST
                + stringBuilder.toString());
        NetworkResponse networkResponse = null;
        // Left empty because every parameter travels in the query string.
        List<BasicNameValuePair> list_param = new ArrayList<>();
        try {
            networkResponse = NetworkAccess.httpRequestData(
                    YuYueRequestUrl.GET_CATEGORY_LIST + stringBuilder.toString(),
                    list_param);
        } catch (Exception e) {
            // If the call throws, networkResponse stays null and is still handed to
            // getRequestResult. The return code then decides whether anything is parsed.
            e.printStackTrace();
        }

        // This sets the return code that the check below reads, so it must run before that check.
        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        // Any code other than 200 returns the response without this method setting a payload.
        if (serviceResponse.getReturnCode() == 200) {
            JsonHandler.jsonToObject(requestString, GalleryRecordBean.class,
                    serviceResponse);
        }
        return serviceResponse;
    }

    /**
     * Sends desc and page as form fields to the search endpoint.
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
        ServiceResponse<GallerySearchBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_INDEX_TAGS);
        // An empty JsonObject serialises to "{}", so the request body is an empty JSON object.
        JsonObject jsonData = new JsonObject();
        String jsonstrString = jsonData.toString();
        // This overload takes no request type, unlike the other httpRequestAuth calls in this
        // class.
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
     * The name goes out as a form field, with no check here for null or empty input.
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
     * All four fields are sent on every call, so each one the caller passes is written, changed or
     * not.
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
            // Only this method, getIdeasDeleteIdea, getIdeasInfo and getPictureDeleteImgs close
            // the loading dialog on failure. On success the dialog is left open for the caller to
            // close.
            PromptManager.closeLoddingDialog();
        }
        return serviceResponse;
    }

    /**
     * Search for the list of ideas
     */
    @Field_Method_Parameter_Annotation(args = {"uid", "page", "requestType"})
    public ServiceResponse<List<BannerInfo>> getIdeasList(String uid, String page, String requestType) {
        ServiceResponse<List<BannerInfo>> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_IDEA_LIST);
        JsonObject jsonData = new JsonObject();
        // addProperty stores each value as a JSON string. Example: uid "5" and page "2" give
        // {"uid":"5","page":"2"}.
        jsonData.addProperty("uid", uid);
        jsonData.addProperty("page", page);

        String jsonstrString = jsonData.toString();
        // Integer.parseInt runs while the arguments are evaluated, so a null or non-numeric
        // requestType throws NumberFormatException before any request is sent.
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                YuYueRequestUrl.GET_IDEA_LIST,
                jsonstrString, Integer.parseInt(requestType));
        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<List<BannerInfo>>() {
            }.getType();
            JsonHandler.jsonToList(requestString, type);
        }

        return serviceResponse;
    }

    /**
     * Delete ideas
     */
    @Field_Method_Parameter_Annotation(args = {"ideaid", "requestType"})
    public ServiceResponse<BaseBean> getIdeasDeleteIdea(String ideaid, String requestType) {
        // Sends the single ideaid as a form field and parses a BaseBean only on a 200.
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
        ServiceResponse<IdeasInfoBean> serviceResponse = new ServiceResponse<>();
        // ideaid is concatenated straight onto the base URL with no separator or encoding added
        // here. The caller must pass it in the form the endpoint expects, and the operat code gets
        // the same suffix.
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
            PromptManager.closeLoddingDialog();
        }
        return serviceResponse;
    }

    /**
     * Idea category list
     */
    @Field_Method_Parameter_Annotation(args = {"requestType"})
    public ServiceResponse<IdeabookCategory> getIdeasStyle(String requestType) {
        ServiceResponse<IdeabookCategory> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_IDEAS_STYLE);
        JsonObject jsonData = new JsonObject();
        String jsonstrString = jsonData.toString();
        // As in getIdeasList, a requestType that does not parse as an int throws before the
        // request goes out.
        NetworkResponse networkResponse = NetworkAccess
                .httpRequestAuth(
                        YuYueRequestUrl.GET_IDEAS_STYLE,
                        jsonstrString, Integer.parseInt(requestType));

        String requestString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<IdeabookCategory>() {
            }.getType();
            JsonHandler.jsonToList(requestString, type);
        }

        return serviceResponse;
    }


    /**
     * User ideabook bookList request
     */
    @Field_Method_Parameter_Annotation(args = {"requestParam", "requestType"})
    public ServiceResponse<Ideabook> getIdeaBook(String requestParam, String requestType) {
        ServiceResponse<Ideabook> serviceResponse = new ServiceResponse<>();
        // requestParam is joined raw to both the operat code and the URL. Any "?", "/" or
        // percent-encoding it needs must already be inside it.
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
        ServiceResponse<IdeabookDetail> serviceResponse = new ServiceResponse<>();
        // Same URL-building rule as getIdeaBook: requestParam is appended exactly as given.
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
        ServiceResponse<Ideabook> serviceResponse = new ServiceResponse<>();
        // Uses the other-user base URL but parses into the same Ideabook type as getIdeaBook.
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
        ServiceResponse<IdeabookOtherDetail> serviceResponse = new ServiceResponse<>();
        // requestParam is appended unencoded to both the operat code and the request URL.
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
     * Links one image id to one ideabook through two form fields. Unlike the delete methods, a
     * failure here leaves the loading dialog open.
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
        ServiceResponse<List<BannerInfo>> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_IDEA_VIEW);
        JsonObject jsonData = new JsonObject();
        // Same body shape as getIdeasList plus ideaid. Example: uid "5", ideaid "9", page "1" give
        // {"uid":"5","ideaid":"9","page":"1"}.
        jsonData.addProperty("uid", uid);
        jsonData.addProperty("ideaid", ideaid);
        jsonData.addProperty("page", page);

        String jsonstrString = jsonData.toString();
        // requestType must parse as an int, or NumberFormatException is thrown before the call.
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                YuYueRequestUrl.GET_IDEA_VIEW,
                jsonstrString, Integer.parseInt(requestType));
        String requestString = ServiceUtils.getRequestResult(serviceResponse,
                networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<List<BannerInfo>>() {
            }.getType();
            JsonHandler.jsonToList(requestString, type);
        }

        return serviceResponse;
    }

    /**
     * Edit the description of pictures
     */
    @Field_Method_Parameter_Annotation(args = {"picsid", "desc", "requestType"})
    public ServiceResponse<BaseBean> getPictureUpdatePics(String picsid, String desc, String requestType) {
        ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_UPDATE_PICS);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<>();
        // picsid and desc both go as form fields, and desc is sent as given, even when empty.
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
        ServiceResponse<List<BannerInfo>> serviceResponse = new ServiceResponse<>();
        serviceResponse.setOperatCode(YuYueRequestUrl.GET_PICTURE_LIST);
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("uid", uid);
        jsonData.addProperty("ideaid", ideaid);
        jsonData.addProperty("page", page);
        String jsonstrString = jsonData.toString();
        // The same parseInt rule applies: a null or non-numeric requestType stops the method
        // before any request is made.
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                YuYueRequestUrl.GET_PICTURE_LIST,
                jsonstrString, Integer.parseInt(requestType));
        String requestString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
        if (serviceResponse.getReturnCode() == 200) {
            Type type = new TypeToken<List<BannerInfo>>() {
            }.getType();
            JsonHandler.jsonToList(requestString, type);
        }

        return serviceResponse;
    }


    /**
     * Batch delete pictures
     */
    @Field_Method_Parameter_Annotation(args = {"picsid", "ideaid", "requestType"})
    public ServiceResponse<BaseBean> getPictureDeleteImgs(String picsid, String ideaid, String requestType) {
        ServiceResponse<BaseBean> serviceResponse = new ServiceResponse<>();
        // picsid is sent as one form value, so any set of ids has to be packed into that single
        // string by the caller.
        serviceResponse.setOperatCode(YuYueRequestUrl.POST_DELETE_IMGS);
        NetworkResponse networkResponse = null;
        List<BasicNameValuePair> list_param = new ArrayList<>();
        // Form fields are added with ideaid first, while the annotation lists picsid first. The
        // annotation follows the parameter list, not this field order.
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

}
