/*
 * Runs a guessing game screen that sends robot speech orders and switches between a start panel
 * and a result panel. initViews reads the robot and name extras, wires the title bar and shows
 * only the start panel. sendMessageText sends the clicked view's content description, then shows
 * the start panel again or opens the suggestion screen and closes. sendMessageTextAndShow shows
 * the result panel with the view's tag as its text, then sends the view's content description.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.NTitleBarV2;

public class GameSpeculateActivity extends BaseActivity {
    private NTitleBarV2 titleBar;
    private TextView resultText;
    TextView suggestTitleView;
    TextView suggestContentView;
    private NRobotBean robot;
    private LinearLayout startLayout;
    private LinearLayout resultLayout;

    private void hideLayouts(){
        startLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
    }

    private void initViews() {
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);//title
        titleBar.setLeftBtnText(getIntent().getStringExtra("name"));
        suggestTitleView = (TextView) findViewById(R.id.tv_suggest_title);//建议标题
        suggestContentView = (TextView) findViewById(R.id.tv_suggest_content);//建议内容
        titleBar.setRightClick(new GameSpeculateShareListener(this));
        resultText = (TextView) findViewById(R.id.tv_result);
        startLayout = (LinearLayout) findViewById(R.id.lly_start);
        resultLayout = (LinearLayout) findViewById(R.id.lly_game_result);
        hideLayouts();
        startLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_speculate);
        initViews();
    }

    /**
     * For any view id other than the two cases, both panels stay hidden after hideLayouts.
     */
    public void sendMessageText(View v) {
        String message = v.getContentDescription().toString();
        if (!TextUtils.isEmpty(message)) {
            MessageSender.sendOrderMessageWithCallback("order_robotsay", message, robot.getHxusername(),
                    new GameSpeculateCallback(this));
        }
        hideLayouts();
        switch (v.getId()){
            case R.id.btn_start:
                startLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_suggest:
                GameSuggestActivity.start(this, suggestTitleView.getText().toString(), suggestContentView.getText().toString());
                // The activity finishes after launching the suggestion screen, so going back skips
                // this game.
                finish();
                break;
        }
    }

    /**
     * The clicked view needs a tag, because its string becomes the result text. A non-empty
     * content description is sent with GameSpeculateActionCallback rather than the callback used
     * by sendMessageText.
     */
    public void sendMessageTextAndShow(View v) {
        hideLayouts();
        resultLayout.setVisibility(View.VISIBLE);
        String message = v.getContentDescription().toString();
        resultText.setText(v.getTag().toString());
        if (!TextUtils.isEmpty(message)) {
            MessageSender.sendOrderMessageWithCallback("order_robotsay", message, robot.getHxusername(),
                    new GameSpeculateActionCallback(this));
        }
    }
}
