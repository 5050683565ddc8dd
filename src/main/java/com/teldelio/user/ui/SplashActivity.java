/*
 * Launch screen that shows either a cached advertising image with a countdown or a move-and-fade
 * entry animation, then leads to LoginActivity. setupSplash picks the branch from the advertising
 * field, storage permission, and whether egg_splash_<version>.jpg exists under EggRobot/image. A
 * missing image starts a DownloadThread aimed at that file while this launch falls back to the
 * animation. Tapping jump or the image cancels the countdown; the image opens a WebPageActivity
 * whose return also leads to login. SplashCountdownListener and SplashAnimatorListener receive
 * this activity so they can act on it.
 */
package com.teldelio.user.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.AdvertisingBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.SaveFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
	View rootView = null;// 根布局
	private ImageView splashImage;
	private RelativeLayout splashLayout;
	private RelativeLayout splashContainer;
	LinearLayout textLayout;
	TextView intText;
	TextView jumpButton;
	TextView companyText;

	private static File imageDir;
	/**
	 * Static and read by DownloadThread on its own thread, so setupSplash assigns it before
	 * starting that thread.
	 */
	private static File splashImageFile;
	private AdvertisingBean advertising;
	/**
	 * DownloadThread returns without downloading while this stays empty.
	 */
	private String downloadUrl = "";

	private List<AdvertisingBean> adverts = new ArrayList<>();

	private String placeholderText = "";

	boolean enabled = true;
	/**
	 * Created lazily by createCountdownAnimator on first use and reused by later calls to
	 * startCountdown.
	 */
	private ValueAnimator countdownAnimator = null;

	private void startCountdown() {
		// Cancelling any run in progress makes start begin the count again from 3.
		if (countdownAnimator != null) {
			countdownAnimator.cancel();
		}
		if (countdownAnimator == null) {
			createCountdownAnimator();
		}
		countdownAnimator.start();
	}

	private void setupSplash() {
		splashLayout = (RelativeLayout) findViewById(R.id.rly_sp1);
		splashContainer = (RelativeLayout) findViewById(R.id.rly_splash);
		textLayout = (LinearLayout) findViewById(R.id.lly_text);

		companyText = (TextView) findViewById(R.id.tv_com);
		intText = (TextView) findViewById(R.id.tv_int);

		jumpButton = (TextView) findViewById(R.id.btn_splash_jump);
		jumpButton.setOnClickListener(this);
		splashImage = (ImageView) findViewById(R.id.iv_splash);
		splashImage.setOnClickListener(this);

		// Creates EggRobot/image on external storage, including missing parent folders, when
		// absent.
		imageDir = new File(Environment.getExternalStorageDirectory() + "/" + "EggRobot" + "/image");
		if (!imageDir.exists()) {
			imageDir.mkdirs();
		}

		// The ad path needs advertising_valid to be exactly "1"; a null advertising object takes
		// the no-ad branch.
		if (advertising != null && "1".equals(advertising.getAdvertising_valid())) {
			LogUtils.error(tag, "显示广告");
			// The file name carries the ad version, e.g. version 5 gives egg_splash_5.jpg, so a
			// new version is not found on disk until it is stored under its own name.
			splashImageFile = new File(imageDir + "/" + "egg_splash_" + advertising.getAdvertising_versions() + ".jpg");
			splashLayout.setVisibility(View.GONE);
			splashContainer.setVisibility(View.VISIBLE);
			if (PermissionHelper.checkStoragePermission(this)) {
				// Without the image, this launch does not wait: the download runs in the
				// background and the plain layout animates instead.
				if (!splashImageFile.exists()) {// 如果图片不存在
					try {
						Thread downloadThread = new DownloadThread();
						downloadThread.start();
						splashLayout.setVisibility(View.VISIBLE);
						splashContainer.setVisibility(View.GONE);
						playEntryAnimation();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Bitmap bitmap = ImageUtils.loadBitmapFromFile(splashImageFile.toString());
					splashImage.setImageBitmap(bitmap);
					// Only the image branch starts the countdown; the other branches hand off
					// through the entry animation's listener.
					startCountdown();
				}
			} else {
				splashLayout.setVisibility(View.VISIBLE);
				splashContainer.setVisibility(View.GONE);
				playEntryAnimation();
			}
		} else {
			LogUtils.error(tag, "不显示广告");
			splashLayout.setVisibility(View.VISIBLE);
			splashContainer.setVisibility(View.GONE);
			playEntryAnimation();
		}

	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_splash, null);
		setContentView(rootView);
		setupSplash();
	}

	private void createCountdownAnimator() {
		// Counts from 3 down to 0 linearly over 4000 ms, about 1333 ms per step, with each value
		// passed to SplashCountdownListener.
		countdownAnimator = ValueAnimator.ofInt(3, 0);
		countdownAnimator.setDuration(4000);
		countdownAnimator.setInterpolator(new LinearInterpolator());
		countdownAnimator.addUpdateListener(new SplashCountdownListener(this));
	}

	/**
	 * Opens LoginActivity and closes the splash.
	 */
	public void openLogin() {
		// 跳转到登陆界面
		startActivity(new Intent(this, LoginActivity.class));
		// finish removes the splash from the back stack, so pressing back in login does not return
		// here.
		finish();
	}

	/**
	 * 播放入场动画 平移+淡入
	 */
	public void playEntryAnimation() {
		// 上移
		ObjectAnimator move = ObjectAnimator.ofFloat(splashLayout, "translationY", 0f, -200f);
		move.setRepeatCount(0);
		// 淡入
		ObjectAnimator fade = ObjectAnimator.ofFloat(splashLayout, "alpha", 0f, 1f);
		fade.setRepeatCount(0);
		// 动画集合
		AnimatorSet set = new AnimatorSet();
		set.play(move).with(fade);
		set.setDuration(800);
		set.start();

		set.addListener(new SplashAnimatorListener(this));
	}

	public class DownloadThread extends Thread {
		@Override
		public void run() {
			try {
				if (TextUtils.isEmpty(downloadUrl)) {
					return;
				}
				// The returned value is only logged; any exception is printed and the thread ends.
				final long time = SaveFileUtils.downloadFile(downloadUrl, splashImageFile.toString());
				LogUtils.error(tag, "downloadSize---->" + time);
				if (time > 0) {
					LogUtils.error(tag, "下载长度----》" + time);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.btn_splash_jump) {
			// The countdown is stopped before leaving the splash.
			countdownAnimator.cancel();
			openLogin();

		} else if (i == R.id.iv_splash) {
			countdownAnimator.cancel();
			// Request code 1 makes onActivityResult open login when the web page returns.
			startActivityForResult(
					new Intent(this, WebPageActivity.class).putExtra("title", "蛋壳机器人").putExtra("url", "http://www.vendor.example/"),
					1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code and data are ignored, so any return from the web page leads to login.
		if (requestCode == 1) {
			openLogin();
		}
	}
}
