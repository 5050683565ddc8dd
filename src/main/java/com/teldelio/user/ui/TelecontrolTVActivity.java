/*
 * TV remote screen. onCreate sets the layout, reads username from the intent, gets the vibrator,
 * sets the title, finds the LED button and prompt layout, and gives the title bar a
 * TelecontrolTitleBarListener. doCtrol bounce-animates the pressed control with a
 * TelecontrolKeyAction, blinkAni runs a looping alpha blink, and onDestroy cancels the vibrator.
 */
package com.teldelio.user.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.view.commonview.NTitleBar;

public class TelecontrolTVActivity extends BaseActivity {

	String username = "";
	private boolean isActive = false;
	boolean isLedOn = false;

	boolean isPowerOn = false;
	RelativeLayout promptLayout;
	private Vibrator vibrator;

	private ImageButton ledButton;

	private NTitleBar titleBar;
	private long[] vibratePattern = { 10, 100 };

	/**
	 * Built once and bound to the first view passed. Each cycle takes alpha from 1.0 to 0.5 and
	 * back in 1000 ms, and repeat count -1 loops it until cancelled.
	 */
	public void blinkAni(View view) {
		if (alphaAnimator == null) {
			alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.5f,
					1.0f);
			alphaAnimator.setRepeatCount(-1);
		}

		if (blinkAnimatorSet == null) {
			blinkAnimatorSet = new AnimatorSet();
			blinkAnimatorSet.play(alphaAnimator);
			blinkAnimatorSet.setDuration(1000);
		}
		blinkAnimatorSet.start();
	}

	private void initViews() {
	}

	public void doCtrol(View ctrolBtn) {
		initViews();
		ImageUtils.bounceAnimate(ctrolBtn, new TelecontrolKeyAction(this, ctrolBtn));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telectrol_tv);

		username = getIntent().getStringExtra("username");
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
		titleBar.setTitle("电视遥控器");
		username = getIntent().getStringExtra("username");
		ledButton = (ImageButton) findViewById(R.id.ib_led);
		promptLayout = (RelativeLayout) findViewById(R.id.rly_prompt);
		titleBar.setRightClick(new TelecontrolTitleBarListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	/**
	 * Both stay null until blinkAni first runs.
	 */
	ObjectAnimator alphaAnimator = null;
	AnimatorSet blinkAnimatorSet = null;

}
