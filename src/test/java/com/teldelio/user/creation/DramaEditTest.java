/*
 * Drives the scene editor through one new round and checks the course it hands back. The editor
 * starts with an empty course, index "-1" and the robot from CreationTestBase. Three rows are
 * filled through their pickers, and the third row's action is set by feeding it a result as if
 * from the motion editor. Saving returns the course as a serialized CourseBean in the result
 * intent. Later rows are read by child index, so each add must come before the getChildAt that
 * reads its row.
 */
package com.teldelio.user.creation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.teldelio.user.R;
import com.teldelio.user.bean.CourseBean;
import com.teldelio.user.bean.CourseGroupItemBean;
import com.teldelio.user.ui.DramaEditActivity;
import com.teldelio.user.ui.EggActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interactive scene editor, opened as the scene page opens it for a new round: a spoken
 * start, an image at the same time and an action after it are set up row by row (the action from
 * the motion editor), and saving hands the course back with the new round.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaEditTest extends CreationTestBase {

    @Test
    public void buildsARoundOfRepliesImagesAndActions() {
        // With an empty detailList there is no existing round, so the assertions below read the
        // new round at position 0.
        CourseBean course = new Gson().fromJson("{\"name\":\"小红帽\",\"detailList\":[]}", CourseBean.class);
        DramaEditActivity screen = start(DramaEditActivity.class, new Intent(context, DramaEditActivity.class)
                .putExtra("courseDetail", course).putExtra("index", "-1").putExtra("obj", robot));
        assertEquals("剧本名称：小红帽", text(screen.getWindow().getDecorView(), R.id.tv_course));
        ((EditText) screen.findViewById(R.id.et_start_word)).setText("讲故事");
        LinearLayout rows = screen.findViewById(R.id.ll_item_container);

        View first = rows.getChildAt(0);
        click(first.findViewById(R.id.tv_media_type));
        pick("语音");
        ((EditText) first.findViewById(R.id.et_content)).setText("从前有个小红帽");

        // The second row comes from btn_add on the screen, while the third comes from iv_add
        // inside the second row, so both ways of adding a row are exercised.
        click(screen.findViewById(R.id.btn_add));
        View second = rows.getChildAt(1);
        click(second.findViewById(R.id.tv_type));
        pick("同时");
        click(second.findViewById(R.id.tv_media_type));
        pick("图片");
        click(second.findViewById(R.id.tv_second));
        pick("10");

        click(second.findViewById(R.id.iv_add));
        View third = rows.getChildAt(2);
        click(third.findViewById(R.id.tv_type));
        pick("之后");
        click(third.findViewById(R.id.tv_media_type));
        pick("动作");
        click(third.findViewById(R.id.tv_content));
        // opened returns the intent the editor started for EggActionActivity without running it;
        // an action row with no action yet passes the name "请编辑动作".
        Intent edit = opened(screen, EggActionActivity.class);
        assertEquals("请编辑动作", edit.getStringExtra("actionName"));
        // 102 is the result code the motion editor sets when it saves (see EggActionTest), so the
        // row takes the returned name and code.
        shadowOf(screen).receiveResult(edit, 102, new Intent().putExtra("actionName", "挥手").putExtra("actionCode", "x41u0100011e0a1b1by00z"));
        assertEquals("挥手", text(third, R.id.tv_content));

        click(button(screen, "保存"));
        // 101 is the result code the editor sets when it hands back the edited course.
        assertEquals(101, shadowOf(screen).getResultCode());
        CourseBean saved = (CourseBean) shadowOf(screen).getResultIntent().getSerializableExtra("courseBean");
        assertEquals("讲故事", saved.getDetailList().get(0).getStartword());
        List<CourseGroupItemBean> round = saved.getDetailList().get(0).getResourseList();
        // Three rows give two top-level items, because the image row set to "同时" is nested as a
        // child of the spoken row instead of counted here.
        assertEquals(2, round.size());
        // Worked example: the spoken row encodes as operate type 2, resource type 1 and its text,
        // and the following action as operate type 1, resource type 5 with its name and code.
        assertEquals("2 1 从前有个小红帽", round.get(0).getOperateType() + " " + round.get(0).getResourseType() + " " + round.get(0).getResourseInfo());
        CourseGroupItemBean image = round.get(0).getChild().get(0);
        // The simultaneous image child encodes as operate type 0 and resource type 3, and it keeps
        // the 10 picked as its time.
        assertEquals("0 3 10", image.getOperateType() + " " + image.getResourseType() + " " + image.getResourseTime());
        assertEquals("1 5 挥手 x41u0100011e0a1b1by00z", round.get(1).getOperateType() + " " + round.get(1).getResourseType() + " "
                + round.get(1).getResourseName() + " " + round.get(1).getResourseInfo());
    }
}
