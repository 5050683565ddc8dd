/*
 * Shows the robot's feature switches, sets their starting state from stored preferences and from
 * the static permission flags on RobotsActivity, and sends robot orders when a switch is toggled.
 * onClick flips the tapped view's selected state first. Some switches then store a preference and
 * send their own order at once. Others write a '1' or '0' character into the shared switchStates
 * array and set sendPending, so the end of onClick packs the array into one combined command.
 * sentOrder sends that same combined command plus the auto-charge order. The security switch
 * changes permission through replacePermission, either directly or after a confirmation dialog.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.RobotCommandBuilder;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.HashMap;
import java.util.Map;

/**
 *开关设置
 */
public class SwitchOpenActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton switch_linehead;// 读头开关
	private ImageButton switch_infrared;// 红外线开关
	private ImageButton switch_camera;// 拍照开关
	private ImageButton switch_ele;   // 自动充电开关
	private ImageButton switch_voice;   // 语音开关
	private ImageButton switch_trumpet;   // 喇叭开关
	ImageButton security;    //守护模式
	private ImageButton switch_light_breath;   // 呼吸灯开关
	private ImageButton switch_disturb_mode;  //防干扰模式开关
	private ImageButton switch_auto_talk;  //主动交流开关
	private Button btn_check_robot_version;  //机器人版本升级

	/**
	 * Used only by the voice switch, to build the action command sent with the direction order.
	 */
	private RobotCommandBuilder timeCommandBuilder;
	// 硬件开关：
	char[] switchStates = { '1', '1', '1', '1', '1' };// 默认开
	/**
	 * String copy of switchStates, taken just before each combined send; with the defaults it
	 * becomes "11011", because index 2 is forced to '0'.
	 */
	private String switchCode = "";

	private String username = "";
	private String permissionType = "";

	private NTitleBarV2 title_bar;

	/**
	 * Reset at the start of every onClick and set true only by the read-head, infrared and trumpet
	 * cases, so only those three trigger the combined command.
	 */
	private boolean sendPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_open_v2);
		initViews();
	}

	/**
	 * 由开关位串生成指令
	 */
	private String buildSwitchCommand() {

		// Five state characters plus three zeros give eight characters, e.g. "11011" becomes
		// "11011000". If switchCode has not been assigned yet, only "000" is passed on.
		String switchCodes = switchCode + "000";
		LogUtils.error(tag, "转成十进制==" + switchCodes);

		return NOrderUtils.getInstance().buildBinaryCommand(switchCodes);
	}


	private void initViews() {
		// Either extra can be null when absent; username is the target of every order sent here.
		username = getIntent().getStringExtra("username");
		permissionType = getIntent().getStringExtra("permission_type");
		timeCommandBuilder = new RobotCommandBuilder();
		//标题栏右侧
		title_bar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		title_bar.setRightClick(new SwitchHelpClickListener(this));

		//灯光呼吸开关
		switch_light_breath = (ImageButton) findViewById(R.id.ib_switch_light_breath);
		// Selected unless the stored value is exactly "0", so a missing preference shows the light
		// as on.
		boolean isBreathLightSwitch = !SwitchOpenActivity.OFF_VALUE.equals(UserPrefs.getInstance().getValueOr("lightSwitch",SwitchOpenActivity.ON_VALUE));
		switch_light_breath.setSelected(isBreathLightSwitch);
		switch_light_breath.setOnClickListener(this);

		//防干扰模式开关
		switch_disturb_mode = (ImageButton) findViewById(R.id.ib_switch_disturb);
		switch_disturb_mode.setOnClickListener(this);
		// On only when the stored value is exactly "1"; if getValue returns null, equals gives
		// false and the switch starts off.
		boolean disturb = SwitchOpenActivity.ON_VALUE.equals(UserPrefs.getInstance().getValue("disturbSwitch"));
		switch_disturb_mode.setSelected(disturb);

		// 读头开关
		switch_linehead = (ImageButton) findViewById(R.id.ib_switch_test_liftoff);

		// 红外线开关
		switch_infrared = (ImageButton) findViewById(R.id.ib_switch_test_infrared);
		// Provisional; replaced below only when permissionFlag1 is non-empty.
		switch_infrared.setSelected(true);
		// 拍照开关
		switch_camera = (ImageButton) findViewById(R.id.ib_switch_test_camera);

		// 自动充电开关
		switch_ele = (ImageButton) findViewById(R.id.ib_switch_test_electricize);
		// Provisional; always replaced by the "autocharge" preference further down.
		switch_ele.setSelected(true);

		//机器人检查更新
		btn_check_robot_version = (Button) findViewById(R.id.btn_check_robot_version);

		// 语音播放开关
		switch_voice = (ImageButton) findViewById(R.id.ib_switch_test_voice);
		// 喇叭灯光模式开关
		switch_trumpet = (ImageButton) findViewById(R.id.ib_switch_test_trumpet);

		//主动交流开关
		switch_auto_talk = (ImageButton) findViewById(R.id.ib_switch_auto_talk);
		boolean autoTalkOn = SwitchOpenActivity.ON_VALUE.equals(UserPrefs.getInstance().getValueOr("autoTalkSwitch", SwitchOpenActivity.ON_VALUE));
		switch_auto_talk.setSelected(autoTalkOn);

		// Provisional; replaced below only when permissionFlag3 is non-empty.
		switch_trumpet.setSelected(true);

		LogUtils.error(tag, "RobotsActivity.switch_liftoff---->" + RobotsActivity.permissionFlag0);
		LogUtils.error(tag, "RobotsActivity.switch_infrared---->" + RobotsActivity.permissionFlag1);
		LogUtils.error(tag, "RobotsActivity.switch_electricize---->" + RobotsActivity.permissionFlag2);
		LogUtils.error(tag, "RobotsActivity.switch_trumpet---->" + RobotsActivity.permissionFlag3);

		// Each non-empty flag seeds both the view and the matching switchStates slot from its
		// first character; an empty flag leaves the default '1' in the array.
		if (!TextUtils.isEmpty(RobotsActivity.permissionFlag0)) {
			switch_linehead.setSelected(ON_VALUE.equals(RobotsActivity.permissionFlag0));
			switchStates[0] = RobotsActivity.permissionFlag0.charAt(0);
		}
		if (!TextUtils.isEmpty(RobotsActivity.permissionFlag1)) {
			switch_infrared.setSelected(ON_VALUE.equals(RobotsActivity.permissionFlag1));
			switchStates[1] = RobotsActivity.permissionFlag1.charAt(0);
		}
		// This flag only seeds slot 3; the charging view's state comes from the "autocharge"
		// preference instead.
		if (!TextUtils.isEmpty(RobotsActivity.permissionFlag2)) {
			switchStates[3] = RobotsActivity.permissionFlag2.charAt(0);
		}

		boolean autocharge = SwitchOpenActivity.ON_VALUE.equals(UserPrefs.getInstance().getValueOr("autocharge", SwitchOpenActivity.ON_VALUE));
		switch_ele.setSelected(autocharge);

		if (!TextUtils.isEmpty(RobotsActivity.permissionFlag3)) {
			switch_trumpet.setSelected(ON_VALUE.equals(RobotsActivity.permissionFlag3));
			switchStates[4] = RobotsActivity.permissionFlag3.charAt(0);
		}

		security = (ImageButton) findViewById(R.id.ib_switch_test_security);
		// A non-empty stored permission type overrides the value from the intent; the switch shows
		// selected only for "1".
		if(!TextUtils.isEmpty(UserPrefs.getInstance().getValue("permission_type"))){
			permissionType = UserPrefs.getInstance().getValue("permission_type");
		}
		LogUtils.error(tag, "permission_type----->" + permissionType);
		security.setSelected(ON_VALUE.equals(permissionType));

		// 设置监听，为不同开关更改值
		switch_voice.setOnClickListener(this);
		switch_linehead.setOnClickListener(this);
		switch_infrared.setOnClickListener(this);
		switch_camera.setOnClickListener(this);
		switch_ele.setOnClickListener(this);
		switch_trumpet.setOnClickListener(this);
		switch_auto_talk.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		/**
		 * 安全模式确认弹窗的返回结果
		 */
		if(resultCode == Activity.RESULT_OK && requestCode == 1){
			LogUtils.error(tag, "弹框");
			boolean isSucceed = data.getBooleanExtra("isDo", false);
			if(isSucceed){

				//开启安全模式
				LogUtils.error(tag, "isOpen----->" + security.isSelected());
				replacePermission(false,ON_VALUE);
			}
			else{
				//关闭安全模式
				security.setSelected(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		sendPending = false;
		// The state is flipped before the switch so every case reads the new value; checked keeps
		// it for the cases that write switchStates.
		v.setSelected(!v.isSelected());
		boolean checked = v.isSelected();
		switch (v.getId()) {
		case R.id.ib_switch_light_breath:

			sendPending = false;
			// The preference is written before the order is sent, so it reflects the tap even if
			// the order fails.
			UserPrefs.getInstance().putValue("lightSwitch",switch_light_breath.isSelected() ? ON_VALUE : OFF_VALUE);

			String switchValue = switch_light_breath.isSelected() ? SwitchOpenActivity.ON_VALUE : SwitchOpenActivity.OFF_VALUE;
			MessageSender.sendOrderMessageWithCallback("robot_order_sleep_breath_light_switch", switchValue, username, new SwitchOpenSuccessCallback(this));
			break;
		case R.id.ib_switch_auto_talk:

			// The value is wrapped by JsonUtils.buildMessage with a key and a title, then sent as
			// a JSON data order instead of a plain value.
			UserPrefs.getInstance().putValue("autoTalkSwitch", checked ? ON_VALUE : OFF_VALUE);

			switchValue = switch_auto_talk.isSelected() ? SwitchOpenActivity.ON_VALUE : SwitchOpenActivity.OFF_VALUE;
			String title = "主动交互开关";
			String data = JsonUtils.buildMessage("autoTalkSwitch", switchValue, title);

			MessageSender.sendOrderMessageWithCallback("robot_order_sendhx_jsondata", data, username, new SwitchSuccessCallback(this));
			break;
		case R.id.ib_switch_disturb:

			UserPrefs.getInstance().putValue("disturbSwitch",switch_disturb_mode.isSelected() ? ON_VALUE : OFF_VALUE);

			switchValue = switch_disturb_mode.isSelected() ? SwitchOpenActivity.ON_VALUE : SwitchOpenActivity.OFF_VALUE;
			title = "防干扰模式开关";
			data = JsonUtils.buildMessage("disturb", switchValue, title);

			MessageSender.sendOrderMessageWithCallback("robot_order_sendhx_jsondata", data, username,new SwitchOpenCallback6(this));

			break;

		// Read head, infrared and trumpet only record their bit here; the actual send happens at
		// the end of onClick.
		case R.id.ib_switch_test_liftoff:
			// 读头开关
			switchStates[0] = (checked ? '1' : '0');
			sendPending = true;
			break;
		case R.id.ib_switch_test_infrared:
			// 红外线开关
			switchStates[1] = (checked ? '1' : '0');
			sendPending = true;
			break;
		case R.id.ib_switch_test_camera:
			// 相机开关
			switchStates[2] = (checked ? '1' : '0');
			break;
		case R.id.ib_switch_test_electricize:
			// 充电开关
			switchStates[3] = (checked ? '1' : '0');

			//robot_electricity_autocharge_switch  自动充电开关  1 开，0 关
			MessageSender.sendOrderMessageWithCallback("robot_electricity_autocharge_switch",String.valueOf(switchStates[3]), username,new SwitchOpenCallback5(this));

			break;
		case R.id.ib_switch_test_trumpet:
			// 喇叭开关
			switchStates[4] = (checked ? '1' : '0');
			sendPending = true;

			break;
		case R.id.ib_switch_test_voice:// 语音开关
			sendPending = false;
			// An order goes out only when the voice switch is turned on; turning it off sends
			// nothing.
			if(checked){
				String timeCommand = timeCommandBuilder.buildActionCommand(150);
				showToastMessage(timeCommand);
				LogUtils.error(tag, "发送的获取时间的指令==" + timeCommand);
				MessageSender.sendOrderMessage("robot_order_get_direction", timeCommand, username);
			}
			break;
		}

		// Slot 2 is forced to '0' and slot 4 to '1' before packing. For example, turning infrared
		// off from the defaults gives "10111", which becomes "10011" and then "10011000" as the
		// command input.
		if (sendPending) {
			switchStates[2] = '0';
			switchStates[4] = '1';
			switchCode = new String(switchStates);

			LogUtils.error(tag, "选中的是==" + switchCode);
			String cmd = buildSwitchCommand();
			LogUtils.error(tag, "开关发送的指令==" + cmd);
			MessageSender.sendOrderMessageWithCallback( "robot_order_content", cmd, username,new SwitchOpenCallback(this));

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * When the switch turns on, its selection is reverted at once and a confirmation dialog is
	 * shown instead of sending. When it turns off, permission "2" is sent directly.
	 */
	public void openSecurity(final View v){
		v.setSelected(!v.isSelected());
		boolean isOpen = v.isSelected();
		if(isOpen){
			//开启
			LogUtils.error(tag, "1111isOpen----->" + isOpen);
			security.setSelected(!isOpen);
			DialogUtils.showCustomConfirmDialog(this, "温馨提示", "开启安全模式后，非管理员控制蛋壳需要对方同意", "", new SwitchOpenCallback4(this), null);
		}
		else{
			replacePermission(false, "2");
		}			
	}

	/**
	 * Applies the same forced slots as onClick, then sends the combined command and the
	 * auto-charge value as two separate orders.
	 */
	public void sentOrder(View v) {

		// 手动修改位图字串
		switchStates[2] = '0';
		switchStates[4] = '1';
		switchCode = new String(switchStates);

		LogUtils.error(tag, "选中的是==" + switchCode);
		String cmd = buildSwitchCommand();
		LogUtils.error(tag, "开关发送的指令==" + cmd);

		MessageSender.sendOrderMessageWithCallback("robot_order_content", cmd, username, new SwitchOpenCallback3(this));

		MessageSender.sendOrderMessageWithCallback("robot_electricity_autocharge_switch",String.valueOf( switchStates[3]), username, new SwitchOpenListener(this));
	}

	/**
	 * 机器人版本检测
	 */
	public void updateDk(View v) {
		// Sends the version-check order with empty content.
		MessageSender.sendOrderMessage("robot_order_checknewversion", "", username);
	}

	/**
	 * Used both as stored preference values and as order values.
	 */
	private final static String ON_VALUE = "1";
	private final static String OFF_VALUE = "0";

	/**
	 * 安全模式开关
	 */
	final void replacePermission(final boolean isDo, final String permission_type) {

		// Posts the login key, the robot's username and the permission code to action
		// "replacePermission" on "userctrlegg" through postEncryptedMap; isDo is passed through
		// unchanged.
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", username);
		params.put("permission_type", permission_type);// 权限类型代号

		postEncryptedMap(isDo, true, "userctrlegg", "replacePermission", params, new SwitchOpenCallback2(this,permission_type));
	}
}
