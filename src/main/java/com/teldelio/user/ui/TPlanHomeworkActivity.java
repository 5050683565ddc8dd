/*
 * Lets a teacher browse assigned homework one week at a time. showWeek fills seven date labels for
 * the week containing a given date, checks the box for that date, stores it in arrangeTime and
 * requests page 1 of that day's homework. The previous and next week arrows, pull-to-refresh and
 * the return from the add screen all work from arrangeTime, so the selected day survives
 * navigation. Results go to TPlanHomeworkResultCallback, and HomeworkAdapter renders each homework
 * with its detail rows.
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

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.common.OptionCodes;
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
 * 老师端
 * 按周查看布置的作业
 */

public class TPlanHomeworkActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener{
	//-----------------------------------
	/**
	 * 返回结果后的回调
	 * @param requestCode 请求码
	 * @param resultCode 响应码
	 * @param data 数据意图
	 * @see com.teldelio.user.BaseActivity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a return from the add screen (request 100) that carries refresh=true triggers a
		// reload, and it reloads the week of the selected day rather than today.
		if(requestCode == 100 && data != null && data.getBooleanExtra("refresh", false)) {
			loadCurrentWeek();
		}
	}
	
	//-----------------------------------
	NRobotBean robot;
	private NTitleBarV2 titleBar;
	TextView dateOne;
	TextView dateTwo;
	TextView dateThree;
	TextView dateFour;
	TextView dateFive;
	TextView dateSix;
	TextView dateSeven;
	ListView listView;
	HomeworkAdapter adapter;
	/**
	 * Backing list for the homework rows.
	 */
	List<HomeworkBean> homeworks = new ArrayList<HomeworkBean>();
	PullToRefreshView refreshView;
	/**
	 * One-based page number sent as "page". Header refresh and week changes reset it to 1, and
	 * footer refresh increments it.
	 */
	int pageNo = 1;	
	String arrangeTime; // 布置时间，当前选中的天
	Handler handler = new Handler();
	
	private ImageView nextWeekButton, prevWeekButton;// 下一周，上一周按钮
	private RelativeLayout addLayout;
	
	/**
	 * Set in onCreate before any listener runs, so Intents built in onClick have a valid Context.
	 */
	Context context;
	
