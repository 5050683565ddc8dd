/*
 * A Robolectric test of the random-text screen, which is started with a URL-encoded JSON array of
 * texts as its remark extra. It adds a third text through the title bar's add dialog and then
 * finishes through the other title-bar button, checking that the result carries the first text as
 * resInfo and the whole list, re-encoded, as remark. The edit helper finds the dialog's input
 * field by its type.
 */
package com.teldelio.user.education;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.ui.CourseRandomTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A course row's random texts: the list given, one added through the dialog, handed back encoded. */
@RunWith(RobolectricTestRunner.class)
public class RandomTextTest extends EducationTestBase {

    @Test
    public void addsTextAndHandsBackTheList() throws Exception {
        // The course editor opens it with the row's remark: the texts as URL-encoded JSON.
        CourseRandomTextActivity screen = start(CourseRandomTextActivity.class, new Intent(context, CourseRandomTextActivity.class)
                .putExtra("remark", URLEncoder.encode("[\"你好\",\"早上好\"]", "UTF-8")));
        // The list must show the two texts decoded from the remark extra.
        ListView list = screen.findViewById(R.id.lv_quick_language);
        assertEquals(2, list.getAdapter().getCount());

        // The title bar's right button opens the add dialog that getLatestDialog returns.
        click(screen.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit(dialog.getWindow().getDecorView())).setText("晚安");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The new text is appended after the two given, so it sits at index 2.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("晚安", list.getAdapter().getItem(2));

        // This title-bar button finishes the screen with a result.
        click(screen.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_le_right));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // resInfo carries only the first text of the list.
        assertEquals("你好", result.getStringExtra("resInfo"));
        // The remark is decoded before comparing, so the check covers both the order of the texts
        // and their JSON form.
        assertEquals("[\"你好\",\"早上好\",\"晚安\"]", URLDecoder.decode(result.getStringExtra("remark"), "UTF-8"));
    }

    /**
     * Depth-first search that returns the first EditText met in child order, or null if the tree
     * holds none, so the dialog's field is found by type and not by id.
     */
    private static android.view.View edit(android.view.View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = edit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
