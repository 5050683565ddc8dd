/*
 * Shows a QR code image loaded from an address passed in the launching intent, with title and
 * message text beside it, and closes when a "robot_user_login" broadcast arrives. launch packs the
 * three strings into the intent and starts the screen for a result. onCreate inflates the layout
 * and runs initViews, which reads the strings back, sets the texts and starts the Picasso load.
 * onCreate then registers the login receiver, which onDestroy unregisters.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * 描述：二维码显示界面
 */
public class QrcodeShowActivity extends BaseActivity {

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives exactly as
     * long as the activity.
     */
    private QrcodeShowActivity.RobotLoginReceiver loginReceiver;
    private ImageView qrcodeImage;
    private TextView qrcodeHint;
    private TextView hintText;

    /**
     * Logs the "robot_login" extra and then finishes this activity, so the screen closes once the
     * login broadcast arrives.
     */
    class RobotLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onCreate matches only this action, so this check repeats
            // the filter's condition.
            if (intent.getAction().equals("robot_user_login")) {
                String robotLogin = intent.getStringExtra("robot_login");
                LogUtils.error(tag, "robot_login---->" + robotLogin);
                QrcodeShowActivity.this.finish();
            }
        }
    }

    //启动QrcodeShowActivity
    public static void launch(Activity activity, String qrcodeAddress, String qrcodeTitle, String qrcodeMsg, int code) {
        // The three extras are read back in initViews. code comes back as the
        // request code in the caller's onActivityResult.
        activity.startActivityForResult(new Intent(activity, QrcodeShowActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("qrcodeAddress", qrcodeAddress)
                .putExtra("qrcodeTitle", qrcodeTitle)
                .putExtra("qrcodeMsg",qrcodeMsg), code);
    }

    //显示二维码
    public void loadQrcodeImage(String content) {
        // content is used as the image URI. The placeholder shows while loading, and the error
        // drawable replaces it if the load fails.
        RequestCreator request = Picasso.get().load(content);
        request.placeholder(R.drawable.image_mr_loading);
        request.error(R.drawable.refresh_default);
        // Passing a callback to into makes Picasso report success or failure to a
        // QrcodeImageCallback that holds this activity.
        request.into(qrcodeImage, new QrcodeImageCallback(this));
    }

    /**
     * Finishes only when the clicked view is the QR image view; any other view is ignored.
     */
    public void doClick(View v) {
        if (v.getId() == R.id.iv_robot_qrcode_show) {
            finish();
        }
    }

    public void initViews() {
        hintText = (TextView) findViewById(R.id.tv_hint);
        qrcodeHint = (TextView) findViewById(R.id.tv_qrcode_show_hint);
        qrcodeImage = (ImageView) findViewById(R.id.iv_robot_qrcode_show);
        String qrcodeAddress = getIntent().getStringExtra("qrcodeAddress");
        String qrcodeTitle = getIntent().getStringExtra("qrcodeTitle");
        String qrcodeMsg = getIntent().getStringExtra("qrcodeMsg");
        LogUtils.error(tag, "msg==" + qrcodeMsg);
        // A null or empty address gets neither a click listener nor a load, only a toast. The two
        // texts below are still set, and a null extra shows as empty text.
        if (!TextUtils.isEmpty(qrcodeAddress)) {
            qrcodeImage.setOnClickListener(new com.teldelio.user.ui.QrcodeClickListener(this, qrcodeAddress));
            loadQrcodeImage(qrcodeAddress);
        } else {
            showToastMessage("操作失败");
        }
        hintText.setText(qrcodeMsg);
        qrcodeHint.setText(qrcodeTitle);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_show);
        initViews();
        // Registered after initViews, so a broadcast can only arrive once the views and the image
        // load are set up.
        loginReceiver = new QrcodeShowActivity.RobotLoginReceiver();
        IntentFilter intentFilter = new IntentFilter("robot_user_login");
        // Not exported: only the app's relay of the robot's messages reaches it, no other app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginReceiver, intentFilter);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. A receiver that was never registered would make
        // this call throw.
        unregisterReceiver(loginReceiver);
    }
}
