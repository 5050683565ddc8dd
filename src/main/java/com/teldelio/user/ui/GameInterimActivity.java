/*
 * Entry screen before a scene game. launch packs the name, icons, position and robot into an
 * intent. initViews reads them back, shows them and opens a notice dialog. startGame builds a
 * "sceneGame"/"start" JSON message with JsonUtils and sends it to the robot as a
 * "robot_order_sendhx_jsondata" order. A progress dialog is shown while GameInterimCallback waits
 * for the result.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.MessageSender;

public class GameInterimActivity extends BaseActivity {
	private ImageView iconImage;
	private ImageView nameImage;
	private TextView nameText;
	NRobotBean robot;

	/**
	 * Index from the "position" extra. It defaults to 0 when absent and is kept for the callback,
	 * since this class does not read it.
	 */
	int position = 0;
	String name = "";

	private void initViews() {
		iconImage = (ImageView) findViewById(R.id.iv_icon);
		nameImage = (ImageView) findViewById(R.id.iv_name);
		nameText = (TextView) findViewById(R.id.tv_name);
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		name = getIntent().getStringExtra("name");

		nameText.setText(name);
		position = getIntent().getIntExtra("position", 0);
		// The "icon" extra fills the name image. Missing icons fall back to the logo drawable, so
		// launching without them still shows an image.
		nameImage.setImageResource(getIntent().getIntExtra("icon",
				R.drawable.logo_eggrobot));

		iconImage.setImageResource(getIntent().getIntExtra("splaIconId",
				R.drawable.logo_eggrobot));

		// Shown on every creation, including recreation after rotation, because it runs from
		// initViews.
		DialogUtils.showCustomAlertDialog(this, "温馨提示", "情景游戏中，蛋壳不能被语音/摸头唤醒打断。",
				"", null);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_game_interim);
		initViews();
	}

	public void startGame(View view) {
		String message = JsonUtils.buildMessage("sceneGame", "start","开始情景游戏");
		// The progress dialog opens before the send, so the screen is blocked until
		// GameInterimCallback handles the reply.
		showProgressDialog();
		MessageSender.sendOrderMessageWithCallback(
				"robot_order_sendhx_jsondata", message, robot.getHxusername(),
				new GameInterimCallback(this) );
	}

	/**
	 * The extra keys here must match the keys read in initViews. The robot must be Serializable
	 * because it travels as an intent extra.
	 */
	public static void launch(Context context, String name, int icon,
			NRobotBean robot, int position, int introIconId,int splaIconId) {
		Intent intent = new Intent(context, GameInterimActivity.class)
				.putExtra("name", name).putExtra("icon", icon)
				.putExtra("position", position)
				.putExtra("robot_obj", robot)
				.putExtra("introIconId", introIconId)
				.putExtra("splaIconId", splaIconId);
		context.startActivity(intent);

	}

}