	//-----------------------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_next_week:
			try {
				// arrangeTime is always set before a click, because onCreate runs loadCurrentWeek.
				// If parsing fails, the exception is only logged and the shown week stays the
				// same.
				showWeek(DateUtils.getNextWeek(DateUtils.dateFormat.parse(arrangeTime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.iv_pre_week:
			try {
				showWeek(DateUtils.getPrevWeek(DateUtils.dateFormat.parse(arrangeTime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.rl_add:
			// Forwards the robot from the launching intent and the selected day. Request code 100
			// must match the check in onActivityResult, or the list won't refresh on return.
			startActivityForResult(new Intent(context, TPlanHomeworkEditActivity.class).putExtra("robot_obj", robot) .putExtra("arrangetime", arrangeTime), 100);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.t_plan_homework);
		// 初始化布局
		initViews();
		// initViews must run first, because setListeners dereferences the check boxes and
		// loadCurrentWeek writes into the date labels.
		setListeners();
		loadCurrentWeek();// 打开页面时显示当前日期对应的周
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setListeners() {
		// Each day's box gets its own listener class, built with this activity.
		checkOne.setOnCheckedChangeListener(new TPlanHomeworkCheckedListener(this));
		checkTwo.setOnCheckedChangeListener(new TPlanCheckedListener(this));
		checkThree.setOnCheckedChangeListener(new TPlanHomeworkTabListener(this));
		checkFour.setOnCheckedChangeListener(new TPlanHomeworkTabListener2(this));
		checkFive.setOnCheckedChangeListener(new PlanHomeworkCheckListener4(this));
		checkSix.setOnCheckedChangeListener(new PlanHomeworkCheckedListener2(this));
		checkSeven.setOnCheckedChangeListener(new PlanCheckedListener(this));
	}
	
	private CheckBox checkOne, checkTwo,
			checkThree, checkFour, checkFive, checkSix, checkSeven;
	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The robot is only read here and passed on to the add screen.
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		nextWeekButton = (ImageView)findViewById(R.id.iv_next_week);
		prevWeekButton = (ImageView)findViewById(R.id.iv_pre_week);
		
		this.nextWeekButton.setOnClickListener(this);
		this.prevWeekButton.setOnClickListener(this);
		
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
		
		// 添加按钮
		addLayout = (RelativeLayout) findViewById(R.id.rl_add);
		addLayout.setOnClickListener(this);
	}
	
	private void loadCurrentWeek() {
		// On the first call arrangeTime is still null, so today's week is shown. Later calls
		// redisplay the week of the previously selected day.
		if(StringUtils.isNotEmpty(arrangeTime)) {
			try {
				showWeek(DateUtils.dateFormat.parse(arrangeTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			showWeek(new Date());
		}
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNo is incremented before the request. For example, after page 1 is loaded, a pull-up
		// asks for page 2 of the same day.
		pageNo++;
		loadHomework(arrangeTime, false);
	}
	
	/**
	 * 选中日期
	 * 
	 * @param day
	 *            选中星期day
	 */
	public void checkDay(int day) {
		// All seven boxes are cleared first, so for day 1 to 7 exactly one ends up checked. Any
		// other value leaves all of them unchecked.
		checkOne.setChecked(false);
		checkTwo.setChecked(false);
		checkThree.setChecked(false);
		checkFour.setChecked(false);
		checkFive.setChecked(false);
		checkSix.setChecked(false);
		checkSeven.setChecked(false);
		switch (day) {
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
		default:
			break;
		}
	}
	
	private void showWeek(Date date) {
		// Slot i (1 to 7) takes the i-th date returned. Any dates beyond seven fall into the
		// default case and are ignored.
		List<Date> weekDates = DateUtils.getWeekDates(date);
		
		// Compared with each day's short label to find the box to check. For example, a date on
		// the third day of the week matches slot 3 and checks checkThree.
		String currentDateTime = DateUtils.shortDateFormat.format(date);
		// The full-format string becomes the selected day used by the arrows, paging and the add
		// screen.
		arrangeTime = DateUtils.dateFormat.format(date);
		
		int i = 1;
		for(Date d : weekDates){
			String dd = DateUtils.shortDateFormat.format(d);
			String ddTime = DateUtils.dateFormat.format(d);
			switch (i) {
			case 1:
				dateOne.setText(dd);
				// The label shows the short form, and its tag keeps the full-format date for that
				// slot.
				dateOne.setTag(ddTime);			
				if (currentDateTime.equals(dd)) {
					checkOne.setChecked(true);
				}
				break;
			case 2:
				dateTwo.setText(dd);
				dateTwo.setTag(ddTime);
				if (currentDateTime.equals(dd)) {
					checkTwo.setChecked(true);
				}
				break;
			case 3:
				dateThree.setText(dd);
				dateThree.setTag(ddTime);
				if (currentDateTime.equals(dd)) {
					checkThree.setChecked(true);
				}
				break;
			case 4:
				dateFour.setText(dd);
				dateFour.setTag(ddTime);
				if (currentDateTime.equals(dd)) {
					checkFour.setChecked(true);
				}
				break;
			case 5:
				dateFive.setText(dd);
				dateFive.setTag(ddTime);
				if (currentDateTime.equals(dd)) {
					checkFive.setChecked(true);
				}
				break;
			case 6:
				dateSix.setText(dd);
				dateSix.setTag(ddTime);
				if (currentDateTime.equals(dd)) {
					checkSix.setChecked(true);
				}
				break;
			case 7:
				dateSeven.setText(dd);
				dateSeven.setTag(ddTime);
				if (currentDateTime.equals(dd)) {
					checkSeven.setChecked(true);
				}
				break;
			default:
				break;
			}
			i++;
		}
		// 加载当前班级在选中日期的作业数据
		pageNo = 1;
		// The week change shows a waiting indicator, unlike pull refreshes, which pass false.
		loadHomework(arrangeTime, true);
	}
	
	public void loadHomework(String arrangeDate,boolean showWaiting) {
		// The teacher info is stored as JSON and parsed to get the class and teacher ids for the
		// request.
		String teacherClassInfo = UserPrefs.getInstance().getTeacherInfo();
		TeacherClass teacherClass = new Gson().fromJson(teacherClassInfo, TeacherClass.class);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("arrangetime", arrangeDate);
		// The egg, check-status and main-id filters are sent empty, so results are narrowed only
		// by date, class and teacher.
		params.put("eggid", "");
		params.put("page", pageNo + "");
		// Fixed page size of 20 items per request.
		params.put("counts", "20");
		params.put("checkstatus", "");
		params.put("mainid", "");
		params.put("classid", teacherClass.getId() + "");
		params.put("teacherid", teacherClass.getTeacherId() + "");
		// The reply is handled asynchronously by TPlanHomeworkResultCallback, which holds this
		// activity.
		postEncryptedMap(showWaiting, true, "userctrlegg", "getTeacherHomeworkInfo", params, new TPlanHomeworkResultCallback(this));
		// Overscroll glow is turned off on every load.
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down restarts from page 1 for the same selected day.
		pageNo = 1;
		loadHomework(arrangeTime,false);
	}
	
	//----------------------------------------------------------------
	/**
	 * 作业列表适配器
	 */
	class HomeworkAdapter extends BaseListAdapter<HomeworkBean> {
		/**
		 * Explicit reference to the enclosing activity.
		 */
		final TPlanHomeworkActivity activity = TPlanHomeworkActivity.this;

		public HomeworkAdapter(Context context, int layoutResId, List<HomeworkBean> itemList) {
			super(context, layoutResId, itemList);
		}

		@Override
		public void convert(ViewHolder holder, HomeworkBean item) {
			// Tapping a row hands this adapter and the item to HomeworkEditClickListener.
			holder.getRootView().setOnClickListener(new HomeworkEditClickListener(this,item));
			
			((TextView)holder.findView(R.id.tv_subject)).setText("科目:"+item.getCourse());
			((TextView)holder.findView(R.id.tv_remind_time)).setText(item.getRemindtime());
			((TextView)holder.findView(R.id.tv_inspect_time)).setText(item.getChecktime());
			// Container for one child view per detail of the homework.
			LinearLayout ll = (LinearLayout)holder.findView(R.id.ll_item_container);
			holder.setText(R.id.tv_arrangeer, "布置人:"+item.getArrangeer());
			
			// 添加详情数据
			ll.removeAllViews();
			// The container is emptied before this check because row views are reused; without it,
			// details from an earlier item would stay under the new one. Details are added only
			// when the item's list is non-empty.
			if(StringUtils.isNotEmpty(item.getItemList())){
				for(HomeworkDetailBean detail : item.getItemList()){
					// Inflated with no parent, then attached to the container by addView below.
					View childView = TPlanHomeworkActivity.this.getLayoutInflater().inflate(R.layout.activity_homework_sub_item,null);
					
					((TextView)childView.findViewById(R.id.tv_status)).setVisibility(View.GONE);
					((TextView)childView.findViewById(R.id.tv_result)).setVisibility(View.GONE);
					TextView type = ((TextView)childView.findViewById(R.id.tv_type));
					TextView content = ((TextView)childView.findViewById(R.id.tv_content));
					// The numeric check mode is turned into a display label through the askTypes
					// code table. Status and result are hidden in this teacher view, so only type
					// and content show.
					type.setText(OptionCodes.fromCode(OptionCodes.askTypes, detail.getCheckmode()));
					content.setText(detail.getContent());
					ll.addView(childView);
				}
			}
		}
		
	}
}
