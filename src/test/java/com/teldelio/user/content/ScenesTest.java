package com.teldelio.user.content;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.ScenePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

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
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        View group = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        assertEquals("看动画", ((TextView) group.findViewById(R.id.tv_title)).getText().toString());
        list.expandGroup(0);
        View child = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        assertEquals("小星星", ((TextView) child.findViewById(R.id.tv_title)).getText().toString());

        click(ScreenTestBase.row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1))).findViewById(R.id.btn_scene_send));
        waitFor(() -> lastOrder() != null);
        assertEquals("order_robot_senceaudio: 2-看动画", lastOrder());
    }
}
