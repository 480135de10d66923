/*
 * Tests goods search. Hot terms come from the server. Tapping one starts the result screen with
 * that term as search_key. The results list the matching goods, and the term appears in the
 * history when search is opened again. Searching with an empty input is refused with a toast.
 */
package com.renvora.yuyue.mall;

import android.app.Activity;
import android.content.Intent;

import com.renvora.yuyue.R;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.controller.mall.goods.MallGoodsSearchActivity;
import com.renvora.yuyue.controller.mall.goods.MallGoodsSearchResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search goods: hot terms from the server, a tap searches and is kept in the history. */
public class MallSearchTest extends MallTestBase {

    @Test
    public void hotTermSearchesAndIsRemembered() throws Exception {
        Activity search = open(MallGoodsSearchActivity.class);
        assertTrue(texts(search).contains("落地灯"));
        click(search.findViewById(R.id.htv_hot), "沙发");
        Intent result = next(search);
        assertEquals(MallGoodsSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("沙发", result.getStringExtra("search_key"));
        Activity found = LaunchRun.start(result);
        loop();
        assertTrue(texts(found).contains("布艺三人沙发"));
        // A new search screen lists the tapped term in its history view, so the term was stored
        // beyond the first screen.
        assertTrue(texts(open(MallGoodsSearchActivity.class).findViewById(R.id.htv_lishi)).contains("沙发"));
    }

    @Test
    public void emptyInputIsRefused() throws Exception {
        Activity search = open(MallGoodsSearchActivity.class);
        // Nothing was typed, so the search button only shows the refusal toast.
        search.findViewById(R.id.iv_search_right).performClick();
        assertEquals("输入的内容不能为空", toast());
    }
}
