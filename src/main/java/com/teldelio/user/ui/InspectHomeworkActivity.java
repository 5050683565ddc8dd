/*
 * Menu screen that opens one of four homework screens for a robot. The robot arrives as the
 * serializable intent extra "robot_obj" and is passed unchanged, under the same key, to whichever
 * screen is chosen. onCreate sets the layout before initViews, because the view lookups need the
 * inflated layout.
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

public class InspectHomeworkActivity extends BaseActivity implements View.OnClickListener {
    private Button weekPlanButton;
    private Button inspectRecordButton;
    private Button statisticsButton;
    private TextView messageView;
    private Context context;
    private NRobotBean robot;

    private void initViews() {
        // Null if the launching intent carried no "robot_obj" extra; the clicks below still
        // forward it without checking.
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");

        weekPlanButton = (Button) findViewById(R.id.btn_week_plan);
        weekPlanButton.setOnClickListener(this);

        inspectRecordButton = (Button) findViewById(R.id.btn_inspect_record);
        inspectRecordButton.setOnClickListener(this);

        statisticsButton = (Button) findViewById(R.id.btn_statistics);
        statisticsButton.setOnClickListener(this);

        messageView = (TextView) findViewById(R.id.tv_message);
        messageView.setOnClickListener(this);
    }

    /**
     * Each recognised view id starts its target activity with the same robot extra; clicks from
     * any other view do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_week_plan :
                startActivity(new Intent(context, PlanHomeworkActivity.class).putExtra("robot_obj", robot));
                break;
            case R.id.btn_inspect_record :
                startActivity(new Intent(context, InspectRecordActivity.class).putExtra("robot_obj", robot));
                break;
            case R.id.btn_statistics :
                startActivity(new Intent(context, HomeworkStatisticsActivity.class).putExtra("robot_obj", robot));
                break;
            case R.id.tv_message :
                startActivity(new Intent(context, HomeworkMsgActivity.class).putExtra("robot_obj", robot));
                break;
            default :
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the Intent constructors in onClick; it is set before any click can arrive.
        context = InspectHomeworkActivity.this;
        setContentView(R.layout.inspect_homework);
        initViews();
    }
}
