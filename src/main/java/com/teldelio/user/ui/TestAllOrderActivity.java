/*
 * Test screen that lists preset robot command strings and sends a typed command to one robot as a
 * chat message. The robot comes from the "robot_obj" intent extra and supplies the target
 * username. On creation it logs, once, strings built by NOrderUtils beside text labels so they can
 * be read together in the log. The label array and the raw command array hold matching entries in
 * the same order, so an entry added to one must go into the other at the same position.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;

public class TestAllOrderActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    /**
     * Package-private like commandCodes, so classes in this package, such as the item listener,
     * can reach it.
     */
    NRobotBean robotBean;
    private Button sendButton;
    private ArrayAdapter<String> adapter;
    // List labels: a description followed by the raw command string
    private String[] presetCommands = {
            "演示前后50--->x40h960032960032h968050968050h960032960032h968050968050yb5z",
            "演示前后100--->x41h960050960050h968064968064h960050960050h968064968064ycaz",
            "演示前后转--->x42h960050960050h968064968064j96005ak9681c2yb8z",

            "运动停止==x40m02y24z",
            "前进,速度180距离100cm==x41hb40064b40064y7ez",
            "后退,速度180距离100cm==x42ha08064a08064y85z",
            "标准模式左转,速度200距离200cm==x43hb48064b40064y88z",
            "标准模式右转,速度200距离200cm==x44hb40064b4f530yb5z",
            "左轮为轴左转45度==x45jb4002dy50z",
            "左轮为轴左转90度==x46jb4005ay51z",
            "右轮为轴右转45度==x47kb4802dy5bz",
            "右轮为轴右转90度==x48kb4805ay5cz",

            "呼吸灯关闭==x80n00y27z",
            "呼吸灯红色单色间闪==x81n08y30z",
            "呼吸灯红色单色==x82n01y2az",
            "呼吸灯循环==x83n0fy60z",

            "获取5秒内的声音方向==x84p32y32z",
            "立即获取秒18内的声音方向==x85pb4y64z",

            "进入自由运动==x49q01y30z",
            "退出自由运动==x4aq00y57z",

            "开离地检测==x86r80y39z",
            "开红外检测==x87r40y36z",
            "开摄像头照明==x88r20y35z",
            "开自动充电==x89r10y35z",
            "摄像头倾斜角度增大==x8as98y6ez",
            "摄像头倾斜角度减小==x8bs96y6dz",

            "S型前进==x40hb400ec9000bch9000bcb400echb400ec9000bcy71z",
            "S型后退==x41hb480ec9080bch9080bcb480echb480ec9080bcya2z",

            "0灯光模式-->x81n00y28z",
            "1灯光模式-->x82n01y2az",
            "2灯光模式-->x83n02y2cz",
            "3灯光模式-->x84n03y2ez",
            "4灯光模式-->x85n04y30z",
            "5灯光模式-->x86n05y32z",
            "6灯光模式-->x87n06y34z",
            "7灯光模式-->x88n07y36z",
            "8灯光模式-->x89n08y38z",
            "9灯光模式-->x8an09y61z",
            "10灯光模式-->x8bn0ay8az",
            "11灯光模式-->x8cn0by8cz",
            "12灯光模式-->x8dn0cy8ez",
            "13灯光模式-->x8en0dy90z",
            "14灯光模式-->x8fn0ey92z",
            "15灯光模式-->x90n0fy5ez",
            "16灯光模式-->x91n10y2az",
            "17灯光模式-->x92n11y2cz",
            "18灯光模式-->x93n12y2ez",
            "19灯光模式-->x94n13y30z",
            "20灯光模式-->x95n14y32z",
            "21灯光模式-->x96n15y34z",
            "22灯光模式-->x97n16y36z",
            "23灯光模式-->x98n17y38z",
            "24灯光模式-->x99n18y3az",

            "前进3米-->x49ha0012ca0012cyd4z",
            "后退3米-->x4aha0812ca0812cycz",

            "前进0.5米-->x4bha00032a00032y9bz",
            "后退0.5米-->x4cha08032a08032yacz",



    };
    // Raw command strings, in the same order as the list labels
    String[] commandCodes = {
            "x40h960032960032h968050968050h960032960032h968050968050yb5z",
            "x41h960050960050h968064968064h960050960050h968064968064ycaz",
            "x42h960050960050h968064968064j96005ak9681c2yb8z",

            "x40m02y24z",
            "x41hb40064b40064y7ez",
            "x42ha08064a08064y85z",
            "x43hb48064b40064y88z",
            "x44hb40064b4f530yb5z",
            "x45jb4002dy50z",
            "x46jb4005ay51z",
            "x47kb4802dy5bz",
            "x48kb4805ay5cz",

            "x80n00y27z",
            "x81n08y30z",
            "x82n01y2az",
            "x83n0fy60z",

            "x84p32y32z",
            "x85pb4y64z",

            "x49q01y30z",
            "x4aq00y57z",

            "x86r80y39z",
            "x87r40y36z",
            "x88r20y35z",
            "x89r10y35z",
            "x8as98y6ez",
            "x8bs96y6dz",

            "x40hb400ec9000bch9000bcb400echb400ec9000bcy71z",
            "x41hb480ec9080bch9080bcb480echb480ec9080bcya2z",

            "x81n00y28z",
            "x82n01y2az",
            "x83n02y2cz",
            "x84n03y2ez",
            "x85n04y30z",
            "x86n05y32z",
            "x87n06y34z",
            "x88n07y36z",
            "x89n08y38z",
            "x8an09y61z",
            "x8bn0ay8az",
            "x8cn0by8cz",
            "x8dn0cy8ez",
            "x8en0dy90z",
            "x8fn0ey92z",
            "x90n0fy5ez",
            "x91n10y2az",
            "x92n11y2cz",
            "x93n12y2ez",
            "x94n13y30z",
            "x95n14y32z",
            "x96n15y34z",
            "x97n16y36z",
            "x98n17y38z",
            "x99n18y3az",

            "x49ha0012ca0012cyd4z",
            "x4aha0812ca0812cycz",

            "x4bha00032a00032y9bz",
            "x4cha08032a08032yacz",

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_all_order);
        initViews();
        // Runs after initViews but uses no views; it only writes to the log and sends nothing.
        runCommandTests();
    }

    /**
     * Each line logs a label joined to the string one NOrderUtils builder returns, all through
     * LogUtils.error under the base activity's tag.
     */
    private void runCommandTests() {

        // The same builder is called with 0, 1 and 2 for the first three labels.
        LogUtils.error(tag, "运动停止==" + NOrderUtils.getInstance().buildServoCommand(0));
        LogUtils.error(tag, "前进,速度180距离100cm==" + NOrderUtils.getInstance().buildServoCommand(1));
        LogUtils.error(tag, "后退,速度180距离100cm==" + NOrderUtils.getInstance().buildServoCommand(2));
        LogUtils.error(tag, "标准模式左转,速度200距离200cm==" + NOrderUtils.getInstance().buildMoveFrame());
        LogUtils.error(tag, "标准模式右转,速度200距离200cm==" + NOrderUtils.getInstance().buildStepFrame());
        // The F builders take 1 and the G builders take 2; the half and full variants are called
        // with the same value.
        LogUtils.error(tag, "左轮为轴左转45度==" + NOrderUtils.getInstance().buildHalfTurnF(1));
        LogUtils.error(tag, "左轮为轴左转90度==" + NOrderUtils.getInstance().buildFullTurnF(1));
        LogUtils.error(tag, "右轮为轴右转45度==" + NOrderUtils.getInstance().buildHalfTurnG(2));
        LogUtils.error(tag, "右轮为轴右转90度==" + NOrderUtils.getInstance().buildFullTurnG(2));


        // The light builder is called once with 1, then the LED builder with 1, 4 and 5.
        LogUtils.error(tag, "呼吸灯关闭==" + NOrderUtils.getInstance().buildLightCommand(1));
        LogUtils.error(tag, "呼吸灯红色单色间闪==" + NOrderUtils.getInstance().buildLedCommand(1));
        LogUtils.error(tag, "呼吸灯红色单色==" + NOrderUtils.getInstance().buildLedCommand(4));
        LogUtils.error(tag, "呼吸灯循环==" + NOrderUtils.getInstance().buildLedCommand(5));

        // Only the argument differs between these two calls: 50, then 180.
        LogUtils.error(tag, "获取5秒内的声音方向==" + NOrderUtils.getInstance().buildTurnCommand(50));
        LogUtils.error(tag, "立即获取秒18内的声音方向==" + NOrderUtils.getInstance().buildTurnCommand(180));


        // Argument 1 for the entry label and 0 for the exit label.
        LogUtils.error(tag, "进入自由运动==" + NOrderUtils.getInstance().buildByteCommand(1));
        LogUtils.error(tag, "退出自由运动==" + NOrderUtils.getInstance().buildByteCommand(0));


        // Each four-character string has its single "1" in a different position, one per label.
        LogUtils.error(tag, "开离地检测==" + NOrderUtils.getInstance().encodeHexPayload("1000"));
        LogUtils.error(tag,"开红外检测==" + NOrderUtils.getInstance().encodeHexPayload("0100"));
        LogUtils.error(tag, "开摄像头照明==" + NOrderUtils.getInstance().encodeHexPayload("0010"));
        LogUtils.error(tag, "开自动充电==" + NOrderUtils.getInstance().encodeHexPayload("0001"));
        LogUtils.error(tag, "摄像头倾斜角度增大==" + NOrderUtils.getInstance().buildAngleIncrease());
        LogUtils.error(tag, "摄像头倾斜角度减小==" + NOrderUtils.getInstance().buildAngleDecrease());

        // Forward and backward use buildFrame and buildOffsetFrame with the same four arguments.
        LogUtils.error(tag, "前进3米---》" + NOrderUtils.getInstance().buildFrame(160, 300, 160, 300));
        LogUtils.error(tag, "后退3米---》" + NOrderUtils.getInstance().buildOffsetFrame(160, 300, 160, 300));

        // Same calls as above, with the second and fourth arguments changed from 300 to 50.
        LogUtils.error(tag, "前进0.5米---》" + NOrderUtils.getInstance().buildFrame(160, 50, 160, 50));
        LogUtils.error(tag, "后退0.5米---》" + NOrderUtils.getInstance().buildOffsetFrame(160, 50, 160, 50));


    }

    private EditText inputEditText;
    private void initViews() {
        // Read before anything else, because onClick later takes the robot's username from it.
        robotBean = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        inputEditText = (EditText) findViewById(R.id.et_input_order);
        listView = (ListView) findViewById(R.id.lv_test_order);
        sendButton = (Button)findViewById(R.id.btn_send_order) ;
        sendButton.setOnClickListener(this);
        // The list shows presetCommands, the labelled entries, not the raw commandCodes array.
        adapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                presetCommands
        );
        // Turns off the overscroll effect at the list edges.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setAdapter(adapter);
        // TestAllOrderItemListener gets the whole activity, so it can reach the package-private
        // fields.
        listView.setOnItemClickListener(new TestAllOrderItemListener(this));
        // Passes the array length, one past the last index, as the selected position.
        listView.setSelection(presetCommands.length);

    }

    @Override
    public void onClick(View v) {

        // Only the send button is handled; other ids do nothing.
        switch (v.getId()){

            case R.id.btn_send_order:

                // TextUtils.isEmpty is true only for an empty string, so input of spaces alone is
                // still sent.
                if(TextUtils.isEmpty(inputEditText.getText().toString())){
                    showToastMessage("输入的指令不能为空");
                }else {
                    // Shows the command back to the user before it goes out.
                    showToastMessage(inputEditText.getText().toString());
                    // Sends the typed text under the "robot_order_content" key to the username of
                    // the robot passed in the intent.
                    MessageSender.sendOrderMessage("robot_order_content",inputEditText.getText().toString(),robotBean.getHxusername());

                }

                break;

        }
    }
}
