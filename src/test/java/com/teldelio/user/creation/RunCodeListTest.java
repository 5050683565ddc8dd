/*
 * Saves two dances from the dance editor, then follows the saved-program list it opens: listing,
 * deleting after a prompt, and picking one back into the editor. Each screen is started from the
 * intent the previous screen launched, and results go back with returnResult, so every step
 * depends on the one before it. The delete check reads the UserPrefs key dance_code_01, under
 * which the dance editor keeps the first saved dance.
 */
package com.teldelio.user.creation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.ui.DanceEditActivity;
import com.teldelio.user.ui.PromptDialogActivity;
import com.teldelio.user.ui.RunCodeListActivity;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The saved programs of a kind, read from the dance editor: the two saved dances are listed, one
 * is deleted after the prompt, and the other is picked and opens in the editor again.
 */
@RunWith(RobolectricTestRunner.class)
public class RunCodeListTest extends CreationTestBase {

    /**
     * Saves the editor's current program under the given name through the save popup.
     */
    private static void save(DanceEditActivity editor, String name) {
        click(button(editor, "保存"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_name)).setText(name);
        click(popup.findViewById(R.id.btn_yes));
    }

    @Test
    public void listsDeletesAndPicksSavedDances() {
        DanceEditActivity editor = start(DanceEditActivity.class, new Intent(context, DanceEditActivity.class)
                .putExtra("username", robot.getHxusername()).putExtra("obj", robot));
        EggActionTest.step(editor, 0, "100");
        save(editor, "前进舞");
        // Clearing between saves makes the second dance hold only its own step.
        click(button(editor, "清空"));
        EggActionTest.step(editor, 1, "60");
        save(editor, "后退舞");
        click(button(editor, "清空"));

        click(button(editor, "读取"));
        Intent read = shadowOf(editor).getNextStartedActivity();
        RunCodeListActivity list = start(RunCodeListActivity.class, read);
        ListView rows = list.findViewById(R.id.lv_data);
        assertEquals(2, rows.getCount());
        // The first dance saved is listed first.
        assertEquals("前进舞", text(rows.getAdapter().getView(0, null, rows), R.id.tv_title));

        // A long press asks for confirmation through PromptDialogActivity instead of deleting at
        // once.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        Intent ask = shadowOf(list).getNextStartedActivity();
        PromptDialogActivity prompt = start(PromptDialogActivity.class, ask);
        click(prompt.findViewById(R.id.btn_yes));
        returnResult(list, ask, prompt);
        assertEquals(1, rows.getAdapter().getCount());
        // After the delete, dance_code_01, where the first dance was kept, reads empty.
        assertEquals("", UserPrefs.getInstance().getString(context, "dance_code_01", ""));

        // Position 0 now holds the second dance; picking it finishes the list, and its result goes
        // back to the editor.
        rows.performItemClick(null, 0, 0);
        returnResult(editor, read, list);
        String frame = text(editor.getWindow().getDecorView(), R.id.tv_orders);
        // One backward segment shows that the remaining dance, not the deleted one, was loaded.
        assertTrue(frame, frame.matches("x[0-9a-f]{2}u010001" + "161e1e1e" + "y[0-9a-f]{2}z"));
        assertEquals("开始\n↓\n后退60厘米\n↓\n", text(editor.getWindow().getDecorView(), R.id.tv_orders_intro));
    }
}
