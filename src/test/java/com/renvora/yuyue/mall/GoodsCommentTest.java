package com.renvora.yuyue.mall;

import android.app.Activity;
import android.content.Intent;

import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.goods.GoodsCommentActivity;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Read goods reviews: "全部评论" on the detail opens the paged review list. */
public class GoodsCommentTest extends MallTestBase {

    @Test
    public void allCommentsListsReviews() throws Exception {
        Activity detail = open(GoodsDetailActivity.class, "goods_id", "1");
        click(detail.getWindow().getDecorView(), "全部评论");
        Intent intent = next(detail);
        assertEquals(GoodsCommentActivity.class.getName(), intent.getComponent().getClassName());
        Activity comments = LaunchRun.start(intent);
        loop();
        assertTrue(texts(comments).contains("评论(1)"));
        assertTrue(texts(comments).contains("灯光很柔和"));
    }

    /** The reviews of ordinary goods offer the cart and buying, not 立即团购. */
    @Test
    public void allCommentsOfOrdinaryGoodsOfferTheCart() throws Exception {
        Activity detail = open(GoodsDetailActivity.class, "goods_id", "1");
        click(detail.getWindow().getDecorView(), "全部评论");
        List<String> shown = texts(open(next(detail)));
        assertTrue(shown.toString(), shown.contains("加入购物车") && !shown.contains("立即团购"));
    }

    /** The reviews screen of the goods, opened as 全部评论 opens it (the seed's goods 2 and 3 have no review to show it by). */
    private static Activity reviews(Object... extras) throws Exception {
        Activity detail = open(GoodsDetailActivity.class, extras);
        detail.findViewById(R.id.mall_product_detail_all_comment).performClick();
        return open(next(detail));
    }

    /** Goods without reviews still offer 客服, 收藏 and buying beside the empty view. */
    @Test
    public void noReviewsKeepsTheFooter() throws Exception {
        List<String> shown = texts(reviews("goods_id", "2"));
        assertTrue(shown.toString(), shown.contains("评论(0)") && shown.containsAll(Arrays.asList("客服", "收藏", "加入购物车", "立即购买")));
    }

    /** 立即参团 in the reviews of a group-buy goods orders it as a group buy. */
    @Test
    public void groupBuyFromReviewsOrders() throws Exception {
        newUser();
        Activity comments = reviews("goods_id", "3", "goods_detail_type ", "1001");
        joinGroupOrders(comments);
    }
}
