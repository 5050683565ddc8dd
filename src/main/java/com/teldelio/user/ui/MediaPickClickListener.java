/*
 * Starts a media picker chosen by the text of typeView. Video or music opens the system picker for
 * that media store collection, picture opens PhotoPicker, and action opens the egg-action screen.
 * Before any of this, targetView is stored in the activity's resourceNameView.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.PhotoPicker;

//媒体选择点击监听器
class MediaPickClickListener implements View.OnClickListener {
    final TimePlanTaskEditActivity activity;
    final TextView targetView;
    final TextView typeView;

    MediaPickClickListener(TimePlanTaskEditActivity activity, TextView targetView, TextView typeView) {
        this.activity = activity;
        this.targetView = targetView;
        this.typeView = typeView;
    }
    @Override
    public void onClick(View v) {
        activity.resourceNameView = targetView;
        // Labels are matched by exact string equality; any other label text starts nothing, but
        // resourceNameView is still replaced.
        if (typeView.getText().toString().equals("视频")) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            // Video and music share request code 101, so the code alone cannot tell those two
            // results apart; the action screen uses 102.
            activity.startActivityForResult(intent, 101);
        } else if (typeView.getText().toString().equals("音乐")) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 101);
        } else if (typeView.getText().toString().equals("图片")) {
            PhotoPicker.open(activity);
        } else if (typeView.getText().toString().equals("动作")) {
            Intent intent = new Intent(activity,
                    EggActionActivity.class);
            intent.putExtra("actionName", targetView.getText().toString());
            // The action code is looked up by the target's current text, so a name missing from
            // actionCodeMap puts a null extra.
            intent.putExtra("actionCode", activity.actionCodeMap.get(targetView.getText().toString()));
            intent.putExtra("obj", activity.robotBean);
            activity.startActivityForResult(intent,
                    102);
        }
    }
}
