/*
 * A click starts the download of one homework record's check result. A TransferProgressCallback
 * receives this listener, so it can reach the activity, the target view, the record and the file
 * name.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.utils.OssFileManager;

class InspectCheckClickListener implements View.OnClickListener {

    final HomeworkDetailBean inspectBean;
    final TextView targetView;
    final String fileName;

    final TStudentInspectRecordDetailActivity activity;
    InspectCheckClickListener(TStudentInspectRecordDetailActivity activity, TextView targetView, HomeworkDetailBean inspectBean, String fileName) {
        this.activity = activity;
        this.targetView = targetView;
        this.inspectBean = inspectBean;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        // The target view is made unclickable before the download starts, so further taps on it do
        // nothing.
        targetView.setClickable(false);
        OssFileManager ossFileManager = OssFileManager.getInstance();

        ossFileManager.download(inspectBean.getCheckresult(), new TransferProgressCallback(this));
    }

}
