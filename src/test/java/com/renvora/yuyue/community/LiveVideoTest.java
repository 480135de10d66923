/*
 * Follows a live stream from the owner to a viewer. The owner marks a topic live through the
 * service, touches the video view on its detail screen to start RecorderActivity, and stops
 * through the confirm dialog; the server's stream status is then checked. Another user then opens
 * the same topic and must see the play icon appear once the video is touched. The other tests
 * check that a topic without video has no player and that the recorder closes when no user is
 * logged in.
 */
package com.renvora.yuyue.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.RecorderActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.StreamStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Going live for a topic through the recorder, then watching it. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest extends CommunityBase {

    @Test
    public void ownerGoesLiveAndStopsThenOthersWatch() throws Exception {
        login("13800000002");
        String id = newTopic("直播测试话题");
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        m.getCommuStartStream(id, "", "2"); // the backend marks the topic as a live one
        Activity detail = TopicDetailTest.topic(id);
        // find waits for the title so the header exists before videoview is taken from the root
        // view. Touching the video view as the owner must start the recorder for this topic.
        pull(find(detail, "直播测试话题").getRootView().findViewById(R.id.videoview), 1, 1, 1);
        Intent rec = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecorderActivity.class.getName(), rec.getComponent().getClassName());
        assertEquals(id, rec.getStringExtra("topicid"));
        Activity recorder = open(rec);
        assertEquals("直播开始.", ShadowToast.getTextOfLatestToast());
        // Stopping goes through a confirm dialog. The recorder must finish with RESULT_OK, and the
        // server must then report the expected status and a non-empty stream vid.
        recorder.findViewById(R.id.live_stop).performClick();
        Dialog stop = ShadowDialog.getLatestDialog();
        stop.findViewById(R.id.tv_confirm_ok).performClick();
        runLooper();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        StreamStatus.StreamStatusInfo st = m.getStreamStatus(id, "1").getResponse().getData();
        assertEquals("2", st.getStreaming_status());
        assertFalse(st.getStream_vid().isEmpty());

        login("13800000003");
        Activity watch = TopicDetailTest.topic(id);
        View video = find(watch, "直播测试话题").getRootView().findViewById(R.id.videoview);
        View icon = watch.findViewById(R.id.video_icon);
        // For a viewer the play icon stays hidden until the video view is touched.
        assertEquals(View.GONE, icon.getVisibility());
        pull(video, 1, 1, 1);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void topicWithoutVideoHasNoPlayer() throws Exception {
        // Waiting for the title first makes sure the null means topic 2 has no player, not that
        // the screen is still loading.
        Activity a = TopicDetailTest.topic("2");
        find(a, "榫卯入门");
        assertNull(a.findViewById(R.id.videoview));
    }

    @Test
    public void recorderWithoutUserClosesWithToast() throws Exception {
        // Opened with no one logged in, the recorder must show the error toast and finish at once.
        Activity a = open(intent(RecorderActivity.class).putExtra("topicid", "1"));
        assertEquals("话题错误,直播失败!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
