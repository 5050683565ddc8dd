/*
 * Pages through a list of image paths taken from the "albumList" intent extra, opening at the
 * "position" extra (default 0). onCreate has to read both extras before initViews, because
 * initViews sizes the "1/N" counter from the list and jumps the pager to the stored position. The
 * back, page-change, adapter and save listeners are each built with this activity.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;

import java.util.ArrayList;

public class RobotImagesShowActivity extends BaseActivity {
    Context context;
    private ViewPager pager;
    private ImageButton downloadButton;
    TextView positionText;

    final void generateFileName() {
        long nowDT = System.currentTimeMillis();
        java.text.DateFormat dtfmt =
                new java.text.SimpleDateFormat("yyyyMMddHHmmss");
        // The suffix is 1000 to 9999, since (Math.random()*9+1)*1000 lies in [1000,10000); for
        // example, 0.25 gives 3.25*1000 = 3250.
        fileName = dtfmt.format(new java.util.Date(nowDT)) + (int) ((Math.random() * 9 + 1) * 1000);
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));
        positionText = (TextView) findViewById(R.id.tv_position);
        // The counter always starts at "1/", even when position is not 0; a missing albumList
        // extra makes size() throw here.
        positionText.setText("1/" + albumList.size());
        pager = (ViewPager) findViewById(R.id.pager);
        // The margin is 15 dp converted to pixels, so a density of 2.0 gives 30 px between pages.
        pager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        pager.addOnPageChangeListener(new RobotImagesPageChangeListener(this));
        pager.setAdapter(new RobotImagesAdapter(this));
        pager.setCurrentItem(position);

        downloadButton = (ImageButton) findViewById(R.id.ib_robot_image_download);
        downloadButton.setOnClickListener(new RobotImageSaveClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_images_show);
        context = this;
        // Both extras must be set before initViews, which reads them.
        albumList = getIntent().getStringArrayListExtra("albumList");
        position = getIntent().getIntExtra("position", 0);
        initViews();
    }

    ArrayList<String> albumList;
    int position = 0;

    String fileName = "";

}
