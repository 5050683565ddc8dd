/*
 * Offers more actions for one robot, passed in as the serializable extra "robot_obj". The robot's
 * hxusername is read once and used by every action. One button sends a play order for an intro
 * video to that user through MessageSender. Two others open UserResourceActivity or
 * OldAmusementActivity with the name as the "username" extra.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.MessageSender;

public class MoreFunctionActivity extends BaseActivity implements View.OnClickListener {
    private Button onlineEducationButton, eggDisplayButton, mineButton, medicalButton;
    private NRobotBean robot;
    private String hxUsername;
    /**
     * This fixed address is sent with a "video--" prefix in the play order.
     */
    private String introVideoUrl = "http://api.company.example:8010/Video/introRobot.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_function);
        initViews();
    }

    private void initViews() {
        // The robot extra must be present, because its hxusername is read right away and kept for
        // every later click.
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        hxUsername = robot.getHxusername();
        onlineEducationButton = findViewById(R.id.btn_more_online_education);
        eggDisplayButton = findViewById(R.id.btn_more_egg_display);
        onlineEducationButton.setOnClickListener(this);
        eggDisplayButton = findViewById(R.id.btn_more_egg_display);
        eggDisplayButton.setOnClickListener(this);
        mineButton = findViewById(R.id.btn_more_mine);
        mineButton.setOnClickListener(this);
        medicalButton = findViewById(R.id.btn_more_medical);
        medicalButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_more_egg_display:
                // The payload is "video--" followed by introVideoUrl, and the order is addressed
                // to the robot's user name.
                MessageSender.sendOrderMessage("robot_order_play_resource_info",
                        "video--" + introVideoUrl, hxUsername);
                break;
            case R.id.btn_more_mine:
                startActivity(new Intent(this,
                        UserResourceActivity.class).putExtra("username", hxUsername));
                break;
            case R.id.btn_more_online_education:
                startActivity(new Intent(this,
                        OldAmusementActivity.class).putExtra("username", hxUsername));
                break;

            default:
                break;
        }
    }
}
