/*
 * Acts as a homework-inspection hub with four entries: weekly plan, inspection records, statistics
 * and messages. Each entry starts its screen and forwards the "robot_obj" extra that this activity
 * received. onCreate sets context before initViews wires the listeners, so every click handler has
 * a valid context.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;

public class TInspectHomeworkActivity extends BaseActivity implements View.OnClickListener {

    private Button weekPlanButton;
    private Button inspectRecordButton;
    private Button statisticsButton;
    private Context context;
    private TextView messageView;
    private NRobotBean robotBean;

    private void initViews() {
        // Reads the robot object once here. Every destination receives this same object, or null
        // if the extra was missing.
        robotBean = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        weekPlanButton = (Button) findViewById(R.id.btn_week_plan);
        weekPlanButton.setOnClickListener(this);
        inspectRecordButton = (Button) findViewById(R.id.btn_inspect_record);
        inspectRecordButton.setOnClickListener(this);
        statisticsButton = (Button) findViewById(R.id.btn_statistics);
        statisticsButton.setOnClickListener(this);
        messageView = (TextView) findViewById(R.id.tv_message);
        // The message text view is clickable too, and it opens the teacher homework message list.
        messageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case maps one view id to one target activity. Any id not listed here is ignored.
        switch (v.getId()) {
            case R.id.btn_week_plan:
                startActivity(new Intent(context, TPlanHomeworkActivity.class).putExtra("robot_obj", robotBean));
                break;
            case R.id.btn_inspect_record:
                startActivity(new Intent(context, TInspectRecordActivity.class).putExtra("robot_obj", robotBean));
                break;
            case R.id.btn_statistics:
                startActivity(new Intent(context, THomeworkStatisticsActivity.class).putExtra("robot_obj", robotBean));
                break;
            case R.id.tv_message:
                startActivity(new Intent(context, THomeworkMsgActivity.class).putExtra("robot_obj", robotBean));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.t_inspect_homework);
        initViews();
    }

}
