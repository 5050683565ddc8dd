/*
 * Checks the search screens against ContentTestBase's backend. The first test shows that a blank
 * keyword is refused with a toast and starts no screen. A keyword then opens the results, the
 * seven tracks load, and tapping the second one sends a play order to the robot. Going back leaves
 * the keyword in the search history, and the delete button clears it. The second test opens search
 * from the video list and checks that it leads to the other results screen, which lists one video.
 */
package com.teldelio.user.content;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ui.NShowSearchResultActivity;
import com.teldelio.user.ui.SearchRecordActivity;
import com.teldelio.user.ui.ShowSearchResultActivity;
import com.teldelio.user.ui.VideosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3 (search): an empty keyword is refused; a keyword is kept in the history and searched in
 * the content service, the most played first; a found track is played on the robot; the history
 * is cleared. The video list's search looks in the service's own videos.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ContentTestBase {

    @Test
    public void searchPlayAndKeepTheKeyword() {
        SearchRecordActivity search = start(SearchRecordActivity.class, new Intent(context, SearchRecordActivity.class).putExtra("hxusername", ROBOT_HX));
        ((EditText) search.findViewById(R.id.et_search_record)).setText("  ");
        // Two spaces count as empty: a toast appears and nothing is started for a result.
        click(search.findViewById(R.id.ib_search_record));
        assertEquals("请输入关键词搜索", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).peekNextStartedActivityForResult());

        ((EditText) search.findViewById(R.id.et_search_record)).setText("故事");
        click(search.findViewById(R.id.ib_search_record));
        // The results screen is started for a result, and its intent is kept so that result can be
        // handed back below.
        Intent found = shadowOf(search).getNextStartedActivityForResult().intent;
        NShowSearchResultActivity results = start(NShowSearchResultActivity.class, found);
        ListView list = results.findViewById(R.id.lv_album_detail);
        // Results arrive from the backend on another thread, so the list is waited on before it is
        // counted.
        waitFor(() -> list.getCount() > 0);
        assertEquals(7, list.getCount());
        assertEquals("狐假虎威", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
        // tap scrolls to the second row and clicks it; that row's track is the one in the expected
        // play order.
        tap(list, 1);
        waitFor(() -> lastOrder() != null);
        assertEquals("robot_order_play_resource_info: audio--http://content.example/audio/100203.mp3", lastOrder());
        // The success toast can come after the order is sent, so it is waited for separately.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // The title bar's back button sets RESULT_OK on the results screen. The screens are built
        // on their own, so the result is delivered by hand, and the search screen then shows the
        // keyword in its history.
        click(results.findViewById(R.id.tb_titlebar).findViewById(R.id.rly_left));
        shadowOf(search).receiveResult(found, shadowOf(results).getResultCode(), null);
        ViewGroup history = search.findViewById(R.id.fl_comment);
        assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());
        assertEquals(1, history.getChildCount());
        assertEquals("故事", ((TextView) history.getChildAt(0)).getText().toString());

        // The delete button empties the history view.
        click(search.findViewById(R.id.ib_delete_can));
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void videoListSearchFindsItsOwnVideo() {
        VideosActivity videos = start(VideosActivity.class, new Intent(context, VideosActivity.class)
                .putExtra("username", ROBOT_HX).putExtra("type", "videos").putExtra("typeNumber", "123"));
        // The video list's title bar button opens search with the list's own extras.
        click(videos.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        SearchRecordActivity search = start(SearchRecordActivity.class, opened(videos, SearchRecordActivity.class));
        ((EditText) search.findViewById(R.id.et_search_record)).setText("佩奇");
        click(search.findViewById(R.id.ib_search_record));
        Intent found = shadowOf(search).getNextStartedActivityForResult().intent;
        // Coming from the video list, search opens ShowSearchResultActivity rather than
        // NShowSearchResultActivity.
        assertEquals(ShowSearchResultActivity.class.getName(), found.getComponent().getClassName());
        ShowSearchResultActivity results = start(ShowSearchResultActivity.class, found);
        ListView list = results.findViewById(R.id.lv_search_datas);
        waitFor(() -> list.getCount() > 0);
        assertEquals(1, list.getCount());
        assertEquals("小猪佩奇 第1集", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
    }
}
