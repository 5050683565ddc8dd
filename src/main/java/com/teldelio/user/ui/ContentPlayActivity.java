/*
 * Screen that reads the robot object from the launching intent and connects the title bar's back
 * button and two image tiles to their click listeners; onCreate sets the layout first, then
 * initViews looks up and wires each view.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * 内容播放
 */
public class ContentPlayActivity extends BaseActivity {
    NRobotBean robot;
    private NTitleBarV2 titleBar;
    private ImageView zsbkImageView;
    private ImageView gsyyImageView;

    private void initViews() {
        // The "robot_obj" extra is cast to NRobotBean without a check, so whoever starts this
        // screen must put an NRobotBean there; if the extra is absent the field is null.
        this.robot = (NRobotBean) this.getIntent().getSerializableExtra("robot_obj");
        this.titleBar = (NTitleBarV2) this.findViewById(R.id.tb_titlebar);
        this.titleBar.setLeftClick(new ContentPlayBackListener(this));
        this.zsbkImageView = (ImageView) this.findViewById(R.id.iv_zsbk);
        this.gsyyImageView = (ImageView) this.findViewById(R.id.iv_gsyy);
        this.zsbkImageView.setOnClickListener(new ContentPlayNavListener(this));
        this.gsyyImageView.setOnClickListener(new ContentPlayClickListener(this));
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The layout has to be set before initViews, otherwise findViewById returns null and the
        // setOnClickListener calls fail.
        setContentView(R.layout.activity_content_play);
        initViews();
    }

}
