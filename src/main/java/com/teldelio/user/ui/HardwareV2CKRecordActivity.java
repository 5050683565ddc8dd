/*
 * Runs a fixed hardware inspection checklist for one device, sends test commands to it, and
 * uploads the results. onCreate builds the item list in initData before initView hands it to
 * CheckItemAdapter, so the list, the per-item dialog, the summary and the upload all read the same
 * beans by index. The device, hardware id and current user come from the intent extra, the static
 * NewMessageBroadcastReceiver.hardwareId and BaseActivity.currentUser. The command methods take a
 * View so they can serve as click handlers, and all of them address the device through eggInfo.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.HardwareCkItemBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.sys.NewMessageBroadcastReceiver;
import com.teldelio.user.utils.ActionDialog;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HardwareV2CKRecordActivity extends BaseActivity {

	/**
	 * Read from the "obj" intent extra in initView; every command method and uploadResult
	 * dereference it, so the extra must be present.
	 */
	private NRobotBean eggInfo;
	private NTitleBarV2 tbTitlebar;

	private TextView tvHardInfo;
	private ListView lvItems;

	/**
	 * Inspector name shown on screen; it starts as the current user's nickname, and its text at
	 * upload time is sent as inspectionUser.
	 */
	TextView tvCheckUser;

	/**
	 * Shared checklist state: a position in this list is the same index used by the adapter rows,
	 * showCheckDialog, the summary and the upload.
	 */
	List<HardwareCkItemBean> beans;
	CheckItemAdapter itemAdapter;

	/**
	 * 获取检测码
	 */
	final void loadInspectionCode() {
		// Identifies the request by login key and the hardware id received by the broadcast
		// receiver.
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginkey", UserPrefs.getInstance().getLoginKey());
		map.put("hid", NewMessageBroadcastReceiver.hardwareId);

		postEncryptedMap(true, true, "userctrlegg", "getInspectionCode", map,
				new InspectionCodeCallback(this));
	}

	// 初始化数据
	private void initData() {
		// The order of the adds below fixes each item's 1-based number in the list, the summary
		// and the failed-item list (17 items, from 外观 as 1 to 座充 as 17).
		beans = new ArrayList<HardwareCkItemBean>();

		beans.add(new HardwareCkItemBean("1", "外观", false, "", "1.观察呼吸灯安装是否平整。"
				+ "\n2.上中下壳接缝处无缝隙，有较明显缝隙时，用塞尺过一遍，刀片是否会陷阱去"
				+ "\n3.整体外壳否有有黑点、刮痕" + "\n4.蛋壳屏幕是否有灰尘"
				+ "\n5.红外遮光条是否有凸起。" + "\n6.面罩安装是否牢固，是否凸起。" + "\n7.举起蛋壳晃动，是否有异响",

				"1.呼吸灯安装平整" + "\n2.上中无明显缝隙，使用刀片从缝隙划过，不能陷进去"
						+ "\n3.整体外壳无黑点、刮痕" + "\n4.蛋壳屏幕无灰尘"
						+ "\n5.红外泽光条无凸起，整个接缝处为平滑状态" + "\n6.面罩安装牢固，无凸起"
						+ "\n7.举起蛋壳晃动，无异响。"));
		beans.add(new HardwareCkItemBean(
				"1",
				"摄像头",
				false,
				"",
				"1.开机之后用准备好的二维码对准蛋壳屏幕\n2.蛋壳成功连网后，点击测试按钮，进入测试页面，点击左侧的“拍照”测试按钮，观察蛋壳屏幕",
				"1.成功扫描二维码,并连接网络\n2.蛋壳屏幕底部无阴影"));
		beans
				.add(new HardwareCkItemBean(
						"1",
						"麦克风",
						false,
						"",
						"点击测试页面，“后退2m”按钮，此时与蛋壳相距2m，唤醒蛋壳：你好 蛋壳；并对蛋壳说：长风破浪会有时（测试次数，最多3次，成功一次即合格）",
						"蛋壳屏幕“语音检测”显示：长风破浪会有时\n蛋壳语音回复：直挂云帆济沧海"));
		beans
				.add(new HardwareCkItemBean(
						"1",
						"喇叭",
						false,
						"",
						"点击测试页面的音频，进行发送，观察蛋壳左右两边喇叭是否正常",
						"蛋壳左右两边的喇叭都能正常播放（不刺耳）音乐"));
		beans.add(new HardwareCkItemBean("1", "左侧按键", false, "", "多次触摸蛋壳左侧",
				"每一次触摸蛋壳屏幕音量条都显示为增加状态，且播放的音频音量增大"));
		beans.add(new HardwareCkItemBean("1", "右侧按键", false, "", "多次触摸蛋壳右侧",
				"每一次触摸蛋壳屏幕音量条都显示为减小状态，且播放的音频音量减小"));
		beans.add(new HardwareCkItemBean("1", "呼吸灯按键", false, "",
				"1.双击呼吸灯\n2.根据屏幕提示拍一下呼吸灯进入下一步", "1.双击呼吸灯，蛋壳屏幕显示扫码界面\n2.拍一下呼吸灯，蛋壳进入下一步"));
		beans.add(new HardwareCkItemBean("1", "顶部按键", false, "", "蛋壳扫码页面中，长按蛋壳顶部",
				"长按蛋壳顶部退出"));
		beans.add(new HardwareCkItemBean("1", "呼吸灯颜色", false, "",
				"点击左侧的“灯光红绿蓝”测试按钮，并观察呼吸灯颜色", "呼吸灯闪烁颜色顺序必须为：红-绿-蓝"));
		beans.add(new HardwareCkItemBean("1", "屏幕颜色", false, "",
				"点击左侧的“屏幕红绿蓝”按钮，并观察屏幕颜色", "屏幕灯闪烁颜色顺序必须为：红-绿-蓝"));
		beans.add(new HardwareCkItemBean("1", "蛋壳运动", false, "",
				"点击左侧的“运动全路径”按钮，并观察蛋壳运动轨迹", "蛋壳运动轨迹为：后退2m→前进2m→左转90°→右转90°"));

		beans.add(new HardwareCkItemBean("1", "踢足球", false, "",
				"点击左侧的“踢足球”按钮，并观察蛋壳运动", "1.蛋壳在距离障碍物30cm内才转换方向\n2.无障碍是，蛋壳直线运动，且不会改变方向"));

		beans.add(new HardwareCkItemBean(
				"1",
				"红外前",
				false,
				"",
				"1.将蛋壳放在指定位置处，先将纸板放在指定刻度线1上，触摸蛋壳顶部\n"
						+ "2.再讲纸板放在刻度线2上，触摸蛋壳顶部",
				"1.放刻度线1上，蛋壳屏幕“红外检测”显示：1234，\n"
						+ "2.放刻度线2上，蛋壳屏幕“红外检测”无数值显示"));

		beans.add(new HardwareCkItemBean(
				"1",
				"红外后",
				false,
				"",
				"1.将蛋壳放在指定位置处，先将纸板放在指定刻度线1上，触摸蛋壳顶部\n"
						+ "2.再讲纸板放在刻度线2上，触摸蛋壳顶部",
				"1.放刻度线1上，蛋壳屏幕“红外检测”显示：5678，\n"
						+ "2.放刻度线2上，蛋壳屏幕“红外检测”无数值显示"));

		beans.add(new HardwareCkItemBean("1", "离地", false, "",
				"1.将蛋壳放到指定地方，并单拍蛋壳顶部，观察蛋壳屏幕“离地检测”\n"
						+ "2.把蛋壳放到地毯，拍蛋壳顶部，观察蛋壳屏幕“离地检测”",
				"蛋壳屏幕“离地检测”显示：1234\n蛋壳处于地面时，“离地检测”无数值显示"));

		beans.add(new HardwareCkItemBean("1", "线充", false, "",
				"1.用充电线给蛋壳充电\n" + "2.同时观察屏幕上电量值，以及右上角充电标志",
				"1.蛋壳语音提示：线充充电接通\n" + "2.蛋壳屏幕上显示线充充电标志\n"
						+ "3.屏幕“充电状态”显示：线充以及电量值"));

		beans.add(new HardwareCkItemBean(
				"1",
				"座充",
				false,
				"",
				"1.让蛋壳在距离充电桩0.5m附近的距离，语音命令蛋壳“返回充电”\n" + "2.充上电时，观察屏幕上电量值，以及左上角充电标志",
				"1.蛋壳语音提示：座充充电接通\n" + "2.蛋壳屏幕上显示座充充电标志\n"
						+ "3.屏幕“充电状态”显示：座充以及电量值"));
	}

	/**
	 * 初始化布局元素
	 */
	private void initView() {
		// Must run after initData, because the adapter is built over beans.
		eggInfo = (NRobotBean) getIntent().getSerializableExtra("obj");
		lvItems = (ListView) findViewById(R.id.lv_items);
		itemAdapter = new CheckItemAdapter(this,
				R.layout.item_hw_cv2_check, beans);
		lvItems.setAdapter(itemAdapter);
		tbTitlebar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		tbTitlebar.setRightClick(new HardwareCheckRecordTitleListener(this));
		tbTitlebar.setRightLeClick(new HardwareRefreshListener(this));

		tvHardInfo = (TextView) findViewById(R.id.tv_hard_info);
		// The hardware id row is hidden when no id is known; otherwise the id is appended to
		// whatever text the layout already gives the view.
		if (TextUtils.isEmpty(NewMessageBroadcastReceiver.hardwareId)) {
			tvHardInfo.setVisibility(View.GONE);
		} else {
			tvHardInfo.setVisibility(View.VISIBLE);
			tvHardInfo.append(NewMessageBroadcastReceiver.hardwareId);
		}

		tvCheckUser = (TextView) findViewById(R.id.tv_check_user);

		NUserBean user = BaseActivity.currentUser;
		// Without a current user, the name field keeps its layout text.
		if (user != null) {
			tvCheckUser.setText(user.getNickname());
		}

		tvCheckUser.setOnClickListener(new HardwareV2NameEditClickListener(
				this));

	}

	/**
	 * 获取检测项结果内容汇总
	 */
	final void showResultSummary() {
		// Builds one line per item plus, on failure, a list of failed item numbers. Example: if
		// items 2 and 5 fail, correctCount is 15, the title is 检查结果(15/17) - 不合格, and the body
		// ends with 不合格项：2、5、 since every number is followed by 、.
		StringBuffer sbRows = new StringBuffer();
		StringBuffer sbErrNo = new StringBuffer();

		int correctCount = 0;
		sbErrNo.append("不合格项：");

		for (int i = 0; i < beans.size(); i++) {
			if (beans.get(i).isQualified()) {
				correctCount++;
			} else {

				sbErrNo.append(i + 1);
				sbErrNo.append("、");
			}

			sbRows.append(i + 1);
			sbRows.append(". ");
			sbRows.append(beans.get(i).getName());
			sbRows.append(": ");
			sbRows.append(beans.get(i).isQualified() ? "✔" : "✘");
			sbRows.append("\n");
		}

		String conclusion = "合格";
		// The failed-number list is added only when some item is not qualified; if all pass, the
		// body is just the rows and the conclusion stays 合格.
		if (correctCount < beans.size()) {
			conclusion = "不合格";
			sbRows.append("\n");
			sbRows.append(sbErrNo.toString());
		}

		String title = "检查结果(" + correctCount + "/" + beans.size() + ")"
				+ " - " + conclusion;

		// The summary dialog always passes success as true to its button listener.
		showResultDialog(title, sbRows.toString(), true);
	}

	public void hardwareIDInfo(View v) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginkey", UserPrefs.getInstance().getLoginKey());
		map.put("hid", NewMessageBroadcastReceiver.hardwareId);

		postEncryptedMap(true, true, "userctrl", "checkHid", map,
				new HardwareBindResultCallback(this));
	}

	/**
	 * 发送硬件测试指令
	 * 
	 * @param view
	 */
	public void hardwareOrder(View view) {
		Button button = (Button) view;

		// Appending "" turns the button hint into a String, so a missing hint is sent as the text
		// "null"; the hint is the command payload.
		MessageSender.sendOrderMessage("robot_order_content", button.getHint()
				+ "", eggInfo.getHxusername());
	}

	/**
	 * 摄像头调整角度
	 * 
	 * @param view
	 */
	public void hardwareOrderAdjust(View view) {
		// Differs from hardwareOrderPicture only in the photograph value, 2 here and 1 there.
		MessageSender.sendOrderMessage("robot_order_sendhx_jsondata",
				JsonUtils.buildMessage("photograph", "2", "打开/关闭拍照功能，1打开，0关闭,2打开角度调整也看"),
				eggInfo.getHxusername());
	}

	/**
	 * 发送测试音频指令
	 * 
	 * @param view
	 */
	public void hardwareOrderMusic(View view) {
		Button button = (Button) view;

		MessageSender.sendOrderMessage("robot_order_play_resource_info",
				button.getHint() + "", eggInfo.getHxusername());
	}

	/**
	 * 发送硬件测试指令
	 * 
	 * @param view
	 */
	public void hardwareOrderPicture(View view) {
		MessageSender.sendOrderMessage("robot_order_sendhx_jsondata",
				JsonUtils.buildMessage("photograph", "1", "打开/关闭拍照功能，1打开，0关闭"),
				eggInfo.getHxusername());
	}

	/**
	 * 发送屏幕控制指令
	 * 
	 * @param view
	 */
	public void hardwareOrderScreen(View view) {
		String key = "";
		String name = "";
		// Both the normal and the rapid button of each pair map to the same key. An id not listed
		// here leaves key and name empty, and the message is still sent.
		switch (view.getId()) {
		case R.id.btn_hardware_screen_all:
		case R.id.btn_hardware_screen_all_rapid:
			key = "screen_all";
			name = "屏幕红绿蓝";
			break;
		case R.id.btn_hardware_screen_red:
			key = "screen_red";
			name = "屏幕红";
			break;
		case R.id.btn_hardware_screen_green:
			key = "screen_green";
			name = "屏幕绿";
			break;
		case R.id.btn_hardware_screen_blue:
			key = "screen_blue";
			name = "屏幕蓝";
			break;
		case R.id.btn_hardware_screen_gone:
			key = "screen_gone";
			name = "测试页面隐藏";
			break;

		case R.id.btn_hardware_light_all:
		case R.id.btn_hardware_light_all_rapid:
			key = "light_all";
			name = "灯光红绿蓝";
			break;
		}

		MessageSender.sendOrderMessage("robot_order_sendhx_jsondata",
				JsonUtils.buildMessage("hardv2ck", key, name),
				eggInfo.getHxusername());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hardware_v3_ckrecord);
		initData();
		initView();
	}

	/**
	 * 上传检查结果
	 */
	void uploadResult(boolean showProgress) {
		// Stays null if JSON building throws, which makes the check below skip the upload.
		String json = null;
		try {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < beans.size(); i++) {
				JSONObject item = new JSONObject();
				item.put("inspectionItem", beans.get(i).getName());
				item.put("inspectionResult", beans.get(i).isQualified() ? "合格"
						: "不合格");
				jArray.put(item);

			}
			json = jArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(json)) {
			return;
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("loginkey", UserPrefs.getInstance().getLoginKey());
		map.put("eggid", eggInfo.getEggid());
		// currentUser must be non-null here, unlike initView, which tolerates a null user.
		map.put("phone", currentUser.getPhone());
		map.put("hid", NewMessageBroadcastReceiver.hardwareId);
		map.put("inspectionUser", tvCheckUser.getText().toString());
		// The overall result is derived by searching the serialized content. No item name contains
		// 不合格, so it is found only when some item's inspectionResult is 不合格.
		map.put("inspectionResult", json.contains("不合格") ? "不合格" : "合格");

		map.put("content", json);

		postEncryptedMap(showProgress, true, "userctrlegg", "collectResultList", map,
				new JsonResultCallback(this));

	}

	/**
	 * 提示框提示检查结果汇总
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            所有项目的检查结果
	 */
	void showResultDialog(String title, String content, boolean success) {
		// The success flag is passed through to the button listener, not used here.
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(content)
				.setPositiveButton("确定", new HardwareCkRecordClickListener(this,
						success)).create().show();
	}

	/**
	 * 多项检测结果集合适配器
	 */
	class CheckItemAdapter extends BaseListAdapter<HardwareCkItemBean> {
		/**
		 * Explicit reference to the enclosing activity for code that holds the adapter.
		 */
		final HardwareV2CKRecordActivity outer = HardwareV2CKRecordActivity.this;

		public CheckItemAdapter(Context context, int layoutId,
				List<HardwareCkItemBean> dataList) {
			super(context, layoutId, dataList);
		}

		@Override
		public void convert(ViewHolder helper, final HardwareCkItemBean item) {
			// Row numbers come from the holder's position, so they match the index in beans.
			helper.setText(R.id.tv_no,
					String.valueOf(helper.position + 1));
			helper.setText(R.id.tv_name, item.getName());

			final TextView textName = (TextView) helper.findView(R.id.tv_name);
			// Green text marks a qualified item, grey one that is not; the radio group below shows
			// the same state.
			textName.setTextColor(item.isQualified() ? 0xFF00ff00 : 0xFF888888);
			// Each row gets a new listener holding the current item and holder, so recycled rows
			// are rebound on every convert call.
			textName.setOnClickListener(new HardwareCkItemClickListener(this,
					item, helper));

			RadioGroup rg = (RadioGroup) helper.findView(R.id.rg_result);
			rg.check(item.isQualified() ? R.id.rb_yes : R.id.rb_no);
			helper.findView(R.id.f_disable).setOnTouchListener(
					new HardwareCkRecordTouchListener(this));
		}
	}

	/**
	 * 显示检测项对话框
	 * 
	 * @param position
	 *            检测项index
	 */
	public ActionDialog showCheckDialog(String title, String step,
			String result, int position, final boolean isClose) {
		// Builds a bottom-style item dialog whose radio group edits beans.get(position) through
		// HardwareCkCheckedListener; position must be a valid index into beans.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ActionDialog dialog = new ActionDialog(this, R.style.Dialog);
		View view = inflater.inflate(R.layout.machine_check_dialog, null);
		dialog.setContentView(view);

		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Widens the dialog to the full display width and lets its height follow the content.
		lp.width = d.getWidth();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);

		TextView title_ = (TextView) view.findViewById(R.id.tv_title);
		TextView step_ = (TextView) view.findViewById(R.id.tv_step);
		TextView result_ = (TextView) view.findViewById(R.id.tv_result);
		Button sure = (Button) view.findViewById(R.id.btn_sure);

		title_.setText(title);
		step_.setText(step);
		result_.setText(result);

		RadioGroup rgResult = (RadioGroup) view.findViewById(R.id.rg_result);
		// Starts the radio selection from the item's current state, so reopening an item shows its
		// last answer.
		rgResult.check(this.beans.get(position).isQualified() ? R.id.rb_yes
				: R.id.rb_no);

		rgResult.setOnCheckedChangeListener(new HardwareCkCheckedListener(this,
				position));

		// isClose is passed to the confirm button's listener together with the dialog.
		sure.setOnClickListener(new HardwareCheckRecordClickListener(this, dialog, isClose));

		dialog.show();
		// The dialog is returned so callers can keep or dismiss it.
		return dialog;
	}

}
