/*
 * Feedback form with a title and a body. It keeps an unsent draft in UserPrefs between visits and
 * posts a valid entry to the server. initViews restores the saved draft into both fields and wires
 * the send and title-bar buttons. The back key goes through saveDraft, which stores the current
 * text and finishes. The send button runs submitFeedback, which checks the fields in order and, on
 * the first failure, only shows a toast.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.DeviceInfoUtils;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 问题反馈
 */
public class QuestionFeedbackActivity extends BaseActivity implements View.OnClickListener{

    private NTitleBarV2 titleBar;
    private EditText titleEdit;
    private EditText contentEdit;
    private Button sendButton;

    /**
     * isSave true writes "" to clear the stored draft, and false stores the current text. A field
     * whose text is empty is skipped, so its previously stored value stays: a stored title "A"
     * comes back even after the field was emptied.
     */
    void saveDraft(boolean isSave) {
        if(titleEdit.getText()!=null && StringUtils.isNotEmpty(titleEdit.getText().toString())) {
            UserPrefs.getInstance().putValue("question_feedback_title", isSave ? "" : titleEdit.getText().toString());
        }
        if(contentEdit.getText()!=null && StringUtils.isNotEmpty(contentEdit.getText().toString())) {
            UserPrefs.getInstance().putValue("question_feedback_text", !isSave ? contentEdit.getText().toString() : "");
        }
        // Finishes in every case, whether or not anything was written.
        finish();
    }

    private void initViews() {
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        titleEdit = (EditText) findViewById(R.id.et_question_title);
        contentEdit = (EditText) findViewById(R.id.et_question_text);
        sendButton = (Button) findViewById(R.id.btn_question_send);
        sendButton.setOnClickListener(this);
        // Each field is restored only when its stored value is non-empty. setSelection then puts
        // the cursor after the restored text.
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getValue("question_feedback_title"))) {
            titleEdit.setText(UserPrefs.getInstance().getValue("question_feedback_title"));
            titleEdit.setSelection(titleEdit.length());
        }
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getValue("question_feedback_text"))) {
            contentEdit.setText(UserPrefs.getInstance().getValue("question_feedback_text"));
            contentEdit.setSelection(contentEdit.length());
        }
        titleBar.setLeftClick(new QuestionFeedbackBackClickListener(this));
    }

    public void onClick(View v) {
        if(v.getId() == R.id.btn_question_send) {
            submitFeedback(false, titleEdit.getText().toString(), contentEdit.getText().toString());
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_feedback_v2);
        initViews();
    }

    /**
     * saveDraft(false) stores the current text and finishes, and the key event still goes on to
     * super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveDraft(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in this order: title present, title at most 20 characters (21 is rejected),
     * content present, no emoji in either field. Only the first failure is shown.
     */
    private void submitFeedback(boolean isBackClick, String title, String content) {
        if (TextUtils.isEmpty(title)) {
            showToastMessage("标题不能为空~");
        } else if (title.length() > 20) {
            showToastMessage("标题长度不能超过20个字~");
        } else if (TextUtils.isEmpty(content)) {
            showToastMessage("内容不能为空~");
        } else if (EmojiUtils.containsEmoji(title) || EmojiUtils.containsEmoji(content)) {
            showToastMessage("主题或内容不能包含表情");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("loginkey", UserPrefs.getInstance().getLoginKey());
            // The body sent is prefixed with the app version, device model and OS version, as
            // "【V<version>-<model>-Android<os>】<content>".
            params.put("content", "【V" + StringUtils.getVersionName(this) + "-"
                    + DeviceInfoUtils.getModel() + "-" + "Android" + DeviceInfoUtils.getOsVersion() + "】" + content);
            params.put("theme", title);
            // onClick always passes false for isBackClick. FeedbackCallback receives the server
            // reply.
            super.postEncryptedMap(isBackClick, true, "userctrlegg", "questionfeedback", params, new FeedbackCallback(this));
        }
    }
}
