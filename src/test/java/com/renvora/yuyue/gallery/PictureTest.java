package com.renvora.yuyue.gallery;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.gallery.GalleryResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One picture's detail and what can be done from it. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest extends GalleryTestBase {

    /**
     * The imgid extra alone picks the picture; the server's data for pic1 and pic2 supplies the
     * texts checked below.
     */
    private static GalleryResultActivity picture(String imgid) throws Exception {
        return open(GalleryResultActivity.class, new Intent().putExtra("imgid", imgid));
    }

    /**
     * Removes and returns the oldest started intent not yet taken, so consecutive calls after
     * consecutive clicks each see that click's own intent.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Detail, look-alike offer, copyright notice. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void viewPicture() throws Exception {
        // The tall screen lets the recommended items below the picture be laid out, so their texts
        // can be found.
        GalleryResultActivity detail = picture("pic1");
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("北欧风小客厅") && shown.contains("林设计") && shown.contains("￥199"));
        assertTrue(shown.contains("老周木作")); // "也许你会喜欢": pic4 of the same space
        // The price's parent row holds the item's icon, which opens the shop link passed as the
        // url extra.
        click(((android.view.View) find(detail, "￥199").getParent()).findViewById(R.id.iv_item));
        assertEquals("http://shop.example/item/1", started(detail).getStringExtra("url"));
        click(detail.findViewById(R.id.ic_banquan));
        assertEquals("版权声明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    /** Without login, the login screen opens instead. */
    @Test
    public void likeNeedsLogin() throws Exception {
        // Sets the logged-out state directly instead of logging out.
        YuYueGlobalVariable.isLogin = false;
        GalleryResultActivity detail = picture("pic2");
        click(detail.findViewById(R.id.ll_like));
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertTrue(login.intent.getComponent().getClassName().endsWith("LoginActivity"));
        // The login screen is started for a result with request code 224.
        assertEquals(224, login.requestCode);
    }

    /** Like toggles the heart as the server now holds it; collect says so. */
    @Test
    public void likeAndCollect() throws Exception {
        login("13800000003");
        GalleryResultActivity detail = picture("pic2");
        TextView heart = (TextView) detail.findViewById(R.id.icon_like_idear_deatil);
        String before = heart.getText().toString();
        click(detail.findViewById(R.id.ll_like));
        assertNotEquals(before, heart.getText().toString());
        // A freshly opened detail reads the like state from the server, so a matching heart shows
        // the click changed it there, not just on screen.
        assertEquals(heart.getText().toString(), ((TextView) picture("pic2").findViewById(R.id.icon_like_idear_deatil)).getText().toString());
        click(detail.findViewById(R.id.ll_collect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** Share, report, message and profile of the uploader. */
    @Test
    public void actOnUploader() throws Exception {
        login("13800000002");
        GalleryResultActivity detail = picture("pic1");
        click(detail.findViewById(R.id.ll_edit));
        // Share goes through the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, started(detail).getAction());
        click(detail.findViewById(R.id.tv_right));
        Intent report = started(detail);
        // Report type "6" with the picture id marks a picture report; the uploader's uid is "1".
        assertEquals("6", report.getStringExtra("report_type"));
        assertEquals("pic1", report.getStringExtra("report_type_id"));
        assertEquals("1", report.getStringExtra("reported_uid"));
        click(detail.findViewById(R.id.item_private_msg));
        assertEquals("1", started(detail).getStringExtra("touid"));
        click(detail.findViewById(R.id.item_user_icon));
        assertEquals("1", started(detail).getStringExtra("uid"));
    }
}
