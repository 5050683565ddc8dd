/*
 * Steps a robot through a lesson in which each Button child of contentLayout is one step whose
 * hint is the content to send. Previous, next and direct taps move currentIndex and send that step
 * as a class media item through MessageSender to robot.getHxusername(). Step 1 goes as audio with
 * a code from the dance_body preference; the rest go as text in onlyRead mode. onCreate runs
 * initData before initViews, which fills the lists initData creates, then calls updateButtons and
 * startClass("1").
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;

import org.json.JSONObject;

public class TechPlanBodyActivity extends BaseActivity implements View.OnClickListener{

	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private TextView audioSendView;
	/**
	 * A value of -1 means no step has been sent yet; the enable rules in updateButtons keep
	 * previous and next from moving it outside -1 to hints.size()-1.
	 */
	private int currentIndex = -1;
	NRobotBean robot;
	private NTitleBarV2 titleBar;
	/**
	 * hints and buttons are parallel lists: index i holds the i-th Button in layout order and its
	 * hint.
	 */
	private ArrayList<String> hints = null;
	private ArrayList<Button> buttons = null;

	private Button previousButton;
	private Button nextButton;

	private void sendAudioContent(String content) {
		 String defaultCode = "40000-x43u0100140e03141417ff0d0d182d0d"
		 		+ "0d17ff0d0d1532282817b41a1a1632282818ff0d0d153228"
		 		+ "2817b41a1a1632282817" + "2d0d0d1532282818b41a1a163"
		 		+ "2282818ff0d0d17b41a1a18ff0d0d172d0d0d18ff0d0dy9az";
		String code = UserPrefs.getInstance().getValueOr("dance_body", defaultCode);
		
		// A stored empty or null string falls back to defaultCode, so audio is never sent with an
		// empty code.
		if(TextUtils.isEmpty(code)){
			sendCommandWithMode("audio", content, defaultCode);
		}else{
			sendCommandWithMode("audio", content, code);
		}
	}
	
	private void sendTextContent(String content) {
		sendCommand("text", content);
	}
	
	 final void startClass(String type) {
	        LogUtils.error(tag, "开始上课--->" + type);
	        JSONObject mediaItem = JsonUtils.buildMediaItem("class", "startClass", type, "上下课");
	        // A null media item returns before the progress dialog appears, so no dialog is left
	        // open.
	        if (mediaItem == null) {
	            return;
	        }
	        showProgressDialog();
	        String message = JsonUtils.buildDataObjMessage("iknow", mediaItem, "课堂操作");
	        MessageSender.sendOrderMessageWithCallback("robot_order_sendhx_jsondata", message, robot.getHxusername(), new TechPlanBodyCallback(this, type));
	    }
	 
	 final void showEndClassDialog() {
		 DialogUtils.showCustomConfirmDialog(this, "下课", "是否结束此次课程？", "", new TechPlanRetryListener(this), null);
	 }

	private void initData(){
		hints = new ArrayList<String>();
		buttons = new ArrayList<Button>();
		// startClass and sendCommandWithMode dereference robot, so the intent must carry
		// robot_obj.
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		
	}

	/**
	 * Highlights the step the next press would send. With 5 steps at -1, previous is off and
	 * button 0 is selected. At 2, both are on and button 3 is selected. At 4, next is off and none
	 * is selected. The -1 case needs at least one Button in buttons.
	 */
	private void updateButtons(){
		previousButton.setEnabled(true);
		nextButton.setEnabled(true);
		
		if(currentIndex<=0){
			previousButton.setEnabled(false);
		}
		
		if(currentIndex>= hints.size()-1 ){
			nextButton.setEnabled(false);
		}
		
		for(int i=0;i<buttons.size();i++){
			buttons.get(i).setSelected(false);
		}
		
		if(currentIndex==-1){
			buttons.get(0).setSelected(true);
		}
		if(currentIndex>=0&&currentIndex<hints.size()-1){
			buttons.get(currentIndex+1).setSelected(true);
		}
	}

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.lly_content);
		scrollView = (ScrollView) findViewById(R.id.sv_content);
		previousButton = (Button) findViewById(R.id.btn_previous);
		previousButton.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);

		audioSendView = (TextView) findViewById(R.id.tv_send_audio);
		audioSendView.setOnClickListener(this);
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		titleBar.setRightClick(new TechPlanBackClickListener(this));
		titleBar.setLeftClick(new TechPlanTitleBackListener(this));
		titleBar.setRightLeClick(new TechPlanSettingsListener(this));

		int childCount = contentLayout.getChildCount();
		for (int i = 0; i < childCount; ++i) {
			View view = contentLayout.getChildAt(i);
			// Non-Button children are skipped, so indices count buttons only; each button needs a
			// hint, as toString is called on it.
			if (Button.class.isInstance(view)) {
				Button button = (Button) view;
				buttons.add(button);
				hints.add(button.getHint().toString());
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		showEndClassDialog();
	}

	@Override
	public void onClick(View v) {
		LogUtils.error(tag, "发送前.currentPos--->"+ currentIndex);
		switch (v.getId()) {
		case R.id.btn_previous:
			// The index changes before the bounds check, so an out-of-range value sends nothing
			// but is kept and still passed to updateButtons.
			currentIndex--;
			if(currentIndex<0||currentIndex>=hints.size()){
				break;
			}
			if(currentIndex==1){
				sendAudioContent(hints.get(currentIndex));
			}else{
				sendTextContent(hints.get(currentIndex));
			}
			
			// Scrolls so the sent step's button sits at the top of the visible area.
			scrollView.smoothScrollTo(0, buttons.get(currentIndex).getTop());
			break;
		case R.id.btn_next:
			currentIndex++;
			if(currentIndex<0||currentIndex>=hints.size()){
				break;
			}
			if(currentIndex==1){
				sendAudioContent(hints.get(currentIndex));
			}else{
				sendTextContent(hints.get(currentIndex));
			}
			
			scrollView.smoothScrollTo(0, buttons.get(currentIndex).getTop());
			break;
		case R.id.tv_send_audio:
			 // Joins the nine codes with -- between them. For codes A and B the loop builds
			 // --A--B, and replaceFirst drops the leading -- to give A--B. A stored dance_body
			 // value replaces this default, and currentIndex is not changed.
			 String[] codes = new String[] { "2000-x42u01010e500000y48z",
					"8000-x4au0106040a0e000e0a000003140d000e010000040a0e000e0a0000yd4z",
					"15000-x53u0107011e0e000e0a000003191500031915000e0f0000021e0e000e0f0000y51z",
					"15000-x5cu0107021e0e000e0a000004191500041915000e0f0000011e0e000e0f0000y83z",
					"7000-x62u0104041407000e0f0000031407000e0f0000y88z",
					"8000-x6bu0107030a0e000e05000004141b0004141b000e050000040a11000e0a0000y38z",
					"15000-x76u0109031407000e050000011414000e0a000003191500031915000e0f0000021414000e0a0000ydaz",
					"16000-x40u0108042806000e050000011414000e0a0000043215000e0f0000021414000e0a0000y3ez",
					"8000-x47u01050e050000031e04000e050000033215000e0a0000y3cz"};
			 StringBuffer code = new StringBuffer();
			for(int i=0;i<codes.length;i++){
				code.append("--");
				code.append(codes[i]);
			}
			String defaultCode = code.toString().replaceFirst("--", "");
			String editCode = UserPrefs.getInstance().getValueOr("dance_body", defaultCode);
			sendCommandWithMode("audio", audioSendView.getHint().toString(),editCode);
			break;
		default:
			break;
		}
		LogUtils.error(tag, "发送后.currentPos--->"+ currentIndex);
		updateButtons();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tech_plan_body);

		initData();
		initViews();
		updateButtons();
		
		startClass("1");
	}
	
    public void sendEduText(View view) {
        // The tag must be an integer string matching the button's position in buttons; otherwise
        // the parse fails or the wrong step is highlighted.
        currentIndex = Integer.parseInt(view.getTag().toString()); // 获取点击按钮的索引位置
        updateButtons();
       
        if(currentIndex==1){
        	sendAudioContent(((Button) view).getHint().toString());
        }else{
			sendTextContent(((Button) view).getHint().toString());
        }
    }

    private void sendCommand(String type, String content) {
		sendCommandWithMode(type, content, "onlyRead");
	}
	
	/**
	 * Builds a class media item of the given type, content and mode, wraps it in an iknow data
	 * message, and sends it with TechPlanCallback; a null item is dropped silently.
	 */
	private void sendCommandWithMode(String type, String content,String mode) {

		JSONObject mediaItem =  JsonUtils.buildMediaItem("class", type, content, mode);
		if (mediaItem == null) {
			return;
		}
		LogUtils.error(tag,mediaItem.toString());
		String message = JsonUtils.buildDataObjMessage("iknow",
				mediaItem, "课堂内容");
		MessageSender.sendOrderMessageWithCallback("robot_order_sendhx_jsondata",
				message, robot.getHxusername(), new TechPlanCallback(this));
	}
}
