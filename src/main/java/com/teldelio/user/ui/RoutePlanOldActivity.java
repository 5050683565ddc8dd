/*
 * Lets the user build a robot motion program one step at a time and send it to a robot. Each step
 * chosen in the spinner is encoded with CommandEncoder into orders, and its label is appended
 * directly to ordersIntro. After every step, all of orders is wrapped by buildListCommand with a
 * count of 1 and then framed, and the result replaces ordersInput. orderSend puts that text and
 * the chosen music URL into JSON for the robot from the launching intent.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动规划
 *
 */
public class RoutePlanOldActivity extends BaseActivity {
	EditText timeInput;
	EditText spInput;
	EditText epInput;
	private Spinner unitSpinner;
	List<OldRunStep> steps = new ArrayList<>();
	private OldRunStepAdapter adapter = null;
	List<String> orders = new ArrayList<>();
	private EditText ordersInput;
	TextView runDistance;
	private TextView ordersIntro;
	TextView unitIntro;
	private RelativeLayout musicRow;
	private ImageView musicIcon;
    NRobotBean robot;
    private TextView musicName;

	private void initViews() {
        // Target robot; its username addresses orderSend, and the music row listener also receives
        // it.
        robot = (NRobotBean) getIntent().getSerializableExtra("obj");
		ordersInput = (EditText) findViewById(R.id.tv_orders);
		runDistance = (TextView) findViewById(R.id.tv_run_distance);
		ordersIntro = (TextView) findViewById(R.id.tv_orders_intro);
		// Start header of the step list; clearOrder writes it again.
		ordersIntro.append("开始\n↓\n");

		iconIntro = (ImageView) findViewById(R.id.iv_icon_intro);
		unitIntro = (TextView) findViewById(R.id.tv_unit_intro);
		musicRow = (RelativeLayout) findViewById(R.id.rly_music);
		musicIcon = (ImageView) findViewById(R.id.iv_music);
		musicName = (TextView) findViewById(R.id.tv_music_name);
        // A tap anywhere on the music row, not only on the icon, goes to this listener.
        musicRow.setOnClickListener(new RoutePlanAudioClickListener(RoutePlanOldActivity.this, robot));
	}

	private void initStepViews() {
		timeInput = (EditText) findViewById(R.id.et_time);
		spInput = (EditText)findViewById(R.id.et_sp);
		epInput = (EditText)findViewById(R.id.et_ep);
		unitSpinner = (Spinner)findViewById(R.id.sp_unit);
		
		// Five choices: forward and back are measured in distance, the two turns in angle, and
		// stop in time. Each also carries a default value and a 160 by 120 size.
		steps.add(new OldRunStep(21, 25, 160, 120, "前进", "距离",
				R.drawable.icon_run_forward));
		steps.add(new OldRunStep(22, 25, 160, 120, "后退", "距离",
				R.drawable.icon_run_goback));

		steps.add(new OldRunStep(23, 45, 160, 120, "右转", "角度",
				R.drawable.icon_run_tunright));
		steps.add(new OldRunStep(24, 45, 160, 120, "左转", "角度",
				R.drawable.icon_run_turnleft));
		
		steps.add(new OldRunStep(14, 10, 160, 120, "停止", "时间",
				R.drawable.icon_run_stop));
		adapter = new OldRunStepAdapter(this, R.layout.item_run_step, steps);
		unitSpinner.setAdapter(adapter);
		unitSpinner.setOnItemSelectedListener(new RoutePlanItemSelectListener(RoutePlanOldActivity.this));
	}
	
