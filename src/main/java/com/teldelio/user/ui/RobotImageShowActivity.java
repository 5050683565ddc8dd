/*
 * Shows one image whose path arrives in the "image_path" intent extra and closes the screen on the
 * first touch-down it receives. The image is loaded through ImageUtils.loadGlide only when that
 * extra is non-empty, and the download button gets a listener built around this activity.
 * generateFileName fills fileName with a second-resolution timestamp and a four-digit random
 * suffix.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.ImageUtils;

public class RobotImageShowActivity extends BaseActivity {
    private ImageButton downloadButton;

    final void generateFileName() {
        long nowDT = System.currentTimeMillis();
        java.text.DateFormat dtfmt =
                new java.text.SimpleDateFormat("yyyyMMddHHmmss");
        // Math.random()*9+1 lies in [1,10), so the cast gives 1000 to 9999; a random value of 0.5
        // becomes 5.5*1000 = 5500, appended to the 14 timestamp digits.
        fileName = dtfmt.format(new java.util.Date(nowDT)) + (int) ((Math.random() * 9 + 1) * 1000);
    }

    private void initViews() {
        robotImageView = (ImageView) findViewById(R.id.iv_robot_image);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("image_path")))
            ImageUtils.loadGlide(this,getIntent().getStringExtra("image_path"), robotImageView);
        downloadButton = (ImageButton) findViewById(R.id.ib_robot_image_download);
        downloadButton.setOnClickListener(new SaveImageClickListener3(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_image_show);
        initViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Any ACTION_DOWN that reaches the activity closes it, and the event still goes on
                // to the superclass.
                finish();
        }
        return super.onTouchEvent(event);
    }

    ImageView robotImageView;
    String fileName = "";

}
