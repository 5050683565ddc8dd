/*
 * Checks the scene screen against the backend that ContentTestBase starts. The scenes load as two
 * groups, with group and child titles shown, and a group's send button orders the robot to play
 * that scene. A second test opens the detail hub, the more-functions menu and the scene screen for
 * two robots in turn. It then checks that the volume order from the settings popup lands in the
 * conversation of the robot opened last, which is the one lastOrder reads.
 */
package com.teldelio.user.content;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.NewMoreFunctionActivity;
import com.teldelio.user.ui.ScenePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5 (scenes): the robot's scenes from the backend show as groups with their resources; a
 * scene's play button has the robot play it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesTest extends ContentTestBase {

    @Test
    public void scenesShowAsGroupsAndOnePlaysOnTheRobot() {
        ScenePlayerActivity scenes = start(ScenePlayerActivity.class, new Intent(context, ScenePlayerActivity.class).putExtra("robot_obj", robot));
        ExpandableListView list = scenes.findViewById(R.id.exlv_scene_all);
        // Scenes come from the backend on another thread, so the test waits for the adapter to
        // fill before it counts the groups.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        View group = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        assertEquals("看动画", ((TextView) group.findViewById(R.id.tv_title)).getText().toString());
        // Group 0 is expanded so that its children, here the second one, can be read.
        list.expandGroup(0);
        View child = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        assertEquals("小星星", ((TextView) child.findViewById(R.id.tv_title)).getText().toString());

        // The group's row is found by turning group 1's packed position into a flat list position;
        // its send button orders that scene.
        click(ScreenTestBase.row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1))).findViewById(R.id.btn_scene_send));
        waitFor(() -> lastOrder() != null);
        assertEquals("order_robot_senceaudio: 2-看动画", lastOrder());
    }

    @Test
    public void settingsPopupOrdersTheRobotOpenedLast() {
        NRobotBean other = new NRobotBean();
        other.setEggid("EGG601");
        other.setHxusername("EGG601");
        // The second robot is registered on the backend too, so its screens load the way the first
        // robot's do.
        server.registerRobot("EGG601", "egg12345");
        // another robot's hub first, then this robot's: each time scenes' 设置, volume up, and a tap outside
        for (NRobotBean picked : new NRobotBean[]{other, robot}) {
            NRobotDetailActivity hub = start(NRobotDetailActivity.class, new Intent(context, NRobotDetailActivity.class).putExtra("robot_obj", picked));
            click(hub.findViewById(R.id.ib_more));
            NewMoreFunctionActivity more = start(NewMoreFunctionActivity.class, opened(hub, NewMoreFunctionActivity.class));
            click(more.findViewById(R.id.rly_dianbo));
            ScenePlayerActivity scenes = start(ScenePlayerActivity.class, opened(more, ScenePlayerActivity.class));
            click(scenes.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
            // The title bar's right button shows the settings popup; the latest popup of the
            // application is that one.
            PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            click(settings.getContentView().findViewById(R.id.ib_volume_up));
            settings.dismiss();
        }
        // lastOrder reads only ROBOT_HX's conversation, and this robot was opened second. The
        // order found there shows that the popup used the robot opened last.
        assertEquals("orderVolume: orderVolumeUp", lastOrder());
    }
}
