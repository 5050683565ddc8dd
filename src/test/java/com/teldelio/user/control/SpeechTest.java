/*
 * Checks that three speech screens put what the robot should say into its chat conversation: typed
 * text, a picked sentence, and a quick phrase that is added, edited, sent and then deleted. Each
 * screen is opened by the base class's open with the robot's chat user, after its login. The
 * phrase form is built from the Intent the list started, and its result is handed back to the list
 * by hand. The final check compares the decrypted orders in the order they reached the
 * conversation.
 */
package com.teldelio.user.control;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ui.ControlTextActivity;
import com.teldelio.user.ui.CtrolTextActivity;
import com.teldelio.user.ui.QuickLanguageActivity;
import com.teldelio.user.ui.QuickLanguageAddActivity;
import com.teldelio.user.ui.SentenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: text for the robot to say, the sentence list, and the quick phrases kept and sent. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest extends ControlTestBase {

    @Test
    public void typedTextSentencesAndAQuickPhraseReachTheRobot() {
        CtrolTextActivity text = open(CtrolTextActivity.class);
        type(text, R.id.et_text, "大家好");
        click(text, R.id.btn_send_et);

        SentenceActivity sentences = open(SentenceActivity.class);
        ListView sentenceList = sentences.findViewById(R.id.lv_datas);
        // Row 20 is picked here, and the final check reads the same position back from the
        // adapter, so the test need not know the sentence's text.
        shadowOf(sentenceList).performItemClick(20);

        // A phrase is added and edited; the text control screen offers it and sends it; then it is deleted.
        QuickLanguageActivity phrases = open(QuickLanguageActivity.class);
        ListView list = phrases.findViewById(R.id.lv_quick_language);
        // The title bar's right button starts the add form, whose Intent is taken from the shadow
        // on the next line.
        click(phrases.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        save(phrases, shadowOf(phrases).getNextStartedActivity(), "早上好");
        assertEquals("早上好", ((TextView) list.getChildAt(0).findViewById(R.id.tv_quick_item_content)).getText().toString());
        // Tapping the row opens the form again to edit it. A count of 1 after saving shows that
        // the edit replaced the phrase instead of adding a second one.
        list.performItemClick(list.getChildAt(0), 0, 0);
        save(phrases, shadowOf(phrases).getNextStartedActivity(), "早上好呀");
        assertEquals(1, list.getAdapter().getCount());

        ControlTextActivity control = open(ControlTextActivity.class);
        click(control, R.id.ib_control_sure);
        click(control, R.id.btn_control_send_et);
        // The success toast may show only after more looper runs, so waitFor polls for it instead
        // of checking at once.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) control.findViewById(R.id.et_control_text)).getText().toString());

        swipeDelete(list, 0);
        // Deleting asks for confirmation in a dialog, and its sure button removes the row.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals(0, list.getAdapter().getCount());

        // Only three orders arrive: the phrase is sent once, with its edited text, and the edit
        // and the delete send nothing.
        assertEquals(Arrays.asList("order_robotsay: 大家好",
                "order_robotsay: " + sentenceList.getAdapter().getItem(20),
                "order_robotsay: 早上好呀"), orders());
    }

    /** The add/edit form that the list opened, filled in and saved, and its result handed back. */
    private static void save(QuickLanguageActivity phrases, Intent opened, String content) {
        QuickLanguageAddActivity form = Robolectric.buildActivity(QuickLanguageAddActivity.class, opened).setup().get();
        type(form, R.id.et_quick_language, content);
        click(form, R.id.btn_save);
        // The form's result code reaches the list with no data, which is how the list learns that
        // a phrase was saved.
        shadowOf(phrases).receiveResult(opened, shadowOf(form).getResultCode(), null);
        idle();
    }

    /** A leftward swipe over the row, then its delete button. */
    private void swipeDelete(ListView list, int position) {
        View row = list.getChildAt(position);
        // The events go through the row's vertical middle. For example, a row from 0 to 100 gives
        // 50.
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag moves 200 pixels left, from x 300 to 100, in steps, so that it reads as a swipe
        // over the row.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, y, 0));
        PopupWindow popup = shadowOf((android.app.Application) context).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.delete));
    }
}
