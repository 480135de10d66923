/*
 * Drives the logged-in user's own ideabook screens end to end on Robolectric. Each test creates
 * books and pictures on the server through the mediator, opens a screen with an intent, taps
 * views, then checks both the grid and what the server now holds. Setup registers a fresh user and
 * resets the static modes of the detail screen and its adapter, so no test inherits another's
 * mode. Child screens open through next() and their results return through back(); both share
 * lastIntent, so a test that opens a second child must save and restore it. Cell 0 of each grid is
 * the add or upload cell, so real items start at position 1.
 */
package com.renvora.yuyue.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.IdeabookDetailAdapter;
import com.renvora.yuyue.controller.myyuyue.EditIdeabookActivity;
import com.renvora.yuyue.controller.myyuyue.EditPhotoActivity;
import com.renvora.yuyue.controller.myyuyue.IdeaUpLoadActivity;
import com.renvora.yuyue.controller.myyuyue.IdeabookActivity;
import com.renvora.yuyue.controller.myyuyue.IdeabookDetailActivity;
import com.renvora.yuyue.controller.myyuyue.OtherIdeasListActivity;
import com.renvora.yuyue.controller.myyuyue.TranslatePhotoActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ideabook jobs of the "my" area, each as a new user (its book lists start with the default book only). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class IdeabookTest extends GalleryTestBase {
    /**
     * A per-run suffix from 0 to 99999 appended to book names and descriptions, so the texts
     * searched for on screen or on the server are unlikely to match leftovers from another run.
     */
    private final String tag = String.valueOf(System.nanoTime() % 100000);

    /**
     * Runs before each test; the new user's lists hold only the default book, so the positions and
     * counts below are known.
     */
    @Before
    public void newUserAndScreenState() throws Exception {
        newUser();
        // the detail screen and its adapter keep their select/operate modes in static fields
        for (Class<?> c : new Class<?>[]{IdeabookDetailActivity.class, IdeabookDetailAdapter.class}) {
            // Each class declares its own copy, so both are reset: SHOW_DELICON to false and
            // SHOW_OPERATEVIEW to -1, the values a test starts from; setAccessible lets a
            // non-public field be written.
            java.lang.reflect.Field f = c.getDeclaredField("SHOW_DELICON");
            f.setAccessible(true);
            f.set(null, false);
            f = c.getDeclaredField("SHOW_OPERATEVIEW");
            f.setAccessible(true);
            f.set(null, -1);
        }
    }

    /**
     * The pull-to-refresh layout wraps the scrolling view; the cast holds only where that view is
     * a GridView.
     */
    private static GridView grid(Activity activity, int pullId) {
        return (GridView) ((com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout) activity.findViewById(pullId)).getPullableView();
    }

    /**
     * Works on the dialog shown last, so it must follow the click that opened it; a null name
     * leaves the text field alone and just presses OK, as for yes/no prompts.
     */
    private static void confirm(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (name != null) ((EditText) dialog.findViewById(R.id.et_add_name)).setText(name);
        click(dialog.findViewById(R.id.tv_confirm_ok));
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so this matches only while the
     * grid is unscrolled; the tall h1500dp screen keeps the first cells laid out.
     */
    private static void tapCell(GridView grid, int position) throws Exception {
        grid.performItemClick(grid.getChildAt(position), position, position);
        settle();
    }

    /**
     * The name and count extras are fixed whatever the book holds; IDEABOOK_ID decides which book
     * the screen loads.
     */
    private IdeabookDetailActivity openBook(String id) throws Exception {
        return open(IdeabookDetailActivity.class, new Intent().putExtra("IDEABOOK_ID", id).putExtra("IDEABOOK_NAME", "书" + tag)
                .putExtra("IDEABOOK_NUM", "2").putExtra("IDEABOOK_DES", "").putExtra("IDEABOOK_TAG", ""));
    }

    /** Manage my ideabooks: add one through the first cell, delete an empty one and, after the prompt, a full one. */
    @Test
    public void manageIdeabooks() throws Exception {
        // One picture makes this book non-empty, so deleting it raises a prompt, unlike the empty
        // book added below.
        newBook("满" + tag, "pic1");
        IdeabookActivity books = open(IdeabookActivity.class, new Intent());
        click(grid(books, R.id.pull_layout_ideabooks).getChildAt(0).findViewById(R.id.rl_add));
        confirm("空" + tag);
        until(() -> texts(books).contains("空" + tag));
        // Exactly one entry shows the add refreshed the grid without listing the new book twice.
        assertEquals(1, Collections.frequency(texts(books), "空" + tag));
        click(books.findViewById(R.id.title_header_right1_iv));
        // Two parents up from the name's text view is the grid cell, which holds the delete icon
        // the header button revealed.
        click(((View) find(books, "空" + tag).getParent().getParent()).findViewById(R.id.iv_del));
        until(() -> !texts(books).contains("空" + tag));
        assertFalse(texts(books).contains("空" + tag));
        click(((View) find(books, "满" + tag).getParent().getParent()).findViewById(R.id.iv_del));
        // The full book is still listed because the click only raised the confirmation;
        // confirm(null) then deletes it.
        assertTrue(texts(books).contains("满" + tag));
        confirm(null);
        until(() -> !texts(books).contains("满" + tag));
        assertFalse(texts(books).contains("满" + tag));
    }

    /** Load more of my ideabooks: the next page joins the grid once, and a book on it opens. */
    @Test
    public void loadMoreIdeabooks() throws Exception {
        // Eleven new books plus the default make twelve, and the add cell makes 13 grid items once
        // every page is in.
        String[] ids = new String[11];
        for (int i = 0; i < ids.length; i++) ids[i] = newBook("多" + i + tag);
        IdeabookActivity books = open(IdeabookActivity.class, new Intent());
        GridView cells = grid(books, R.id.pull_layout_ideabooks);
        for (int i = 0; i < 3; i++) loadMore(books, R.id.pull_layout_ideabooks); // the later pulls find no more books
        // Extra pulls must not add rows again: 13 = add cell + default book + 11 new books.
        assertEquals(13, cells.getAdapter().getCount());
        // Position 0 is the add cell and 1 the default book, so positions 2 to 12 are ids[0] to
        // ids[10] in creation order, and position 11 is ids[9].
        cells.performItemClick(null, 11, 11);
        assertEquals(ids[9], nextIntent(books).getStringExtra("IDEABOOK_ID"));
    }

    /** Load more pictures of a book: a picture on the next page opens. */
    @Test
    public void loadMorePictures() throws Exception {
        // Pictures p0 to p10; with the upload cell at 0 they sit at positions 1 to 11, so position
        // 11 below is p10 once the next page is loaded.
        String[] imgids = new String[11];
        for (int i = 0; i < imgids.length; i++) imgids[i] = "p" + i;
        IdeabookDetailActivity book = openBook(newBook("书" + tag, imgids));
        loadMore(book, R.id.pull_layout_ideas);
        grid(book, R.id.pull_layout_ideas).performItemClick(null, 11, 11);
        assertEquals("p10", nextIntent(book).getStringExtra("imgid"));
    }

    /** Scrolls the grid to its end and pulls it up, as the user loads the next page. */
    private static void loadMore(Activity activity, int pullId) throws Exception {
        GridView cells = grid(activity, pullId);
        // Selecting the last item scrolls the grid to its end before the pull-up.
        cells.setSelection(cells.getCount() - 1);
        settle();
        View layout = activity.findViewById(pullId);
        // Drags 300 pixels upward from the layout's middle at x 10, the pull-up gesture that loads
        // the next page.
        pull(layout, 10, layout.getHeight() / 2, layout.getHeight() / 2 - 300);
        settle();
    }

    /** Work with pictures: open one, then select one and delete it after the prompt. */
    @Test
    public void openAndDeletePictures() throws Exception {
        String id = newBook("书" + tag, "pic1", "pic3");
        IdeabookDetailActivity book = openBook(id);
        GridView cells = grid(book, R.id.pull_layout_ideas);
        // The upload cell plus two pictures.
        assertEquals(3, cells.getAdapter().getCount());
        tapCell(cells, 1);
        assertEquals("pic1", next(book).getIntent().getStringExtra("imgid"));
        // The header button switches to select mode; a tap then selects a cell instead of opening
        // it, and the foot bar shows.
        click(book.findViewById(R.id.title_header_right1_iv));
        tapCell(cells, 2);
        assertEquals(View.VISIBLE, book.findViewById(R.id.book_detail_foot).getVisibility());
        click(book.findViewById(R.id.book_detail_del));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the server first, then on the grid: pic3 (cell 2) is gone, leaving pic1 and the
        // upload cell.
        until(() -> pics(id).size() == 1);
        assertEquals(1, pics(id).size());
        assertEquals("pic1", pics(id).get(0).getImgid());
        until(() -> cells.getAdapter().getCount() == 2);
        assertEquals(2, cells.getAdapter().getCount());
    }

    /** Move pictures: select, 转移, pick the other book, confirm. */
    @Test
    public void movePictures() throws Exception {
        String from = newBook("书" + tag, "pic1", "pic3"), to = newBook("去" + tag);
        IdeabookDetailActivity book = openBook(from);
        click(book.findViewById(R.id.title_header_right1_iv));
        tapCell(grid(book, R.id.pull_layout_ideas), 1);
        click(book.findViewById(R.id.book_detail_translate));
        Activity move = next(book);
        assertTrue(move instanceof TranslatePhotoActivity);
        // The target list leaves out the book the pictures come from.
        assertFalse(texts(move).contains("书" + tag));
        ListView list = (ListView) move.findViewById(R.id.lv_bookname);
        // texts(move) lists every text on the screen, including texts above the list, so
        // subtracting the index of the first row's text turns the book's screen index into its
        // list row; e.g. first row at index 3 and the book at 5 gives row 2.
        int row = texts(move).indexOf("去" + tag) - texts(move).indexOf(list.getAdapter().getCount() > 0 ? ((TextView) list.getChildAt(0)).getText().toString() : "");
        list.performItemClick(list.getChildAt(row), row, row);
        settle();
        confirm(null);
        assertEquals("灵感转移成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pic1", pics(to).get(0).getImgid());
        // Delivers the move screen's result to the detail screen, whose grid then drops the moved
        // picture: the upload cell plus pic3 make 2.
        back(book, move);
        until(() -> grid(book, R.id.pull_layout_ideas).getAdapter().getCount() == 2);
        assertEquals(2, grid(book, R.id.pull_layout_ideas).getAdapter().getCount());
    }

    /** Edit one picture: long press, 编辑, change the description and save on close; then remove it. */
    @Test
    public void editPicture() throws Exception {
        String id = newBook("书" + tag, "pic1");
        IdeabookDetailActivity book = openBook(id);
        GridView cells = grid(book, R.id.pull_layout_ideas);
        // Calls the long-press listener directly with cell 1's view and position, which shows that
        // cell's edit icon.
        cells.getOnItemLongClickListener().onItemLongClick(cells, cells.getChildAt(1), 1, 1);
        settle();
        click(cells.getChildAt(1).findViewById(R.id.iv_edit));
        EditPhotoActivity edit = (EditPhotoActivity) next(book);
        ((EditText) edit.findViewById(R.id.edit_idea_des)).setText("新描述" + tag);
        // Closing with a changed description asks whether to save; confirm(null) accepts and the
        // screen finishes.
        click(edit.findViewById(R.id.iv_close));
        confirm(null);
        until(() -> ("新描述" + tag).equals(pics(id).get(0).getDescription()));
        assertEquals("新描述" + tag, pics(id).get(0).getDescription());
        assertTrue(edit.isFinishing());
        // A copy of the intent that opened the edit screen reopens the same picture, whose rl_del
        // removes it from the book.
        edit = open(EditPhotoActivity.class, new Intent(lastIntent));
        click(edit.findViewById(R.id.rl_del));
        until(() -> pics(id).isEmpty());
        assertTrue(pics(id).isEmpty());
    }

    /** Edit an ideabook: 名称 and 风格 through their screens, then 更新; with nothing changed only a toast. */
    @Test
    public void editIdeabook() throws Exception {
        String id = newBook("书" + tag);
        IdeabookDetailActivity book = openBook(id);
        click(book.findViewById(R.id.iv_next));
        EditIdeabookActivity edit = (EditIdeabookActivity) next(book);
        assertTrue(texts(edit).contains("书" + tag));
        click(edit.findViewById(R.id.title_header_right1_iv));
        // Pressing update with nothing changed only shows this toast.
        assertEquals(edit.getString(R.string.idea_un_updata), ShadowToast.getTextOfLatestToast());
        click(edit.findViewById(R.id.edit_rl_name));
        Activity name = next(edit);
        ((EditText) name.findViewById(R.id.et_titlename)).setText("改" + tag);
        click(name.findViewById(R.id.title_header_right1_iv));
        // The name screen's result goes back to the edit screen; the style choice below is
        // returned the same way before saving.
        back(edit, name);
        click(edit.findViewById(R.id.edit_rl_category));
        Activity style = next(edit);
        click(find(style, "日式"));
        back(edit, style);
        click(edit.findViewById(R.id.title_header_right1_iv));
        assertEquals(edit.getString(R.string.idea_updata_success), ShadowToast.getTextOfLatestToast());
        assertEquals("改" + tag, YuYueServiceMediator.sharedInstance().getIdeasInfo("?ideaid=" + id, "1").getResponse().getData().getName());
        assertEquals("日式", YuYueServiceMediator.sharedInstance().getIdeasInfo("?ideaid=" + id, "1").getResponse().getData().getTagName());
    }

    /** Upload pictures: cell 0, 相册上传, the image selector's choice goes up and into the book. */
    @Test
    public void uploadPicture() throws Exception {
        String id = newBook("书" + tag);
        IdeabookDetailActivity book = openBook(id);
        tapCell(grid(book, R.id.pull_layout_ideas), 0);
        IdeaUpLoadActivity upload = (IdeaUpLoadActivity) next(book);
        // next() below overwrites lastIntent, so the intent that opened the upload screen is kept
        // for routing its result back to the book.
        Intent toUpload = lastIntent;
        click(upload.findViewById(R.id.rl2));
        Activity selector = next(upload);
        // A temp file beginning with the first bytes of the PNG signature serves as the chosen
        // picture's path.
        File png = File.createTempFile("upload", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(png.getPath()));
        // Hands the selector's answer to the upload screen as RESULT_OK with its select_result
        // list; the upload screen is then expected to be finishing.
        shadowOf(upload).receiveResult(lastIntent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        assertTrue(selector != null && upload.isFinishing());
        // Restores the upload request so back() answers it on the book screen, which then
        // refreshes.
        lastIntent = toUpload;
        back(book, upload);
        until(() -> !pics(id).isEmpty());
        assertEquals(1, pics(id).size());
    }

    /** Another user's ideabook: its pictures, follow the owner, report the book. */
    @Test
    public void otherUsersIdeabook() throws Exception {
        // The owner uid and book id "1" point to data the server already holds, not to this test's
        // user.
        OtherIdeasListActivity other = open(OtherIdeasListActivity.class, new Intent().putExtra("UID", "1").putExtra("IDEABOOK_ID", "1")
                .putExtra("IDEABOOK_NUM", "1").putExtra("IDEABOOK_NAME", "北欧灵感").putExtra("IDEABOOK_STATUS", "0").putExtra("IDEABOOK_DESC", "收集的北欧客厅"));
        assertTrue(grid(other, R.id.pull_layout_ideas).getAdapter().getCount() >= 1);
        click(other.findViewById(R.id.title_header_right1_iv));
        TextView focus = (TextView) other.findViewById(R.id.tv_focus);
        String before = focus.getText().toString();
        click(focus);
        // Each click flips the follow state, so two clicks bring the label back to where it
        // started.
        assertFalse(before.equals(focus.getText().toString()));
        click(focus);
        assertEquals(before, focus.getText().toString());
        click(other.findViewById(R.id.tv_report));
        Intent report = shadowOf(other).getNextStartedActivity();
        // The report intent carries type "5" and, as the reported uid, the owner's UID extra.
        assertEquals("5", report.getStringExtra("report_type"));
        assertEquals("1", report.getStringExtra("reported_uid"));
    }
}
