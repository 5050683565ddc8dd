/*
 * Second TV remote screen on the same activity_telectrol_tv layout. initViews sets the title,
 * reads username, finds the LED button and prompt layout, and sets a TelecontrolToggleListener as
 * the title bar's right click. doCtrol bounce-animates the pressed control with a
 * SmartHomeKeyCallback, and blinkAni loops an alpha blink.
 */
package com.teldelio.user.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.view.commonview.NTitleBar;

public class TelecontrolTVTwoActivity extends BaseActivity{

	private NTitleBar titleBar;
	String username = "";
	private boolean isActive = false;
	boolean isLedOn = false;

	RelativeLayout promptLayout;

	private ImageButton ledButton;

	private void initViews() {
		titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
		titleBar.setTitle("电视遥控器");
		username = getIntent().getStringExtra("username");

		ledButton = (ImageButton) findViewById(R.id.ib_led);
		promptLayout = (RelativeLayout) findViewById(R.id.rly_prompt);
		titleBar.setRightClick(new TelecontrolToggleListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telectrol_tv);

		// initViews reads the same username extra again, so both reads give the same value.
		username = getIntent().getStringExtra("username");

		initViews();
	}

	ObjectAnimator alphaAnimator = null;
	AnimatorSet blinkAnimatorSet = null;

	/*
	 * 按钮闪烁提示
	 * 
	 */
	public void blinkAni(View view) {
		// Built on the first call only, so every later call restarts the blink on that first view.
		// The blink takes alpha from 1.0 to 0.5 and back every 1000 ms, with no repeat limit.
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

	boolean isPowerOn = false;

	public void doCtrol(View ctrolBtn) {
		ImageUtils.bounceAnimate(ctrolBtn, new SmartHomeKeyCallback(this, ctrolBtn));
	}
}