	/**
	 * All three fields must hold integers, or parseInt throws; createUnitOrder catches that.
	 */
	private String addStep(){
		//--------------------动作
		int opcode = ((OldRunStep) unitSpinner.getSelectedItem()).getOpcode();
		//--------------------值
		int value =  Integer.parseInt(timeInput.getText().toString());
		int spValue = Integer.parseInt(spInput.getText().toString());
		int epValue = Integer.parseInt(epInput.getText().toString());
		
		OldRunStep spItem = (OldRunStep) unitSpinner.getSelectedItem();
		String amountText = "";
		// Seconds are multiplied by 10; centimetres and degrees are halved with integer division.
		// So 2 seconds encodes 20 and 25 cm encodes 12.
		switch (spItem.getUnitType()) {
		case "时间":
			orders.add(CommandEncoder.getInstance().buildSimpleRequest(opcode, value*10, spValue, epValue));
			amountText = value+"秒";
			break;
		case "距离":
			orders.add(CommandEncoder.getInstance().buildSimpleRequest(opcode, value/2, spValue, epValue));
			amountText = value+"厘米";
			break;
		case "角度":
			orders.add(CommandEncoder.getInstance().buildSimpleRequest(opcode, value/2, spValue, epValue));
			amountText =value+"度";
			break;
		}
		// Labels are appended straight to the text view, so the display is only reset by
		// clearOrder.
		ordersIntro.append(spItem.getTitle()+amountText);
		ordersIntro.append("\n↓\n");
		// All steps so far become one list command with count 1, then one framed string with a
		// fresh sequence from nextSequence(2).
		String orderBoby = CommandEncoder.getInstance().buildListCommand(orders, 1);
		List<String> orderBobies = new ArrayList<>();
		orderBobies.add(orderBoby);
		String command = CommandEncoder.getInstance().buildFrame(CommandEncoder.getInstance().nextSequence(2), orderBobies);
		LogUtils.error(tag, "单元运动组合命令--->"+command);
		
		ToastUtils.showToast(RoutePlanOldActivity.this, "命令长度: "+command.length());
		
		// Each new step replaces the field with a frame holding every step added so far.
		ordersInput.setText(command);
		return command;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_plan);
		initViews();
		initStepViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only a successful request 10 is handled: it shows the picked music's picture and
			// name and stores its path as the tag orderSend reads.
			if (requestCode == 10) {
				VideoInfo videoInfo = data == null ? null : (VideoInfo) data.getSerializableExtra(
						"music");
				if(videoInfo != null){
                    ImageUtils.loadPicasso(RoutePlanOldActivity.this,videoInfo.getVurl(), musicIcon);
					musicName.setText(videoInfo.getVname());
					musicName.setTag(videoInfo.getVpath());
				}
			}
		}
	}
	
	/**
	 * 发送指令
	 * @param view
	 */
	public void orderSend(View view) {
		// Nothing is sent while the command field is empty.
		if(TextUtils.isEmpty(ordersInput.getText().toString())){
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("order", ordersInput.getText().toString());
			jsonObject.put("gameName","运动编程");
			jsonObject.put("gameNo", "0");
			// With no music chosen the missing tag is sent as the text "null".
			jsonObject.put("musicUrl", musicName.getTag() + "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.error(tag, "运动编程-->"+jsonObject.toString());
		// The JSON goes to the robot's username as a robot_order_game_info message.
		MessageSender.sendOrderMessage("robot_order_game_info",jsonObject.toString() , robot.getHxusername());
	}

	ImageView iconIntro;

	public void backOrder(View view) {

	}
	
	public void clearOrder(View view) {
		// Resets the step list and both views to the start header alone.
		orders.clear();
		ordersInput.setText("");
		ordersIntro.setText("");
		ordersIntro.append("开始\n↓\n");
	}
	
	public void createUnitOrder(View view) {
		// No range checks happen here; input that is not an integer is rejected with a toast.
		try {
			addStep();
		} catch (NumberFormatException e) {
			ToastUtils.showToast(RoutePlanOldActivity.this, "请输入整数");
		}
	}

	public void readOrder(View view) {

	}

	public void saveOrder(View view) {

	}

	/**
	 * 运动编程单元步骤；时间：原时间*10
	 */
	class OldRunStep {
		
		public int getValue() {
			return value;
		}
		private int value;
		
		public int getHeight() {
			return height;
		}

		public int getIconRes() {
			return iconRes;
		}

		private int height;
		private String unitType;
		private int width;
		
		public String getTitle() {
			return title;
		}
		private String title;
		private int iconRes;
		private int opcode;
		
		public int getOpcode() {
			return opcode;
		}

		/**
		 * Fields are set only here; the class exposes getters only.
		 */
		public OldRunStep(int opcode, int value, int width, int height, String title, String unitType, int iconRes) {
			this.opcode = opcode;
			this.value = value;
			this.unitType = unitType;
			this.width = width;
			this.height = height;
			this.title = title;
			this.iconRes = iconRes;
		}

		/**
		 * @return the unitType
		 */
		public String getUnitType() {
			return unitType;
		}

		public int getWidth() {
			return width;
		}

		@Override
		public String toString() {
			return title;
		}
	}

	public class OldRunStepAdapter extends BaseListAdapter<OldRunStep> {

		public OldRunStepAdapter(Context context, int layoutResId, List<OldRunStep> datas) {
			super(context, layoutResId, datas);
		}

		@Override
		public void convert(ViewHolder holder, OldRunStep item) {
			// Each spinner row shows the step's title and icon.
			holder.setText(R.id.tv_name, item.getTitle());
			ImageView iv = (ImageView) holder.findView(R.id.iv_icon);
			iv.setImageResource(item.getIconRes());
		}
	}
	
}
