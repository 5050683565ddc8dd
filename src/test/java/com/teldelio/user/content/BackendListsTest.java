/*
 * Exercises three backend-fed lists through their screens. A paged audio list grows on a pull-up,
 * and a tapped row becomes a play order for the robot. A teaching album's audio comes from a local
 * teaching audio service. A file the user picks is uploaded, listed and then played. The pull
 * helper is shared with ContentRulesTest. It lays the screen out at 480×800 and scrolls the list
 * to one end. It then sends a down, move, move, up touch sequence to the list's parent, so paging
 * and refreshing run as they would under a finger.
 */
package com.teldelio.user.content;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ui.AudioActivity;
import com.teldelio.user.ui.EducationClassifyActivity;
import com.teldelio.user.ui.YFAlbumActivity;
import com.teldelio.user.ui.YFAudioListActivity;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.ui.UserResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.ContentCalls;
import server.TeachingAudioService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2 (lists from the backend): the service's audio list, a page at a time, a tapped item sent
 * to the robot; a teaching album's audio from the teaching audio service (the device registered
 * and given a token first); the user's own files: uploaded, listed, and played on the robot.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendListsTest extends ContentTestBase {

    /** Lays the screen out and scrolls the list to its end or its start, then pulls the list's refresh view up (dy < 0) or down, as a finger does. */
    public static void pull(Activity activity, AbsListView list, float dy) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800); // a grid scrolls to its end only at the size it is pulled at
        // A negative dy selects the last row, so an upward drag reads as a pull past the end. The
        // root is laid out again because the selection only takes effect on the next layout.
        list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // The touches go to the list's parent, which is the view that wraps the list and reacts to
        // the drag.
        View view = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // For dy = -600, the finger goes down at y 400, moves to 100 and then to -200, and lifts
        // at -200, with 30 ms between steps.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 10, 400 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }

    @Test
    public void audioListPagesAndPlaysOnTheRobot() {
        // Sixteen published items are more than the first page of 15 rows can show, which forces a
        // second page.
        for (int i = 1; i <= 16; i++) {
            ContentCalls.of(server).publish("music", "0", "儿歌" + i, "01:00");
        }
        AudioActivity audio = start(AudioActivity.class, new Intent(context, AudioActivity.class)
                .putExtra("username", ROBOT_HX).putExtra("type", "audios").putExtra("typeNumber", "0"));
        ListView list = audio.findViewById(R.id.lv_audio_datas);
        waitFor(() -> list.getCount() > 0);
        assertEquals(15, list.getCount());

        pull(audio, list, -600);
        waitFor(() -> list.getCount() > 15);
        // After the pull-up the count reaches 18, and the last row, at position 17, shows the 16th
        // published title.
        assertEquals(18, list.getCount());
        assertEquals("儿歌16", ((TextView) list.getAdapter().getView(17, null, list).findViewById(R.id.tv_name)).getText().toString());

        tap(list, 0);
        waitFor(() -> lastOrder() != null);
        // Tapping the first row sends the kind and the URL joined by "--".
        assertEquals("robot_order_play_resource_info: audio--http://content.example/music/1.mp3", lastOrder());
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teachingAlbumListsItsAudioFromTheAudioServiceAndPlaysOne() throws IOException {
        // Port 0 lets the system choose a free port. The screen is then pointed at the service
        // through its static URL field.
        TeachingAudioService audioService = TeachingAudioService.start(0);
        YFAudioListActivity.audioServiceUrl = audioService.url();
        // Clearing the stored token and id makes the screen register the device and get a token
        // before it asks for the album's audio.
        UserPrefs.getInstance().putValue("tokenYF", null);
        UserPrefs.getInstance().putValue("idYF", null);
        try {
            EducationClassifyActivity classify = start(EducationClassifyActivity.class, new Intent(context, EducationClassifyActivity.class)
                    .putExtra("username", ROBOT_HX).putExtra("moudleType", 2).putExtra("moudleName", "故事音乐").putExtra("robot_obj", robot));
            GridView grid = classify.findViewById(R.id.gv_amuse_classify);
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 故事
            YFAlbumActivity albums = start(YFAlbumActivity.class, opened(classify, YFAlbumActivity.class));
            ListView albumList = albums.findViewById(R.id.lv_videos);
            waitFor(() -> albumList.getCount() > 0);
            tap(albumList, 0); // 睡前故事
            YFAudioListActivity audio = start(YFAudioListActivity.class, opened(albums, YFAudioListActivity.class));
            ListView list = audio.findViewById(R.id.lv_audio_datas);
            waitFor(() -> list.getCount() > 0);
            assertEquals(2, list.getCount());
            tap(list, 1);
            waitFor(() -> lastOrder() != null);
            assertEquals("robot_order_play_resource_info_json: {\"data\":[{\"album\":\"睡前故事\",\"imageUrl\":\"\",\"name\":\"月亮船\",\"source\":\"yf\","
                    + "\"url\":\"http:\\/\\/content.example\\/yf\\/2.mp3\"}],\"playType\":\"1\",\"service\":\"appMedia\",\"type\":\"audio\",\"content\":\"\"}", lastOrder());
        } finally {
            // Stopping the service in finally frees its port even when an assertion fails.
            audioService.stop();
        }
    }

    @Test
    public void ownFileIsUploadedListedAndPlayed() throws IOException {
        File song = new File(context.getCacheDir(), "my song.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            // The content of the file is 2048 zero bytes. Only its name and extension matter to
            // the flow.
            out.write(new byte[2048]);
        }
        UserResourceActivity mine = start(UserResourceActivity.class, new Intent(context, UserResourceActivity.class).putExtra("username", ROBOT_HX));
        ListView list = mine.findViewById(R.id.lv_mine_datas);
        // The network-refresh button being hidden is taken to mean the first listing is done, and
        // the list starts empty.
        waitFor(() -> !mine.findViewById(R.id.btn_robots_network_refresh).isShown());
        assertEquals(0, list.getCount());

        click(mine.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        // The title bar's right button must ask for a file with ACTION_GET_CONTENT. The test
        // answers that request with the file's URI, as if the user had picked it.
        Intent pick = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(mine).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Upload starts only once the positive button of the confirm dialog is pressed.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getCount() > 0);
        assertEquals("my song.mp3", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());

        tap(list, 0);
        AlertDialog how = (AlertDialog) ShadowDialog.getLatestDialog();
        click(how.getButton(DialogInterface.BUTTON_NEGATIVE)); // 单次
        waitFor(() -> lastOrder() != null);
        // The expected URL shows that the file is stored under the local server's /files path with
        // a "1-" prefix and the space turned into an underscore. The trailing "--1" goes with the
        // single-play choice.
        assertEquals("robot_order_play_resource_info: audio--http://127.0.0.1:" + server.port() + "/files/1-my_song.mp3--1", lastOrder());
    }
}
