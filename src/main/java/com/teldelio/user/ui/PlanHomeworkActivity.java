/*
 * Shows one week as seven dated day checkboxes, loads the homework for the chosen date, and opens
 * an edit screen for it. onCreate binds the views and listeners and then calls loadInitialDate,
 * which goes through showWeek to loadHomework, which posts an encrypted request handled by
 * PlanHomeworkCallback. The arrangeTime field carries the shown date between these steps, the week
 * arrows, pull refresh and the return from the edit screen. The edit screen is started with
 * request code 100, and the week reloads when it returns "refresh" as true.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanHomeworkActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,View.OnClickListener {

	private NTitleBarV2 titleBar;
	PullToRefreshView refreshView;
	NRobotBean robot; 
	ListView listView;
	Handler handler = new Handler();
	/**
	 * Sent as the page parameter of each request; in this class only onHeaderRefresh writes it,
	 * resetting it to 1.
	 */
	int page = 1;
	Context context;
	HomeworkAdapter homeworkAdapter;
	/**
	 * In showWeek each label gets its day's display text, and its tag gets the same day in
	 * dateFormat form.
	 */
	TextView dateLabelOne,dateLabelTwo,dateLabelThree,dateLabelFour,dateLabelFive,dateLabelSix,dateLabelSeven;
	private RelativeLayout add;
	private CheckBox one,two,three,four,five,six,seven;
	private ImageView iv_next_week,iv_pre_week;

	/**
	 * Sent to the edit screen as a Serializable extra; the cast in onClick holds for the ArrayList
	 * assigned here.
	 */
	List<HomeworkBean> homeworkList = new ArrayList<HomeworkBean>();
	/**
	 * The shown date in dateFormat form; it is null until the first showWeek, and the week arrows
	 * and reloads parse it.
	 */
	String arrangeTime;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 matches the startActivityForResult call in onClick; the week reloads only when
		// the result carries refresh=true.
		if(requestCode == 100){
			if(data!=null){
				boolean isUpdateData = data.getBooleanExtra("refresh",false);
				if(isUpdateData){
					loadInitialDate();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_add:
			Bundle bundle = new Bundle();
			// The edit screen gets the current list, the robot and the shown date, so it works on
			// the same day this screen shows.
			bundle.putSerializable("list", (Serializable)homeworkList);
			Intent intent = new Intent(context,PlanHomeworkEditActivity.class).putExtras(bundle);
			intent.putExtra("robot_obj", robot);
			intent.putExtra("arrangetime", arrangeTime);
			startActivityForResult(intent, 100);
			break;
		case R.id.iv_pre_week:
			try {
				// The new week is worked out from arrangeTime; on a ParseException the error is
				// only logged and the screen stays on its current week.
				showWeek(DateUtils.getPreviousWeek(DateUtils.dateFormat.parse(arrangeTime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.iv_next_week:
			try {
				showWeek(DateUtils.getNextWeek(DateUtils.dateFormat.parse(arrangeTime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.plan_homework);
		initViews();
		setCheckListeners();
		loadInitialDate();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setCheckListeners() {
		// Each checkbox gets its own listener class, built with this activity.
		one.setOnCheckedChangeListener(new PlanHomeworkCheckListener(this));
		two.setOnCheckedChangeListener(new PlanHomeworkCheckListener2(this));
		three.setOnCheckedChangeListener(new HomeworkCheckListener(this));
		four.setOnCheckedChangeListener(new PlanHomeworkCheckListener3(this));
		five.setOnCheckedChangeListener(new CheckedChangeListener(this));
		six.setOnCheckedChangeListener(new PlanHomeworkCheckedListener(this));
		seven.setOnCheckedChangeListener(new PlanHomeworkOtherCheckedListener(this));
	}

	private void initViews() {
		// This extra is needed, because loadHomework calls robot.getEggid() without a null check.
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		iv_next_week = (ImageView) findViewById(R.id.iv_next_week);
		iv_pre_week = (ImageView) findViewById(R.id.iv_pre_week);
		iv_next_week.setOnClickListener(this);
		iv_pre_week.setOnClickListener(this);
		one = (CheckBox)findViewById(R.id.cb_one); 
		two = (CheckBox)findViewById(R.id.cb_two); 
		three = (CheckBox)findViewById(R.id.cb_three); 
		four = (CheckBox)findViewById(R.id.cb_four); 
		five = (CheckBox)findViewById(R.id.cb_five);
		six = (CheckBox)findViewById(R.id.cb_six);
		seven = (CheckBox)findViewById(R.id.cb_seven);
		dateLabelOne = (TextView) findViewById(R.id.tv_one);
		dateLabelTwo = (TextView) findViewById(R.id.tv_two);
		dateLabelThree = (TextView) findViewById(R.id.tv_three);
		dateLabelFour = (TextView) findViewById(R.id.tv_four);
		dateLabelFive = (TextView) findViewById(R.id.tv_five);
		dateLabelSix = (TextView) findViewById(R.id.tv_six); 
		dateLabelSeven = (TextView) findViewById(R.id.tv_seven);
		listView = (ListView) findViewById(R.id.lv_datas);
		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		add = (RelativeLayout) findViewById(R.id.rl_add);
		add.setOnClickListener(this);
	}

	private void loadInitialDate() {
		// The first call finds arrangeTime null and shows today; later calls stay on the date last
		// shown.
		if(StringUtils.isNotEmpty(arrangeTime)){
			try {
				showWeek(DateUtils.dateFormat.parse(arrangeTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			showWeek(new Date());
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// There is no footer paging: the refresh ends at once and a "no more data" toast is shown.
		refreshView.onFooterRefreshComplete();
		showToastMessage("没有更多数据了");
	}

	/**
	 * Clears all seven boxes and then checks the one for dayOfWeek, with 1 to 7 mapping to one to
	 * seven; any other value leaves every box unchecked.
	 */
	public void selectDay(int dayOfWeek){
		one.setChecked(false);
		two.setChecked(false);
		three.setChecked(false);
		four.setChecked(false);
		five.setChecked(false);
		six.setChecked(false);
		seven.setChecked(false);
		switch (dayOfWeek) {
		case 1:
			one.setChecked(true);
			break;
		case 2:
			two.setChecked(true);
			break;
		case 3:
			three.setChecked(true);
			break;
		case 4:
			four.setChecked(true);
			break;
		case 5:
			five.setChecked(true);
			break;
		case 6:
			six.setChecked(true);
			break;
		case 7:
			seven.setChecked(true);
			break;
		default:
			break;
		}
	}

	private void showWeek(Date date){
		// Dates are given to labels one to seven in the order getWeekDates returns them; a date
		// past the seventh is skipped.
		List<Date> dates = DateUtils.getWeekDates(date);	
		String todayText = DateUtils.displayFormat.format(date);
		// Set before the loop, so the loadHomework call at the end sends this date.
		arrangeTime = DateUtils.dateFormat.format(date);
		int i = 1;
		for (Date d : dates) {
			String text = DateUtils.displayFormat.format(d);
			String arrangetime = DateUtils.dateFormat.format(d);
			switch (i) {
			case 1:
				dateLabelOne.setText(text);
				dateLabelOne.setTag(arrangetime);
				// A day counts as the shown date when its display text equals the text for date;
				// boxes that don't match are not unchecked here.
				if(todayText.equals(text)){
					one.setChecked(true);
				}
				break;
			case 2:
				dateLabelTwo.setText(text);
				dateLabelTwo.setTag(arrangetime);
				if(todayText.equals(text)){
					two.setChecked(true);
				}
				break;
			case 3:
				dateLabelThree.setText(text);
				dateLabelThree.setTag(arrangetime);
				if(todayText.equals(text)){
					three.setChecked(true);
				}
				break;
			case 4:
				dateLabelFour.setText(text);
				dateLabelFour.setTag(arrangetime);
				if(todayText.equals(text)){
					four.setChecked(true);
				}
				break;
			case 5:
				dateLabelFive.setText(text);
				dateLabelFive.setTag(arrangetime);
				if(todayText.equals(text)){
					five.setChecked(true);
				}
				break;
			case 6:
				dateLabelSix.setText(text);
				dateLabelSix.setTag(arrangetime);
				if(todayText.equals(text)){
					six.setChecked(true);
				}
				break;
			case 7:
				dateLabelSeven.setText(text);
				dateLabelSeven.setTag(arrangetime);
				if(todayText.equals(text)){
					seven.setChecked(true);
				}
				break;
			}
			i++;
		}
		// Loads with animate=true, unlike the pull refresh.
		loadHomework(arrangeTime,true);
	}

	public void loadHomework(String arrangetime,boolean animate) {
		try {
			Date arrangeDate = DateUtils.dateFormat.parse(arrangetime);
			// A past instant hides the add button unless it formats to the same string as today,
			// so today stays addable even though its parsed time is earlier than now; future dates
			// always show it.
			if(arrangeDate.getTime() < new Date().getTime()){
				if(arrangetime.equals(DateUtils.dateFormat.format(new Date()))){
					add.setVisibility(View.VISIBLE);
				}else{
					add.setVisibility(View.GONE);
				}
			}else{
				add.setVisibility(View.VISIBLE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Parameters for the request; counts is fixed at 100, and checkstatus and mainid are sent
		// empty.
		Map<String,String> map = new HashMap<String, String>();
		map.put("loginkey", UserPrefs.getInstance().getLoginKey());
		map.put("arrangetime", arrangetime);
		map.put("eggid", robot.getEggid());
		map.put("page",page+"");
		map.put("counts", "100");
		map.put("checkstatus", "");
		map.put("mainid", "");
		map.put("classid", UserPrefs.getInstance().getClassId());
		map.put("studentid", UserPrefs.getInstance().getStudentId());
		
		// The callback gets this activity; animate is true from showWeek and false from a pull
		// refresh.
		postEncryptedMap(animate, true, "userctrlegg", "getHomeworkInfo",map, new PlanHomeworkCallback(this));
		// Over-scroll is turned off again on each load.
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull refresh starts again from page 1 and reloads the same date without animation.
		page = 1;
		loadHomework(arrangeTime,false); 
	}


	/**
	 * Binds one HomeworkBean per row, and inflates a sub-view for each of its detail entries.
	 */
	class HomeworkAdapter extends BaseListAdapter<HomeworkBean> {
		final PlanHomeworkActivity activity = PlanHomeworkActivity.this;

		public HomeworkAdapter(Context context, int layoutId , List<HomeworkBean> data) {
			super(context,layoutId,data);
		}

		@Override
		public void convert(ViewHolder viewHolder, final HomeworkBean item) {
			// The click listener gets the adapter and this row's item; the long-click listener
			// gets only the adapter.
			viewHolder.getRootView().setOnClickListener(new PlanHomeworkEditClickListener(this,item));
			viewHolder.getRootView().setOnLongClickListener(new PlanHomeworkLongClickListener(this));
			
			TextView title = (TextView) viewHolder.findView(R.id.tv_subject); 
			title.setText("科目:"+item.getCourse());
			((TextView)viewHolder.findView(R.id.tv_remind_time)).setText(item.getRemindtime());
			((TextView)viewHolder.findView(R.id.tv_inspect_time)).setText(item.getChecktime());
			
			LinearLayout ll_item_container = (LinearLayout) viewHolder.findView(R.id.ll_item_container);
			// Type "2" shows the item's arranger name; any other or empty type shows the fixed
			// parent label.
			if(StringUtils.isNotEmpty(item.getHomeworktype()) && "2".equals(item.getHomeworktype())){
				viewHolder.setText(R.id.tv_arrangeer, "布置人:"+item.getArrangeer());
			}else{
				viewHolder.setText(R.id.tv_arrangeer, "布置人:家长");
			}
			// Rows are reused, so the old detail views must be removed first or the previous
			// item's details would pile up.
			ll_item_container.removeAllViews();
			if(StringUtils.isNotEmpty(item.getDetailData())){
				for (HomeworkDetailBean detail : item.getDetailData()) {
					View v = PlanHomeworkActivity.this.getLayoutInflater().inflate(R.layout.activity_homework_sub_item, null);
					TextView tv_status = (TextView) v.findViewById(R.id.tv_status);
					TextView tv_result = (TextView) v.findViewById(R.id.tv_result);
					TextView tv_type = (TextView) v.findViewById(R.id.tv_type);
					TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
					// For type "1" every detail row shows the item's own arrange status; otherwise
					// each detail shows its own status.
					if(StringUtils.isNotEmpty(item.getHomeworktype()) && "1".equals(item.getHomeworktype())){
						tv_status.setText(OptionCodes.fromCode(OptionCodes.reminderStates,item.getArrangestatus()));
					}else{
						tv_status.setText(OptionCodes.fromCode(OptionCodes.reminderStates,detail.getArrangestatus()));
					}
					// The check status and check mode codes become text through the OptionCodes
					// tables.
					tv_result.setText(OptionCodes.fromCode(OptionCodes.checkStates,detail.getCheckstatus()));
					tv_type.setText(OptionCodes.fromCode(OptionCodes.askTypes,detail.getCheckmode()));
					tv_content.setText(detail.getContent());
					ll_item_container.addView(v); 
				}	
			}
			
		}


	}
}
