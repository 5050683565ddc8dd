/*
 * Shows one homework inspection record, or a blank form when the intent carries no record.
 * onCreate runs initViews, which decodes the teacher JSON, reads the workData, robot_obj and
 * arrangetime extras and sets defaults for a new record. It then runs fillData, which copies an
 * existing record's subject, times, detail items and student list into the views. Remind and
 * inspect times are held as two-digit hour and minute strings. Tapping the remind or check row
 * opens StudentHWResultActivity with type 1 or 2 and the same record.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.bean.TeacherStudent;
import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.PopupMenuHelper;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TInspectRecordDetailActivity extends BaseActivity implements View.OnClickListener {
	private NTitleBarV2 titleBar;
	private TextView hintText;
	private TextView subjectText;
	private TextView remindTimeText;
	private TextView inspectTimeText;
	private LinearLayout subjectItemContainer;
	/**
	 * Rows that open the result screen, remind with type 1 and check with type 2.
	 */
	private RelativeLayout remindLayout,checkLayout;
	private RelativeLayout remindTimeLayout;
	private RelativeLayout inspectTimeLayout;
	private Switch allSwitch;
	private GridView studentGrid;
	private LinearLayout studentLayout;
	private String arrangeTime;
	
	/**
	 * Starts empty, so the grid shows no names unless fillData replaces the list.
	 */
	private List<TeacherStudent> students = new ArrayList<TeacherStudent>();
	
	/**
	 * Two-digit hour and minute strings, such as 09 and 05, taken from the record or from the
	 * current time.
	 */
	private String remindHour;
	private String remindMinute;
	private String inspectHour;
	private String inspectMinute;
	
	private String currentSubject;
	
	private NRobotBean robot;
	private TeacherClass teacher = null;
	
	private HomeworkBean homework;
	private StudentNameAdapter studentAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_inspect_record_detail);
		PopupMenuHelper.init(this);
		initViews();
		// fillData must come after initViews, since it uses the homework, the teacher and the
		// views that initViews sets up.
		fillData();
	}
	
	/**
	 * Subject choices; the first one is the default for a new record.
	 */
	private List<String> subjects = Arrays.asList("语文", "数学", "英语", "音乐", "美术");
	
	private void fillData() {
		if(homework != null) {
			subjectText.setText(homework.getCourse()); //科目对应的显示
				
			if(StringUtils.isNotEmpty(homework.getRemindtime())) {
				remindTimeText.setText(homework.getRemindtime());
				// The time is split on ':' and each part is padded to two digits, so 8:5 gives 08
				// and 05 while the label still shows 8:5; the text needs at least one colon.
				String[] remindTimes = homework.getRemindtime().split(":");
				remindHour = remindTimes[0];
				remindMinute = remindTimes[1];
				if(remindHour.length() == 1) remindHour = "0"+remindHour;
				if(remindMinute.length() == 1) remindMinute = "0"+remindMinute;
			}
						   	
			if(StringUtils.isNotEmpty(homework.getChecktime())) {
				inspectTimeText.setText(homework.getChecktime());
				String[] inspectTimes = homework.getChecktime().split(":");
				inspectHour = inspectTimes[0];
				inspectMinute = inspectTimes[1];
				if(inspectHour.length() == 1) inspectHour = "0"+inspectHour;
				if(inspectMinute.length() == 1) inspectMinute = "0"+inspectMinute;
			}
			
			if(StringUtils.isNotEmpty(homework.getItemList())) {
				for(HomeworkDetailBean detailBean : homework.getItemList()) {
					addSubItem(detailBean);
				}
			}
			
			// 读取选择人员
			if(StringUtils.isNotEmpty(homework.getWholeclass())) {
				// With wholeclass "0", the record's own student list is used when it is non-empty;
				// any other non-empty value takes the teacher's full list, and an empty value
				// keeps the empty list.
				if("0".equals(homework.getWholeclass())) {
					if(StringUtils.isNotEmpty(homework.getStudentList())) {
						students = homework.getStudentList();
					}
				} else {
					students = teacher.getStudentList();
				}
				
			}
			// The adapter is created only when a record exists, so a new form leaves the grid
			// without one.
			studentAdapter = new StudentNameAdapter(students, this);
			studentGrid.setAdapter(studentAdapter);
		}
	}
	
    
    private void initViews() {	
    	String teacherJson = UserPrefs.getInstance().getTeacherInfo();
    	teacher = new Gson().fromJson(teacherJson, TeacherClass.class);
    	
    	robot = (NRobotBean)getIntent().getSerializableExtra("robot_obj");
    	homework = (HomeworkBean) getIntent().getSerializableExtra("workData");
    	arrangeTime = getIntent().getStringExtra("arrangetime");
    	
    	allSwitch = (Switch) findViewById(R.id.switch_all);
    	studentLayout = (LinearLayout) findViewById(R.id.ll_student);
    	studentGrid = (GridView) findViewById(R.id.gv_name);
    	// wholeclass "1" turns the whole-class switch on and hides the student grid; any other
    	// value, or no record, turns it off and shows the grid.
    	if(homework != null && "1".equals(homework.getWholeclass())) {
    		allSwitch.setChecked(true);
    		studentLayout.setVisibility(View.GONE);
    	} else {
    		allSwitch.setChecked(false);
    		studentLayout.setVisibility(View.VISIBLE);
    	}
    	
    	remindTimeText = (TextView) findViewById(R.id.tv_remind_time);
        subjectText = (TextView) findViewById(R.id.tv_subject);
        subjectText.setOnClickListener(this);
        inspectTimeText = (TextView) findViewById(R.id.tv_inspect_time);
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        hintText = (TextView) findViewById(R.id.tv_hint); 
        
        // New record: both times default to now, padded to two digits (9:07 shows as 09:07), and
        // the subject shows the first choice.
        if(homework == null) {
        	int hour = DateUtils.getHour(new Date());
        	int minute = DateUtils.getMinute(new Date());
        	String hourText = String.valueOf(hour);
        	String minuteText = String.valueOf(minute);
        	if(hourText.length() == 1) {
        		hourText = "0" + hourText;
        	}
        	if(minuteText.length() == 1) {
        		minuteText = "0" + minuteText;
        	}
        	remindHour = hourText;
        	inspectHour = hourText;
        	remindMinute = minuteText;
        	inspectMinute = minuteText;
        	
        	remindTimeText.setText(remindHour + ":" + remindMinute);
        	inspectTimeText.setText(inspectHour + ":" + inspectMinute);
        	
        	subjectText.setText(subjects.get(0));
        }
        
        titleBar.setLeftClick(new TInspectRecordBackListener(this));
        remindLayout = (RelativeLayout) findViewById(R.id.rl_remind);
    	checkLayout = (RelativeLayout) findViewById(R.id.rl_check);
    	
    	remindLayout.setOnClickListener(this);
    	checkLayout.setOnClickListener(this);
    	
        remindTimeLayout = (RelativeLayout) findViewById(R.id.rl_remind_time);
        remindTimeLayout.setOnClickListener(this);
        
        inspectTimeLayout = (RelativeLayout) findViewById(R.id.rl_inspect_time);
        inspectTimeLayout.setOnClickListener(this);
        
        subjectItemContainer = (LinearLayout) findViewById(R.id.ll_subject_item_container);
        
        // Always set to the first subject, whatever the record's course.
        currentSubject = subjects.get(0);
        
        // A new record starts with one blank detail row.
        if(homework == null) addSubItem(null);
    }
    
    /**
     * Inflates one detail row and appends it; with null the row stays blank, otherwise its type
     * label is looked up in OptionCodes.askTypes by check mode and its content is the detail text.
     */
    public void addSubItem(HomeworkDetailBean homeworkDetailBean) {
    	LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.inspect_record_sub_item, null);
		TextView tvType = (TextView) view.findViewById(R.id.tv_type);
		TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
		
		if(homeworkDetailBean != null) {
			tvType.setText(OptionCodes.fromCode(OptionCodes.askTypes, homeworkDetailBean.getCheckmode()));
			tvContent.setText(homeworkDetailBean.getContent()); 
		}
		
		subjectItemContainer.addView(view);
    }

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.rl_check:
			// Both rows pass the current record as workData, and for a new form that record is
			// null.
			startActivity(new Intent(this,StudentHWResultActivity.class).putExtra("type", 2).
					  		putExtra("workData", homework));
			break;
		case R.id.rl_remind:
			startActivity(new Intent(this,StudentHWResultActivity.class).putExtra("type", 1).
			  		putExtra("workData", homework));
			break;
		}
	}   
	
	/**
	 * Name grid with no editing: each cell shows the student name, and its delete icon is hidden.
	 */
	class StudentNameAdapter extends BaseAdapter {
		Context context;
		List<TeacherStudent> students;
		
		public StudentNameAdapter(List<TeacherStudent> student, Context context) {
			this.students = student;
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
			final TeacherStudent student = students.get(position);
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new cell is inflated on every call.
			View view = inflater.inflate(R.layout.task_name_item, null);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
			ivDelete.setVisibility(View.GONE);
			tvName.setText(student.getStudentname());

			return view;
		}
	}
}
