/*
 * Drives a PullToRefreshView from the amusement layout with synthetic touches and counts the
 * header and footer refresh callbacks. threshold is 60 dp in pixels: a pull of that size must fall
 * short and three times it must trigger. Each finishing call frees the view for the next refresh.
 */
package com.teldelio.user.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.teldelio.user.R;
import com.teldelio.user.view.commonview.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pulling down refreshes, pulling up loads more; one at a time, until the screen completes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshViewTest {
    private PullToRefreshView view;
    private float threshold;
    private int headerRefreshes;
    private int footerRefreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_amusement);
        view = activity.findViewById(R.id.ptv_refresh_view);
        view.setOnHeaderRefreshListener(v -> headerRefreshes++);
        view.setOnFooterRefreshListener(v -> footerRefreshes++);
        // 60 dp converted with the display density, for example 60 px at density 1 and 120 px at
        // density 2.
        threshold = 60 * activity.getResources().getDisplayMetrics().density;
    }

    /** A finger drawn by dy pixels (down is positive) and lifted. */
    private void pull(float dy) {
        long t = SystemClock.uptimeMillis();
        // Down, one move and up at a fixed x, starting at y 300; the move covers the whole
        // distance in a single step.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    @Test
    public void aFullPullRefreshesOnceUntilCompleted() {
        pull(threshold);          // the bar follows at half speed: not far enough
        assertEquals(0, headerRefreshes);
        // Three thresholds of finger travel, halved to one and a half thresholds of bar travel, is
        // far enough to trigger.
        pull(3 * threshold);
        assertEquals(1, headerRefreshes);
        pull(3 * threshold);      // still refreshing
        pull(-3 * threshold);
        // While a header refresh is pending, this refresh() is ignored, as are the pull down and
        // pull up before it.
        view.refresh();
        assertEquals(1, headerRefreshes);
        assertEquals(0, footerRefreshes);

        // stopRefresh ends the header refresh, and only then does a pull up load more.
        view.stopRefresh();
        pull(-3 * threshold);
        assertEquals(1, footerRefreshes);
        // finishLoadMore frees the view, so refresh() fires the header listener again;
        // finishLoading ends that refresh so the last pull up counts.
        view.finishLoadMore();
        view.refresh();
        assertEquals(2, headerRefreshes);
        view.finishLoading();
        pull(-3 * threshold);
        assertEquals(2, footerRefreshes);
    }
}
