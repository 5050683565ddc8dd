/*
 * Lets a teacher create a homework assignment for the date passed in as "arrangetime", or edit one
 * passed in as "workData". The assignment has a subject, a remind time, a check time, up to four
 * content items and a set of target students. onCreate binds views and applies defaults in
 * initViews, then loads any existing homework in fillHomeworkData. Time pickers and the student
 * picker write into the shared hour/minute strings and selectedStudents. submitHomework checks
 * those fields, reads each inflated item row, and posts everything as one encrypted map.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.bean.TeacherStudent;
import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ActionDialog;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.PopupMenuHelper;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.PickerView;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑作业
 */
public class TPlanHomeworkEditActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Upper bound on item rows in itemContainer; addHomeworkItem refuses to inflate a row once the
	 * count reaches it.
	 */
	protected static final int HOMEWORK_ITEMNUM_MAX = 4;
	TextView remindTimeView, checkTimeView;
	private TextView hintView;
	private FrameLayout coverLayout;
	private Switch wholeClassSwitch;
	LinearLayout studentLayout;
	ImageView addStudentView;
	private GridView studentGrid;
	StudentAdapter studentAdapter;

	/**
	 * Hour and minute kept as strings rather than ints; initViews and fillHomeworkData store them
	 * zero-padded to two digits, and submitHomework parses them back with Integer.parseInt.
	 */
	String remindHour, remindMinute, checkHour, checkMinute;

	private NRobotBean robot;

	private NTitleBarV2 titleBar;

	private String defaultSubject;
	private String arrangeTime;

	TextView subjectView;

	private Button addButton, sendButton;

	LinearLayout itemContainer;

	private ActionDialog timeDialog;

	private RelativeLayout checkTimeLayout, remindTimeLayout;

	/**
	 * Display names offered by the subject popup; entry 0 is the default subject for a new
	 * homework.
	 */
	List<String> subjects = Arrays.asList("语文", "数学", "英语", "音乐", "美术");

	private TeacherClass teacherClass = null;

	/**
	 * Students chosen for a non-whole-class homework. It is replaced wholesale by the picker
	 * result or the loaded homework, and by the class roster when the whole-class switch is on at
	 * submit.
	 */
	List<TeacherStudent> selectedStudents = new ArrayList<TeacherStudent>();

	HomeworkBean homework;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the student-selection request (1001) with a returned intent is handled. The
		// returned list replaces selectedStudents, and a fresh adapter is built around it so the
		// grid shows exactly that list.
		if (requestCode == 1001 && data != null) {
			selectedStudents = (List<TeacherStudent>) data.getExtras().get(
					"currentStudentList");
			studentAdapter = new StudentAdapter(selectedStudents, this);
			studentGrid.setAdapter(studentAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			addHomeworkItem(null);
			break;
		case R.id.btn_send:
			submitHomework();
			break;
		case R.id.iv_add:
			// The current selection goes to the picker under the same key the result is read back
			// from, so the picker starts from what is already chosen.
			Bundle bundle = new Bundle();
			bundle.putSerializable("currentStudentList",
					(Serializable) selectedStudents);
			Intent intent = new Intent(TPlanHomeworkEditActivity.this,
					TaskStudentSelectActivity.class).putExtras(bundle);
			startActivityForResult(intent, 1001);
			break;
		case R.id.rl_inspect_time:
			Date now = new Date();

			int hour, minute;
			// If either stored part is missing, the picker opens at the current clock time;
			// otherwise it reopens at the previously chosen check time.
			if (StringUtils.isEmpty(checkHour) || StringUtils.isEmpty(checkMinute)) {
				hour = DateUtils.getHour(now);
				minute = DateUtils.getMinute(now);
			} else {
				hour = Integer.parseInt(checkHour);
				minute = Integer.parseInt(checkMinute);
			}

			// Type 2 tells showTimePicker and its listeners to write into checkHour/checkMinute.
			timeDialog = showTimePicker("作业检查时间", 2, hour, minute);
			break;
		case R.id.rl_remind_time:
			now = new Date();

			if (StringUtils.isEmpty(remindHour) || StringUtils.isEmpty(remindMinute)) {
				hour = DateUtils.getHour(now);
				minute = DateUtils.getMinute(now);
			} else {
				hour = Integer.parseInt(remindHour);
				minute = Integer.parseInt(remindMinute);
			}

			// Type 1 routes picker changes into remindHour/remindMinute.
			timeDialog = showTimePicker("作业提醒时间", 1, hour, minute);

			break;
		case R.id.tv_subject:
			PopupMenuHelper.getInstance().showPopup(subjectView, subjects,
					new HomeworkEditSelectListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_plan_homework_edit);
		PopupMenuHelper.init(this);

		// The cached teacher info is JSON parsed into the class whose roster and ids are used
		// later, for example when the whole-class switch is on.
		String jsonContent = UserPrefs.getInstance().getTeacherInfo();

		Gson gson = new Gson();
		teacherClass = gson.fromJson(jsonContent, TeacherClass.class);

		// initViews must run before fillHomeworkData, because it reads the intent extras
		// (including homework) and binds every view that fillHomeworkData writes to.
		initViews();

		// 默认隐藏软键盘
		getWindow()
				.setSoftInputMode(
						LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Any call here to addHomeworkItem runs focusAndShowKeyboard, which sets the soft input
		// mode to always visible after the hidden mode set just above.
		fillHomeworkData();
	}

	/**
	 * 拼接所选学生的id，以逗号分隔
	 */
	private String getStudentIds() {
		// With the whole-class switch on, the roster replaces selectedStudents as a side effect,
		// so the ids cover every student in the class.
		if (wholeClassSwitch.isChecked()) {
			selectedStudents = teacherClass.getStudentList();
		}
		String ids = "";
		// counter is 1-based so that no comma follows the last id. For example, ids 3, 7 and 9
		// give "3,7,9", and an empty list gives an empty string.
		int counter = 1;
		for (TeacherStudent s : selectedStudents) {
			ids += s.getId();
			if (counter != selectedStudents.size()) {
				ids += ",";
			}
			counter++;
		}
		return ids;
	}

	/**
	 * 填充作业数据
	 */
	private void fillHomeworkData() {
		if (homework != null) {
			subjectView.setText(homework.getCourse());

			// A stored time such as "8:5" is split on the colon and padded to "08" and "05". That
			// keeps the fields in the two-digit form that the picker selection and submit
			// formatting expect.
			if (StringUtils.isNotEmpty(homework.getRemindtime())) {
				remindTimeView.setText(homework.getRemindtime());
				String[] parts = homework.getRemindtime().split(":");
				remindHour = parts[0];
				remindMinute = parts[1];
				if (remindHour.length() == 1) {
					remindHour = "0" + remindHour;
				}
				if (remindMinute.length() == 1) {
					remindMinute = "0" + remindMinute;
				}
			}

			if (StringUtils.isNotEmpty(homework.getChecktime())) {
				checkTimeView.setText(homework.getChecktime());
				String[] parts = homework.getChecktime().split(":");
				checkHour = parts[0];
				checkMinute = parts[1];
				if (checkHour.length() == 1) {
					checkHour = "0" + checkHour;
				}
				if (checkMinute.length() == 1) {
					checkMinute = "0" + checkMinute;
				}
			}

			// Each stored detail becomes one editable row, in list order, subject to the four-row
			// limit in addHomeworkItem.
			if (StringUtils.isNotEmpty(homework.getItemList())) {
				for (HomeworkDetailBean detail : homework.getItemList()) {
					addHomeworkItem(detail);
				}
			}

			// 显示已布置的提示
			if ("2".equals(homework.getArrangestatus())
					|| isPast(homework.getReminddate() + " "
							+ homework.getRemindtime())) {
				// A homework whose status is "2", or whose remind date and time are already past,
				// is shown as read-only. The hint appears, sending is hidden and the cover layer
				// swallows touches.
				hintView.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
				// 限制滑动
				coverLayout.setOnTouchListener(new ConsumeTouchListener(this));
			}

			if ("1".equals(homework.getWholeclass())) {
				wholeClassSwitch.setChecked(true);
				studentLayout.setVisibility(View.GONE);
			} else {
				wholeClassSwitch.setChecked(false);
				studentLayout.setVisibility(View.VISIBLE);
			}

			// The loaded student list is shown only when the homework is explicitly not
			// whole-class ("0"). Otherwise selectedStudents stays as the empty list from
			// initViews.
			if (StringUtils.isNotEmpty(homework.getWholeclass())) {
				if ("0".equals(homework.getWholeclass())) {
					if (StringUtils.isNotEmpty(homework.getStudentList())) {
						selectedStudents = homework.getStudentList();
						studentAdapter = new StudentAdapter(homework.getStudentList(),
								this);
						studentGrid.setAdapter(studentAdapter);
					}
				}
			}

		} else {
			// With no homework to edit, the cover layer is removed so the whole form stays
			// interactive.
			coverLayout.setVisibility(View.GONE);
		}

	}

	private void initViews() {

		// Both extras may be absent; a null homework means a new assignment, and that choice
		// drives the title, the button text and the defaults below.
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		homework = (HomeworkBean) getIntent().getSerializableExtra("workData");

		arrangeTime = getIntent().getStringExtra("arrangetime");

		remindTimeView = (TextView) findViewById(R.id.tv_remind_time);
		subjectView = (TextView) findViewById(R.id.tv_subject);
		subjectView.setOnClickListener(this);
		checkTimeView = (TextView) findViewById(R.id.tv_inspect_time);

		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);

		hintView = (TextView) findViewById(R.id.tv_hint);

		if (homework == null) {

			// 显示页头
			titleBar.setLeftBtnText("布置作业(" + arrangeTime + ")");

			// The current hour and minute are padded to two digits; for example, 9:05 gives "09"
			// and "05". Remind and check times both start at that value, so a new homework must
			// have its check time moved at least ten minutes later before it can be sent.
			String nowH = String.valueOf(com.teldelio.user.utils.DateUtils.getHour(new Date()));
			String nowM = String.valueOf(com.teldelio.user.utils.DateUtils.getMinute(new Date()));

			if (nowH.length() == 1) {
				nowH = "0" + nowH;
			}
			if (nowM.length() == 1) {
				nowM = "0" + nowM;
			}

			remindHour = nowH;
			checkHour = nowH;
			remindMinute = nowM;
			checkMinute = nowM;

			remindTimeView.setText(remindHour + ":" + remindMinute);
			checkTimeView.setText(checkHour + ":" + checkMinute);

			// 默认科目
			subjectView.setText(subjects.get(0));
		} else {
			titleBar.setLeftBtnText("修改作业(" + arrangeTime + ")");
		}

		titleBar.setLeftClick(new TPlanHomeworkCancelListener(this));

		addButton = (Button) findViewById(R.id.btn_add);
		sendButton = (Button) findViewById(R.id.btn_send);

		addButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		if (homework != null) {
			sendButton.setText("修改");
		}

		remindTimeLayout = (RelativeLayout) findViewById(R.id.rl_remind_time);
		remindTimeLayout.setOnClickListener(this);
		checkTimeLayout = (RelativeLayout) findViewById(R.id.rl_inspect_time);
		checkTimeLayout.setOnClickListener(this);

		coverLayout = (FrameLayout) findViewById(R.id.rl_cover);

		itemContainer = (LinearLayout) findViewById(R.id.ll_subject_item_container);

		defaultSubject = subjects.get(0);

		// A new homework starts with one empty item row; an edited one gets its rows later from
		// fillHomeworkData.
		if (homework == null) {
			addHomeworkItem(null);
		}

		addStudentView = (ImageView) findViewById(R.id.iv_add);
		addStudentView.setOnClickListener(this);

		wholeClassSwitch = (Switch) findViewById(R.id.switch_all);
		wholeClassSwitch.setOnCheckedChangeListener(new HomeworkCheckedChangeListener(this));
		studentLayout = (LinearLayout) findViewById(R.id.ll_student);

		studentGrid = (GridView) findViewById(R.id.gv_name);

		// The adapter holds selectedStudents itself, not a copy, so later reassignments of the
		// field need a new adapter to take effect.
		studentAdapter = new StudentAdapter(selectedStudents, this);
		studentGrid.setAdapter(studentAdapter);
	}

	private void submitHomework() {

		String jsonContent = UserPrefs.getInstance().getTeacherInfo();

		Gson gson = new Gson();
		// The teacher info is re-read from preferences into a local variable that hides the field,
		// so the class id and teacher fields below come from the stored info at the moment of
		// sending.
		TeacherClass teacherClass = gson.fromJson(jsonContent,
				TeacherClass.class);

		Map<String, String> params = null;

		// A homework that is not whole-class needs at least one selected student before any other
		// check runs.
		if (!wholeClassSwitch.isChecked()
				&& StringUtils.isEmpty(selectedStudents)) {
			showToastMessage("请选择学生");
			return;
		}

		// 校验日期
		Date now = new Date();
		// Time checks apply only when arrangeTime is today's date; for other dates any remind and
		// check times are accepted. An unparsable date is printed and the submission continues
		// without the checks.
		try {
			// 是今天
			if (com.teldelio.user.utils.DateUtils.dateFormat.parse(arrangeTime).compareTo(
					com.teldelio.user.utils.DateUtils.dateFormat.parse(com.teldelio.user.utils.DateUtils.dateFormat.format(now))) == 0) {
				// 小时小于当前小时
				if (Integer.parseInt(remindHour) < com.teldelio.user.utils.DateUtils.getHour(now)) {
					showToastMessage("作业布置时间必须大于当前时间");
					return;
				} else if (Integer.parseInt(remindHour) == com.teldelio.user.utils.DateUtils.getHour(now)) {
					// 分钟小于等于当前分钟
					if (Integer.parseInt(remindMinute) <= com.teldelio.user.utils.DateUtils.getMinute(now)) {
						showToastMessage("作业布置时间必须大于当前时间");
						return;
					}
				}

				// The 10-minute gap is enforced within the same hour and across hours. For
				// example, 09:55 to 10:02 is measured as a 7-minute gap.
				if (Integer.parseInt(remindHour) > Integer.parseInt(checkHour)) {
					// 小时比检查时间大
					showToastMessage("作业检查时间必须大于布置时间");
					return;
				} else if (Integer.parseInt(remindHour) == Integer
						.parseInt(checkHour)) {
					// 检查分钟小于等于布置分钟
					if (Integer.parseInt(remindMinute) >= Integer
							.parseInt(checkMinute)) {

						showToastMessage("作业检查时间必须大于布置时间");
						return;
					}
					// 时间间隔至少10分钟
					else if (Integer.parseInt(checkMinute)
							- Integer.parseInt(remindMinute) < 10) {
						showToastMessage("作业检查时间必须超过布置时间10分钟");
						return;
					}
				} else if (Integer.parseInt(checkHour) * 60 + Integer.parseInt(checkMinute)
						- Integer.parseInt(remindHour) * 60 - Integer.parseInt(remindMinute) < 10) {
					// 时间间隔至少10分钟
					showToastMessage("作业检查时间必须超过布置时间10分钟");
					return;
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// 构造提交参数
		params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", "");
		// 如果是编辑作业则要带上要修改的作业的id
		params.put("mainid", (homework == null) ? "" : homework.getId());
		params.put("arrangeer", currentUser.getNickname());
		params.put("course", subjectView.getText().toString());
		params.put("arrangetime", arrangeTime);
		params.put("reminddate", arrangeTime);
		params.put("remindtime", remindHour + ":" + remindMinute);
		params.put("checkdate", arrangeTime);
		params.put("checktime", checkHour + ":" + checkMinute);
		params.put("classid", "" + teacherClass.getId());
		params.put("studentids", getStudentIds());
		// The flag is sent as "1" or "0", matching the values fillHomeworkData reads back from
		// wholeclass.
		params.put("wholeclass", wholeClassSwitch.isChecked() ? "1" : "0");
		params.put("teacherid", teacherClass.getTeacherId() + "");
		params.put("teachername", teacherClass.getTeacherName());

		// 作业项List集合，每一项是一个Map，包含了checkmode（检查方式），content（内容）和detailid
		List<Map<String, String>> homeworkList = new ArrayList<Map<String, String>>();
		boolean empty = false;
		Map<String, String> item = null;

		// i is declared outside the loop so that, after a break, it still names the row with empty
		// content for the message below.
		int i = 0;
		for (; i < itemContainer.getChildCount(); i++) {
			item = new HashMap<String, String>();
			View child = itemContainer.getChildAt(i);
			EditText et = (EditText) child.findViewById(R.id.et_value);
			Spinner sp = (Spinner) child.findViewById(R.id.sp_ask_type);
			// The spinner's label is turned into a code through OptionCodes.askTypes before
			// sending.
			item.put("checkmode", OptionCodes.toCode(OptionCodes.askTypes, sp
					.getSelectedItem().toString()));
			et = (EditText) child.findViewById(R.id.et_value);
			// The first empty row stops the loop and the whole submission; rows after it are not
			// read.
			if (StringUtils.isEmpty(et.getText().toString())) {
				empty = true;
				break;
			}
			item.put("content", et.getText().toString());
			// The tag holds the detail id set in addHomeworkItem for loaded rows; rows added in
			// this session send an empty detailid.
			item.put("detailid", (et.getTag() == null) ? "" : et.getTag()
					.toString());
			homeworkList.add(item);
		}
		if (empty) {
			// The row number is shown 1-based, so an empty first row reports item 1.
			ToastUtils.showToast(this, "请填写第" + (i + 1) + "项作业的内容");
			return;
		}

		// 将作业内容项的List转化为json
		String json = new Gson().toJson(homeworkList);
		params.put("homeworkList", json);

		// 提交作业数据
		postEncryptedMap(true, true, "userctrlegg", "teacherSubmitHomework",
				params, new HomeworkSaveCallback(this));
	}

	public void addHomeworkItem(HomeworkDetailBean detail) {

		// The button is drawn as pressed, a toast names the limit, and nothing is inflated once
		// four rows exist.
		if (itemContainer.getChildCount() >= HOMEWORK_ITEMNUM_MAX) {
			addButton.setPressed(true);
			showToastMessage("作业数不能超过" + HOMEWORK_ITEMNUM_MAX + "条");
			return;
		}

		View itemView = getLayoutInflater().inflate(R.layout.homework_edit_item,
				null);

		Spinner spinner = (Spinner) itemView.findViewById(R.id.sp_ask_type);
		spinner.setAdapter(new AskTypeAdapter(this,
				R.layout.question_secondtype_item, OptionCodes.askTypes));
		spinner.setOnItemSelectedListener(new HomeworkSpinnerListener(this));

		// Each row's delete icon gets a listener bound to that row's view, so only that row is
		// removed.
		itemView.findViewById(R.id.iv_delete)
				.setOnClickListener(new RemoveViewClickListener2(this, itemView));

		EditText et = (EditText) itemView.findViewById(R.id.et_value);
		// Every new row takes focus and switches the soft input mode to always visible, whether it
		// starts empty or is filled from a detail.
		focusAndShowKeyboard(this, et);
		if (detail != null) {
			// checkmode is read as a 1-based code, while spinner positions are 0-based; for
			// example, checkmode "2" selects position 1.
			spinner.setSelection(Integer.parseInt(detail.getCheckmode()) - 1,
					true);
			et.setText(detail.getContent());
			et.setTag(detail.getDetailid());
		}

		itemContainer.addView(itemView);
	}

	/**
	 * Combines a date and a time into one string parsed with DateUtils.dateTimeFormat. It returns
	 * true only if that moment is before now; a string that fails to parse counts as not past.
	 */
	public boolean isPast(String timeStr) {
		try {
			if (DateUtils.dateTimeFormat.parse(timeStr).getTime() < new Date()
					.getTime()) {
				return true;
			}
		} catch (ParseException e) {

			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Makes the field focusable in both touch and non-touch modes, requests focus and sets the
	 * window's soft input mode so the keyboard is shown.
	 */
	public static void focusAndShowKeyboard(final Activity context,
											EditText et) {
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
		context.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * Builds a bottom-style time dialog with an hour wheel and a minute wheel. It seeds the remind
	 * fields (type 1) or the check fields (any other type) with the given start time. The picker
	 * and confirm listeners receive the same type, so they update the matching pair.
	 */
	public ActionDialog showTimePicker(String title, int type, int hour, int minute) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		final ActionDialog dialog = new ActionDialog(this, R.style.Dialog);
		View inflate = inflater.inflate(R.layout.time_select_dialog_layout, null);
		dialog.setContentView(inflate);

		Display d = getWindowManager().getDefaultDisplay();
		LayoutParams p = dialog.getWindow().getAttributes();
		// The dialog spans the display width; -2 is WRAP_CONTENT, so the height follows the
		// layout.
		p.width = d.getWidth();
		p.height = -2;
		dialog.getWindow().setAttributes(p);

		// 用传入的时间初始化
		if (type == 1) {
			// The fields hold the start value before any wheel moves, unpadded; for example, hour
			// 7 is stored as "7".
			remindHour = String.valueOf(hour);
			remindMinute = String.valueOf(minute);
		} else {
			checkHour = String.valueOf(hour);
			checkMinute = String.valueOf(minute);
		}

		((TextView) inflate.findViewById(R.id.tv_title)).setText(title);

		PickerView hourPicker, minutePicker;
		hourPicker = (PickerView) inflate.findViewById(R.id.pv_hour);
		minutePicker = (PickerView) inflate.findViewById(R.id.pv_minute);
		List<String> hours = new ArrayList<String>();
		List<String> minutes = new ArrayList<String>();

		// Wheel labels run "00" to "23" and "00" to "59". The selection below is padded the same
		// way so that, for example, hour 7 matches the label "07".
		for (int i = 0; i < 24; i++) {
			hours.add(((i < 10) ? "0" : "") + i);
		}

		for (int i = 0; i < 60; i++) {
			minutes.add(((i < 10) ? "0" : "") + i);
		}

		hourPicker.setData(hours);

		hourPicker.setSelected(hour < 10 ? "0" + hour : hour + "");

		hourPicker.setOnSelectListener(new TPlanHomeworkPickerListener(this, type));

		minutePicker.setData(minutes);

		minutePicker.setSelected(minute < 10 ? "0" + minute : minute + "");
		minutePicker.setOnSelectListener(new PickerSelectListener(this, type));

		Button sure = (Button) inflate.findViewById(R.id.btn_sure);

		sure.setOnClickListener(new TimePickerConfirmListener(this, type, dialog));

		dialog.show();

		return dialog;
	}

	/**
	 * Grid adapter that shows each student's name with a delete icon. It reads directly from the
	 * list it was given.
	 */
	class StudentAdapter extends BaseAdapter {
		final TPlanHomeworkEditActivity activity = TPlanHomeworkEditActivity.this;

		List<TeacherStudent> list;

		Context context;

		public StudentAdapter(List<TeacherStudent> list, Context context) {
			super();
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A new row is inflated on each call, and convertView is ignored.
			View view = inflater.inflate(R.layout.task_name_item, null);
			TextView tv = (TextView) view.findViewById(R.id.tv_name);
			ImageView remove = (ImageView) view.findViewById(R.id.iv_delete);
			// The remove listener gets this adapter and the row's position, so a deletion acts on
			// this adapter's list.
			remove.setOnClickListener(new RemoveItemClickListener(this, position));

			tv.setText(list.get(position).getStudentname());

			return view;
		}

	}

	/**
	 * Spinner adapter for the ask-type labels; each label is bound to the tv_name view in the row
	 * layout.
	 */
	public class AskTypeAdapter extends BaseListAdapter<String> {

		public AskTypeAdapter(Context context, int layoutId, List<String> data) {
			super(context, layoutId, data);
		}

		@Override
		public void convert(ViewHolder holder, String item) {
			holder.setText(R.id.tv_name, item);
		}
	}
}
