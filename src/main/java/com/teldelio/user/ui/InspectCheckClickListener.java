package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.utils.OssFileManager;

class InspectCheckClickListener implements View.OnClickListener {

    final HomeworkDetailBean inspectBean;
    final TextView clickedView;
    final String checkResult;

    final TStudentInspectRecordDetailActivity act;
    InspectCheckClickListener(TStudentInspectRecordDetailActivity activity, TextView clickResultView, HomeworkDetailBean item, String result) {
        act = activity;
        clickedView = clickResultView;
        inspectBean = item;
        checkResult = result;
    }

    @Override
    public void onClick(View v) {
        // Made unclickable before the download starts, so repeated taps do not start another
        // download.
        clickedView.setClickable(false);
        OssFileManager ossFileManager = OssFileManager.getInstance();

        ossFileManager.download(inspectBean.getCheckresult(), new TransferProgressCallback(this));
    }

}
