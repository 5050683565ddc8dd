/*
 * Fills the task editor from a loaded task. The JSON reply becomes activity.task, its tasktype
 * code is mapped through OptionCodes to a media-type label that is displayed, and the description
 * and whole-class switch are set. The displayed label then picks the input. Music, video, picture
 * and action tasks show sourceView with the source name as text and getSource() as tag, while
 * voice tasks hide it and put the source into contentEdit. applyTaskInfo runs last, after every
 * field is set.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.Task;
import com.teldelio.user.common.OptionCodes;

class TaskEditLoadCallback implements BaseActivity.RequestCallback {
    final TaskEditActivity activity;

    TaskEditLoadCallback(TaskEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        Gson gson = new Gson();
        activity.task = gson.fromJson(result, Task.class);

        activity.defaultMediaType = OptionCodes.fromCode(OptionCodes.mediaTypes, activity.task.getTasktype());
        activity.mediaTypeView.setText(activity.defaultMediaType);

        activity.descEdit.setText(activity.task.getSpecification());
        // "1" in wholeclass checks the switch and hides studentContainer. Any other value, null
        // included, unchecks the switch and shows it.
        if ("1".equals(activity.task.getWholeclass())) {
            activity.allSwitch.setChecked(true);
            activity.studentContainer.setVisibility(View.GONE);
        } else {
            activity.allSwitch.setChecked(false);
            activity.studentContainer.setVisibility(View.VISIBLE);
        }
        // Switching on the shown label rather than the code means these case strings must match
        // what OptionCodes.fromCode returns. A label that matches none leaves both views as they
        // were.
        switch (activity.mediaTypeView.getText().toString()) {
            case "音乐":
                activity.sourceView.setVisibility(View.VISIBLE);
                activity.contentEdit.setVisibility(View.GONE);
                activity.sourceView.setText(activity.task.getSourceName());
                activity.sourceView.setTag(activity.task.getSource());
                break;
            case "视频":
                activity.sourceView.setVisibility(View.VISIBLE);
                activity.contentEdit.setVisibility(View.GONE);
                activity.sourceView.setText(activity.task.getSourceName());
                activity.sourceView.setTag(activity.task.getSource());
                break;
            case "图片":
                activity.sourceView.setVisibility(View.VISIBLE);
                activity.contentEdit.setVisibility(View.GONE);
                activity.sourceView.setText(activity.task.getSourceName());
                activity.sourceView.setTag(activity.task.getSource());
                break;
            case "动作":
                activity.sourceView.setVisibility(View.VISIBLE);
                activity.contentEdit.setVisibility(View.GONE);
                activity.sourceView.setText(activity.task.getSourceName());
                activity.sourceView.setTag(activity.task.getSource());
                break;
            case "语音":
                activity.sourceView.setVisibility(View.GONE);
                activity.contentEdit.setVisibility(View.VISIBLE);
                activity.sourceView.setText("");
                activity.contentEdit.setText(activity.task.getSource());
                activity.descEdit.setText(activity.task.getSpecification());
                break;
        }

        activity.applyTaskInfo();
    }

    @Override
    public void onError(String errMsg) {

    }
}
