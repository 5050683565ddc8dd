/*
 * Works as a remote settings panel for the robot named by the hxusername extra. Each of the five
 * buttons sends an "orderVolume" order with a fixed command string. A receiver for
 * "volume_brightness" broadcasts shows the volume and brightness the robot reports. It also stores
 * them in the inherited robotVolume and robotBrightness fields, and initViews shows those stored
 * values when the screen opens.
 */
package com.teldelio.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.MessageSender;

import org.json.JSONObject;

public class SettingsActivity extends BaseActivity implements View.OnClickListener{
	private ImageButton volumeUpButton, volumeDownButton, brightUpButton, brightDownButton, onOffButton;
	private VolumeReceiver volumeReceiver;
	/**
	 * getStringExtra in initViews replaces this and gives null if the extra is absent.
	 */
	private String hxUsername = "";
	private TextView brightValueView, volumeValueView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_v2);
		initViews();
		volumeReceiver = new VolumeReceiver();
		IntentFilter filters = new IntentFilter("volume_brightness");
		// Registered here and unregistered in onDestroy. The two calls must stay paired, or the
		// receiver leaks or the unregister call throws.
		// Not exported: only the app's relay of the robot's messages reaches it, no other app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(volumeReceiver, filters, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(volumeReceiver, filters);
		}
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    unregisterReceiver(volumeReceiver);
	}
	
	private void initViews(){
		hxUsername = getIntent().getStringExtra("hxusername");
		volumeUpButton = (ImageButton) findViewById(R.id.ib_volume_up);
		volumeDownButton = (ImageButton) findViewById(R.id.ib_volume_down);
		brightUpButton = (ImageButton) findViewById(R.id.ib_bright_up);
		brightDownButton = (ImageButton) findViewById(R.id.ib_bright_down);
		onOffButton = (ImageButton) findViewById(R.id.ib_onoff);
		volumeUpButton.setOnClickListener(this);
		volumeDownButton.setOnClickListener(this);
		brightUpButton.setOnClickListener(this);
		brightDownButton.setOnClickListener(this);
		onOffButton.setOnClickListener(this);
		brightValueView = (TextView) findViewById(R.id.tv_bright_value);
		volumeValueView = (TextView) findViewById(R.id.tv_volumn_value);
		// Shows values stored from an earlier broadcast, so a reopened screen is not blank before
		// the robot reports again.
		if (StringUtils.isNotEmpty(robotBrightness)) {
			brightValueView.setText(robotBrightness);
		}
		if (StringUtils.isNotEmpty(robotVolume)) {
			volumeValueView.setText(robotVolume);
		}
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty covers both a missing extra (null) and "", and in either case no order
		// is sent.
		if (TextUtils.isEmpty(hxUsername)) {
			return;
		}
		switch (v.getId()) {
		case R.id.ib_volume_up:
			MessageSender.sendOrderMessage("orderVolume", "orderVolumeUp", hxUsername);
			break;
		case R.id.ib_volume_down:
			MessageSender.sendOrderMessage("orderVolume", "orderVolumeDown", hxUsername);
			break;
		case R.id.ib_bright_up:
			// Brightness commands use the same "orderVolume" type as volume, and only the content
			// string tells them apart.
			MessageSender.sendOrderMessage("orderVolume", "brightnessUp", hxUsername);
			break;
		case R.id.ib_bright_down:
			MessageSender.sendOrderMessage("orderVolume", "brightnessDown", hxUsername);
			break;
		case R.id.ib_onoff:
			MessageSender.sendOrderMessage("orderVolume", "stopPlaying", hxUsername);
			break;
		default:
			break;
		}
	}
	
	/**
	 * A non-static inner class, so it can reach this activity's views; a receiver registered
	 * without a handler gets onReceive on the main thread.
	 */
	class VolumeReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("volume_brightness")) {
				 String content = intent.getStringExtra("content");
		            try{
		                // Expects a body like {"data":{"volume":"5","brightness":"3"}}. getString
		                // throws if either key is missing, so then neither value is updated. A
		                // null content or a bad body is caught below.
		                JSONObject jsonObject = new JSONObject(content);
		                JSONObject dataObject = jsonObject.getJSONObject("data");
		                String volume = dataObject.getString("volume");
		                String brightness = dataObject.getString("brightness");
		                // Each value updates on its own: an empty volume with brightness "3"
		                // changes only the brightness.
		                if (StringUtils.isNotEmpty(volume)) {
		                	volumeValueView.setText(volume);
		                	robotVolume = volume;
		                }
		                if (StringUtils.isNotEmpty(brightness)) {
		                	brightValueView.setText(brightness);
		                	robotBrightness = brightness;
		                }
		            }catch(Exception e){
		                e.printStackTrace();
		            }
			}
		}
	}
}
