/*
 * Menu screen for more functions of one robot. It reads the robot object from the "robot_obj"
 * extra and makes itself the click listener of each menu entry. onClick maps the clicked view's id
 * to a target activity and forwards the robot with most entries. The web entries open
 * EggWebviewActivity and differ only in the route they pass as "openUrl".
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;

/**
 * 更多功能
 */
public class NewMoreFunctionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the intent extra; it is null if the extra is missing, and the game entry calls
     * getHxusername on it.
     */
    private NRobotBean robot;
    private RelativeLayout orderEditLayout;
    private LinearLayout gameEditLayout;
    private RelativeLayout classifyResourceLayout,quickLanguageLayout;
    private LinearLayout dialogLayout,albumLayout,guideLayout;
    private RelativeLayout eduClassLayout, dianboLayout;
    private LinearLayout eduLayout;
    private LinearLayout assistantLayout,courseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_more_function_v2);
        initViews();
    }


    /**
     * 初始化布局
     */
    private void initViews() {
        // The robot is read before any listener is set, so every click can forward it.
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        classifyResourceLayout = (RelativeLayout) findViewById(R.id.rly_more_classify_resource);
        classifyResourceLayout.setOnClickListener(this);
        albumLayout = findViewById(R.id.rly_more_album);
        guideLayout = findViewById(R.id.rly_more_guide);
        albumLayout.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        dialogLayout = (LinearLayout) findViewById(R.id.rly_more_dialog);
        dialogLayout.setOnClickListener(this);
        quickLanguageLayout = findViewById(R.id.rly_quick_language);
        quickLanguageLayout.setOnClickListener(this);
        dianboLayout = findViewById(R.id.rly_dianbo);
        dianboLayout.setOnClickListener(this);
        assistantLayout = findViewById(R.id.ll_assistant);
        assistantLayout.setOnClickListener(this);
        courseLayout = findViewById(R.id.ll_course);
        courseLayout.setOnClickListener(this);

        orderEditLayout = (RelativeLayout) findViewById(R.id.rly_order_edit);
        orderEditLayout.setOnClickListener(this);
        gameEditLayout = (LinearLayout) findViewById(R.id.rly_game_edit);
        gameEditLayout.setOnClickListener(this);

        eduClassLayout = (RelativeLayout) findViewById(R.id.rly_edu_class);
        eduClassLayout.setOnClickListener(this);
        eduLayout = findViewById(R.id.ll_edu);
        eduLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.rly_order_edit:
                startActivity(new Intent(NewMoreFunctionActivity.this, MoreFunctionActivity.class).putExtra("robot_obj", robot));
                break;
            case R.id.rly_game_edit:
                // This is the only entry started for a result, with request code 4, and it also
                // passes the robot's chat username.
                startActivityForResult(new Intent(NewMoreFunctionActivity.this, AlarmListActivity.class)
                        .putExtra("username", robot.getHxusername()).putExtra("robot_obj", robot), 4);
                break;
            case R.id.rly_more_classify_resource:
                startActivity(new Intent(NewMoreFunctionActivity.this,NResourceClassifyActivity.class).putExtra("robot_obj",robot));
                break;
            case R.id.rly_more_album:
                startActivity(new Intent(NewMoreFunctionActivity.this,RobotAlbumActivity.class).putExtra("robot_obj",robot));
                break;
            case R.id.rly_more_guide:
                // The guide, dialog, assistant and course entries all open the same web activity
                // and differ only in the hash route in "openUrl".
                startActivity(new Intent(NewMoreFunctionActivity.this,EggWebviewActivity.class).putExtra("robot_obj",robot).putExtra("openUrl","#/pages/app/guide-list"));
                break;
            case R.id.rly_more_dialog:
                startActivity(new Intent(NewMoreFunctionActivity.this,EggWebviewActivity.class).putExtra("robot_obj",robot).putExtra("openUrl","#/pages/app/customize-dialog"));
                break;
            case R.id.rly_quick_language:
                // This is the only entry that passes no robot.
                startActivity(new Intent(NewMoreFunctionActivity.this, QuickLanguageActivity.class));
                break;
            case R.id.rly_edu_class:
                // The rly_edu_class and ll_edu entries open the same class list with the same
                // extra.
                startActivity(new Intent(NewMoreFunctionActivity.this, IKnowClassListActivity.class).putExtra("robot_obj", robot));
                break;
            case R.id.rly_dianbo:
                startActivity(new Intent(NewMoreFunctionActivity.this, ScenePlayerActivity.class).putExtra("robot_obj", robot));
                break;
            case R.id.ll_edu:
                startActivity(new Intent(NewMoreFunctionActivity.this, IKnowClassListActivity.class).putExtra("robot_obj", robot));
                break;
            case R.id.ll_assistant:
                startActivity(new Intent(NewMoreFunctionActivity.this, EggWebviewActivity.class).putExtra("robot_obj", robot).putExtra("openUrl","#/pages/student/main"));
                break;
            case R.id.ll_course:
                startActivity(new Intent(NewMoreFunctionActivity.this, EggWebviewActivity.class).putExtra("robot_obj", robot).putExtra("openUrl","#/pages/app/public-course"));
                break;
        }
    }
}
