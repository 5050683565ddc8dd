/*
 * Air-conditioner remote screen. onCreate calls initViews, which sets the title, reads username
 * from the intent, fetches the vibrator, LED button and prompt layout, and sets the title bar's
 * right click. doCtrol bounce-animates a pressed control with a TelecontrolKeyCallback. blinkAni
 * and stopBlink start and cancel a looping alpha blink held in the animator fields, which
 * onDestroy also cancels along with the vibrator.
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

public class TelecontrolAirConditionActivity extends BaseActivity{

	private NTitleBar titleBar;
	String username = "";
	private boolean isActive = false;
	boolean isLedOn = false;

	RelativeLayout promptLayout;
	private Vibrator vibrator;

	ImageButton ledButton;

	private long[] vibratePattern = { 10, 100 };

	/**
	 * The animator is built once and bound to the first view passed; later calls restart that same
	 * animation. Each cycle fades alpha from 1.0 to 0.5 and back over 1000 ms, and repeat count -1
	 * loops it until cancelled.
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

	public void doCtrol(View ctrolBtn) {
		prepareControl();

		ImageUtils.bounceAnimate(ctrolBtn, new TelecontrolKeyCallback(this, ctrolBtn));
	}

	private void initViews() {
		titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
		titleBar.setTitle("空调遥控器");
		username = getIntent().getStringExtra("username");

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		ledButton = (ImageButton) findViewById(R.id.ib_led);
		promptLayout = (RelativeLayout) findViewById(R.id.rly_prompt);
		titleBar.setRightClick(new TelecontrolAirConditionTitleListener(this));

	}

	private void prepareControl() {

	}

	public void stopBlink() {

		// Null checks let this run before blinkAni has ever been called.
		if (alphaAnimator != null) {
			alphaAnimator.cancel();
		}

		if (blinkAnimatorSet != null) {
			blinkAnimatorSet.cancel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telectrol_aircondition);

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (vibrator != null) {
			vibrator.cancel();
		}
		if (blinkAnimatorSet != null) {
			blinkAnimatorSet.cancel();
		}
		if (alphaAnimator != null) {
			alphaAnimator.cancel();
		}
	}

	ObjectAnimator alphaAnimator = null;
	AnimatorSet blinkAnimatorSet = null;

}
