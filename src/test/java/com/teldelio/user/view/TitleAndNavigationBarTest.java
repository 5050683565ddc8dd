/*
 * Checks two shared bars inside real layouts. TitleBar's left area closes the screen unless a left
 * listener is set, and its right button only calls its own listener. NavigationScrollLayoutBar,
 * bound to a ViewPager with three titles, turns a tapped title into a page change through the
 * listener the test installs. It then reports the pager's selection to its own page listener and
 * colours the selected title apart from the rest.
 */
package com.teldelio.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;
import com.teldelio.user.view.commonview.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleAndNavigationBarTest {

    @Test
    public void titleBarBackClosesTheScreenUnlessItHasItsOwnListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_login_v2);
        TitleBar titleBar = activity.findViewById(R.id.tb_titlebar);
        List<String> clicks = new ArrayList<>();
        // The cast picks the callback type the lambda becomes.
        titleBar.setRightClick((TitleBar.TitleBarBackCallback) v -> clicks.add("right"));

        ScreenTestBase.click(titleBar.findViewById(R.id.btn_right));
        assertEquals(1, clicks.size());
        // A right click runs only its callback and leaves the screen open.
        assertFalse(activity.isFinishing());
        // Here the cast makes the lambda an OnTitleBarClickListener, and the left click then runs
        // it instead of closing the screen.
        titleBar.setLeftClick((TitleBar.OnTitleBarClickListener) v -> clicks.add("left"));
        ScreenTestBase.click(titleBar.findViewById(R.id.rly_left));
        assertEquals(2, clicks.size());
        assertFalse(activity.isFinishing());

        // With the listener cleared, a left click falls back to finishing the activity.
        titleBar.setLeftClick(null);
        ScreenTestBase.click(titleBar.findViewById(R.id.rly_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigationBarTitlesAndPagerFollowEachOther() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_namusement);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Three bare pages, one per title; each page view is its own key object, which
        // isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        NavigationScrollLayoutBar bar = activity.findViewById(R.id.scroll_title_bar);
        // Three titles for three pages; going by the assertions, main_blue is the colour of the
        // selected title and item_title_color that of the others.
        bar.setViewPager(activity, new String[]{"儿歌", "故事", "国学"}, pager, R.color.item_title_color, R.color.main_blue,
                15, 15, 9, true, R.color.item_title_color, 0F, 1F, 2F, 80);
        List<Integer> pages = new ArrayList<>();
        // as the screens do: a tapped title turns the pager, the pager's change is reported
        bar.setOnTitleClickListener(v -> pager.setCurrentItem((Integer) v.getTag()));
        bar.setOnNaPageChangeListener(new NavigationScrollLayoutBar.NavPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                pages.add(position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        // Titles are tagged with their page index as an Integer, so tag 1 finds the second title
        // and the click listener above reads the same tag back.
        TextView story = bar.findViewWithTag(1);
        assertEquals("故事", story.getText().toString());
        ScreenTestBase.click(story);
        assertEquals(1, pager.getCurrentItem());
        // The tap is reported exactly once, as page 1.
        assertEquals(List.of(1), pages);
        // Colours are compared as resolved ints: the tapped title takes main_blue, while the first
        // title keeps item_title_color.
        int selected = activity.getResources().getColor(R.color.main_blue);
        assertEquals(selected, story.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.item_title_color),
                ((TextView) bar.findViewWithTag(0)).getCurrentTextColor());
    }
}
