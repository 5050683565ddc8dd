/*
 * Test screen that sends one typed robot command, either to the robot passed in the "robot_obj"
 * intent extra or to a fixed set of eight test accounts. The input starts with a preset command.
 * Both buttons show a toast and send nothing when the input is empty. The bulk send reports with a
 * toast after sending to every account.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.MessageSender;

public class TestDanceActivity extends BaseActivity implements View.OnClickListener{

    private EditText textInput;
    private Button sendButton;
    private NRobotBean robotBean;
    private Button sendAllButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_dance);
        // Read before initViews; only the single-send button uses it.
        robotBean = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        initViews();

        // Keeps the soft keyboard hidden when the screen opens, even though the input field
        // already holds text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void initViews() {

        textInput = (EditText)findViewById(R.id.et_text);
        sendButton = (Button)findViewById(R.id.btn_send);
        sendAllButton = (Button)findViewById(R.id.btn_send_all);

        sendButton.setOnClickListener(this);
        sendAllButton.setOnClickListener(this);

        // Prefilled so a command can be sent without typing.
        textInput.setText("x7du01000115fa1a1ay74z");

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_send:
                // Both the Editable and its string are checked with StringUtils before sending.
                if(StringUtils.isEmpty(textInput.getText()) || StringUtils.isEmpty(textInput.getText().toString())){
                    showToastMessage("请输入指令");
                }else {
                    MessageSender.sendOrderMessage("robot_order_content", textInput.getText().toString(),robotBean.getHxusername());
                }

                break;

            case R.id.btn_send_all:
                if(StringUtils.isEmpty(textInput.getText()) || StringUtils.isEmpty(textInput.getText().toString())){
                    showToastMessage("请输入指令");
                    // Returning here ends onClick, the same as the break below.
                    return;
                }else {
                    // Sends the same command to a fixed set of robot accounts
                    MessageSender.sendOrderMessage("robot_order_content", textInput.getText().toString(),"testrobot01");
                    // Each call sends the same text; the robot from the intent is not used in this
                    // branch.
                    MessageSender.sendOrderMessage("robot_order_content", textInput.getText().toString(),"testrobot02");
                    MessageSender.sendOrderMessage("robot_order_content", textInput.getText().toString(),"testrobot03");
                    MessageSender.sendOrderMessage("robot_order_content", textInput.getText().toString(),"testrobot04");
                    MessageSender.sendOrderMessage("robot_order_content", textInput.getText().toString(),"testrobot05");
                    MessageSender.sendOrderMessage("robot_order_content", textInput.getText().toString(),"testrobot06");
                    MessageSender.sendOrderMessage("robot_order_content", textInput.getText().toString(),"testrobot07");
                    MessageSender.sendOrderMessage("robot_order_content", textInput.getText().toString(),"testrobot08");
                    // The toast comes only after all eight sends have been issued.
                    showToastMessage("已发送");
                }
                break;
        }
    }
}
