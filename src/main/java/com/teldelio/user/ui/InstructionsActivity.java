/*
 * Pages through the images passed in the albumList extra, with a 1-based position counter and a
 * download button. The pager adapter, page listener and click listener all read this activity's
 * fields, so albumList must be set before initViews runs.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InstructionsActivity extends BaseActivity {
	private ViewPager pager;
	private ImageButton downloadButton;

	TextView positionView;

	int currentIndex = 0;
	ArrayList<String> albumList;
	Context context;
	String imageName = "";

	/**
	 * Math.random()*9+1 lies in [1,10), so the suffix after the timestamp is an int from 1000 to
	 * 9999, e.g. d = 4.5678 gives 4567.
	 */
	final void generateFileName() {
		String prefix = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
		double d = Math.random() * 9 + 1;
		imageName = prefix + (int) (d * 1000);
	}

	private void initViews() {
		positionView = (TextView) findViewById(R.id.tv_position);
		// The counter is 1-based, e.g. "1/5" for five images on the first page.
		positionView.setText("1/" + albumList.size());

		pager = (ViewPager) findViewById(R.id.pager);
		pager.addOnPageChangeListener(new InstructionsPageListener(this));
		pager.setAdapter(new InstructionsPagerAdapter(this));
		pager.setCurrentItem(currentIndex);

		downloadButton = (ImageButton) findViewById(R.id.ib_robot_image_download);
		downloadButton.setOnClickListener(new InstructionsClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_robot_instructions_show);
		context = this;

		albumList = getIntent().getStringArrayListExtra("albumList");

		initViews();
	}
}
