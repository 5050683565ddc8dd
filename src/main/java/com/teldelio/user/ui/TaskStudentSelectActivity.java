/*
 * Shows the student list of the TeacherClass stored as JSON in UserPrefs and keeps a selection
 * that is handed back to the caller. onCreate runs initViews, then loadData, which also reads the
 * starting selection from the intent extra currentStudentList. Roster rows show either an add icon
 * or a state label; grid cells show the selection with delete icons. Both adapters,
 * isStudentSelected and returnSelection share selectedStudents, and the back key returns it with
 * result code 1001.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.bean.TeacherStudent;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.NoScrollGridView;

import java.io.Serializable;
import java.util.List;

public class TaskStudentSelectActivity extends BaseActivity implements View.OnClickListener {

	StudentListAdapter studentAdapter;
	SelectedStudentAdapter selectedAdapter;
	List<TeacherStudent> allStudents;
	/**
	 * isStudentSelected and returnSelection both read this field, so the list rows and the
	 * returned result follow whatever it holds.
	 */
	List<TeacherStudent> selectedStudents;
	private ListView studentListView;
	NoScrollGridView selectedGridView;
	private NTitleBarV2 titleBar;

	private void loadData() {
		String teacherInfo = UserPrefs.getInstance().getTeacherInfo();
		TeacherClass teacherClass = new Gson().fromJson(teacherInfo, TeacherClass.class);
		allStudents = teacherClass.getStudentList();

		// The unchecked cast accepts any List stored under this key; returnSelection writes the
		// same key, so a caller can pass back what it received.
		selectedStudents = (List<TeacherStudent>) this.getIntent().getExtras().get("currentStudentList");
		LogUtils.error("##7788##", new Gson().toJson(selectedStudents));

		studentAdapter = new StudentListAdapter(allStudents, this);
		studentListView.setAdapter(studentAdapter);
		
		// When StringUtils.isNotEmpty rejects the selection, the grid gets no adapter and
		// selectedAdapter stays null.
		if (StringUtils.isNotEmpty(selectedStudents)) {
			selectedAdapter = new SelectedStudentAdapter(selectedStudents, this);
			selectedGridView.setAdapter(selectedAdapter);
		}
	}
	
	private void initViews(){
		studentListView = (ListView)findViewById(R.id.lv_student);
		selectedGridView = (NoScrollGridView)findViewById(R.id.gv_selected);
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		titleBar.setRightClick(new TaskStudentSelectTitleListener(this));
		titleBar.setLeftClick(new TaskStudentSelectTitleListener2(this));
	}
	
	public void returnSelection(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("currentStudentList", (Serializable) selectedStudents);
        Intent intent = new Intent();
        // The caller must check for result code 1001 and read the currentStudentList key; finish
        // closes the screen right after.
        setResult(1001, intent.putExtras(bundle));
        finish();
	}

	/**
	 * Empty: clicks go to the listeners set in initViews and in the adapters' getView.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_student_select);

		// initViews must run first, because loadData sets adapters on the views it finds.
		initViews();
		loadData();

        // The keyboard stays hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// returnSelection already calls finish, and the back event is still passed to super
		// afterwards.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			returnSelection();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Does a linear scan by id over selectedStudents. getView calls it once per row, so 30 roster
	 * rows with 5 selected cost at most 150 comparisons per full redraw.
	 */
	public boolean isStudentSelected(int uid) {
		if (StringUtils.isNotEmpty(selectedStudents)) {
			for (TeacherStudent tmpStudent : selectedStudents) {
				if (tmpStudent.getId() == uid) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * getCount and getItem use the list given to the constructor, while getView reads the outer
	 * allStudents; loadData passes allStudents, so both agree.
	 */
	class StudentListAdapter extends BaseAdapter {
		final TaskStudentSelectActivity activity = TaskStudentSelectActivity.this;
		Context context;
		List<TeacherStudent> students;

		public StudentListAdapter(List<TeacherStudent> students, Context context) {
			this.students = students;
			this.context = context;
		}

		@Override
		public int getCount() {
			return students.size();
		}

		@Override
		public Object getItem(int position) {
			return students.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.task_student_item, null);
			TextView nameView = (TextView) itemView.findViewById(R.id.tv_name);
			TextView codeView = (TextView) itemView.findViewById(R.id.tv_code);
			TextView sexView = (TextView) itemView.findViewById(R.id.tv_sex);
			TextView stateView = (TextView) itemView.findViewById(R.id.tv_state);
			ImageView addView = (ImageView) itemView.findViewById(R.id.iv_add);

			nameView.setText(allStudents.get(position).getStudentname());
			codeView.setText(allStudents.get(position).getStudentcode());

			// The sex column is always set to an empty string.
			String sex = "";
			sexView.setText(sex);

			addView.setOnClickListener(new TaskStudentAddListener(this, position));
			// Already selected students show the state label instead of the add icon, so each row
			// offers exactly one of the two; the add listener gets this adapter and the roster
			// position.
			if (isStudentSelected(allStudents.get(position).getId())) {
				addView.setVisibility(View.GONE);
				stateView.setVisibility(View.VISIBLE);
			} else {
				addView.setVisibility(View.VISIBLE);
				stateView.setVisibility(View.GONE);
			}
			return itemView;
		}
	}

	class SelectedStudentAdapter extends BaseAdapter {
		final TaskStudentSelectActivity activity = TaskStudentSelectActivity.this;
		Context context;
		List<TeacherStudent> students;

		public SelectedStudentAdapter(List<TeacherStudent> students, Context context) {
			this.students = students;
			this.context = context;
		}

		@Override
		public int getCount() {
			return students.size();
		}

		@Override
		public Object getItem(int position) {
			return students.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.task_name_item, null);
			TextView nameView = (TextView) itemView.findViewById(R.id.tv_name);

			nameView.setText(selectedStudents.get(position).getStudentname());

			ImageView deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
			// Each delete icon gets a TaskStudentRemoveListener holding this adapter and the cell
			// position, which indexes selectedStudents.
			deleteView.setOnClickListener(new TaskStudentRemoveListener(this, position));

			return itemView;
		}
	}
}
