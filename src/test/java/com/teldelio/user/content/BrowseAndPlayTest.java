/*
 * Walks the content browsing screens to a play order for the robot. In one path a category grid
 * opens tag tabs, then a tag's album list, then an album's tracks, and a tapped track is sent as a
 * JSON play order. In the other path a classify screen shows albums as tabs on a scroll bar and a
 * category spinner, and its visible tab's track list is found through shownTracks. Each list is
 * filled from the backend, so every step waits for its rows before it taps or asserts.
 */
package com.teldelio.user.content;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ui.AmuseAlbumDetailActivity;
import com.teldelio.user.ui.EducationClassifyActivity;
import com.teldelio.user.ui.NAmusementActivity;
import com.teldelio.user.ui.ResourceClassifyActivity;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Job 1 (browse and play): from the robot's content menu, a category of the content service, its
 * tags as tabs and their albums, an album's tracks in order, and the tapped track sent to the
 * robot as a play order.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndPlayTest extends ContentTestBase {

    @Test
    public void chooseCategoryAlbumAndTrackThenTheRobotPlaysIt() {
        EducationClassifyActivity classify = start(EducationClassifyActivity.class, new Intent(context, EducationClassifyActivity.class)
                .putExtra("username", ROBOT_HX).putExtra("moudleType", 2).putExtra("moudleName", "故事音乐").putExtra("robot_obj", robot));
        GridView grid = classify.findViewById(R.id.gv_amuse_classify);
        // performItemClick with the row view and position 3 picks the fourth category in the grid.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3); // 有声书
        NAmusementActivity tags = start(NAmusementActivity.class, opened(classify, NAmusementActivity.class));
        ViewPager pager = tags.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // ViewPager adds its page views only after it is measured and laid out, so the album list
        // inside a page can be found only after this step.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        ListView albums = pager.findViewById(R.id.lv_amusement);
        waitFor(() -> albums.getCount() > 0);
        assertEquals(1, albums.getCount());
        tap(albums, 0);

        AmuseAlbumDetailActivity album = start(AmuseAlbumDetailActivity.class, opened(tags, AmuseAlbumDetailActivity.class));
        ListView tracks = album.findViewById(R.id.lv_album_detail);
        waitFor(() -> tracks.getCount() > 0);
        // The album has three tracks, listed in order. The second one is tapped below.
        assertEquals(3, tracks.getCount());
        assertEquals("丑小鸭", ((TextView) tracks.getAdapter().getView(0, null, tracks).findViewById(R.id.tv_title)).getText().toString());
        tap(tracks, 1);
        waitFor(() -> lastOrder() != null);
        // The play order carries JSON with the album, the track name, the source and the URL.
        // Slashes in the URL appear escaped as "\/".
        assertEquals("robot_order_play_resource_info_json: {\"data\":[{\"album\":\"安徒生童话\",\"name\":\"卖火柴的小女孩\","
                + "\"source\":\"xmly\",\"url\":\"http:\\/\\/content.example\\/audio\\/101002.mp3\"}],\"playType\":\"1\","
                + "\"service\":\"appMedia\",\"type\":\"audio\",\"content\":\"\"}", lastOrder());
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachAlbumTabListsItsOwnAlbumsTracks() {
        ResourceClassifyActivity classify = start(ResourceClassifyActivity.class, new Intent(context, ResourceClassifyActivity.class).putExtra("robot_obj", robot));
        NavigationScrollLayoutBar bar = classify.findViewById(R.id.scroll_title_bar);
        // Tags on the bar's titles are tab indexes, so once tag 1 exists there are at least two
        // tabs.
        waitFor(() -> bar.findViewWithTag(1) != null);
        assertEquals("少儿英文歌", ((TextView) bar.findViewWithTag(0)).getText().toString());
        click(bar.findViewWithTag(1)); // 宝宝钢琴曲, the second album of 少儿
        ListView tracks = shownTracks(classify);
        waitFor(() -> tracks.getCount() > 0);
        assertEquals(3, tracks.getCount());
        assertEquals("摇篮曲", ((TextView) tracks.getAdapter().getView(0, null, tracks).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anotherCategoryListsItsOwnAlbumsTracks() {
        ResourceClassifyActivity classify = start(ResourceClassifyActivity.class, new Intent(context, ResourceClassifyActivity.class).putExtra("robot_obj", robot));
        NavigationScrollLayoutBar bar = classify.findViewById(R.id.scroll_title_bar);
        // The first category's tracks must finish loading before the switch below starts.
        waitFor(() -> shownTracks(classify).getCount() > 0);
        Spinner categories = classify.findViewById(R.id.sp_resource_name);
        for (int i = 0; i < categories.getCount(); i++) {
            // Every item is compared, so if a name appears more than once the last match ends up
            // selected.
            if ("国学经典".equals(categories.getItemAtPosition(i))) categories.setSelection(i);
        }
        // The first tab's title changing to the new category's first album shows that the new
        // albums are loaded.
        waitFor(() -> "三字经".equals(((TextView) bar.findViewWithTag(0)).getText().toString()));
        ListView tracks = shownTracks(classify);
        waitFor(() -> tracks.getCount() > 0);
        assertEquals("人之初", ((TextView) tracks.getAdapter().getView(0, null, tracks).findViewById(R.id.tv_title)).getText().toString());
    }

    /** The track list of the album tab that shows. */
    static ListView shownTracks(ResourceClassifyActivity classify) {
        // The method returns the list of the first fragment whose user-visible hint is set and
        // whose view exists. If none qualifies, it throws AssertionError so the test fails.
        for (Fragment page : classify.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) return page.getView().findViewById(R.id.lv_amusement);
        }
        throw new AssertionError("no album tab shows");
    }
}
