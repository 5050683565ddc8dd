/*
 * Sends a click on a course row's content to the screen or picker that fits the row's type label.
 * Each launch carries a request code that the activity's result handler tells apart.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.PhotoPicker;

/**
 * Opens the picker for a course row's content, by the row's media type; CourseEditActivity's
 * onActivityResult puts the result in the row.
 */
class CourseMediaClickListener implements View.OnClickListener {
    final CourseEditActivity activity;
    final TextView targetView;
    final TextView typeView;

    CourseMediaClickListener(CourseEditActivity activity, TextView targetView, TextView typeView) {
        this.activity = activity;
        this.targetView = targetView;
        this.typeView = typeView;
    }

    @Override
    public void onClick(View v) {
        // Set before any launch, so the result handler writes into this row and not the row
        // clicked last time.
        activity.contentView = targetView;
        // A label outside the six cases opens nothing.
        switch (typeView.getText().toString()) {
            case "视频":
                // Video and music share request code 101, so both come back through one result
                // branch.
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 101);
                break;
            case "音乐":
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), 101);
                break;
            case "图片":
                PhotoPicker.open(activity);
                break;
            case "表情":
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 104);
                break;
            case "动作":
                // The action screen gets the row's current action name, the code stored for that
                // name, and the robot.
                activity.startActivityForResult(new Intent(activity, EggActionActivity.class)
                        .putExtra("actionName", targetView.getText().toString())
                        .putExtra("actionCode", activity.actionCodes.get(targetView.getText().toString()))
                        .putExtra("obj", activity.robot), 102);
                break;
            case "随机":
                // The row's tag carries the earlier random text; a row without a tag sends null.
                activity.startActivityForResult(new Intent(activity, CourseRandomTextActivity.class)
                        .putExtra("remark", targetView.getTag() == null ? null : targetView.getTag().toString()), 103);
                break;
        }
    }
}
