package com.teldelio.user.content;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ui.AudioActivity;
import com.teldelio.user.ui.UserResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.ContentCalls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2 (lists from the backend): the service's audio list, a page at a time, a tapped item sent
 * to the robot; the user's own files: uploaded, listed, and played on the robot.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendListsTest extends ContentTestBase {

    /** Pulls the refresh view up (dy < 0) or down, as a finger does. */
    static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }

    @Test
    public void audioListPagesAndPlaysOnTheRobot() {
        for (int i = 1; i <= 16; i++) {
            ContentCalls.of(server).publish("music", "0", "儿歌" + i, "01:00");
        }
        AudioActivity audio = start(AudioActivity.class, new Intent(context, AudioActivity.class)
                .putExtra("username", ROBOT_HX).putExtra("type", "audios").putExtra("typeNumber", "0"));
        ListView list = audio.findViewById(R.id.lv_audio_datas);
        waitFor(() -> list.getCount() > 0);
        assertEquals(15, list.getCount());

        View refresh = audio.findViewById(R.id.ptv_refresh_view);
        refresh.layout(0, 0, 480, 800);
        pull(refresh, -600);
        waitFor(() -> list.getCount() > 15);
        assertEquals(18, list.getCount());
        assertEquals("儿歌16", ((TextView) list.getAdapter().getView(17, null, list).findViewById(R.id.tv_name)).getText().toString());

        tap(list, 0);
        waitFor(() -> lastOrder() != null);
        assertEquals("robot_order_play_resource_info: audio--http://content.example/music/1.mp3", lastOrder());
    }

    @Test
    public void ownFileIsUploadedListedAndPlayed() throws IOException {
        File song = new File(context.getCacheDir(), "my song.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[2048]);
        }
        UserResourceActivity mine = start(UserResourceActivity.class, new Intent(context, UserResourceActivity.class).putExtra("username", ROBOT_HX));
        ListView list = mine.findViewById(R.id.lv_mine_datas);
        waitFor(() -> true);
        assertEquals(0, list.getCount());

        click(mine.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        Intent pick = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(mine).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getCount() > 0);
        assertEquals("my song.mp3", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());

        tap(list, 0);
        AlertDialog how = (AlertDialog) ShadowDialog.getLatestDialog();
        click(how.getButton(DialogInterface.BUTTON_NEGATIVE)); // 单次
        waitFor(() -> lastOrder() != null);
        assertEquals("robot_order_play_resource_info: audio--http://127.0.0.1:" + server.port() + "/files/1-my_song.mp3--1", lastOrder());
    }
}
