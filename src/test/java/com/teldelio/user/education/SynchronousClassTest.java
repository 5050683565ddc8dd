/*
 * A Robolectric test of the synchronous-class grid that calls the EducationTestBase helpers
 * statically instead of extending it, with no login. The robot is built straight from JSON. The
 * test checks the grid's eight entries, the extras that a subject cell passes to the album screen,
 * and the route that the web-lesson button passes on.
 */
package com.teldelio.user.education;

import android.content.Intent;
import android.widget.GridView;

import com.google.gson.Gson;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.EggWebviewActivity;
import com.teldelio.user.ui.SyncAlbumActivity;
import com.teldelio.user.ui.SynchronousClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The synchronous class grid (from the robot detail screen) opens a subject's albums, and the web lessons. */
@RunWith(RobolectricTestRunner.class)
public class SynchronousClassTest {

    @Test
    public void gridOpensTheSubjectsAlbumsAndTheWebLessons() {
        // Only hxusername and eggid are set, and the grid needs nothing more from the robot.
        NRobotBean robot = new Gson().fromJson("{\"hxusername\":\"EGG300\",\"eggid\":\"EGG300\"}", NRobotBean.class);
        SynchronousClassActivity grid = EducationTestBase.start(SynchronousClassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SynchronousClassActivity.class).putExtra("username", "EGG300")
                        .putExtra("moudleType", 3).putExtra("moudleName", "同步课堂").putExtra("robot_obj", robot));
        GridView classes = grid.findViewById(R.id.gv_amuse_classify);
        // The grid must hold 8 subject entries.
        assertEquals(8, classes.getCount());

        shadowOf(classes).performItemClick(2);
        Intent albums = EducationTestBase.opened(grid, SyncAlbumActivity.class);
        // All four extras are joined into one string, so a single failure shows every value; cell
        // 2 gives 英语, 教材, 小学英语 and the robot's EGG300.
        assertEquals("英语 教材 小学英语 EGG300", albums.getStringExtra("course") + " " + albums.getStringExtra("category") + " "
                + albums.getStringExtra("classify_name") + " " + albums.getStringExtra("hxusername"));

        EducationTestBase.click(grid.findViewById(R.id.btn_dk_edu));
        // The web lesson receives only a route fragment as its openUrl, not a full address.
        assertEquals("#/pages/app/egg-edu", EducationTestBase.opened(grid, EggWebviewActivity.class).getStringExtra("openUrl"));
    }
}
