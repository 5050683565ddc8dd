/*
 * Downloads the bean's check result file through OssFileManager when the text is tapped. The view
 * is made unclickable first so repeat taps cannot start a second download, and transfer events go
 * to UiThreadTransferCallback.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.utils.OssFileManager;

class CheckResultClickListener implements View.OnClickListener {
    final InspectRecordDetailActivity activity;
    final TextView view;
    final HomeworkDetailBean bean;
    final String fileName;
    CheckResultClickListener(InspectRecordDetailActivity activity, TextView view, HomeworkDetailBean bean, String text) {
        this.activity=activity;
        this.view = view;
        this.bean=bean;
        this.fileName=text;
    }

    @Override
    public void onClick(View v) {
        view.setClickable(false);
        OssFileManager.getInstance().download(bean.getCheckresult(), new UiThreadTransferCallback(CheckResultClickListener.this));
    }
}
