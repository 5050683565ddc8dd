/*
 * Runs an emotion-finding game screen that drives a robot through chat orders. initViews reads the
 * robot and name extras, wires the title bar, image and intro button listeners, and fills a fixed
 * list of six emotions shown in a spinner. sendMessageText, the click handler for the game
 * buttons, sends the clicked view's content description as an order_robotsay order to the robot's
 * getHxusername value. It then hides both panels and either shows the result panel or opens the
 * suggestion screen and closes. Every call to hideLayouts is followed by showing one panel, or the
 * screen is left with neither.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.List;

public class GamePlayEmotionActivity extends BaseActivity {
    private NTitleBarV2 titleBar;
    TextView suggestTitleView;
    TextView suggestContentView;
    /**
     * Taken from the robot_obj intent extra in initViews; sendMessageText uses its getHxusername
     * value as the recipient of each order.
     */
    NRobotBean robot;
    Button introButton;
    Button findRightButton;
    Button findErrorButton;
    Button askButton;
    Spinner emotionSpinner;
    ImageView emotionImage;
    /**
     * Filled once in initViews and used as the backing list of the spinner adapter, so an
     * emotion's index here is its spinner position.
     */
    List<Emotion> emotions = new ArrayList<>();
    private ArrayAdapter<Emotion> adapter;
    private LinearLayout startLayout;
    LinearLayout resultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameplay_emotion);
        initViews();
    }

    /**
     * The order is sent before the layouts change, so even the suggest button sends its text
     * before the activity finishes. An empty content description sends nothing, but the layouts
     * are still updated.
     */
    public void sendMessageText(View v) {
        String message = v.getContentDescription().toString();
        if (!TextUtils.isEmpty(message)) {
            MessageSender.sendOrderMessageWithCallback("order_robotsay", message, robot.getHxusername(),
                    new GamePlayEmotionCallback(this));
        }
        hideLayouts();
        // Any view id not listed here leaves both panels hidden, because hideLayouts has already
        // run.
        switch (v.getId()) {
            case R.id.btn_game_start:
                resultLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_suggest:
                //跳到游戏建议界面
                GameSuggestActivity.start(this, suggestTitleView.getText().toString(), suggestContentView.getText().toString());
                // finish closes the game after the suggestion screen is launched, so going back
                // does not return to it.
                finish();
                break;
            case R.id.btn_find_error:
            case R.id.btn_find_right:
            case R.id.btn_ask:
                resultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides the start and result panels; each caller then makes the one panel it wants visible.
     */
    final void hideLayouts() {
        startLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
    }

    private void initViews() {
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        titleBar.setLeftBtnText(getIntent().getStringExtra("name"));
        suggestTitleView = (TextView) findViewById(R.id.tv_suggest_title);//建议标题
        suggestContentView = (TextView) findViewById(R.id.tv_suggest_content);//建议内容

        titleBar.setRightClick(new GameSuggestClickListener(this));

        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        introButton = (Button) findViewById(R.id.btn_intro);
        findRightButton = (Button) findViewById(R.id.btn_find_right);
        findErrorButton = (Button) findViewById(R.id.btn_find_error);
        askButton = (Button) findViewById(R.id.btn_ask);
        emotionImage = (ImageView) findViewById(R.id.iv_emotion);
        emotionSpinner = (Spinner) findViewById(R.id.sp_emotion);

        emotionImage.setOnClickListener(new GamePlayEmotionClickListener(this));
        introButton.setOnClickListener(new EmotionSendClickListener(this));
        //初始化数据
        emotions.add(new Emotion("高兴", "请你找到一个高兴的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？",
                "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://media.playhost.example:7070/photoes/gaoxing.png", ""));
        // Arguments follow the Emotion constructor order: name, instruction, question after a
        // correct pick, hint after a wrong pick, image URL and advice. Only the entry above and
        // this one pass empty advice.
        emotions.add(new Emotion("惊奇", "现在请你找一个惊奇的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？",
                "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://media.playhost.example:7070/photoes/jingqi.png", ""));
        emotions.add(new Emotion("生气", "现在请你找一个生气的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？",
                "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://media.playhost.example:7070/photoes/shengqi.png", "遇到这样的情绪，你会做些什么能让自己感觉好一些呢？"));
        emotions.add(new Emotion("害怕", "现在请你找一个害怕的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？",
                "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://media.playhost.example:7070/photoes/haipa.png", "遇到这样的情绪，你会做些什么能让自己感觉好一些呢？"));
        emotions.add(new Emotion("难过", "现在请你找一个难过的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？",
                "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://media.playhost.example:7070/photoes/nanguo.png", "遇到这样的情绪，你会做些什么能让自己感觉好一些呢？"));
        emotions.add(new Emotion("厌恶", "现在请你找一个厌恶的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？",
                "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://media.playhost.example:7070/photoes/yanwu.png", "遇到这样的情绪，你会做些什么能让自己感觉好一些呢？"));
        // ArrayAdapter labels each row with the item's toString, so the spinner lists the emotion
        // names.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, emotions);
        emotionSpinner.setAdapter(adapter);
        emotionSpinner.setOnItemSelectedListener(new EmotionSpinnerListener(this));
        startLayout = (LinearLayout)findViewById(R.id.lly_start);
        resultLayout = (LinearLayout)findViewById(R.id.lly_game_result);
        // Hiding both panels and then showing the start panel means the game opens on the start
        // panel only.
        hideLayouts();
        startLayout.setVisibility(View.VISIBLE);
    }

    //自用表情实体类
    class Emotion {
        private String name;
        private String instruction;
        private String question;
        private String wrongHint;
        private String imageUrl;
        private String advice;

        public Emotion(String name, String instruction, String question, String wrongHint, String imageUrl, String advice) {
            this.name = name;
            this.instruction = instruction;
            this.question = question;
            this.wrongHint = wrongHint;
            this.imageUrl = imageUrl;
            this.advice = advice;
        }

        public String getAdvice() {
            return advice;
        }

        public String getWrongHint() {
            return wrongHint;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getQuestion() {
            return question;
        }

        /**
         * Returns only the name, because the spinner adapter uses toString as each row's text.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
