/*
 * Android screen for composing robot movement commands and sending them as messages to the robot
 * passed in the launching intent's "obj" extra. Commands come from three sources: free-form steps
 * added by orderAdd into the orders list, spinner-driven unit steps collected in commandParts, and
 * fixed sequences built in code. Each path encodes steps through CommandEncoder, wraps them in a
 * frame and writes the text into orderInput. The send handlers then read orderInput and pass it to
 * MessageSender, so orderInput is the shared hand-off between building and sending. onCreate also
 * builds a fixed multi-segment dance string and stores it in UserPrefs.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.OrderBean;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class OrdersGroupActivity extends BaseActivity {

    /**
     * Shows what has been composed: either the names from the orders list, one per line, or
     * spinner labels each followed by "--".
     */
    private TextView introView;
    /**
     * Holds the command text the send handlers transmit; every builder writes its frame here, and
     * because it is an EditText the user can change it before sending.
     */
    private EditText orderInput;
    private EditText forwardInput;
    private EditText backInput;
    private EditText leftInput;
    private EditText rightInput;
    private EditText colorInput;
    /**
     * Target robot, read once in initViews; its getHxusername() value addresses every message sent
     * from this screen.
     */
    private NRobotBean robot;
    /**
     * Entries added by orderAdd; refreshOrderViews rebuilds both text views from this list, and
     * clearOrder empties it.
     */
    private List<OrderBean> orders = new ArrayList<>();

    /**
     * Counter for orderUniteOneSend: sendNextUnitStep uses stepIndex % 14 as the action and then
     * increments it, so the actions cycle 1 to 13, then 0, then 1 again.
     */
    int stepIndex = 1;
    private Spinner unitSpinner;
    /**
     * Backing list for the spinner, filled once in initUnitViews.
     */
    List<UnitOption> unitOptions = new ArrayList<>();
    private ArrayAdapter<OrdersGroupActivity.UnitOption> unitAdapter = null;
    /**
     * Duration and the two speed values read by buildUnitCommand; the selected UnitOption's own
     * duration and speeds are not used there.
     */
    EditText timeInput;
    EditText leftSpeedInput;
    EditText rightSpeedInput;

    /**
     * Unit steps collected by buildUnitCommand across calls; each call frames the whole list
     * again, so the frame grows until clearOrder empties it.
     */
    List<String> commandParts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to run before initViews and initUnitViews, because their findViewById
        // lookups search this layout.
        setContentView(R.layout.activity_orders_group);
        initViews();
        initUnitViews();
        // Runs every time the screen is created and rewrites the stored dance string each time; it
        // reads and writes no views.
        buildDanceSequence();

    }

    private int repeatCount = 1;


    /**
     * Appends one step, built from the selected spinner action and the three numeric fields, to
     * commandParts, then frames the whole collected list and shows it in orderInput. For example,
     * two calls with actions 1 and 3 give one frame holding both steps, and introView gains two
     * labels, each followed by "--".
     */
    private String buildUnitCommand() {
        UnitOption option = (UnitOption) unitSpinner.getSelectedItem();
        int action = option.getActionId();
        // parseInt throws NumberFormatException on empty or non-numeric text. All three parses
        // come before commandParts.add, so a failed attempt adds nothing, and createUnitOrder
        // turns the exception into a toast.
        int duration = Integer.parseInt(timeInput.getText().toString());
        int leftSpeed = Integer.parseInt(leftSpeedInput.getText().toString());
        int rightSpeed = Integer.parseInt(rightSpeedInput.getText().toString());
        commandParts.add(CommandEncoder.getInstance().buildSimpleRequest(action, duration, leftSpeed, rightSpeed));
        introView.append(((UnitOption) unitSpinner.getSelectedItem()).getLabel());
        introView.append("--");
        String inner = CommandEncoder.getInstance().buildListCommand(commandParts, 1);
        List<String> list = new ArrayList<>();
        list.add(inner);
        // The inner list command is put into a one-element list because buildFrame takes a list of
        // commands.
        String cmd = CommandEncoder.getInstance().buildFrame(CommandEncoder.getInstance().nextSequence(2), list);
        LogUtils.error(tag, "单元运动组合命令--->" + cmd);
        // The toast reports the frame's length in characters.
        ToastUtils.showToast(this, "命令长度: " + cmd.length());
        orderInput.setText(cmd);
        return cmd;
    }

    /**
     * 舞步
     */
    private void buildDanceSequence() {
        // Each segment below is a numeric prefix, a "-" and one frame built by encodeSequence.
        // Every movement step is followed by an action-14 step with duration 1.
        List<String> part1 = new ArrayList<>();
        // A lone action-14 step with duration 10 opens the first half; step9 repeats it to open
        // the second half.
        part1.add(encodeStep(14, 10, 0, 0));
        String step1 = "1000-" + encodeSequence(part1);
        LogUtils.error(tag, "step01--->" + step1);

        List<String> part2 = new ArrayList<>();
        // distanceToSteps(90, 1) evaluates to 14, so this step is encodeStep(4, 5, 14, 0).
        part2.add(encodeStep(4, 5, distanceToSteps(90, 1), 0));
        part2.add(encodeStep(14, 1, 0, 0));
        part2.add(encodeStep(3, 10, distanceToSteps(90, 1), 0));
        part2.add(encodeStep(14, 1, 0, 0));
        part2.add(encodeStep(4, 5, distanceToSteps(90, 1), 0));
        part2.add(encodeStep(14, 1, 0, 0));
        String step2 = "3500-" + encodeSequence(part2);
        LogUtils.error(tag, "step02--->" + step2);

        List<String> part3 = new ArrayList<>();
        // Actions 1 and 2 pass a literal 48 as the third value instead of a distanceToSteps
        // result.
        part3.add(encodeStep(1, 25, 48, 0));
        part3.add(encodeStep(14, 1, 0, 0));
        // distanceToSteps(360, 2): 360 / 6.79 + 1 is about 54.02, truncated to 54, then
        // integer-divided by 2 to give 27.
        part3.add(encodeStep(3, 20, distanceToSteps(360, 2), 0));
        part3.add(encodeStep(14, 1, 0, 0));
        part3.add(encodeStep(2, 25, 48, 0));
        part3.add(encodeStep(14, 1, 0, 0));
        String step3 = "8500-" + encodeSequence(part3);
        LogUtils.error(tag, "step03-->" + step3);

        List<String> part4 = new ArrayList<>();
        part4.add(encodeStep(2, 25, 48, 0));
        part4.add(encodeStep(14, 1, 0, 0));
        part4.add(encodeStep(4, 20, distanceToSteps(360, 2), 0));
        part4.add(encodeStep(14, 1, 0, 0));
        part4.add(encodeStep(1, 25, 48, 0));
        part4.add(encodeStep(14, 1, 0, 0));
        String step4 = "8500-" + encodeSequence(part4);
        LogUtils.error(tag, "step04-->" + step4);

        List<String> part5 = new ArrayList<>();
        part5.add(encodeStep(3, 5, distanceToSteps(90, 1), 0));
        part5.add(encodeStep(14, 1, 0, 0));
        part5.add(encodeStep(3, 20, distanceToSteps(360, 2), 0));
        part5.add(encodeStep(14, 1, 0, 0));
        part5.add(encodeStep(4, 5, distanceToSteps(90, 1), 0));
        part5.add(encodeStep(14, 1, 0, 0));
        String step5 = "4500-" + encodeSequence(part5);
        LogUtils.error(tag, "step05--->" + step5);

        List<String> part6 = new ArrayList<>();
        part6.add(encodeStep(3, 5, distanceToSteps(90, 1), 0));
        part6.add(encodeStep(14, 1, 0, 0));
        part6.add(encodeStep(1, 25, 48, 0));
        part6.add(encodeStep(14, 1, 0, 0));
        part6.add(encodeStep(3, 20, distanceToSteps(360, 2), 0));
        part6.add(encodeStep(14, 1, 0, 0));
        part6.add(encodeStep(2, 25, 48, 0));
        part6.add(encodeStep(14, 1, 0, 0));
        String step6 = "9500-" + encodeSequence(part6);
        LogUtils.error(tag, "step06--->" + step6);

        List<String> part7 = new ArrayList<>();
        // With interval 1, 180 gives 180 / 6.79 + 1, about 27.51, truncated to 27, which is the
        // same value that 360 with interval 2 yields.
        part7.add(encodeStep(4, 5, distanceToSteps(180, 1), 0));
        part7.add(encodeStep(14, 1, 0, 0));
        part7.add(encodeStep(1, 25, 48, 0));
        part7.add(encodeStep(14, 1, 0, 0));
        part7.add(encodeStep(4, 20, distanceToSteps(360, 2), 0));
        part7.add(encodeStep(14, 1, 0, 0));
        part7.add(encodeStep(2, 25, 48, 0));
        part7.add(encodeStep(14, 1, 0, 0));
        String step7 = "9500-" + encodeSequence(part7);
        LogUtils.error(tag, "step07-->" + step7);

        List<String> part8 = new ArrayList<>();
        part8.add(encodeStep(3, 5, distanceToSteps(90, 1), 0));
        part8.add(encodeStep(14, 1, 0, 0));
        part8.add(encodeStep(3, 20, distanceToSteps(360, 2), 0));
        part8.add(encodeStep(14, 1, 0, 0));
        // This segment has two movements, where the others have three or four.
        String step8 = "3000-" + encodeSequence(part8);
        LogUtils.error(tag, "step08-->" + step8);

        // The second half, part11 through part81, mirrors parts 1 to 8 with actions 3 and 4
        // swapped throughout; prefixes and durations match their first-half counterparts.
        List<String> part11 = new ArrayList<>();
        part11.add(encodeStep(14, 10, 0, 0));
        String step9 = "1000-" + encodeSequence(part11);
        LogUtils.error(tag, "step011--->" + step9);

        List<String> part21 = new ArrayList<>();
        part21.add(encodeStep(3, 5, distanceToSteps(90, 1), 0));
        part21.add(encodeStep(14, 1, 0, 0));
        part21.add(encodeStep(4, 10, distanceToSteps(90, 1), 0));
        part21.add(encodeStep(14, 1, 0, 0));
        part21.add(encodeStep(3, 5, distanceToSteps(90, 1), 0));
        part21.add(encodeStep(14, 1, 0, 0));
        String step21 = "3500-" + encodeSequence(part21);
        LogUtils.error(tag, "step021--->" + step21);

        List<String> part31 = new ArrayList<>();
        part31.add(encodeStep(1, 25, 48, 0));
        part31.add(encodeStep(14, 1, 0, 0));
        part31.add(encodeStep(4, 20, distanceToSteps(360, 2), 0));
        part31.add(encodeStep(14, 1, 0, 0));
        part31.add(encodeStep(2, 25, 48, 0));
        part31.add(encodeStep(14, 1, 0, 0));
        String step31 = "8500-" + encodeSequence(part31);
        LogUtils.error(tag, "step031-->" + step31);

        List<String> part41 = new ArrayList<>();
        part41.add(encodeStep(2, 25, 48, 0));
        part41.add(encodeStep(14, 1, 0, 0));
        part41.add(encodeStep(3, 20, distanceToSteps(360, 2), 0));
        part41.add(encodeStep(14, 1, 0, 0));
        part41.add(encodeStep(1, 25, 48, 0));
        part41.add(encodeStep(14, 1, 0, 0));
        String step41 = "8500-" + encodeSequence(part41);
        LogUtils.error(tag, "step041-->" + step41);

        List<String> part51 = new ArrayList<>();
        part51.add(encodeStep(4, 5, distanceToSteps(90, 1), 0));
        part51.add(encodeStep(14, 1, 0, 0));
        part51.add(encodeStep(4, 20, distanceToSteps(360, 2), 0));
        part51.add(encodeStep(14, 1, 0, 0));
        part51.add(encodeStep(3, 5, distanceToSteps(90, 1), 0));
        part51.add(encodeStep(14, 1, 0, 0));
        String step51 = "4500-" + encodeSequence(part51);
        LogUtils.error(tag, "step051--->" + step51);

        List<String> part61 = new ArrayList<>();
        part61.add(encodeStep(4, 5, distanceToSteps(90, 1), 0));
        part61.add(encodeStep(14, 1, 0, 0));
        part61.add(encodeStep(1, 25, 48, 0));
        part61.add(encodeStep(14, 1, 0, 0));
        part61.add(encodeStep(4, 20, distanceToSteps(360, 2), 0));
        part61.add(encodeStep(14, 1, 0, 0));
        part61.add(encodeStep(2, 25, 48, 0));
        part61.add(encodeStep(14, 1, 0, 0));
        String step61 = "9500-" + encodeSequence(part61);
        LogUtils.error(tag, "step061--->" + step61);

        List<String> part71 = new ArrayList<>();
        part71.add(encodeStep(3, 5, distanceToSteps(180, 1), 0));
        part71.add(encodeStep(14, 1, 0, 0));
        part71.add(encodeStep(1, 25, 48, 0));
        part71.add(encodeStep(14, 1, 0, 0));
        part71.add(encodeStep(3, 20, distanceToSteps(360, 2), 0));
        part71.add(encodeStep(14, 1, 0, 0));
        part71.add(encodeStep(2, 25, 48, 0));
        part71.add(encodeStep(14, 1, 0, 0));
        String step71 = "9500-" + encodeSequence(part71);
        LogUtils.error(tag, "step071-->" + step71);

        List<String> part81 = new ArrayList<>();
        part81.add(encodeStep(4, 5, distanceToSteps(90, 1), 0));
        part81.add(encodeStep(14, 1, 0, 0));
        part81.add(encodeStep(4, 20, distanceToSteps(360, 2), 0));
        part81.add(encodeStep(14, 1, 0, 0));
        String step81 = "3000-" + encodeSequence(part81);
        LogUtils.error(tag, "step081-->" + step81);


        // Joins the 16 segments with "--" in this fixed order, first half then mirrored half, and
        // stores the result under the "dance_body" key.
        StringBuffer sb = new StringBuffer();
        sb.append(step1);
        sb.append("--");
        sb.append(step2);
        sb.append("--");
        sb.append(step3);
        sb.append("--");
        sb.append(step4);
        sb.append("--");
        sb.append(step5);
        sb.append("--");
        sb.append(step6);
        sb.append("--");
        sb.append(step7);
        sb.append("--");
        sb.append(step8);
        sb.append("--");
        sb.append(step9);
        sb.append("--");
        sb.append(step21);
        sb.append("--");
        sb.append(step31);
        sb.append("--");
        sb.append(step41);
        sb.append("--");
        sb.append(step51);
        sb.append("--");
        sb.append(step61);
        sb.append("--");
        sb.append(step71);
        sb.append("--");
        sb.append(step81);
        LogUtils.error(tag, "舞步-->" + sb.toString());
        UserPrefs.getInstance().putValue("dance_body", sb.toString());

    }

    /**
     * The cast truncates degree / 6.79 + 1 before the integer division by interval, so both steps
     * round down: (90, 1) gives 14, (360, 2) gives 27, and degree 0 with interval 1 gives 1.
     */
    private int distanceToSteps(int degree, int interval) {
        return (int) (degree / 6.79 + 1) / interval;
    }

    /**
     * Finds the unit-step fields, fills the spinner table and attaches the adapter and
     * OrderSpinnerListener; the lookups need setContentView to have run first.
     */
    private void initUnitViews() {
        this.timeInput = (EditText) findViewById(R.id.et_time);
        this.leftSpeedInput = (EditText) findViewById(R.id.et_sp);
        this.rightSpeedInput = (EditText) findViewById(R.id.et_ep);
        this.unitSpinner = (Spinner) findViewById(R.id.sp_unit);

        // Actions 1 to 14 carry duration 10, 21 and 22 carry 25, and 23 to 28 carry 45; every
        // entry has 160 and 120 as its third and fourth values.
        unitOptions.add(new UnitOption(1, 10, 160, 120, "前进"));
        unitOptions.add(new UnitOption(2, 10, 160, 120, "后退"));
        unitOptions.add(new UnitOption(3, 10, 160, 120, "原地右转"));
        unitOptions.add(new UnitOption(4, 10, 160, 120, "原地左转"));
        unitOptions.add(new UnitOption(5, 10, 160, 120, "单轮向前右转"));
        unitOptions.add(new UnitOption(6, 10, 160, 120, "单轮向前左转"));
        unitOptions.add(new UnitOption(7, 10, 160, 120, "单轮向后左转"));
        unitOptions.add(new UnitOption(8, 10, 160, 120, "单轮向后右转"));
        unitOptions.add(new UnitOption(9, 10, 160, 120, "差速向前右转"));
        unitOptions.add(new UnitOption(10, 10, 160, 120, "差速向前左转"));
        unitOptions.add(new UnitOption(11, 10, 160, 120, "差速向后左转"));
        unitOptions.add(new UnitOption(12, 10, 160, 120, "差速向后右转"));
        unitOptions.add(new UnitOption(13, 10, 160, 120, "暂停不刹车"));
        unitOptions.add(new UnitOption(14, 10, 160, 120, "刹车"));
        unitOptions.add(new UnitOption(21, 25, 160, 120, "前进"));
        unitOptions.add(new UnitOption(22, 25, 160, 120, "后退"));
        unitOptions.add(new UnitOption(23, 45, 160, 120, "原地右转"));
        unitOptions.add(new UnitOption(24, 45, 160, 120, "原地左转"));
        unitOptions.add(new UnitOption(25, 45, 160, 120, "单轮向前右转"));
        unitOptions.add(new UnitOption(26, 45, 160, 120, "单轮向前左转"));
        unitOptions.add(new UnitOption(27, 45, 160, 120, "单轮向后左转"));
        unitOptions.add(new UnitOption(28, 45, 160, 120, "单轮向后右转"));

        // ArrayAdapter shows each item's toString(), so entries appear as "actionId-label", for
        // example "3-原地右转".
        this.unitAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, unitOptions);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(unitAdapter);
        unitSpinner.setOnItemSelectedListener(new OrderSpinnerListener(this));
    }

    private void initViews() {
        // The intent extra is cast to NRobotBean; the send handlers later call getHxusername() on
        // it.
        robot = (NRobotBean) getIntent().getSerializableExtra("obj");
        introView = (TextView) findViewById(R.id.tv_orders_intro);
        orderInput = (EditText) findViewById(R.id.tv_orders);
        forwardInput = (EditText) findViewById(R.id.et_forword);
        backInput = (EditText) findViewById(R.id.et_back);
        leftInput = (EditText) findViewById(R.id.et_left);
        rightInput = (EditText) findViewById(R.id.et_right);
        colorInput = (EditText) findViewById(R.id.et_color);
    }

    /**
     * Resets both composition paths by emptying orders and commandParts. refreshOrderViews runs
     * first and frames the empty list, and the setText("") that follows overwrites that frame, so
     * orderInput ends empty and introView ends blank.
     */
    public void clearOrder(View view) {
        orders.clear();
        refreshOrderViews();
        orderInput.setText("");
        commandParts.clear();
    }

    /**
     * Rebuilds introView from scratch with one order name per line. It replaces orderInput with a
     * single frame from NOrderUtils.wrapFrameList that holds every order's content in list order,
     * discarding earlier text in both views, including spinner labels appended by
     * buildUnitCommand.
     */
    private void refreshOrderViews() {
        StringBuffer sb = new StringBuffer();
        List<String> cmds = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            sb.append(orders.get(i).getName());
            sb.append("\n");
            cmds.add(orders.get(i).getContent());
        }
        // The sequence value still comes from CommandEncoder.nextSequence(2), although NOrderUtils
        // builds the frame.
        String res = NOrderUtils.getInstance().wrapFrameList(CommandEncoder.getInstance().nextSequence(2), cmds);
        LogUtils.error("Orders", sb.toString() + "\n" + res);
        orderInput.setText(res);
        introView.setText(sb.toString());
    }

    /**
     * Same framing as buildUnitCommand, but for one step with fixed duration 10 and values 160 and
     * 120; it leaves commandParts and introView untouched.
     */
    private String buildSingleUnitCommand(int action) {
        List<String> list = new ArrayList<>();
        list.add(CommandEncoder.getInstance().buildSimpleRequest(action, 10, 160, 120));
        String inner = CommandEncoder.getInstance().buildListCommand(list, 1);
        List<String> listInner = new ArrayList<>();
        listInner.add(inner);
        String cmd = CommandEncoder.getInstance().buildFrame(CommandEncoder.getInstance().nextSequence(2), listInner);
        LogUtils.error(tag, "单元运动组合命令--->" + cmd);
        ToastUtils.showToast(this, "命令长度: " + cmd.length());
        orderInput.setText(cmd);
        return cmd;
    }

    /**
     * Passes its four arguments to buildSimpleRequest unchanged and in the same order.
     */
    private String encodeStep(int action, int duration, int param1, int param2) {
        return CommandEncoder.getInstance().buildSimpleRequest(action, duration, param1, param2);
    }

    /**
     * Wraps a step list with buildListCommand(…, 1) and frames it, asking nextSequence(2) for the
     * sequence value on every call; unlike buildUnitCommand, it writes nothing to the views.
     */
    private String encodeSequence(List<String> orders) {
        String inner = CommandEncoder.getInstance().buildListCommand(orders, 1);
        List<String> listInner = new ArrayList<>();
        listInner.add(inner);
        return CommandEncoder.getInstance().buildFrame(CommandEncoder.getInstance().nextSequence(2), listInner);
    }

    private void sendNextUnitStep() {
        // stepIndex 1 gives action 1, stepIndex 14 gives 14 % 14 = 0, and stepIndex 15 gives
        // action 1 again.
        buildSingleUnitCommand(stepIndex % 14);
        this.stepIndex++;
    }

    /**
     * Click handler for adding a spinner-driven step; missing or non-numeric fields produce a
     * toast instead of a crash, and commandParts stays unchanged.
     */
    public void createUnitOrder(View view) {
        try {
            buildUnitCommand();
        } catch (NumberFormatException e) {
            ToastUtils.showToast(this, "请输入时间和速度");
        }
    }

    public void orderUniteOneSend(View view) {
        // Clearing first makes the emptiness check below test only the frame just built; a
        // non-empty frame is sent with "robot_order_content" to the robot's username.
        orderInput.setText("");
        sendNextUnitStep();
        if (TextUtils.isEmpty(orderInput.getText().toString())) {
            return;
        }
        MessageSender.sendOrderMessage("robot_order_content", orderInput.getText().toString(), robot.getHxusername());
    }

    /**
     * Same flow as orderUniteOneSend, but it sends the fixed multi-step frame from
     * buildUniteCommand and leaves stepIndex alone.
     */
    public void orderUniteListSend(View view) {
        orderInput.setText("");
        buildUniteCommand();
        if (TextUtils.isEmpty(orderInput.getText().toString())) {
            return;
        }
        MessageSender.sendOrderMessage("robot_order_content", orderInput.getText().toString(), robot.getHxusername());
    }

    /**
     * Builds a fixed list of 11 steps, six movements with an action-14 step between each pair, and
     * frames it as one command. Unlike the other builders, it passes 2 as buildListCommand's
     * second argument.
     */
    private String buildUniteCommand() {
        List<String> list = new ArrayList<>();
        list.add(CommandEncoder.getInstance().buildSimpleRequest(1, 10, 160, 120));
        list.add(CommandEncoder.getInstance().buildSimpleRequest(14, 10, 180, 160));
        list.add(CommandEncoder.getInstance().buildSimpleRequest(3, 10, 160, 120));
        list.add(CommandEncoder.getInstance().buildSimpleRequest(14, 10, 180, 160));
        list.add(CommandEncoder.getInstance().buildSimpleRequest(6, 10, 180, 130));
        list.add(CommandEncoder.getInstance().buildSimpleRequest(14, 10, 180, 160));
        list.add(CommandEncoder.getInstance().buildSimpleRequest(9, 10, 180, 140));
        list.add(CommandEncoder.getInstance().buildSimpleRequest(14, 10, 180, 160));
        list.add(CommandEncoder.getInstance().buildSimpleRequest(11, 10, 180, 160));
        list.add(CommandEncoder.getInstance().buildSimpleRequest(14, 10, 180, 160));
        list.add(CommandEncoder.getInstance().buildSimpleRequest(2, 10, 160, 120));
        String inner = CommandEncoder.getInstance().buildListCommand(list, 2);
        List<String> listInner = new ArrayList<>();
        listInner.add(inner);
        String cmd = CommandEncoder.getInstance().buildFrame(CommandEncoder.getInstance().nextSequence(2), listInner);
        LogUtils.error(tag, "单元运动组合命令--->" + cmd);
        ToastUtils.showToast(this, "命令长度: " + cmd.length());
        orderInput.setText(cmd);
        return cmd;
    }


    /**
     * Shared click handler for the five add buttons: the view id chooses which field to read and
     * which CommandEncoder method encodes it. An empty field returns before refreshOrderViews, so
     * the views stay unchanged; otherwise an OrderBean of display name and encoded content is
     * appended and both views are rebuilt.
     */
    public void orderAdd(View view) {
        switch (view.getId()) {
            case R.id.btn_forword_add:
                String forward = forwardInput.getText().toString();
                if (TextUtils.isEmpty(forward)) {
                    return;
                }
                // The display name records the entered number followed by the centimetre unit, and
                // the number itself goes to buildDistanceCommand.
                orders.add(new OrderBean("前进" + forward + "厘米; ", CommandEncoder.getInstance().buildDistanceCommand(Integer.parseInt(forward))));
                break;
            case R.id.btn_back_add:
                String back = backInput.getText().toString();
                if (TextUtils.isEmpty(back)) {
                    return;
                }
                orders.add(new OrderBean("后退" + back + "厘米; ", CommandEncoder.getInstance().buildAngleCommand(Integer.parseInt(back))));
                break;
            case R.id.btn_left_add:
                String left = leftInput.getText().toString();
                if (TextUtils.isEmpty(left)) {
                    return;
                }
                orders.add(new OrderBean("左转" + left + "度; ", CommandEncoder.getInstance().buildMoveCommand(Integer.parseInt(left))));
                break;
            case R.id.btn_right_add:
                String right = rightInput.getText().toString();
                if (TextUtils.isEmpty(right)) {
                    return;
                }
                // The right-turn value is offset by 32768 before encoding, so an entry of 90
                // passes 32858, while the left-turn case passes its number unchanged.
                orders.add(new OrderBean("右转" + right + "度; ", CommandEncoder.getInstance().buildTurnCommand(Integer.parseInt(right) + 32768)));
                break;
            case R.id.btn_color_add:
                String color = colorInput.getText().toString();
                if (TextUtils.isEmpty(color)) {
                    return;
                }
                orders.add(new OrderBean("颜色" + color + "号; ", CommandEncoder.getInstance().buildCodeCommand(Integer.parseInt(color))));
                break;
            // Any other id appends nothing but still reaches the refresh below.
            default:
                break;
        }
        refreshOrderViews();
    }

    /**
     * Sends whatever orderInput holds at that moment, including manual edits, and does nothing
     * when it is empty.
     */
    public void orderSend(View view) {
        if (TextUtils.isEmpty(orderInput.getText().toString())) {
            return;
        }
        MessageSender.sendOrderMessage("robot_order_content", orderInput.getText().toString(), robot.getHxusername());
    }

    /**
     * Spinner entry. leftSpeed and rightSpeed hold the third and fourth constructor values, which
     * are 160 and 120 for every entry in the table.
     */
    class UnitOption {
        /**
         * In this file only actionId and label are read: buildUnitCommand uses both through their
         * getters, and toString uses both for the spinner text.
         */
        private int actionId;
        private int duration;
        private int leftSpeed;
        private int rightSpeed;
        private String label;

        public UnitOption(int actionId, int duration, int leftSpeed, int rightSpeed, String label) {
            this.actionId = actionId;
            this.duration = duration;
            this.leftSpeed = leftSpeed;
            this.rightSpeed = rightSpeed;
            this.label = label;
        }

        public int getRightSpeed() {
            return rightSpeed;
        }

        public String getLabel() {
            return label;
        }

        public int getActionId() {
            return actionId;
        }

        public int getLeftSpeed() {
            return leftSpeed;
        }

        public int getDuration() {
            return duration;
        }

        @Override
        public String toString() {
            return "" + actionId + "-" + label;
        }
    }
}
