/*
 * Checks the rules behind the content screens, using the shared pull helper and local backend
 * data. These rules are: the last page stops paging, and a refresh lists the first page again
 * without repeating rows; a failed pull-up is simply asked for again by the next one; only audio
 * or video files are offered for upload; albums are ordered by subscriptions; and the search
 * history is capped, free of duplicates and newest first. Rows are read through row, which builds
 * each row afresh from the adapter.
 */
package com.teldelio.user.content;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.ui.AudioActivity;
import com.teldelio.user.ui.NAmusementActivity;
import com.teldelio.user.ui.SearchRecordActivity;
import com.teldelio.user.ui.UserResourceActivity;
import com.teldelio.user.ui.VideosActivity;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.ContentCalls;

import static com.teldelio.user.content.BackendListsTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The rules the content jobs rest on: paging, sorting, what may be uploaded, the search history. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest extends ContentTestBase {

    /**
     * The adapter gets no view to reuse, so it builds the row fresh, and the method reads the text
     * of one view in that row.
     */
    static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * typeNumber chooses which set of audio the screen asks the backend for.
     */
    AudioActivity audios(String type) {
        return start(AudioActivity.class, new Intent(context, AudioActivity.class)
                .putExtra("username", ROBOT_HX).putExtra("type", "audios").putExtra("typeNumber", type));
    }

    @Test
    public void pagingStopsAtTheLastPageAndRefreshStartsAgain() {
        // Type "5" lists nothing, so the screen shows its empty toast in place of rows.
        audios("5");
        waitFor(() -> "暂无音频资源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无音频资源", ShadowToast.getTextOfLatestToast());

        AudioActivity audio = audios("8");
        ListView list = audio.findViewById(R.id.lv_audio_datas);
        waitFor(() -> list.getCount() > 0);
        // Type "8" has a single row, so a pull-up brings the last-page toast and the count stays
        // at 1.
        pull(audio, list, -600);
        waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getCount());
        pull(audio, list, 600);
        // The header returns to height 0 when the refresh ends, and the count staying at 1 shows
        // that the refresh replaced the rows rather than adding to them.
        View header = ((ViewGroup) list.getParent()).getChildAt(0); // shown while the refresh runs
        waitFor(() -> header.getLayoutParams().height == 0);
        assertEquals(1, list.getCount());
        assertEquals("新年好", row(list, 0, R.id.tv_name));
    }

    @Test
    public void aFailedPullUpIsAskedForAgainByTheNextOne() {
        for (int i = 1; i <= 15; i++) {
            ContentCalls.of(server).publish("video", "4", "Song " + i, "02:00");
        }
        VideosActivity videos = start(VideosActivity.class, new Intent(context, VideosActivity.class)
                .putExtra("username", ROBOT_HX).putExtra("type", "english").putExtra("typeNumber", "4"));
        ListView list = videos.findViewById(R.id.lv_videos);
        waitFor(() -> list.getCount() > 0);

        // Nothing listens on port 1, so the connection fails.
        BaseActivity.serverUrl = "http://127.0.0.1:1/"; // the backend out of reach for one pull-up
        pull(videos, list, -600);
        // The footer is the third child of the list's parent and drops back to height 0 when the
        // failed load ends.
        View footer = ((ViewGroup) list.getParent()).getChildAt(2); // shown while the load runs
        waitFor(() -> footer.getLayoutParams().height == 0);
        // The real base URL is put back before the next pull so that its request can succeed.
        BaseActivity.serverUrl = ServerConfig.baseUrl + "/";
        assertFalse(videos.findViewById(R.id.btn_robots_network_refresh).isShown()); // its retry would list a page twice
        pull(videos, list, -600);
        waitFor(() -> list.getCount() > 15);
        // The next pull-up asks for the same missed page, so the count becomes exactly 16 and
        // "Song 15" sits at index 15.
        assertEquals(16, list.getCount());
        assertEquals("Song 15", row(list, 15, R.id.tv_name));
    }

    @Test
    public void onlyAudioOrVideoIsUploaded() throws IOException {
        File notes = new File(context.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write(new byte[16]);
        }
        UserResourceActivity mine = start(UserResourceActivity.class, new Intent(context, UserResourceActivity.class).putExtra("username", ROBOT_HX));
        click(mine.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        // Picking a .txt file must bring up the not-audio toast.
        assertEquals(mine.getString(R.string.user_not_audio), ShadowToast.getTextOfLatestToast());
        // getLatestDialog may return null, and instanceof on null is false, so the check holds
        // whether there is no dialog or only a dialog of another kind.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog); // no upload offered
    }

    @Test
    public void albumsOfATagComeMostSubscribedFirst() {
        NAmusementActivity tags = start(NAmusementActivity.class, new Intent(context, NAmusementActivity.class)
                .putExtra("classify_id", "6").putExtra("classify_name", "儿童").putExtra("hxusername", ROBOT_HX));
        ViewPager pager = tags.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        ListView albums = pager.findViewById(R.id.lv_amusement);
        waitFor(() -> albums.getCount() > 0);
        assertEquals(2, albums.getCount());
        assertEquals("成语故事", row(albums, 0, R.id.tv_title));
        assertEquals("睡前故事", row(albums, 1, R.id.tv_title));
    }

    @Test
    public void searchHistoryKeepsTwentyKeywordsOnceEachNewestFirst() {
        List<String> saved = new ArrayList<>();
        for (int i = 1; i <= 20; i++) saved.add("词" + i);
        // The saved list runs from 词1 to 词20, and the screen shows the last one stored first.
        UserPrefs.saveStringList(context, "search_audio_record", saved);
        SearchRecordActivity search = start(SearchRecordActivity.class, new Intent(context, SearchRecordActivity.class).putExtra("hxusername", ROBOT_HX));
        ViewGroup history = search.findViewById(R.id.fl_comment);
        assertEquals(20, history.getChildCount());
        assertEquals("词20", ((TextView) history.getChildAt(0)).getText().toString());

        // Trace: 词5 moves to the front with no copy left behind, giving 词5, 词20 to 词6, and 词4 to
        // 词1. Then 故事 is added at the front, which makes 21 entries, so 词1 is dropped and 词2 ends
        // up last.
        for (String keyword : new String[]{"词5", "故事"}) {
            ((EditText) search.findViewById(R.id.et_search_record)).setText(keyword);
            click(search.findViewById(R.id.ib_search_record));
            // -1 is Activity.RESULT_OK. Returning it for the search screen's request lets the
            // keyword be kept in the history.
            shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, -1, null);
        }
        assertEquals(20, history.getChildCount());
        assertEquals("故事", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("词2", ((TextView) history.getChildAt(19)).getText().toString());
    }
}
