/*
 * Lets the user set a bind password with an expiry for a robot. submitPassword checks the typed
 * password and needs an hour choice in selectedIndex, whose picker dialog doTime opens.
 * setBindPassword then posts the password and expiry to the server with a SetOrderCtrolCallback.
 * Pressing back and finishWithResultOk both end the screen with RESULT_OK.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WeekPickerDialogV2;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetOrderActivity extends BaseActivity {
	private NTitleBarV2 titleBar;
	private NRobotBean robot;
	private Button confirmButton;
	private EditText passwordEdit;
	private Spinner timeSpinner;
	private ArrayAdapter<String> timeAdapter;
	EditText timeEdit;
	/**
	 * These labels feed the time spinner, and the entry at index 0 is a prompt, not a period.
	 */
	private String[] expiryLabels={"有效期","4小时","8小时","1天","2天","1周","1个月","永久"};
	private int[] expiryHours={1,4,8,24,48,168,720,2400};
	/**
	 * A value of -1 means no hour has been picked. Otherwise it indexes hourLabels: 0 to 47 mean 1
	 * to 48 hours, and 48 means permanent.
	 */
	int selectedIndex=-1;
	WeekPickerDialogV2 timePopup=null;
	/**
	 * initViews fills this with 48 hour entries and then one permanent entry, 49 in all.
	 * submitPassword treats the last index as permanent.
	 */
	List<String> hourLabels=new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_order_v2);
		initViews();
	}
	// 初始化views
	private void initViews() {
		robot=(NRobotBean)this.getIntent().getSerializableExtra("robot_obj");
		UserPrefs.getInstance().putValue("isFirstBindEgg", "");
		titleBar=(NTitleBarV2)findViewById(R.id.tb_titlebar);
		confirmButton=(Button)findViewById(R.id.btn_sure);
		confirmButton.setOnClickListener(new SetOrderClickListener(this));
		titleBar.setRightClick(new SetOrderTitleBarListener(this));
		if(expiryLabels!=null){
			timeAdapter=new ArrayAdapter<String>(this, R.layout.sp_title, expiryLabels);
			timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
			timeEdit=(EditText)findViewById(R.id.btn_time);
			timeSpinner=(Spinner)findViewById(R.id.sp_time);
			passwordEdit=(EditText)findViewById(R.id.et_order);
			timeSpinner.setAdapter(timeAdapter);
			for (int i = 1; i <=48; i++) {
				hourLabels.add(i+"      小时");
			}
			hourLabels.add("永      久");
		}
	}
	
	final void submitPassword() {
		String password=passwordEdit.getText().toString();	
		// Trimming first makes an all-space entry such as "   " count as empty.
		if(TextUtils.isEmpty(password.trim())){
			showToastMessage("口令不能为空");
			return;
		}
		// Inner spaces are rejected on their own, so "ab cd" fails here even though it passes the
		// blank check.
		if(password.contains(" ")){
			showToastMessage("口令不能包含空格");
			return;
		}
		// Length counts UTF-16 chars: "abc" gets the length toast and "abcd" passes. The emoji and
		// expiry checks run only for lengths 4 to 8.
		if(password.length()>=4&&password.length()<=8){		
			if(EmojiUtils.containsEmoji(password)){
				showToastMessage("口令不能包含表情");
				return ;
			}
			if(selectedIndex==-1){
				showToastMessage("请选择正确的有效期");
				return;
			}else{
				// The expiry string comes from the index. The last index (48) sends "0" for
				// permanent, and any other index sends index+1 hours, so index 3 sends "4".
				LogUtils.error(tag, "设置前的时间=="+(selectedIndex==hourLabels.size()-1?"0":(selectedIndex+1)+""));
				 setBindPassword(password,selectedIndex==hourLabels.size()-1?"0":(selectedIndex+1)+"");
			}
		}else{
			showToastMessage("口令长度为4-8位字符");
		}
	}

	public void doTime(View view){
		// Each call builds a new dialog over the same hourLabels and sets its listener after
		// showing it.
		timePopup = new WeekPickerDialogV2(SetOrderActivity.this, hourLabels);
	    timePopup.show();
		timePopup.setListener(new SetOrderSpinnerListener(this));
	}
	
	public void finishWithResultOk() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK first, then the superclass still handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			finishWithResultOk();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void setBindPassword(String password, String pwddate) {
		Map<String, String> params = new HashMap<String, String>();
		UserPrefs userPrefs=UserPrefs.getInstance();
		params.put("loginkey",userPrefs.getLoginKey());
		// The eggid is read from the robotNo extra, not from the robot_obj bean loaded in
		// initViews.
		params.put("eggid", getIntent().getStringExtra("robotNo"));
		params.put("pwd",password);
		params.put("pwddate",pwddate);
		postEncryptedMap(true,true,"userctrlegg","setbindpwd",params,new SetOrderCtrolCallback(this));
	}	
}
