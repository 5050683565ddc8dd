/*
 * Lists students with their homework status for one HomeworkBean, in the mode given by the "type"
 * extra. Mode 1 shows arranged or not arranged with the remind date and time. Any other value
 * shows checked or not checked with the check date and time, and only checked rows get an arrow
 * and a ViewStudentRecordListener click handler. onCreate parses the teacher's class from
 * UserPrefs JSON, initViews reads the extras and titles the bar, and bindStudents picks the list
 * and attaches StudentAdapter. Each row's status comes from isArranged or isChecked scanning the
 * homework's item list.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.bean.TeacherStudent;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.List;

public class StudentHWResultActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;

	// Activity传入的参数
	private int type;// 1代表提醒，2代表检查
	/**
	 * Read from the "workData" extra; isChecked, isArranged, bindStudents and the adapter all
	 * dereference it without a null check.
	 */
	HomeworkBean homework;

	private TeacherClass teacherClass = null;
	private List<TeacherStudent> students = new ArrayList<>();

	private NTitleBarV2 titleBar;

	class StudentAdapter extends BaseListAdapter<TeacherStudent> {
		final StudentHWResultActivity activity = StudentHWResultActivity.this;

		public StudentAdapter(Context context, int layoutId, List<TeacherStudent> datas) {
			super(context, layoutId, datas);
		}

		@Override
		public void convert(ViewHolder holder, TeacherStudent item) {
			holder.setText(R.id.tv_name, item.getStudentname());
			ImageView iv_arrow = (ImageView) holder.findView(R.id.iv_arrow);
			if (type == 1) {
				// type is fixed for the whole activity, so rows in reminder mode never receive a
				// click listener.
				iv_arrow.setVisibility(View.GONE);
				// The numeric id is turned into a string by appending "", so that it can be
				// compared with the string studentid, e.g. 42 becomes "42".
				if (isArranged(item.getId() + "")) {
					holder.setText(R.id.tv_status, "已布置");
					holder.setText(R.id.tv_time, homework.getReminddate() + " " + homework.getRemindtime());
				} else {
					holder.setText(R.id.tv_status, "未布置");
					holder.setText(R.id.tv_time, "");
				}
			} else {
				if (isChecked(item.getId() + "")) {
					iv_arrow.setVisibility(View.VISIBLE);
					holder.setText(R.id.tv_status, "已检查");
					holder.setText(R.id.tv_time, homework.getCheckdate() + " " + homework.getChecktime());

					holder.getRootView().setOnClickListener(new ViewStudentRecordListener(this, item));
				} else {
					iv_arrow.setVisibility(View.GONE);
					// ListView reuses row views, so unchecked rows clear the listener and hide the
					// arrow that a checked row may have left behind.
					holder.getRootView().setOnClickListener(null);
					holder.setText(R.id.tv_status, "未检查");
					holder.setText(R.id.tv_time, "");
				}
			}
		}
	}

	public boolean isChecked(String studentId) {
		// Scans the whole item list without stopping early and returns true if any entry for this
		// student has checkstatus "2". When StringUtils.isNotEmpty rejects the list, the result is
		// false.
		boolean isShow = false;
		if (StringUtils.isNotEmpty(homework.getItemList())) {
			for (HomeworkDetailBean homeworkDetail : homework.getItemList()) {
				if (studentId.equals(homeworkDetail.getStudentid()) && "2".equals(homeworkDetail.getCheckstatus())) {
					isShow = true;
				}
			}
		}
		return isShow;
	}

	/**
	 * Same scan as isChecked, but on arrangestatus "2".
	 */
	public boolean isArranged(String studentId) {
		boolean isShow = false;
		if (StringUtils.isNotEmpty(homework.getItemList())) {
			for (HomeworkDetailBean homeworkDetail : homework.getItemList()) {
				if (studentId.equals(homeworkDetail.getStudentid()) && "2".equals(homeworkDetail.getArrangestatus())) {
					isShow = true;
				}
			}
		}
		return isShow;
	}

	private StudentAdapter adapter;

	private void bindStudents() {
		// wholeclass "0" uses the homework's own student list, left as the initial empty list if
		// that is empty. Any other non-empty value uses the full class from the teacher info. An
		// empty wholeclass also leaves the list empty.
		if (StringUtils.isNotEmpty(homework.getWholeclass())) {
			if ("0".equals(homework.getWholeclass())) {// 提醒部分学生
				if (StringUtils.isNotEmpty(homework.getStudentList())) {
					students = homework.getStudentList();
				}
			} else {
				students = teacherClass.getStudentList();
			}
		}
		adapter = new StudentAdapter(this, R.layout.item_student, students);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		// type defaults to 1, the reminder mode, when the extra is absent.
		type = getIntent().getIntExtra("type", 1);
		homework = (HomeworkBean) getIntent().getSerializableExtra("workData");
		listView = (ListView) findViewById(R.id.lv_student);
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		if (type == 1) {
			titleBar.setLeftBtnText("作业提醒情况");
		} else {
			titleBar.setLeftBtnText("作业检查情况");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_hw_result);
		String json = UserPrefs.getInstance().getTeacherInfo();
		Gson gson = new Gson();
		// Parsed before initViews and bindStudents, because bindStudents reads teacherClass for
		// whole-class homework.
		teacherClass = gson.fromJson(json, TeacherClass.class);

		initViews();
		bindStudents();
	}

	@Override
	public void onClick(View v) {
	}

}
