/*
 * On click, shows genderLabel with the gender opposite to the one in genderValue, and gives the
 * container the dark rounded background. Only "男" maps to "女"; any other text, including empty
 * text, yields "男". genderValue itself is not changed here.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.R;

/**
 * 切换性别
 */
class GenderToggleListener implements View.OnClickListener {
    final RelativeLayout container;
    final TextView genderLabel;
    final TextView genderValue;
    final UserInfoActivity activity;

    GenderToggleListener(UserInfoActivity activity, RelativeLayout container, TextView genderLabel, TextView genderValue) {
        this.activity = activity;
        this.container = container;
        this.genderLabel = genderLabel;
        this.genderValue = genderValue;
    }

    @Override
    public void onClick(View v) {
        container.setBackground(activity.getResources().getDrawable(R.drawable.corner_30_gray_dark_bg_drawable));
        genderLabel.setVisibility(View.VISIBLE);
        genderLabel.setText("男".equals(genderValue.getText().toString()) ? "女" : "男");
    }
}
