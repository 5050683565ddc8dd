/*
 * Emotion-recognition game. initViews binds the views, reads the robot from the intent and fills a
 * spinner with six EmotionItem entries. Each entry holds a prompt, a praise question for a correct
 * pick, a hint for a wrong pick, an image URL and an optional follow-up tip. Spinner selection
 * goes to EmotionSelectedListener. Image and intro clicks go to GameEmotionClickListener and
 * GameEmotionClickListener2. All of these listeners hold this activity and can read its
 * package-visible fields. sendMessageText speaks a tapped button's label through the robot.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.ArrayList;
import java.util.List;

public class GameEmotionActivity extends BaseActivity {

	TextView suggestTitle;
	TextView suggestContent;
	NRobotBean robot;
	private NTitleBar titleBar;
	Button introButton;
	Button findRightButton;
	Button findErrorButton;
	Button askButton;
	Spinner emotionSpinner;
	private ArrayAdapter<EmotionItem> emotionAdapter;
	ImageView emotionImage;
	/**
	 * Backing list for emotionAdapter. Entries are appended in initViews, so spinner position i
	 * maps to emotionItems.get(i).
	 */
	List<EmotionItem> emotionItems = new ArrayList<EmotionItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_emotion);
		initViews();
	}
	
	public void sendMessageText(View view) {
		 Button b = (Button) view;
		 String text = b.getText().toString();
		// robot is assigned in initViews, so this depends on onCreate having completed.
		MessageSender.sendOrderMessageWithCallback("order_robotsay", text,
				robot.getHxusername(), new GameEmotionCallback(this));
	}

	private void initViews() {
		titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
		titleBar.setTitle(getIntent().getStringExtra("name"));

		suggestTitle = (TextView) findViewById(R.id.tv_suggest_title);
		suggestContent = (TextView) findViewById(R.id.tv_suggest_content);
		titleBar.setRightClick(new GameEmotionSubmitListener(this));
		// Assigned after the title bar is set up but before any listener can fire, so later sends
		// always see it set.
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");

		introButton = (Button) findViewById(R.id.btn_intro);
		findRightButton = (Button) findViewById(R.id.btn_find_right);
		findErrorButton = (Button) findViewById(R.id.btn_find_error);
		askButton = (Button) findViewById(R.id.btn_ask);
		// Each listener below gets this activity as its only argument, so the buttons, image and
		// current item are reached through these fields.
		emotionImage = (ImageView) findViewById(R.id.iv_emotion);
		emotionImage.setOnClickListener(new GameEmotionClickListener(this));
		introButton.setOnClickListener(new GameEmotionClickListener2(this) );
		emotionSpinner = (Spinner) findViewById(R.id.sp_emotion);
		// Six entries in fixed order. The first two have an empty tip and the last four carry a
		// follow-up question. Listeners that read getTip should treat the empty string as "no
		// tip".
		emotionItems.add(new EmotionItem("高兴", "请你找到一个高兴的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？", "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://help.toyvendor.example:7070/photoes/gaoxing.png",""));
		emotionItems.add(new EmotionItem("惊奇", "现在请你找一个惊奇的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？", "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://help.toyvendor.example:7070/photoes/jingqi.png",""));
		emotionItems.add(new EmotionItem("生气", "现在请你找一个生气的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？", "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://help.toyvendor.example:7070/photoes/shengqi.png","遇到这样的情绪，你会做些什么能让自己感觉好一些呢？"));
		emotionItems.add(new EmotionItem("害怕", "现在请你找一个害怕的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？", "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://help.toyvendor.example:7070/photoes/haipa.png","遇到这样的情绪，你会做些什么能让自己感觉好一些呢？"));
		emotionItems.add(new EmotionItem("难过", "现在请你找一个难过的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？", "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://help.toyvendor.example:7070/photoes/nanguo.png","遇到这样的情绪，你会做些什么能让自己感觉好一些呢？"));
		emotionItems.add(new EmotionItem("厌恶", "现在请你找一个厌恶的表情。", "找对了，你遇到什么事情的时候会有这样的情绪呀？", "这个不是，再找找看，你还可以问问爸爸妈妈。", "http://help.toyvendor.example:7070/photoes/yanwu.png","遇到这样的情绪，你会做些什么能让自己感觉好一些呢？"));

		// simple_list_item_1 shows each item's toString(), which is its name.
		emotionAdapter = new ArrayAdapter<EmotionItem>(this,
				android.R.layout.simple_list_item_1, emotionItems);
		emotionSpinner.setAdapter(emotionAdapter);

		// Set after the adapter is attached. The listener can read the selected entry through
		// emotionItems.
		emotionSpinner.setOnItemSelectedListener(new EmotionSelectedListener(this) );

	}

	/**
	 * Inner, non-static class: each item keeps a reference to the enclosing activity. Its fields
	 * are set once in the constructor and only getters are exposed.
	 */
	class EmotionItem {
		private String name;
		private String instruction;
		private String question;
		private String wrongHint;
		private String imageUrl;
		private String tip;

		public EmotionItem(String name, String instruction, String question, String wrongHint, String imageUrl,String tip) {
			this.name = name;
			this.instruction = instruction;
			this.question = question;
			this.wrongHint = wrongHint;
			this.imageUrl = imageUrl;
			this.tip = tip;
		}

		public String getTip() {
			return tip;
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
		 * Overridden so ArrayAdapter shows the emotion name in the spinner and not the default
		 * object string.
		 */
		@Override
		public String toString() {
			return name;
		}
	}

}
