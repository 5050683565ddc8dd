/*
 * Shows one week of homework inspection records for the robot given in the launching intent, with
 * seven day check boxes, day labels and month and week navigation. showMonth is the hub: onResume
 * and every navigation click go through it. It records the shown date, fills the labels and checks
 * the matching box, then calls loadHomework, which posts an encrypted request whose reply goes to
 * InspectRecordCallback2. HomeworkAdapter draws the rows. Ids that markChecked saves in UserPrefs
 * hide a row's red marker. initViews must run before bindCheckListeners, which reads the boxes it
 * finds.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectRecordActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
    Handler handler = new Handler();
    private NTitleBarV2 titleBar;
    CheckBox checkOne;
    private CheckBox checkTwo;
    private CheckBox checkThree;
    private CheckBox checkFour;
    private CheckBox checkFive;
    private CheckBox checkSix;
    private CheckBox checkSeven;
    private TextView monthView;
    private ImageView lastMonthButton;
    private ImageView nextMonthButton;
    private ImageView lastWeekButton;
    private ImageView nextWeekButton;
    /**
     * Month number kept in 1..12 by the wrap logic in onClick; showMonth resets it from the shown
     * date.
     */
    private int selectedMonth;
    private int selectedYear;
    /**
     * The shown date as text in DateUtils.dateFormat; null until the first showMonth, and reused
     * by onResume, week navigation and pull-to-refresh.
     */
    String selectedDate;
    TextView dayLabelOne;
    TextView dayLabelTwo;
    TextView dayLabelThree;
    TextView dayLabelFour;
    TextView dayLabelFive;
    TextView dayLabelSix;
    TextView dayLabelSeven;
    PullToRefreshView refreshView;
    List<HomeworkBean> homeworkList;
    ListView listView;
    HomeworkAdapter adapter;
    NRobotBean robot;
    Context context;

    /**
     * Only the four navigation arrows are handled; every branch ends in showMonth, which reloads
     * the list.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last_month :
                // Wraps across the year boundary, e.g. year Y month 1 becomes year Y-1 month 12.
                if (selectedMonth == 1) {
                    selectedMonth = 12;
                    selectedYear--;
                } else {
                    selectedMonth--;
                }
                // showMonth reads the year and month back from this date, so the fields stay in
                // step with what is displayed.
                showMonth(DateUtils.getDateOfMonth(selectedYear, selectedMonth));
                break;
            case R.id.iv_last_week :
                try {
                    // Moves a week back from the stored date; if the text fails to parse, the
                    // stack trace is printed and the display stays as it was.
                    showMonth(DateUtils.getLastWeekDate(DateUtils.dateFormat.parse(selectedDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_next_month :
                // Mirror of the previous-month wrap: year Y month 12 becomes year Y+1 month 1.
                if (selectedMonth == 12) {
                    selectedMonth = 1;
                    selectedYear++;
                } else {
                    selectedMonth++;
                }
                showMonth(DateUtils.getDateOfMonth(selectedYear, selectedMonth));
                break;
            case R.id.iv_next_week :
                try {
                    showMonth(DateUtils.getNextWeekDate(DateUtils.dateFormat.parse(selectedDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.inspect_record);
        initViews();
        bindCheckListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopening the screen keeps the last shown week and refreshes it, so marks changed
        // elsewhere show up; the first time it falls back to the current date.
        if (StringUtils.isNotEmpty(selectedDate)) {
            try {
                showMonth(DateUtils.dateFormat.parse(selectedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            showMonth(new Date());
        }
    }

    /**
     * Each box gets its own listener class holding this activity; the boxes must already be found
     * by initViews.
     */
    private void bindCheckListeners() {

        checkOne.setOnCheckedChangeListener(new InspectRecordSwitchListener(this));

        checkTwo.setOnCheckedChangeListener(new InspectRecordTagSwitchListener(this));

        checkThree.setOnCheckedChangeListener(new InspectRecordCheckListener2(this));

        checkFour.setOnCheckedChangeListener(new InspectRecordTab4Listener(this));

        checkFive.setOnCheckedChangeListener(new InspectRecordCheckListener3(this));

        checkSix.setOnCheckedChangeListener(new InspectRecordTabListener(this));

        checkSeven.setOnCheckedChangeListener(new InspectRecordCheckedListener(this));
    }

    private void initViews() {
        // May be null when the extra is missing, and loadHomework reads robot.getEggid() without a
        // check.
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        monthView = (TextView) findViewById(R.id.tv_month);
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
        dayLabelOne = (TextView) findViewById(R.id.tv_one);
        dayLabelTwo = (TextView) findViewById(R.id.tv_two);
        dayLabelThree = (TextView) findViewById(R.id.tv_three);
        dayLabelFour = (TextView) findViewById(R.id.tv_four);
        dayLabelFive = (TextView) findViewById(R.id.tv_five);
        dayLabelSix = (TextView) findViewById(R.id.tv_six);
        dayLabelSeven = (TextView) findViewById(R.id.tv_seven);

        listView = (ListView) findViewById(R.id.lv_datas);
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView labelSelectorView) {
        // No paging is done, so the footer spinner is closed at once and a fixed toast message is
        // shown.
        refreshView.onFooterRefreshComplete();
        showToastMessage("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
    }

    /**
     * Binds one HomeworkBean per row and adds one sub-row per detail entry.
     */
    class HomeworkAdapter extends BaseListAdapter<HomeworkBean> {
        final InspectRecordActivity outer = InspectRecordActivity.this;

        public HomeworkAdapter(Context ctx, int layoutId, List<HomeworkBean> d) {
            super(ctx, layoutId, d);
        }

        @Override
        public void convert(ViewHolder helper, final HomeworkBean item) {
            // The row click listener receives both the adapter and the bound item.
            helper.getRootView().setOnClickListener(new InspectRecordClickListener(this, item));

            TextView subject = (TextView) helper.findView(R.id.tv_subject);
            subject.setText("\u79d1\u76ee:" + item.getCourse());
            TextView remindTime = (TextView) helper.findView(R.id.tv_remind_time);
            remindTime.setText(item.getRemindtime());
            TextView inspectTime = (TextView) helper.findView(R.id.tv_inspect_time);
            inspectTime.setText(item.getChecktime());
            LinearLayout layout = (LinearLayout) helper.findView(R.id.ll_item_container);
            ImageView iv = (ImageView) helper.findView(R.id.iv_red);
            // Homework type "2" shows the named arranger; any other type, including empty, shows a
            // fixed arranger label.
            if (StringUtils.isNotEmpty(item.getHomeworktype()) && "2".equals(item.getHomeworktype())) {
                helper.setText(R.id.tv_arrangeer, "\u5e03\u7f6e\u4eba:" + item.getArrangeer());
            } else {
                helper.setText(R.id.tv_arrangeer, "\u5e03\u7f6e\u4eba:\u5bb6\u957f");
            }
            // The red marker shows only for items whose id is not yet in the stored check history.
            if (isChecked(item)) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
            }
            // Clearing first means binding the same row view again never stacks detail rows from
            // an earlier item.
            layout.removeAllViews();

            if (StringUtils.isNotEmpty(item.getDetailData())) {
                for (HomeworkDetailBean bean : item.getDetailData()) {
                    View view = InspectRecordActivity.this.getLayoutInflater()
                            .inflate(R.layout.inspect_record_sub_item, null);
                    TextView status = (TextView) view.findViewById(R.id.tv_status);
                    TextView result = (TextView) view.findViewById(R.id.tv_result);
                    TextView type = (TextView) view.findViewById(R.id.tv_type);
                    TextView content = (TextView) view.findViewById(R.id.tv_content);
                    // For homework type "1" every sub-row shows the parent item's arrange status;
                    // otherwise each detail's own status is used.
                    if (StringUtils.isNotEmpty(item.getHomeworktype()) && "1".equals(item.getHomeworktype())) {
                        status.setText(OptionCodes.fromCode(OptionCodes.reminderStates, item.getArrangestatus()));
                    } else {
                        status.setText(OptionCodes.fromCode(OptionCodes.reminderStates,
                                bean.getArrangestatus()));
                    }
                    result.setText(OptionCodes.fromCode(OptionCodes.checkStates, bean.getCheckstatus()));
                    String tdis = null;
                    String checkmode = bean.getCheckmode();
                    // Check mode codes 1, 2 and 3 map to fixed labels; any other code leaves tdis
                    // null, which TextView shows as empty text.
                    if ("1".equals(checkmode)) {
                        tdis = "\u8be2\u95ee";
                    } else if ("2".equals(checkmode)) {
                        tdis = "\u5f55\u97f3";
                    } else if ("3".equals(checkmode)) {
                        tdis = "\u5f55\u50cf";
                    }
                    type.setText(tdis);
                    content.setText(bean.getContent());
                    layout.addView(view);
                }
            }

        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView labelSelectorView) {
        // Pull-down reloads the currently shown date rather than moving the week.
        loadHomework(selectedDate);
    }

    @SuppressWarnings("unchecked")
    public boolean isChecked(HomeworkBean item) {
        UserPrefs.getInstance();
        List<String> list = UserPrefs.getObjectList(this, "homework_inspection_check_history");
        if (StringUtils.isEmpty(list)) {
            return false;
        }

        for (String id : list) {
            if (StringUtils.isNotEmpty(id) && id.equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({
            "unchecked", "deprecation"
    })
    private void showMonth(Date today) {
        selectedYear = DateUtils.getYear(today);
        selectedMonth = DateUtils.getMonth(today);
        // Only the first seven dates fill a slot; the switch ignores any beyond position seven.
        List<Date> dateList = DateUtils.getWeekDates(today);
        // Day labels and this value share DateUtils.dayFormat, so the box whose label matches the
        // given date's day text is the one checked.
        String nowDate = DateUtils.dayFormat.format(today);
        selectedDate = DateUtils.dateFormat.format(today);

        monthView.setText(DateUtils.getMonth(today) + "\u6708");

        int i = 1;
        for (Date date : dateList) {
            String clickDate = DateUtils.dayFormat.format(date);
            String tmpDate = DateUtils.dateFormat.format(date);
            switch (i) {
                case 1 :
                    dayLabelOne.setText(clickDate);
                    dayLabelOne.setTag(tmpDate);
                    // Boxes are only set to checked here, never cleared; setChecked fires the
                    // box's listener only when its state actually changes.
                    if (nowDate.equals(clickDate)) {
                        checkOne.setChecked(true);
                    }
                    break;
                case 2 :
                    dayLabelTwo.setText(clickDate);
                    dayLabelTwo.setTag(tmpDate);
                    if (nowDate.equals(clickDate)) {
                        checkTwo.setChecked(true);
                    }
                    break;
                case 3 :
                    dayLabelThree.setText(clickDate);
                    dayLabelThree.setTag(tmpDate);
                    if (nowDate.equals(clickDate)) {
                        checkThree.setChecked(true);
                    }
                    break;
                case 4 :
                    dayLabelFour.setText(clickDate);
                    dayLabelFour.setTag(tmpDate);
                    if (nowDate.equals(clickDate)) {
                        checkFour.setChecked(true);
                    }
                    break;
                case 5 :
                    dayLabelFive.setText(clickDate);
                    dayLabelFive.setTag(tmpDate);
                    if (nowDate.equals(clickDate)) {
                        checkFive.setChecked(true);
                    }
                    break;
                case 6 :
                    dayLabelSix.setText(clickDate);
                    dayLabelSix.setTag(tmpDate);
                    if (nowDate.equals(clickDate)) {
                        checkSix.setChecked(true);
                    }
                    break;
                case 7 :
                    dayLabelSeven.setText(clickDate);
                    dayLabelSeven.setTag(tmpDate);
                    if (nowDate.equals(clickDate)) {
                        checkSeven.setChecked(true);
                    }
                    break;
            }
            i++;
        }

        // Requests data for the full date text, not the day label.
        loadHomework(selectedDate);
    }

    public void selectWeek(int week) {
        // All seven boxes are cleared first so only one stays checked; clearing fires listeners of
        // boxes that were checked.
        checkOne.setChecked(false);
        checkTwo.setChecked(false);
        checkThree.setChecked(false);
        checkFour.setChecked(false);
        checkFive.setChecked(false);
        checkSix.setChecked(false);
        checkSeven.setChecked(false);
        // Values 1 to 7 select a box by position; any other value leaves all boxes unchecked.
        switch (week) {
            case 1 :
                checkOne.setChecked(true);
                break;
            case 2 :
                checkTwo.setChecked(true);
                break;
            case 3 :
                checkThree.setChecked(true);
                break;
            case 4 :
                checkFour.setChecked(true);
                break;
            case 5 :
                checkFive.setChecked(true);
                break;
            case 6 :
                checkSix.setChecked(true);
                break;
            case 7 :
                checkSeven.setChecked(true);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    public void loadHomework(String arrangeDate) {
        Map<String, String> params = new HashMap<String, String>();
        String loginKey = UserPrefs.getInstance().getLoginKey();
        params.put("loginkey", loginKey);
        params.put("arrangetime", arrangeDate);
        params.put("eggid", robot.getEggid());
        params.put("page", "1");
        params.put("counts", "100");
        params.put("checkstatus", "");
        params.put("mainid", "");
        params.put("classid", UserPrefs.getInstance().getClassId());
        params.put("studentid", UserPrefs.getInstance().getStudentId());
        // The two boolean flags are passed through to BaseActivity.postEncryptedMap; the reply is
        // handled by InspectRecordCallback2.
        postEncryptedMap(true, true, "userctrlegg", "getHomeworkInfo", params,
                new InspectRecordCallback2(this));

        // Turns off the list's overscroll glow after the request is posted.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @SuppressWarnings("unchecked")
    void markChecked(HomeworkBean bean) {
        UserPrefs.getInstance();
        List<String> list = UserPrefs.getObjectList(this, "homework_inspection_check_history");
        if (StringUtils.isEmpty(list)) {
            list = new ArrayList<String>();
        }

        // No duplicate check, so an id can be stored more than once; isChecked still returns true
        // at the first match.
        list.add(bean.getId());
        UserPrefs.saveObjectList(this, "homework_inspection_check_history", list);
    }
}
