/*
 * Helpers for the mall screens: several methods copy fields from cart or order beans into small
 * request beans and serialize the list with Gson, and getPrice turns an amount in fen into a yuan
 * string. handleCode maps a server error code to a toast, and for the not-logged-in code also
 * routes to LoginActivity, as checkLoginState does when the global login flag is off. addOrderSet,
 * removeOrderSet and clearOrderSet share the OrderSysActivityManage singleton, so activities
 * registered during the order flow can be closed together by one later clearOrderSet call.
 */
package com.renvora.yuyue.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.OrderSysActivityManage;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.mallbean.CartBean;
import com.renvora.yuyue.networkservice.model.mallbean.CartDeleteBean;
import com.renvora.yuyue.networkservice.model.mallbean.CartEditBean;
import com.renvora.yuyue.networkservice.model.mallbean.CartOrderBean;
import com.renvora.yuyue.networkservice.model.mallbean.ConfirmOrderBean;
import com.renvora.yuyue.networkservice.model.mallbean.CreateOrderBean;
import com.renvora.yuyue.networkservice.model.mallbean.HotSearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class MallUtils {
    /**
     * 购物车删除
     *
     * @param goodsList
     * @return
     */
    public static String getCartDeleteJson(ArrayList<CartBean.Good> goodsList) {
        // Builds one delete entry per cart good carrying only goods id and sku id; an empty list
        // yields "[]" and a null list throws NullPointerException.
        ArrayList<CartDeleteBean> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            CartDeleteBean cartDeleteBean = new CartDeleteBean();
            cartDeleteBean.setGoodsid(goodsList.get(i).getGoods_id());
            cartDeleteBean.setSkuid(goodsList.get(i).getSkuid());
            list.add(cartDeleteBean);
        }
        Gson gson = new Gson();
        String str = gson.toJson(list);
        return str;
    }

    /**
     * 购物车详单
     *
     * @param goodsList
     * @return
     */
    public static String getCartOrderJson(ArrayList<CartBean.Good> goodsList) {
        // Same mapping as the delete JSON plus the quantity, so each cart line becomes goods id,
        // num and sku id, in list order.
        ArrayList<CartOrderBean> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            CartOrderBean cartOrderBean = new CartOrderBean();
            cartOrderBean.setGoodsid(goodsList.get(i).getGoods_id());
            cartOrderBean.setNum(goodsList.get(i).getNum());
            cartOrderBean.setSkuid(goodsList.get(i).getSkuid());
            list.add(cartOrderBean);
        }
        Gson gson = new Gson();
        String str = gson.toJson(list);
        return str;
    }

    /**
     * 结算
     *
     * @param goodsList
     * @return
     */
    public static String getConfirmOrderJson(ArrayList<CreateOrderBean.PriceInfo> goodsList) {
        // Flattens the nested structure: every Goods of every PriceInfo becomes one entry, so two
        // groups of 2 and 3 goods give a 5-element array.
        ArrayList<ConfirmOrderBean> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            CreateOrderBean.PriceInfo info = goodsList.get(i);
            for (int j = 0; j < info.getGoodsList().size(); j++) {
                CreateOrderBean.Goods good = info.getGoodsList().get(j);
                // Missing words are replaced with an empty string on the caller's own Goods object
                // before copying; Gson skips null fields by default, so without this the words key
                // would be absent from that entry.
                if (good.getWords() == null) {
                    good.setWords("");
                }
                ConfirmOrderBean confirmOrderBean = new ConfirmOrderBean();
                confirmOrderBean.setGoodsid(good.getId());
                confirmOrderBean.setNum(good.getNum());
                confirmOrderBean.setSkuid(good.getSkuid());
                confirmOrderBean.setWords(good.getWords());
                list.add(confirmOrderBean);
            }
        }
        Gson gson = new Gson();
        String str = gson.toJson(list);
        return str;
    }

    /**
     * 编辑购物车
     *
     * @param goodsList
     * @return
     */
    public static String getCartEditJson(HashMap<String, CartEditBean> goodsList) {
        // Only the map values are sent; the keys serve to hold one entry per key. HashMap
        // iteration order is unspecified, so the array order need not match the order entries were
        // put.
        ArrayList<CartEditBean> list = new ArrayList<>();
        Set<String> keys = goodsList.keySet();
        for (String key : keys) {
            CartEditBean cartEditBean = goodsList.get(key);
            list.add(cartEditBean);
        }
        Gson gson = new Gson();
        String str = gson.toJson(list);
        return str;
    }

    /**
     * 根据分为单位的价格返回元为单位的价格
     *
     * @param price
     * @return
     */
    public static String getPrice(Object price) {
        // Stays empty for zero, for an empty string and for any type other than Integer, Long or
        // String, so callers get "" rather than "0.00".
        String yuanStr = "";
        if (price instanceof Integer) {
            int priceInt = (Integer) price;
            if (priceInt == 0) {
                yuanStr = "";
            } else {
                // Integer division gives the yuan part and the remainder the fen part, zero-padded
                // to two digits: 1205 gives "12" and "5" padded to "05", so "12.05"; 7 gives
                // "0.07".
                String zhengshu = priceInt / 100 + "";
                String xiaoshu = priceInt % 100 + "";
                if (priceInt % 100 < 10) {
                    xiaoshu = "0" + xiaoshu;
                }
                yuanStr = zhengshu + "." + xiaoshu;
            }
        } else if (price instanceof Long) {
            long priceLong = (Long) price;
            if (priceLong == 0) {
                yuanStr = "";
            } else {
                // Same split as the Integer branch in long arithmetic: 250 gives "2" and "50", so
                // "2.50".
                String zhengshu = priceLong / 100 + "";
                String xiaoshu = priceLong % 100 + "";
                if (priceLong % 100 < 10) {
                    xiaoshu = "0" + xiaoshu;
                }
                yuanStr = zhengshu + "." + xiaoshu;
            }
        } else if (price instanceof String) {
            String priceStr = (String) price;
            if (TextUtils.isEmpty(priceStr) || "0".equals(priceStr)) {
                yuanStr = "";
            } else {
                // Strings are split by character position with no numeric parsing: "5" gives
                // "0.05", "50" gives "0.50", "1205" gives "12.05".
                int length = priceStr.length();
                if (length == 1) {
                    yuanStr = "0.0" + priceStr;
                } else if (length == 2) {
                    yuanStr = "0." + priceStr;
                } else {
                    String zhengshu = priceStr.substring(0, length - 2);
                    String xiaoshu = priceStr.substring(length - 2);
                    yuanStr = zhengshu + "." + xiaoshu;
                }
            }
        }
        return yuanStr;
    }

    /**
     * hotSeachList to json
     *
     * @param hotSeachList
     * @return
     */
    public static String getSearchHistoryJson(ArrayList<String> hotSeachList) {
        // A null list returns null instead of JSON, while an empty list still produces an object
        // whose data list is empty.
        if (hotSeachList == null) {
            return null;
        }
        HotSearchBean searchHistoryBean = new HotSearchBean();
        // Data is an inner class, so it has to be created through its enclosing HotSearchBean
        // instance.
        HotSearchBean.Data data = searchHistoryBean.new Data();
        data.setList(hotSeachList);
        searchHistoryBean.setData(data);
        Gson gson = new Gson();
        String str = gson.toJson(searchHistoryBean);
        return str;
    }

    /**
     * 处理错误返回码
     *
     * @param code
     * @param activity
     */
    public static void handleCode(String code, Activity activity) {
        // Code must be non-null; trimming lets padded codes such as " 40005" still match. Codes
        // matching no branch show nothing.
        code = code.trim();
        if ("40005".equals(code)) {//请先登录
            ToastUtils.showShort("请先登录");
            // Only the not-logged-in code navigates; every other matched code just shows a short
            // toast.
            Route.route().nextController(activity, LoginActivity.class.getName(), 0);
        } else if ("40007".equals(code)) {//添加评论失败
            ToastUtils.showShort("添加评论失败");
        } else if ("40008".equals(code)) {//收藏/取消商品收藏失败
            ToastUtils.showShort("收藏/取消商品收藏失败");
        } else if ("40009".equals(code)) {//删除收藏商品失败
            ToastUtils.showShort("删除收藏商品失败");
        } else if ("40010".equals(code)) {//商品信息不存在
            ToastUtils.showShort("商品信息不存在");
        } else if ("40011".equals(code)) {//用户输入内容为空或不合法
            ToastUtils.showShort("用户输入内容为空或不合法");
        } else if ("40014".equals(code)) {//购物车中不存在
            ToastUtils.showShort("购物车中不存在");
        } else if ("40015".equals(code)) {//商品未收藏
            ToastUtils.showShort("商品未收藏");
        } else if ("40016".equals(code)) {//商品库存不足
            ToastUtils.showShort("商品库存不足");
        } else if ("40017".equals(code)) {//订单提交异常
            ToastUtils.showShort("订单提交异常");
        } else if ("40018".equals(code)) {//购物车添加异常
            ToastUtils.showShort("购物车添加异常");
        } else if ("40019".equals(code)) {//购物车删除异常
            ToastUtils.showShort("购物车删除异常");
        } else if ("40020".equals(code)) {//商品已下架
            ToastUtils.showShort("商品已下架");
        } else if ("40021".equals(code)) {//已提醒过卖家发货
            ToastUtils.showShort("已提醒过卖家发货");
        } else if ("40014".equals(code)) {//购物车中不存在
            ToastUtils.showShort("购物车中不存在");
        }
    }

    public static void addToSet(Activity activity) {

    }

    /**
     * 跳转商城首页
     */
    public static void goMallHome(Activity activity) {
        String returnMall = "houpixapp://changetab/3";
        // The tab routing string and the activity are passed to CommonClickUtil.commonClick, the
        // same entry point used for other click targets.
        CommonClickUtil.commonClick(returnMall, activity);
    }

    public static void removeToSet(Activity activity) {

    }

    /**
     * @param act
     * @description添加Activity到任务栈,用于生成订单后用户点击返回统一关闭所有已添加的activity
     */
    public static void addOrderSet(Activity act) {
        // Registers act with the OrderSysActivityManage singleton that clearOrderSet and
        // removeOrderSet also use.
        OrderSysActivityManage ii = OrderSysActivityManage.getInstance();
        ii.addActivity(act);
    }

    /**
     * @description清空任务栈Activity
     */
    public static void clearOrderSet() {
        OrderSysActivityManage ii = OrderSysActivityManage.getInstance();
        // Acts on every activity registered through addOrderSet and not removed since, via the
        // singleton's closeAllActivity.
        ii.closeAllActivity();
    }

    /**
     * @param act
     * @description清除指定栈中的Activity
     */
    public static void removeOrderSet(Activity act) {
        OrderSysActivityManage ii = OrderSysActivityManage.getInstance();
        // Takes act out of the shared singleton so a later clearOrderSet no longer acts on it.
        ii.removeActivity(act);
    }

    public static boolean checkLoginState(Activity activity) {
        // Reads the global login flag; when it is false the user is sent to LoginActivity and
        // false tells the caller to stop its action, otherwise true is returned with no
        // navigation.
        if (!YuYueGlobalVariable.isLogin) {//请先登录
            Route.route().nextController(activity, LoginActivity.class.getName(), 0);
            return false;
        }
        return true;
    }

}
