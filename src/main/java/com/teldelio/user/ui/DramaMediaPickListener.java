/*
 * Starts a picker for one drama item, chosen by the text of its type view: a video or audio pick
 * from the media store, an image through PhotoPicker, or EggActionActivity for an action.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.PhotoPicker;

class DramaMediaPickListener implements android.view.View.OnClickListener {

    final DramaEditActivity activity;
    final TextView nameView;
    final TextView typeView;

    DramaMediaPickListener(DramaEditActivity activity, TextView nameView, TextView typeView) {
        this.activity = activity;
        this.nameView = nameView;
        this.typeView = typeView;
    }


    @Override
    public void onClick(View v) {
        // The clicked row's name view is recorded on the activity before any branch runs, so it is
        // set even when the type text matches none of them.
        this.activity.mediaNameView = this.nameView;
        // 视频 (video) and 音乐 (music) both use request code 101, 图片 (picture) goes through
        // PhotoPicker, and 动作 (action) uses 102; any other text starts nothing.
        if (typeView.getText().toString().equals("视频")) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            this.activity.startActivityForResult(intent, 101);
        } else if (typeView.getText().toString().equals("音乐")) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            this.activity.startActivityForResult(intent, 101);
        } else if (typeView.getText().toString().equals("图片")) {
            PhotoPicker.pickImage(this.activity);
        } else if (typeView.getText().toString().equals("动作")) {
            Intent intent = new Intent(this.activity, EggActionActivity.class);
            intent.putExtra("actionName", nameView.getText().toString());
            // The action code is looked up in actionCodes by the row's current name text, and the
            // robot is passed along under "obj".
            intent.putExtra("actionCode", this.activity.actionCodes.get(nameView.getText().toString()));
            intent.putExtra("obj", this.activity.robot);
            this.activity.startActivityForResult(intent, 102);
        }
    }
}
