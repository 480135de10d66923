/*
 * Robolectric tests for the Gallery tab and gallery search. galleryTab opens the main screen on
 * the Gallery footer, and pick chooses a category in the left ListView. The tests then tap grid
 * cells into detail, issue and page screens, pull the detail's layout to refresh or page, and read
 * the search history handed back when results close. Here next returns the started Activity, so
 * later screens are driven directly.
 */
package com.renvora.yuyue.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.gallery.GalleryListDetailActivity;
import com.renvora.yuyue.controller.gallery.GalleryRecordActivity;
import com.renvora.yuyue.controller.gallery.GalleryRecordListActivity;
import com.renvora.yuyue.controller.gallery.GallerySearchActivity;
import com.renvora.yuyue.controller.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so every cell of the short seeded grids is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class GalleryTest extends GalleryTestBase {

    /**
     * Waits until 客厅 appears, meaning the category data has arrived and pick or find can run.
     */
    private Activity galleryTab() throws Exception {
        Activity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.home_footer_gallery_framelayout));
        until(() -> find(main, "客厅") != null);
        return main;
    }

    private static void pick(Activity main, int position) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.lv_gallery);
        // The position serves as the child index and also as the row id. This works only for rows
        // that are laid out, which the tall screen guarantees.
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
    }

    /** The Gallery tab's categories, a child's pictures, then the 筛选 filter that later refreshes keep. */
    @Test
    public void browseAndFilterSubCategory() throws Exception {
        Activity main = galleryTab();
        assertTrue(texts(main).contains("客厅"));
        // Category 1's children replace the grid, so 北欧 appears and 客厅 goes.
        pick(main, 1);
        assertTrue(texts(main).toString(), texts(main).contains("北欧"));
        assertFalse(texts(main).contains("客厅"));
        pick(main, 0);
        // The cell image is a sibling of the label, so it is reached through the label's parent.
        click(((View) find(main, "客厅").getParent()).findViewById(R.id.iv_gallery));
        GalleryListDetailActivity detail = (GalleryListDetailActivity) next(main);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("老周木作") && shown.contains("林设计"));

        click(detail.findViewById(R.id.title_header_right1_iv));
        // The filter popup is read from the activity's private mPop field.
        View popup = ((PopupWindow) field(detail, "mPop")).getContentView();
        click(find(popup, "日式"));
        assertEquals("客厅+日式", ((android.widget.TextView) detail.findViewById(R.id.title_header_title_tv)).getText().toString());
        assertFalse(texts(detail).contains("林设计"));
        View pullLayout = detail.findViewById(R.id.pull_layout_gallery);
        // A downward drag refreshes, and the 日式 filter must still apply.
        pull(pullLayout, 300);
        assertFalse(texts(detail).contains("林设计"));
        pull(pullLayout, -300);
        assertEquals("没有更多的数据", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next assertion can only pass if the second load-more raises a
        // toast of its own.
        ShadowToast.reset();
        pull(pullLayout, -300);
        assertEquals("a second load-more pages again", "没有更多的数据", ShadowToast.getTextOfLatestToast());
    }

    /** The user's finger drags the pull layout down (dy > 0) or up (dy < 0) and lets go. */
    private static void pull(View layout, int dy) throws Exception {
        // The drag starts at the layout's vertical middle and ends dy away. Settling and running
        // the looper let the reload and its reply finish before any check.
        pull(layout, 10, layout.getHeight() / 2, layout.getHeight() / 2 + dy);
        settle();
        LaunchRun.runLooper();
    }

    /** A magazine cover lists its issues; an issue shows its pages. */
    @Test
    public void readMagazine() throws Exception {
        Activity main = galleryTab();
        // Position 2 is the magazine category holding 家居月刊.
        pick(main, 2);
        click(((View) find(main, "家居月刊").getParent()).findViewById(R.id.iv_gallery));
        Activity issues = next(main);
        assertTrue(issues instanceof GalleryRecordListActivity);
        assertTrue(texts(issues).contains("2016.02"));
        click(((View) find(issues, "2016.01").getParent()).findViewById(R.id.iv_img_detail));
        Activity pages = next(issues);
        assertTrue(pages instanceof GalleryRecordActivity);
        // The chosen issue has three pages in its list adapter.
        assertEquals(3, ((ListView) pages.findViewById(R.id.ListView)).getAdapter().getCount());
    }

    /** The 杂志 regions fill the grid beside the category list, two covers to a row. */
    @Test
    public void magazineCoversFillTheGrid() throws Exception {
        Activity main = galleryTab();
        pick(main, 2);
        RecyclerView regions = (RecyclerView) main.findViewById(R.id.gallery_recycler);
        find(main, "家居月刊");
        // The inner width leaves out padding. Each laid-out row must span it, and its cover must
        // be wider than a third of it: with a width of 900, a cover over 300.
        int width = regions.getWidth() - regions.getPaddingLeft() - regions.getPaddingRight();
        for (int i = 0; i < regions.getChildCount(); i++) {
            View row = regions.getChildAt(i);
            assertEquals(width, row.getWidth());
            assertTrue(row.findViewById(R.id.iv_gallery).getWidth() > width / 3);
        }
    }

    /** Hot tags and a keyword search from the Gallery tab, then a second search that joins the history. */
    @Test
    public void searchGallery() throws Exception {
        Activity main = galleryTab();
        click(main.findViewById(R.id.title_header_right1_iv));
        Activity search = next(main);
        assertTrue(search instanceof GallerySearchActivity);
        assertTrue(texts(search).toString(), texts(search).contains("小户型"));
        // An empty keyword is refused with a toast, and no screen starts.
        click(search.findViewById(R.id.iv_search_right));
        assertEquals("搜索的字符不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("客厅");
        click(search.findViewById(R.id.iv_search_right));
        Activity result = next(search);
        assertTrue(texts(result).toString(), texts(result).containsAll(Arrays.asList("林设计", "老周木作")));
        ((EditText) result.findViewById(R.id.et_search)).setText("主卧");
        click(result.findViewById(R.id.iv_search_right));
        // Searching again inside the results replaces the list.
        assertFalse(texts(result).contains("林设计"));
        click(result.findViewById(R.id.title_header_left_iv));
        // The history handed back lists the newest term first.
        assertEquals(Arrays.asList("主卧", "客厅"), shadowOf(result).getResultIntent().getSerializableExtra("history_list"));
    }

    /** The system back key leaves the results, handing back the history, and then the search screen. */
    @Test
    public void backKeyLeavesSearch() throws Exception {
        Activity search = open(GallerySearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("客厅");
        click(search.findViewById(R.id.iv_search_right));
        Activity result = next(search);
        pressBack(result);
        assertEquals(Arrays.asList("客厅"), shadowOf(result).getResultIntent().getSerializableExtra("history_list"));
        pressBack(search);
        assertTrue(search.isFinishing());
    }

    private static void pressBack(Activity activity) {
        // Both down and up are sent because Activity handles back on the key-up that follows a
        // tracked key-down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
