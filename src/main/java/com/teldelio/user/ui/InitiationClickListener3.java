/*
 * Click handler that points the user to the catalogue and makes the activity's catalogue layout
 * visible.
 */
package com.teldelio.user.ui;

import android.view.View;

class InitiationClickListener3 implements View.OnClickListener {
    final InitiationActivity activity;

    InitiationClickListener3(InitiationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 提示一下点击目录网格按钮
        activity.showToast("点击目录选择其他的类型吧");
        activity.catalogueLayout.setVisibility(View.VISIBLE);
    }
}
