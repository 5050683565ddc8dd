/*
 * Shows a one-week date strip for a chosen day and lists that day's homework to be inspected.
 * onResume calls showDate with the remembered selectedDate, or with today the first time. showDate
 * fills the seven date labels, checks the matching box and calls loadHomework, which posts the
 * request and hands the reply to InspectRecordCallback. The week and month arrows and the header
 * pull all return through showDate or loadHomework, sharing selectedDate, selectedYear and
 * selectedMonth. Inspected homework ids are kept in UserPrefs under one key: saveCheckHistory
 * writes it, and the list adapter reads it through isHomeworkChecked to hide each row's red dot.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作业巡检界面
 */

public class TInspectRecordActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
	private NTitleBarV2 titleBar;
	private TextView monthText;
	
	/**
	 * Seven day boxes, one per slot of the week strip; slot 1 takes the first date returned by
	 * DateUtils.getWeekDates.
	 */
	private CheckBox checkOne;
	private CheckBox checkTwo;
	private CheckBox checkThree;
	private CheckBox checkFour;
	private CheckBox checkFive;
	private CheckBox checkSix;
	private CheckBox checkSeven;
	
	/**
	 * Day labels for the same seven slots; each one holds the day text and, as its tag, the full
	 * DATE_FORMAT date.
	 */
	TextView dateOne;
	TextView dateTwo;
	TextView dateThree;
	TextView dateFour;
	TextView dateFive;
	TextView dateSix;
	TextView dateSeven;
	
	private ImageView lastWeekButton;
	private ImageView lastMonthButton;
	private ImageView nextMonthButton;
	private ImageView nextWeekButton;
	
	PullToRefreshView refreshView;
	ListView listView; 
	
	HomeworkListAdapter homeworkAdapter;
	List<HomeworkBean> homeworkList;
	/**
	 * Selected day in DATE_FORMAT. It is null until the first showDate, which is why onResume
	 * falls back to today, and the week arrows parse it back, so it must stay in DATE_FORMAT.
	 */
	String selectedDate;
	Context context;
	NRobotBean robot;
	/**
	 * Created along with the activity, so runnables posted to it run on the main thread.
	 */
	Handler handler = new Handler();
	
	/**
	 * Year and month of the shown date, kept so the month arrows can step without parsing
	 * selectedDate again; the wrap logic below treats months as 1 to 12.
	 */
	private int selectedYear;
	private int selectedMonth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	    setContentView(R.layout.t_inspect_record);
	    initViews();
	    // Must run after initViews, because the boxes these listeners attach to are assigned
	    // there.
	    bindCheckListeners();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Showing the date again on every resume also reloads the list each time the screen comes
	    // back; if parsing fails, the error is only logged and the old contents stay.
	    if(StringUtils.isNotEmpty(selectedDate)) {
	    	try {
		    	Date date = DateUtils.DATE_FORMAT.parse(selectedDate);
		    	showDate(date);
	    	} catch(ParseException ex) {
	    		ex.printStackTrace();
	    	}
	    }
	    else {
	    	showDate(new Date());
	    }
	}
	
	private void bindCheckListeners() {
		// Each box gets its own listener object, and each listener is given this activity.
		checkOne.setOnCheckedChangeListener(new TInspectRecordCheckedListener(this));
		checkTwo.setOnCheckedChangeListener(new InspectTypeCheckListener(this));
		checkThree.setOnCheckedChangeListener(new InspectRecordCheckListener(this));
		checkFour.setOnCheckedChangeListener(new TInspectRecordSwitchListener(this));
		checkFive.setOnCheckedChangeListener(new InspectTabCheckListener(this));
		checkSix.setOnCheckedChangeListener(new TInspectRecordTab6Listener(this));
		checkSeven.setOnCheckedChangeListener(new TInspectRecordTab7Listener(this));
	}
	
    private void initViews() {
    	robot = (NRobotBean)getIntent().getSerializableExtra("robot_obj");
    	titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
    	monthText = (TextView) findViewById(R.id.tv_month);  
    	lastWeekButton = (ImageView) findViewById(R.id.iv_last_week);
    	lastMonthButton = (ImageView) findViewById(R.id.iv_last_month);
    	nextMonthButton = (ImageView) findViewById(R.id.iv_next_month);
    	nextWeekButton = (ImageView) findViewById(R.id.iv_next_week);
    	lastWeekButton.setOnClickListener(this);
    	lastMonthButton.setOnClickListener(this);
    	nextMonthButton.setOnClickListener(this);
    	nextWeekButton.setOnClickListener(this);
 	   
    	checkOne = (CheckBox) findViewById(R.id.cb_one); 
    	checkTwo = (CheckBox) findViewById(R.id.cb_two);
    	checkThree = (CheckBox) findViewById(R.id.cb_three);
    	checkFour = (CheckBox) findViewById(R.id.cb_four);
    	checkFive = (CheckBox) findViewById(R.id.cb_five);
    	checkSix = (CheckBox) findViewById(R.id.cb_six);
    	checkSeven = (CheckBox) findViewById(R.id.cb_seven);	
    	
    	dateOne = (TextView) findViewById(R.id.tv_one);
        dateTwo = (TextView) findViewById(R.id.tv_two);
        dateThree = (TextView) findViewById(R.id.tv_three);
        dateFour = (TextView) findViewById(R.id.tv_four);
        dateFive = (TextView) findViewById(R.id.tv_five);
        dateSix = (TextView) findViewById(R.id.tv_six);
        dateSeven = (TextView) findViewById(R.id.tv_seven);
        
    	listView = (ListView) findViewById(R.id.lv_datas);
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
    }

    /**
     * 获取需要巡检的作业信息
     * @param checkdate
     */
    public void loadHomework(String checkdate) {
    	// Teacher info is stored as JSON and decoded on every call; its id and teacher id fill
    	// classid and teacherid.
    	String teacherJson = UserPrefs.getInstance().getTeacherInfo();
    	TeacherClass teacher = new Gson().fromJson(teacherJson, TeacherClass.class);
    	
    	Map<String,String> paramap = new HashMap<String,String>();
		paramap.put("loginkey", UserPrefs.getInstance().getLoginKey());
		paramap.put("arrangetime", checkdate);
		paramap.put("eggid", "");
		// Only page 1 with a count of 20 is requested, and eggid, checkstatus and mainid are sent
		// as empty strings.
		paramap.put("page", "1");
		paramap.put("counts", "20");
		paramap.put("checkstatus", "");
		paramap.put("mainid", "");
		paramap.put("classid", ""+teacher.getId());
		paramap.put("teacherid", ""+teacher.getTeacherId()); 
		
		// The reply goes to InspectRecordCallback, which is given this activity.
		postEncryptedMap(true, true, "userctrlegg", "getTeacherHomeworkInfo", paramap, new InspectRecordCallback(this));
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    
    /**
     * 记录 该作业已巡检
     * @param homework
     */
    void saveCheckHistory(HomeworkBean homework) {
    	UserPrefs userPrefsInstance = UserPrefs.getInstance();
        List<String> checkList = userPrefsInstance.getObjectList(this, "homework_inspection_check_history");
        // A missing or empty stored list is replaced by a new list.
        if(StringUtils.isEmpty(checkList)) {
        	checkList = new ArrayList<String>();
        }
        // Ids are appended without a duplicate check; isHomeworkChecked only needs one match, so
        // repeated ids do no harm.
        checkList.add(homework.getId());
        userPrefsInstance.saveObjectList(this, "homework_inspection_check_history", checkList);
    }
    
    /**
     * 显示日历
     * @param date
     */
    private void showDate(Date date) {
    	selectedYear = DateUtils.getYear(date);
    	selectedMonth = DateUtils.getMonth(date);
    	
    	List<Date> weekDates = DateUtils.getWeekDates(date);
    	// Only the DAY_FORMAT text is kept here, to match against each slot's day label below.
    	String selectdate = DateUtils.DAY_FORMAT.format(date);
    	selectedDate = DateUtils.DATE_FORMAT.format(date);
    	monthText.setText(DateUtils.getMonth(date) + "月");
    	
    	// index maps the n-th week date to the n-th label and box, so any date past the seventh
    	// matches no case.
    	int index = 1;
    	for(Date weekDate : weekDates) {
    		String day = DateUtils.DAY_FORMAT.format(weekDate);
    		String fullDate = DateUtils.DATE_FORMAT.format(weekDate);
    		switch(index) {
    		case 1:
    			dateOne.setText(day);
    			dateOne.setTag(fullDate);
    			// The match compares DAY_FORMAT text only, so the slot whose day text equals the
    			// chosen date's day text is the one checked.
    			if(selectdate.equals(day)) {
    				checkOne.setChecked(true);
    			}
    			break;
    		case 2:
    			dateTwo.setText(day);
    			dateTwo.setTag(fullDate);
    			if(selectdate.equals(day)) {
    				checkTwo.setChecked(true);
    			}
    			break;
    		case 3:
    			dateThree.setText(day);
    			dateThree.setTag(fullDate);
    			if(selectdate.equals(day)) {
    				checkThree.setChecked(true);
    			}
    			break;
    		case 4:
    			dateFour.setText(day);
    			dateFour.setTag(fullDate);
    			if(selectdate.equals(day)) {
    				checkFour.setChecked(true);
    			}
    			break;
    		case 5:
    			dateFive.setText(day);
    			dateFive.setTag(fullDate);
    			if(selectdate.equals(day)) {
    				checkFive.setChecked(true);
    			}
    			break;
    		case 6:
    			dateSix.setText(day);
    			dateSix.setTag(fullDate);
    			if(selectdate.equals(day)) {
    				checkSix.setChecked(true);
    			}
    			break;
    		case 7:
    			dateSeven.setText(day);
    			dateSeven.setTag(fullDate);
    			if(selectdate.equals(day)) {
    				checkSeven.setChecked(true);
    			}
    			break;
    		}
    		index ++;
    	}
    	
    	// Every date change ends by loading that day's homework.
    	loadHomework(selectedDate);
    }
    
    @Override
    public void onClick(View view) {
    	Date date;
    	switch(view.getId()) {
    	// Both week arrows parse selectedDate, shift it one week with DateUtils and redraw; on a
    	// parse failure the error is only logged and the view stays as it was.
    	case R.id.iv_last_week:
    		try {
    			date = DateUtils.DATE_FORMAT.parse(selectedDate);
    			date = DateUtils.getLastWeekDate(date);
    			showDate(date);
    		} catch(ParseException ex) {
    			ex.printStackTrace();
    		}
    		break;
    	case R.id.iv_last_month:
    		// Month 1 wraps to month 12 of the year before, and any other month drops by one; for
    		// example, month 1 of year Y becomes month 12 of year Y-1 before it goes to
    		// DateUtils.getMonthDate.
    		if(selectedMonth == 1) {
    			selectedMonth = 12;
    			selectedYear --;
    		} else {
    			selectedMonth = selectedMonth - 1;
    		}
    		date = DateUtils.getMonthDate(selectedYear, selectedMonth);
    		showDate(date);
    		break;
    	case R.id.iv_next_month:
    		// Month 12 wraps to month 1 of the next year, so month 12 of year Y becomes month 1 of
    		// year Y+1; any other month rises by one.
    		if(selectedMonth == 12) {
    			selectedMonth = 1;
    			selectedYear ++;
    		} else {
    			selectedMonth = selectedMonth + 1;
    		}
    		date = DateUtils.getMonthDate(selectedYear, selectedMonth);
    		showDate(date);
    		break;
    	case R.id.iv_next_week:
    		try {
    			date = DateUtils.DATE_FORMAT.parse(selectedDate);
    			date = DateUtils.getNextWeekDate(date);
    			showDate(date);
    		} catch(ParseException ex) {
    			ex.printStackTrace();
    		}
    		break;
    	}
    	
    }
    
    /**
     * Binds one HomeworkBean per row: subject, remind and inspect times, arranger, a red dot while
     * the item is not yet inspected, and one sub-row per detail item.
     */
    class HomeworkListAdapter extends BaseListAdapter<HomeworkBean> {
        final TInspectRecordActivity activity = TInspectRecordActivity.this;

		public HomeworkListAdapter(Context context, int layoutId, List<HomeworkBean> list) {
			super(context, layoutId, list);
		}

		@Override
		public void convert(ViewHolder helper, final HomeworkBean item) {
			// Each row gets its own listener, built from the adapter and that row's item.
			View.OnClickListener listener = new HomeworkItemClickListener(this, item);
			
			helper.getRootView().setOnClickListener(listener);
			
			TextView tvSubject = (TextView) helper.findView(R.id.tv_subject);
			tvSubject.setText("科目:" + item.getCourse());
			
			TextView tvRemindTime = (TextView) helper.findView(R.id.tv_remind_time);
			tvRemindTime.setText(item.getRemindtime());
			
			TextView tvInspectTime = (TextView) helper.findView(R.id.tv_inspect_time);
			tvInspectTime.setText(item.getChecktime());
			
			LinearLayout llItemContainer = (LinearLayout) helper.findView(R.id.ll_item_container); //列表
			ImageView ivRed = (ImageView) helper.findView(R.id.iv_red); //未巡检时显示的红点
			
			helper.setText(R.id.tv_arrangeer, "布置人:"+item.getArrangeer());
			// The stored history is read on every bind, so once the list is redrawn after
			// saveCheckHistory, the row loses its red dot.
			boolean isChecked = isHomeworkChecked(item);
			
			if(isChecked) {
				ivRed.setVisibility(View.GONE);
			} else {
				ivRed.setVisibility(View.VISIBLE);
			}
			
			// Cleared first so that each bind starts with no sub-rows and a reused row keeps none
			// from an earlier item.
			llItemContainer.removeAllViews();
			
			if(StringUtils.isNotEmpty(item.getItemList())) {
				for(HomeworkDetailBean detailBean : item.getItemList()) {
					LayoutInflater inflater = getLayoutInflater();
					View view = inflater.inflate(R.layout.inspect_record_sub_item, null);
					TextView tvType = (TextView) view.findViewById(R.id.tv_type);
					TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
					
					String faceEgg = detailBean.getCheckmode();
					String type = null;
					// Check modes 1, 2 and 3 map to the ask, audio and video labels; any other
					// code leaves type null, and TextView shows null as empty text.
					if("1".equals(faceEgg)) {
						type = "询问";
					} else if ("2".equals(faceEgg)) {
						type = "录音";
					} else if ("3".equals(faceEgg)) {
						type = "录像";
					}
					tvType.setText(type);
					tvContent.setText(detailBean.getContent());
					llItemContainer.addView(view);
				}
			}
		}
    }

	/**
	 * Returns true when any non-empty id in the stored history equals the item's id, and false
	 * when the history is missing or empty.
	 */
	public boolean isHomeworkChecked(HomeworkBean item) {
		boolean isChecked = false;
		
		UserPrefs userPrefsInstance = UserPrefs.getInstance();
        List<String> checkList = userPrefsInstance.getObjectList(this, "homework_inspection_check_history");
		
        if(StringUtils.isEmpty(checkList)) {
        	return false;
        }
        
        for(String id : checkList) {
        	if(StringUtils.isNotEmpty(id) && id.equals(item.getId())) {
        		isChecked = true;
        		break;
        	}
        }
        
		return isChecked;
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadHomework(selectedDate);
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Posts TInspectRefreshRunnable through the shared handler to run 2000 ms later.
		handler.postDelayed(new TInspectRefreshRunnable(this), 2000);
	}
	
	/**
	 * 选择周日期
	 * @param index
	 */
	public void selectWeekBox(int index) {
		// All seven boxes are cleared first, so only the box for index ends up checked; an index
		// outside 1 to 7 leaves every box unchecked.
		checkOne.setChecked(false); checkTwo.setChecked(false);
		checkThree.setChecked(false); checkFour.setChecked(false);
		checkFive.setChecked(false); checkSix.setChecked(false);
		checkSeven.setChecked(false);
		switch(index) {
		case 1:
			checkOne.setChecked(true);
			break;
		case 2:
			checkTwo.setChecked(true);
			break;
		case 3:
			checkThree.setChecked(true);
			break;
		case 4:
			checkFour.setChecked(true);
			break;
		case 5:
			checkFive.setChecked(true);
			break;
		case 6:
			checkSix.setChecked(true);
			break;
		case 7:
			checkSeven.setChecked(true);
			break;
		}
	}
}
