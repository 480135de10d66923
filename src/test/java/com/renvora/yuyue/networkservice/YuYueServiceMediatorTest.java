package com.renvora.yuyue.networkservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.renvora.yuyue.networkaccess.YuYueRequestUrl;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Ideabook;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.networkservice.model.Orders;
import com.renvora.yuyue.networkservice.model.mallbean.CartBean;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The service calls as the app makes them, against the backend replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
public class YuYueServiceMediatorTest {
    private YuYueServiceMediator m;

    @Before
    public void setUp() throws Exception {
        String server = YuYueServer.start();
        assertTrue(YuYueRequestUrl.DO_LOGIN.startsWith(server));
        m = YuYueServiceMediator.sharedInstance();
        m.doLogout("2");
    }

    private static String query(Object params) {
        return ParameterService.getParams(new Gson().toJson(params));
    }

    private void register(String mobile, String password) {
        assertEquals("0", m.getAuthCode(mobile, "2").getResponse().getCode());
        Member member = m.doRegister(mobile, password, password, YuYueServer.postcode(mobile), "2").getResponse();
        assertEquals("0", member.code);
    }

    @Test
    public void accountFlow() {
        register("13911110001", "secret1");
        m.doLogout("2");
        Member login = m.doLogin("13911110001", "secret1", "2").getResponse();
        assertEquals("0", login.code);
        Member info = m.getSettingInfo("1").getResponse();
        assertEquals(login.getData().getId(), info.getData().getId());
        assertEquals("用户0001", info.getData().getNickname());
        assertEquals("0", m.doLogout("2").getResponse().getCode());
        Member after = m.getSettingInfo("1").getResponse();
        assertEquals("40005", after.code);
        assertEquals("用户未登录", after.msg);
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        Member wrong = m.doLogin("13800000001", "not-it", "2").getResponse();
        assertEquals("40002", wrong.code);
        assertEquals("手机号或密码错误", wrong.msg);
        Member empty = m.doLogin("13800000001", "", "2").getResponse();
        assertEquals("40011", empty.code);
        assertEquals("输入为空或不合法", empty.msg);
        BaseBean badCode = m.getAuthCode("", "2").getResponse();
        assertEquals("40011", badCode.getCode());
    }

    @Test
    public void ideabookFlow() {
        register("13911110002", "secret2");
        m.createDefaultIdeas("2");
        String id = m.getIdeasAddidea("厨房").getResponse().getData().get(0);
        assertEquals("0", m.getIdeasUpdateIdea("厨房改造", id, "21", "开放式").getResponse().getCode());
        assertEquals("0", m.getPictureAddPics("pic3", id, "2").getResponse().getCode());
        List<Ideabook.IdeaBookBean> books = m.getIdeaBook(query(ParameterService.getIdeabookList("1")), "1").getResponse().getData();
        assertEquals(2, books.size());
        assertEquals("厨房改造", books.get(1).getName());
        assertEquals("1", books.get(1).getImgnum());
        assertEquals("pic3", books.get(1).getIdeaImageid());
        assertEquals("北欧", m.getIdeasInfo(query(ParameterService.getIdeasInfo(id)), "1").getResponse().getData().getTagName());
        String picsid = m.getIdeaBookDetail(query(ParameterService.getMyIdeabookListInfo(id, "1")), "1").getResponse().getData().getList().get(0).getPicsid();
        m.getPictureMoveImg(picsid, id, books.get(0).getId(), "2");
        assertEquals("0", m.getIdeasDeleteIdea(id, "2").getResponse().getCode());
        books = m.getIdeaBook(query(ParameterService.getIdeabookList("1")), "1").getResponse().getData();
        assertEquals(1, books.size());
        assertEquals("1", books.get(0).getImgnum());
    }

    @Test
    public void topicFlow() {
        register("13911110003", "secret3");
        String content = "[{\"type\":\"text\",\"data\":\"新家开工\"}]";
        assertEquals(200, m.getCommuNewTopic("开工大吉", content, "装修", "1", "3", "2").getReturnCode());
        List<com.renvora.yuyue.networkservice.model.Community.DataEntity.HomepageTopicsEntity> topics =
                m.getSheQuShouYe(query(ParameterService.getSheQuShouYeParam("1")), "1").getResponse().getData().getHomepageTopics();
        assertEquals("开工大吉", topics.get(0).getTitle());
        String id = topics.get(0).getTopic_id();
        assertEquals("0", m.getCommuReplyMainTopic(id, "加油", "2").getResponse().getCode());
        assertEquals("0", m.getCommuLikeTopic(id, topics.get(0).getUid(), "2").getResponse().getCode());
        MainTopicDetail.MainTopicData detail = m.getCommuMainTopicDetail(id, "1", "1").getResponse().getData();
        assertEquals(1, detail.getLike_count());
        assertEquals("加油", detail.getReplytopic().get(0).getContent());
        assertEquals("0", m.getCommuRemoveTopic(id, "2").getResponse().getCode());
        assertEquals("40011", m.getCommuMainTopicDetail(id, "1", "1").getResponse().getCode());
    }

    @Test
    public void cartToOrder() {
        register("13911110004", "secret4");
        assertEquals("0", m.getOrderAddCart("[{\"goodsid\":\"1\",\"skuid\":\"11\",\"num\":\"2\"}]").getResponse().getCode());
        assertEquals("40020", m.getOrderAddCart("[{\"goodsid\":\"4\",\"skuid\":\"41\",\"num\":\"1\"}]").getResponse().getCode());
        CartBean.Good line = m.getOrderCartListPage("1").getResponse().getData().get(0).getList().get(0);
        assertEquals("2", line.getNum());
        String goods = "[{\"goodsid\":\"1\",\"skuid\":\"11\",\"num\":\"2\",\"words\":\"\"}]";
        assertEquals("59800", m.getOrderConfirmOrder(goods, "0").getResponse().getData().getTotalInfo().getPrice());
        String orderId = m.getOrderCreate("张三", "世纪大道1号", "13911110004", "中国", "上海", "上海市", "浦东新区", "200120", goods)
                .getResponse().getData().getOrderId();
        assertTrue(m.getOrderCartListPage("1").getResponse().getData().isEmpty());
        List<Orders> unpaid = m.getOrderList(query(ParameterService.getOrderListParam("0", "1")), "1").getResponse().getData().getOrders();
        assertEquals(orderId, unpaid.get(0).getOrderId());
        String payInfo = m.getOrderPay(query(ParameterService.getOrderPayParam(orderId, "1", "0")), "1").getResponse().getData().getPayInfo();
        assertTrue(payInfo.contains("total_fee=\"598.00\""));
        assertEquals("0", m.getOrderCancel(orderId, "2").getResponse().getCode());
        assertEquals("40017", m.getOrderCancel(orderId, "2").getResponse().getCode());
        assertEquals("5", m.getOrderList(query(ParameterService.getOrderListParam("4", "1")), "1").getResponse().getData().getOrders().get(0).getState());
    }
}
