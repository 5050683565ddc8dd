/*
 * Lets the user send a line of text for the robot to speak, either typed or copied from a picker
 * of saved quick phrases. The phrase list is one ArrayList handed to the picker once in initViews
 * and refilled in place from shared preferences on every onResume, so it stays empty until the
 * first resume. Sending goes through MessageSender with the user name from the launching intent,
 * and a checked loop box marks the text with a prefix.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.CareMessages;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.PreferenceKeys;
import com.teldelio.user.view.PickerView;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ControlTextActivity extends BaseActivity implements
        android.view.View.OnClickListener {
    private NTitleBarV2 titleBar;
    EditText contentEdit;
    private Button sendButton;
    private PickerView pickerView;
    private ImageButton sureButton, addButton;
    CheckBox loopCheckBox;
    TextView loopTextView;
    /**
     * Replaced in initViews by the "username" extra, which is null if the intent does not carry
     * it.
     */
    private String username = "";
    /**
     * Read by the sure button; if the picker reports it was not touched, this is first overwritten
     * with the entry at the picker's current index.
     */
    String selectedText = "";
    /**
     * The same instance is given to the picker, and loadRobotTexts only clears and refills it, so
     * the picker never needs to be handed a new list.
     */
    List<String> robotTextList = new ArrayList<String>();

    final void exit() {
        this.finish();
    }

    private void initViews() {
        this.titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        this.contentEdit = (EditText) findViewById(R.id.et_control_text);
        this.sendButton = (Button) findViewById(R.id.btn_control_send_et);
        this.pickerView = (PickerView) findViewById(R.id.pv_robot_text);
        this.sureButton = (ImageButton) findViewById(R.id.ib_control_sure);
        this.addButton = (ImageButton) findViewById(R.id.ib_control_add);
        this.loopCheckBox = (CheckBox) findViewById(R.id.cb_loop);
        this.loopTextView = (TextView) findViewById(R.id.tv_loop);
        this.sureButton.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        // 适配
        this.pickerView.alignMode = 0;
        this.pickerView.maxTextSize = 40;
        this.pickerView.minTextSize = 30;
        this.pickerView.sideItemCount = 2;
        this.username = this.getIntent().getStringExtra("username");
        this.titleBar.setLeftClick(new ControlTextTitleClickListener(this));
        // At this point the list is still empty; onResume, which runs after onCreate, fills it.
        this.pickerView.setData(robotTextList);
        // 滚动时的回调
         this.pickerView.setOnSelectListener(new
         ControlTextPickerListener(this));
        this.loopCheckBox
                .setOnCheckedChangeListener(new ControlTextCheckedListener(
                        this));
        this.loopTextView.setOnClickListener(new ControlTextClickListener(this));
    }

    public void clickEvent(View v) {
        // Empty text and text with emoji are rejected with a toast before anything is sent.
        if (v.getId() == R.id.btn_control_send_et) { // 文字说话
            String command = this.contentEdit.getText().toString();
            if (TextUtils.isEmpty(command)) {
                this.showToastMessage("内容不能为空");
                return;
            }
            if (EmojiUtils.containsEmoji(command)) {
                this.showToastMessage("内容不能包含表情");
                return;
            }
            // With the loop box checked the text gets a "----" prefix, so "hello" is sent as
            // "----hello"; unchecked it is sent as typed.
            MessageSender.sendOrderMessageWithCallback("order_robotsay", this.loopCheckBox
                    .isChecked() ? "----" + command : command, this.username, new ControlTextCallback(
                    this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_control_sure:
                LogUtils.error(tag, "默认=="
                        + this.robotTextList.get(this.pickerView.selectedIndex));
                // When the picker was not touched, selectedText is taken from the picker's current
                // index; otherwise it keeps the value stored earlier.
                if (!this.pickerView.isSelected())// 没有触摸过，默认text
                    this.selectedText = this.robotTextList
                            .get(this.pickerView.selectedIndex);
                this.contentEdit.setText(selectedText);
                // Puts the cursor after the inserted phrase so the user can keep typing at the
                // end.
                this.contentEdit.setSelection(selectedText.length());
                break;
            case R.id.ib_control_add:
                // When the user comes back, onResume reloads the phrases, so entries saved under
                // the quick-phrase key show up in the picker.
                this.startActivity(new Intent(this, QuickLanguageActivity.class));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_text_v2);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            this.exit();
        // After finish() the back event is still passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the picker in step with edits made on other screens.
        this.loadRobotTexts(this, PreferenceKeys.QUICK_LANGUAGE_KEY);
    }

    private void loadRobotTexts(Context context, String prefsName) {
        // Clearing first stops repeated resumes from appending duplicate phrases.
        this.robotTextList.clear();
        // prefsName is used both as the preferences file name and as the key of the stored JSON
        // array.
        SharedPreferences preferences = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        try {
            // A missing value parses as an empty array and so falls back to the built-in care
            // messages.
            JSONArray jsonArray = new JSONArray(preferences.getString(
                    prefsName, "[]"));
            LogUtils.error(tag, "jsonArray------->" + jsonArray.length());
            // Stored phrases fully replace the defaults; the built-in messages appear only when
            // nothing is stored.
            if (jsonArray.length() == 0)
                for (int i = 0; i < CareMessages.careMessages.length; i++)
                    this.robotTextList.add(CareMessages.careMessages[i]);
            else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-string element throws ClassCastException here, caught below, which
                    // leaves only the entries added before it.
                    String string = (String) jsonArray.get(i);
                    // Entries are stored as key=text and everything after the first '=' is kept:
                    // "3=good morning" gives "good morning", "a=b=c" gives "b=c". Entries with no
                    // '=' are skipped.
                    String[] strings = string.split("=", 2);
                    if (strings.length > 1)
                        this.robotTextList.add(strings[1]);
                }
                LogUtils.error(tag, "robotTextList.size()---------->"
                        + this.robotTextList.size());
            }
        } catch (Exception e) {
            // On a parse or cast error the list keeps whatever was added before the failure, which
            // may be nothing.
            e.printStackTrace();
        }
    }
}
