/*
 * Builds request parameters as ordered lists of Params name/value pairs, and turns a JSON array of
 * Params into a URL query string. Each builder method creates a new ArrayList and adds one Params
 * per argument, with a fixed name and the argument as its value. The list order is the order the
 * pairs would take in a query. getParams reads text whose JSON shape is a list of Params, the same
 * type the builders return, and joins the pairs after a leading '?'. No state is kept between
 * calls.
 */
package com.renvora.yuyue.networkservice;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvora.yuyue.networkservice.model.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and every method is static, so any method can be called without an instance and
 * calls cannot affect one another.
 */
public class ParameterService {


    /**
     * Deserializes the JSON array with Gson, then writes each entry as name=value, with '&'
     * between entries. Given entries page/2 and cid/"a b", the result is "?page=2&cid=a%20b".
     */
    public static String getParams(String jsonParam) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<Params> at runtime, which a
        // plain List.class could not. Gson returns null for null or empty input, and the loop
        // below then throws NullPointerException.
        List<Params> ps = gson.fromJson(jsonParam, new TypeToken<List<Params>>() {
        }.getType());
        StringBuffer sbf = new StringBuffer();
        // The '?' is written before the loop, so an empty array "[]" yields "?" alone rather than
        // an empty string.
        sbf.append("?");
        // The counter is used only to tell the first entry from the rest; it is never read after
        // the loop.
        int i = 0;
        for (Params p : ps) {
            if (i == 0) {
                // Names are appended as they stand; values are URL-encoded as UTF-8.
                // StringBuffer writes a null String as the text "null", so a missing value becomes
                // "name=null".
                sbf.append(p.getName()).append("=").append(Uri.encode(p.getValue()));
            } else {
                // Every entry after the first is prefixed with '&', so the output never has a
                // leading "?&" or a trailing separator.
                sbf.append("&").append(p.getName()).append("=").append(Uri.encode(p.getValue()));
            }
            i++;
        }
        return sbf.toString();
    }

    /**
     * Returns a one-entry list. The argument is stored as passed with no null or blank check, so a
     * null page stays null in the list.
     */
    public static List<Params> getBannerParam(String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("page");
        paras.setValue(page);
        listParams.add(paras);
        return listParams;

    }

    /**
     * Builds the same single "wid" entry as getwelFareParam; the two differ only by name.
     */
    public static List<Params> getWidParam( String wid) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("wid");
        paras.setValue(wid);
        listParams.add(paras);
        return listParams;

    }

    /**
     * Adds entries in the order type, cid, page. Through getParams, arguments "1", "5", "2" become
     * "?type=1&cid=5&page=2".
     */
    public static List<Params> getCategoryParam(String type, String cid, String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("type");
        paras.setValue(type);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("cid");
        paras1.setValue(cid);
        listParams.add(paras1);
        Params paras2 = new Params();
        paras2.setName("page");
        paras2.setValue(page);
        listParams.add(paras2);
        return listParams;
    }

    /**
     * Order is state then page, matching the argument order.
     */
    public static List<Params> getOrderListParam(String state, String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("state");
        paras.setValue(state);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("page");
        paras1.setValue(page);
        listParams.add(paras1);
        return listParams;
    }


    /**
     * Produces the same one-entry "page" list as getCartListParam, getSheQuShouYeParam,
     * getOnePage, getFavoritesParam, getMallIndex and getGropuBuyList. Each call allocates a new
     * list, so a caller that adds to it does not change lists from other calls.
     */
    public static List<Params> getOrderUncommonListParam( String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("page");
        paras.setValue(page);
        listParams.add(paras);
        return listParams;
    }

    public static List<Params> getCartListParam( String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("page");
        paras.setValue(page);
        listParams.add(paras);
        return listParams;
    }

    /**
     * Same keys and order as getZhuanTiParam: categoryid first, then page.
     */
    public static List<Params> getSheYuanParam(String categoryid,String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("categoryid");
        paras.setValue(categoryid);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("page");
        paras1.setValue(page);
        listParams.add(paras1);
        return listParams;
    }

    /**
     * Three entries in argument order: categoryid, parentid, page.
     */
    public static List<Params> getYanXiSheXiaoZuParam(String categoryid,String parentid, String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("categoryid");
        paras.setValue(categoryid);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("parentid");
        paras1.setValue(parentid);
        listParams.add(paras1);
        Params paras2 = new Params();
        paras2.setName("page");
        paras2.setValue(page);
        listParams.add(paras2);
        return listParams;
    }

    /**
     * Single entry under the key "code".
     */
    public static List<Params> postYanZhengYaoQingMaParam(String code) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("code");
        paras.setValue(code);
        listParams.add(paras);
        return listParams;
    }

    /**
     * The key "apply_msg" keeps its underscore as written. getParams encodes only values, so a
     * message with spaces or non-ASCII text is percent-encoded while the key is copied as is.
     */
    public static List<Params> postRuSheShenQingParam(String categoryid,String apply_msg) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("categoryid");
        paras.setValue(categoryid);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("apply_msg");
        paras1.setValue(apply_msg);
        listParams.add(paras1);
        return listParams;
    }

    public static List<Params> getSheQuShouYeParam( String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("page");
        paras.setValue(page);
        listParams.add(paras);
        return listParams;
    }

    /**
     * One entry under "categoryid", with no page entry, unlike getSheYuanParam and
     * getZhuanTiParam.
     */
    public static List<Params> getYanXiSheParam(String categoryid) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("categoryid");
        paras.setValue(categoryid);
        listParams.add(paras);
        return listParams;
    }

    public static List<Params> getZhuanTiParam(String categoryid, String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("categoryid");
        paras.setValue(categoryid);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("page");
        paras1.setValue(page);
        listParams.add(paras1);
        return listParams;
    }

    public static List<Params> getOnePage(String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("page");
        paras.setValue(page);
        listParams.add(paras);
        return listParams;
    }

    /**
     * Holds uid and type only. getOtherInfo builds the same two entries and adds page as a third.
     */
    public static List<Params> getOhterInfo(String uid, String type) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("uid");
        paras.setValue(uid);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("type");
        paras1.setValue(type);
        listParams.add(paras1);
        return listParams;
    }

    /**
     * Three entries: uid, type, page, in that order.
     */
    public static List<Params> getOtherInfo(String uid, String type, String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("uid");
        paras.setValue(uid);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("type");
        paras1.setValue(type);
        listParams.add(paras1);
        Params paras2 = new Params();
        paras2.setName("page");
        paras2.setValue(page);
        listParams.add(paras2);
        return listParams;
    }

    /**
     * Carries two separate page counters under different keys, so each list can be paged on its
     * own.
     */
    public static List<Params> getLikeList(String idea_page, String topic_page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("idea_page");
        paras.setValue(idea_page);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("topic_page");
        paras1.setValue(topic_page);
        listParams.add(paras1);
        return listParams;
    }


    /**
     * The key is the lower-case "orderid" even though the argument is orderId.
     * getCancleOrderParam, getStreamParam and this method all return the same single entry.
     */
    public static List<Params> getOrderDetailParam(String orderId) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("orderid");
        paras.setValue(orderId);
        listParams.add(paras);
        return listParams;
    }


    public static List<Params> getCancleOrderParam(String orderId) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("orderid");
        paras.setValue(orderId);
        listParams.add(paras);
        return listParams;
    }

    /**
     * Key "staruser_type_id" comes first, followed by page.
     */
    public static List<Params> getPeopleSquareCateParam(String staruser_type_id, String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("staruser_type_id");
        paras.setValue(staruser_type_id);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("page");
        paras1.setValue(page);
        listParams.add(paras1);
        return listParams;
    }

    /**
     * Single entry under "picsid".
     */
    public static List<Params> getGalleryResult(String picsid) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("picsid");
        paras.setValue(picsid);
        listParams.add(paras);
        return listParams;
    }

    /**
     * Adds one Params with neither name nor value set. The list has size one, not zero, so
     * getParams would write an entry from whatever the unset getters return.
     */
    public static List<Params> getGalleryInfo() {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        listParams.add(paras);
        return listParams;

    }

    /**
     * Single entry under "name".
     */
    public static List<Params> addIdeabook(String name) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("name");
        paras.setValue(name);
        listParams.add(paras);
        return listParams;
    }

    /**
     * Uses the same "ideaid" key as getIdeasInfo; only the method name differs.
     */
    public static List<Params> deleteIdeabook(String ideaid) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("ideaid");
        paras.setValue(ideaid);
        listParams.add(paras);
        return listParams;
    }

    public static List<Params> getIdeasInfo(String ideaid) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("ideaid");
        paras.setValue(ideaid);
        listParams.add(paras);
        return listParams;

    }

    /**
     * 我的灵感册列表
     */
    public static List<Params> getIdeabookList(String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("page");
        paras.setValue(page);
        listParams.add(paras);
        return listParams;

    }
    /**
     * Here page comes before uid, following the argument order, so the resulting query starts with
     * page.
     */
    public static List<Params> getOtherIdeabookList(String page,String uid) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("page");
        paras.setValue(page);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("uid");
        paras1.setValue(uid);
        listParams.add(paras1);
        return listParams;

    }

    /**
     * Keys are "ideabookid" then "page".
     */
    public static List<Params> getMyIdeabookListInfo(String ideabookid, String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("ideabookid");
        paras.setValue(ideabookid);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("page");
        paras1.setValue(page);
        listParams.add(paras1);
        return listParams;

    }
    /**
     * The uid argument is stored under the key "ouid", not "uid". The order is ouid, ideabookid,
     * page.
     */
    public static List<Params> getOtherIdeabookListInfo(String uid, String ideabookid, String page) {
        List<Params> listParams = new ArrayList<Params>();

        Params paras = new Params();
        paras.setName("ouid");
        paras.setValue(uid);
        listParams.add(paras);

        Params paras1 = new Params();
        paras1.setName("ideabookid");
        paras1.setValue(ideabookid);
        listParams.add(paras1);

        Params paras2 = new Params();
        paras2.setName("page");
        paras2.setValue(page);
        listParams.add(paras2);
        return listParams;
    }



    public static List<Params>getFavoritesParam(String page){
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("page");
        paras.setValue(page);
        listParams.add(paras);
        return listParams;
    }


    public static List<Params> getGoodsDetailParam(String goodsid) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("goodsid");
        paras.setValue(goodsid);
        listParams.add(paras);
        return listParams;
    }

    /**
     * Three entries: goodsid, page, type. The argument named goodsid is the first one, despite the
     * extra space in its declaration.
     */
    public static List<Params> getGoodsCommtentsParam(String  goodsid, String page,String type) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("goodsid");
        paras.setValue(goodsid);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("page");
        paras1.setValue(page);
        listParams.add(paras1);
        Params paras2 = new Params();
        paras2.setName("type");
        paras2.setValue(type);
        listParams.add(paras2);
        return listParams;
    }

    /**
     * Single "wid" entry, the same as getWidParam.
     */
    public static List<Params>getwelFareParam(String wid){
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("wid");
        paras.setValue(wid);
        listParams.add(paras);
        return listParams;
    }

    /**
     * Single "goodsid" entry, the same as getGoodsDetailParam.
     */
    public static List<Params>getwelfareDetailParam(String goodsid){
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("goodsid");
        paras.setValue(goodsid);
        listParams.add(paras);
        return listParams;
    }


    public static List<Params> getMallIndex(String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("page");
        paras.setValue(page);
        listParams.add(paras);
        return listParams;

    }

    public static List<Params> getGropuBuyList(String page) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("page");
        paras.setValue(page);
        listParams.add(paras);
        return listParams;

    }

    /**
     * Keys payType and orderType are camelCase, unlike the underscore and lower-case keys used by
     * the other builders. They go in order after orderid.
     */
    public static List<Params> getOrderPayParam(String orderid, String payType, String orderType) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("orderid");
        paras.setValue(orderid);
        listParams.add(paras);
        Params paras1 = new Params();
        paras1.setName("payType");
        paras1.setValue(payType);
        listParams.add(paras1);
        Params paras2 = new Params();
        paras2.setName("orderType");
        paras2.setValue(orderType);
        listParams.add(paras2);
        return listParams;
    }

    /**
     * Single entry under "orderid".
     */
    public static List<Params> getStreamParam(String orderid) {
        List<Params> listParams = new ArrayList<Params>();
        Params paras = new Params();
        paras.setName("orderid");
        paras.setValue(orderid);
        listParams.add(paras);
        return listParams;
    }

    /**
     * Single entry under "uid". The value is stored unchanged, so an empty string becomes "uid="
     * after getParams.
     */
    public static List<Params> getOneUid(String uid){

        List<Params> listParams =new ArrayList<Params>();
        Params paras = new Params();

        paras.setName("uid");
        paras.setValue(uid);

        listParams.add(paras);
        return listParams;
    }


}
