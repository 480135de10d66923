package com.renvora.yuyue.mall;

import android.app.Activity;
import android.content.Intent;

import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.controller.mall.goods.GoodsCommentActivity;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;

import org.junit.Test;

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
}
