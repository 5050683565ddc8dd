/*
 * Creates or edits one homework plan for a single date. onCreate reads the intent extras, builds
 * up to four editable rows and fills them from the homework being edited, when there is one. Each
 * row holds a check-mode spinner and a content box. The user picks a subject and the remind and
 * check times, which are kept as hour and minute strings shared by onClick, showTimePicker and
 * submitHomework. Before posting an encrypted map to "userctrlegg"/"submitHomework",
 * submitHomework checks the times against the current time and against the existing homework list.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ActionDialog;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PopupMenuHelper;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.PickerView;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanHomeworkEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown only when fillFromHomework locks an existing homework against changes.
     */
    private TextView hintText;
    Button addButton;
    private Button sendButton;
    /**
     * Hidden for new homework; for a locked homework it keeps a PlanTouchListener that handles
     * touches over the form.
     */
    private FrameLayout coverLayout;

    TextView checkTimeText;//检查时间
    TextView remindTimeText;//提醒时间
    TextView subjectText;//科目
    private NTitleBarV2 titleBar;
    /**
     * Holds the dialog most recently returned by showTimePicker.
     */
    private ActionDialog timePickerDialog;

    /**
     * Holds one inflated homework_edit_item row per item; submitHomework reads its children in
     * display order.
     */
    LinearLayout itemContainer;
    /**
     * Set zero-padded by initViews and fillFromHomework, but showTimePicker stores String.valueOf,
     * so "9" can appear as well as "09". submitHomework compares them with Integer.parseInt, so
     * padding does not change its checks, but the strings are sent as they are.
     */
    String remindHour, remindMinute; //提示时/分
    String checkHour, checkMinute; //检查时/分

    /**
     * Date string parsed with DateUtils.dateFormat; used in the title and as both the remind date
     * and the check date of the submission.
     */
    private String arrangeTime;//排课日期

    private String defaultSubject;

    /**
     * Fixed-size list; its first entry is the default subject for new homework, and the subject
     * popup offers all five.
     */
    List<String> subjects = Arrays.asList("语文", "数学", "英语", "音乐", "美术");

    private RelativeLayout remindTimeLayout;
    private RelativeLayout checkTimeLayout;

    /**
     * Non-null means an existing homework is being edited; this drives the title, the send button
     * label, locking and the "mainid" parameter.
     */
    HomeworkBean homework;

    private NRobotBean robot;

    @Override
    public void onClick(View v) {
        // For either time row the picker opens on the stored hour and minute. If either string is
        // empty it opens on the current time instead. Type 1 means remind and 2 means check.
        Date date = new Date();
        int hour, minute;
        switch (v.getId()) {
            case R.id.rl_remind_time:
                if (StringUtils.isEmpty(remindHour) || StringUtils.isEmpty(remindMinute)) {
                    hour = DateUtils.getHour(date);
                    minute = DateUtils.getMinute(date);
                } else {
                    hour = Integer.parseInt(remindHour);
                    minute = Integer.parseInt(remindMinute);
                }

                timePickerDialog = showTimePicker("作业提醒时间", 1,hour, minute);
                break;
            case R.id.rl_inspect_time:
                if (StringUtils.isEmpty(checkHour) || StringUtils.isEmpty(checkMinute)) {
                    hour = DateUtils.getHour(date);
                    minute = DateUtils.getMinute(date);
                } else {
                    hour = Integer.parseInt(checkHour);
                    minute = Integer.parseInt(checkMinute);
                }

                timePickerDialog = showTimePicker("作业检查时间",2,hour,minute);
                break;
            case R.id.btn_add:
                // Adds a blank row; addItem refuses with a toast once four rows exist.
                addItem(null,false);
                break;
            case R.id.btn_send:
                submitHomework();
                break;
            case R.id.tv_subject:
                PopupMenuHelper.getInstance().showPopup(subjectText, subjects, new PlanHomeworkEditItemSelectListener(this));
                break;
        }
    }

    /**
     * Existing homework passed in as the "list" extra; submitHomework checks the new times against
     * each entry.
     */
    private List<HomeworkBean> homeworkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.plan_homework_edit);
        PopupMenuHelper.init(this);
        // initViews must run first: it finds the views and sets the homework field that
        // fillFromHomework reads.
        initViews();

        // For new homework this overrides the ALWAYS_VISIBLE mode set when initViews added the
        // first blank row. When editing, fillFromHomework runs next and its addItem calls set
        // ALWAYS_VISIBLE again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        fillFromHomework();
    }

    /**
     * Copies an edited homework into the form. Times must be "hour:minute"; each part is
     * zero-padded for the fields, e.g. "9:5" gives "09" and "05", while the text views show the
     * raw value.
     */
    private void fillFromHomework() {
        if (homework != null) {
            //填充作业数据
            subjectText.setText(homework.getCourse());

            if (StringUtils.isNotEmpty(homework.getRemindtime())) {
                remindTimeText.setText(homework.getRemindtime());

                String[] time = homework.getRemindtime().split(":");
                remindHour = time[0];
                remindMinute = time[1];

                if (remindHour.length() == 1) {
                    remindHour = "0" + remindHour;
                }
                if (remindMinute.length() == 1) {
                    remindMinute = "0" + remindMinute;
                }
            }

            if (StringUtils.isNotEmpty(homework.getChecktime())) {
                checkTimeText.setText(homework.getChecktime());

                String[] time = homework.getChecktime().split(":");
                checkHour = time[0];
                checkMinute = time[1];

                if (checkHour.length() == 1) {
                    checkHour = "0" + checkHour;
                }
                if (checkMinute.length() == 1) {
                    checkMinute = "0" + checkMinute;
                }
            }

            if(StringUtils.isNotEmpty(homework.getDetailData())){
                for (HomeworkDetailBean detail : homework.getDetailData()){
                    addItem(detail,false);
                }
            }

            // The form is locked when arrangestatus is not "1" or when homeworktype is "2". Type
            // "2" gets its own message; in both cases the send button is hidden and the cover gets
            // a touch listener.
            if (!"1".equals(homework.getArrangestatus())||"2".equals(homework.getHomeworktype())) {
                hintText.setText(("2".equals(homework.getHomeworktype()))? "老师布置的作业不能修改":"已布置的作业不能再修改");
                hintText.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                coverLayout.setOnTouchListener(new PlanTouchListener(this));
            }
        } else {
            // New homework has nothing to lock, so the cover is hidden.
            coverLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        //接收作业信息
        homeworkList = (List<HomeworkBean>) getIntent().getExtras().get("list");
        LogUtils.error("##7788##",new Gson().toJson(homeworkList));
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        // A non-null "workData" extra switches the screen into edit mode.
        homework = (HomeworkBean) getIntent().getSerializableExtra("workData");//不为空，编辑作业
        arrangeTime = getIntent().getStringExtra("arrangetime");

        remindTimeText = (TextView) findViewById(R.id.tv_remind_time);
        subjectText = (TextView) findViewById(R.id.tv_subject);
        subjectText.setOnClickListener(this);

        checkTimeText = (TextView) findViewById(R.id.tv_inspect_time);
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        hintText = (TextView) findViewById(R.id.tv_hint);

        // New homework sets both times to the current time, padded, e.g. 9:05 becomes "09" and
        // "05", and uses the first subject.
        if (homework == null) {
            titleBar.setLeftBtnText("布置作业(" + arrangeTime + ")");

            String hourStr = String.valueOf(DateUtils.getHour(new Date()));
            String minuteStr = String.valueOf(DateUtils.getMinute(new Date()));

            if (hourStr.length() == 1) {
                hourStr = "0" + hourStr;
            }
            if (minuteStr.length() == 1) {
                minuteStr = "0" + minuteStr;
            }

            remindHour = hourStr;
            checkHour = hourStr;
            remindMinute = minuteStr;
            checkMinute = minuteStr;

            remindTimeText.setText(remindHour + ":" + remindMinute);
            checkTimeText.setText(checkHour + ":" + checkMinute);

            subjectText.setText(subjects.get(0));
        } else {
            titleBar.setLeftBtnText("修改作业(" + arrangeTime + ")");
        }
        titleBar.setLeftClick(new HomeworkEditBackListener(this));

        addButton = (Button) findViewById(R.id.btn_add);
        sendButton = (Button) findViewById(R.id.btn_send);
        addButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // In edit mode the send button reads "修改", though it still calls submitHomework.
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
        // Only new homework starts with a blank row; in edit mode fillFromHomework adds one row
        // per saved detail.
        if (homework == null) {
            addItem(null, false);
        }
    }

    /**
     * Works in three stages: time rules for today, a conflict check against the existing homework,
     * then collecting the rows and posting. Any failed rule shows a toast and returns without
     * posting.
     */
    private void submitHomework() {
        Date date = new Date();

        try {
            // Today's date is formatted and parsed again to drop the time of day, so the rules
            // below apply only when arrangeTime is today. If parsing fails, the rules are skipped
            // and submission continues.
            if (DateUtils.dateFormat.parse(arrangeTime).compareTo(DateUtils.dateFormat.parse(DateUtils.dateFormat.format(date))) == 0) {
                //选中日期等于当前日期
                if(Integer.parseInt(remindHour) < DateUtils.getHour(date)){
                    showToastMessage("作业布置时间必须大于当前时间");
                    return;
                }else if(Integer.parseInt(remindHour) == DateUtils.getHour(date) && Integer.parseInt(remindMinute) <= DateUtils.getMinute(date)){
                    showToastMessage("作业布置时间必须大于当前时间");
                    return;
                }
                // The check time must come after the remind time and be at least 10 minutes later,
                // e.g. 10:05 to 10:14 and 09:55 to 10:02 are rejected and 10:05 to 10:15 is accepted.
                if (Integer.parseInt(remindHour) > Integer.parseInt(checkHour)){
                    showToastMessage("作业检查时间必须大于布置时间");
                    return;
                }else if(Integer.parseInt(remindHour) == Integer.parseInt(checkHour)){
                    if (Integer.parseInt(remindMinute) >= Integer.parseInt(checkMinute)){
                        showToastMessage("作业检查时间必须大于布置时间");
                        return;
                    }else if(Integer.parseInt(checkMinute)-Integer.parseInt(remindMinute)<10){
                        showToastMessage("作业检查时间必须超过布置时间10分钟");
                        return;
                    }
                }else if(Integer.parseInt(checkHour)*60+Integer.parseInt(checkMinute)-Integer.parseInt(remindHour)*60-Integer.parseInt(remindMinute)<10){
                    showToastMessage("作业检查时间必须超过布置时间10分钟");
                    return;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(StringUtils.isNotEmpty(homeworkList)){
            try {
                boolean conflict;
                String msg = "当前检查时间与现有作业的时间有冲突";
                // Each existing item gets ±5 minute windows around its remind time and its check
                // time. The new remind time is tested against both windows first, then the new
                // check time. For example, an item reminding at 10:00 gives 09:55–10:05, so a new
                // remind at 10:03 conflicts.
                for (HomeworkBean item : homeworkList) {//遍历所有作业
                    //获取作业提醒时间和检查时间
                    Date itemCDate = DateUtils.dateTimeFormat.parse(item.getReminddate() + " " + item.getRemindtime());
                    Date itemJDate = DateUtils.dateTimeFormat.parse(item.getCheckdate() + " " + item.getChecktime());

                    Date itemCMin = new Date(itemCDate.getTime() - 5 * 60 * 1000);
                    Date itemCMax = new Date(itemCDate.getTime() + 5 * 60 * 1000);
                    Date itemJMin = new Date(itemJDate.getTime() - 5 * 60 * 1000);
                    Date itemJMax = new Date(itemJDate.getTime() + 5 * 60 * 1000);

                    //当前提醒时间
                    Date dateNowC = DateUtils.dateTimeFormat.parse(arrangeTime + " " + remindHour + ":" + remindMinute);
                    //当前检查时间
                    Date dateNowJ = DateUtils.dateTimeFormat.parse(arrangeTime + " " + checkHour + ":" + checkMinute);

                    if (DateUtils.isInRange(dateNowC, itemCMin, itemCMax)) {
                        msg = "当前提醒时间与现有作业的时间有冲突";
                        conflict = true;
                    } else if (DateUtils.isInRange(dateNowC, itemJMin, itemJMax)) {
                        msg = "当前提醒时间与现有作业的时间有冲突";
                        conflict = true;
                    }else {
                        if (DateUtils.isInRange(dateNowJ, itemCMin, itemCMax)) {
                            conflict = true;
                        } else if (DateUtils.isInRange(dateNowJ, itemJMin, itemJMax)) {
                            conflict = true;
                        }else {
                            conflict = false;
                        }
                    }

                    // The first conflicting item aborts submission, so msg only ever reflects that
                    // item.
                    if(conflict){
                        showToastMessage(msg);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        String loginKey = UserPrefs.getInstance().getLoginKey();
        params.put("loginkey", loginKey);
        params.put("eggid", robot.getEggid());
        // An empty "mainid" marks a new homework; in edit mode it carries the edited homework's
        // id.
        params.put("mainid", homework == null ? "" : homework.getId());

        params.put("arrangeer", currentUser.getNickname());
        params.put("course", subjectText.getText().toString());
        params.put("arrangetime", arrangeTime);
        // Remind and check dates are both arrangeTime, so both times fall on the same day.
        params.put("reminddate", arrangeTime);
        params.put("remindtime", remindHour + ":" + remindMinute);
        params.put("checkdate", arrangeTime);
        params.put("checktime", checkHour + ":" + checkMinute);

        List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
        boolean isEmpty = false;
        int i = 0;
        // Rows are read in order. The loop stops at the first empty content with i still on that
        // row, so an empty second row gives "请填写第2项作业的内容". contentEdit and valueEdit are the same
        // et_value view, and its tag carries the saved detailid, which is blank for new rows.
        for(i = 0;i<itemContainer.getChildCount();i++){
            Map<String,String> detailMap = new HashMap<String,String>();
            View itemView = itemContainer.getChildAt(i);
            EditText contentEdit = (EditText) itemView.findViewById(R.id.et_value);
            Spinner askTypeSpinner = (Spinner) itemView.findViewById(R.id.sp_ask_type);
            // The spinner's selected label is turned back into its option code through
            // OptionCodes.toCode.
            detailMap.put("checkmode", OptionCodes.toCode(OptionCodes.askTypes, askTypeSpinner.getSelectedItem().toString()));
            EditText valueEdit = (EditText) itemView.findViewById(R.id.et_value);

            if(StringUtils.isEmpty(valueEdit.getText().toString())){
                isEmpty = true;
                break;
            }
            detailMap.put("content", valueEdit.getText().toString());
            detailMap.put("detailid",contentEdit.getTag() ==null?"":contentEdit.getTag().toString());
            dataList.add(detailMap);
        }
        if(isEmpty){
            ToastUtils.showToast(PlanHomeworkEditActivity.this,"请填写第"+(i+1)+"项作业的内容");
            return;
        }
        // The collected rows travel as a JSON array string in the single "homeworkList" parameter.
        params.put("homeworkList", new Gson().toJson(dataList));

        // PlanHomeworkSaveCallback receives the server response.
        postEncryptedMap(true, true, "userctrlegg", "submitHomework", params, new PlanHomeworkSaveCallback(this));
    }


    //添加作业项
    public void addItem(HomeworkDetailBean detail,boolean hasDelete){
        // Rows are capped at four; at the cap the add button is shown pressed and no row is added.
        if(itemContainer.getChildCount() >= 4){
            addButton.setPressed(true);
            this.showToastMessage("作业数不能超过4条");
            return;
        }
        LayoutInflater  inflater = this.getLayoutInflater();
        View itemView = inflater.inflate(R.layout.homework_edit_item,null);
        Spinner askTypeSpinner = (Spinner)itemView.findViewById(R.id.sp_ask_type);//类型
        CheckModeAdapter askTypeAdapter = new CheckModeAdapter(this, R.layout.question_secondtype_item, OptionCodes.askTypes);
        askTypeSpinner.setAdapter(askTypeAdapter);
        askTypeSpinner.setOnItemSelectedListener(new PlanHomeworkSelectListener(this));
        itemView.findViewById(R.id.iv_delete).setOnClickListener(new PlanHomeworkRemoveClickListener(this, itemView));
        EditText valueEdit = (EditText)itemView.findViewById(R.id.et_value);

        // Each new row takes focus and asks for the soft keyboard through focusEditText.
        focusEditText(this,valueEdit);

        if(detail !=null){
            // Check modes are 1-based codes mapped to spinner positions, e.g. "2" selects index 1,
            // so the codes must follow the order of OptionCodes.askTypes.
            askTypeSpinner.setSelection(Integer.parseInt(detail.getCheckmode()) - 1,true);
            valueEdit.setText(detail.getContent());
            // The tag keeps the saved detail id so that submitHomework can send it back as
            // "detailid".
            valueEdit.setTag(detail.getDetailid());
        }

        if(itemContainer.getChildCount() >= 4){
            addButton.setPressed(true);
        }
        itemContainer.addView(itemView);
    }

    /**
     * Makes the box focusable in touch mode, requests focus and sets the window so the soft
     * keyboard is always visible.
     */
    public static void focusEditText(Activity activity,EditText editText){
        //给edittext获取焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //显示软键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Spinner adapter that writes each check-mode label into the row's tv_name.
     */
    public class CheckModeAdapter extends BaseListAdapter<String>{
        public CheckModeAdapter(Context context,int res,List<String> data){
            super(context,res,data);
        }
        @Override
        public void convert(ViewHolder holder,String item){
            holder.setText(R.id.tv_name,item);
        }
    }

    /***选择时间*/
    public ActionDialog showTimePicker(String title,final int type,int hour,int minute) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ActionDialog dialog = new ActionDialog(PlanHomeworkEditActivity.this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.time_select_dialog_layout, null);
        dialog.setContentView(layout);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(params);

        if(type == 1){//提醒
            remindHour = String.valueOf(hour);
            remindMinute = String.valueOf(minute);
        }else{//检查
            checkHour = String.valueOf(hour);
            checkMinute = String.valueOf(minute);
        }

        TextView titleText = (TextView) layout.findViewById(R.id.tv_title);
        titleText.setText(title);

        PickerView hourView = (PickerView) layout.findViewById(R.id.pv_hour);
        PickerView minuteView = (PickerView) layout.findViewById(R.id.pv_minute);

        List<String> hourList = new ArrayList<String>();
        List<String> minuteList = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {

            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(i + "");
            }
        }
        for (int i = 0; i < 60; i++) {

            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add(i + "");
            }
        }

        hourView.setData(hourList);
        if(hour < 10){
            hourView.setSelected("0"+hour);
        }else{
            hourView.setSelected(hour + "");
        }

        hourView.setOnSelectListener(new PickerSelectListener2(this,type));

        minuteView.setData(minuteList);
        if(minute < 10){
            minuteView.setSelected("0" + minute);
        }else{
            minuteView.setSelected(minute + "");
        }

        minuteView.setOnSelectListener(new PlanHomeworkPickerListener(this,type));

        Button timeConfirmButton = (Button) layout.findViewById(R.id.btn_sure);
        timeConfirmButton.setOnClickListener(new PlanHomeworkTimeConfirmListener(this,type,dialog));

        dialog.show();

        return dialog;
    }
}
