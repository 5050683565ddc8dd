package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.utils.OssFileManager;

class CheckResultClickListener implements View.OnClickListener {
    final InspectRecordDetailActivity activity;
    final TextView textView;
    final HomeworkDetailBean bean;
    final String text;
    CheckResultClickListener(InspectRecordDetailActivity activity, TextView textView, HomeworkDetailBean bean, String text) {
        this.activity=activity;
        this.textView= textView;
        this.bean=bean;
        this.text=text;
    }

    @Override
    public void onClick(View v) {
        // Disabled before the download starts, so further taps are ignored while it runs. It stays
        // unclickable until something enables it again.
        textView.setClickable(false);
        OssFileManager.getInstance().download(bean.getCheckresult(), new UiThreadTransferCallback(CheckResultClickListener.this));
    }
}
