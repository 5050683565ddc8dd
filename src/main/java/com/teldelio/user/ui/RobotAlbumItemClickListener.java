/*
 * Handles taps on the robot album grid. In edit mode the tapped position goes to selectAlbum.
 * Otherwise it opens RobotImagesShowActivity with every album's photo path and the tapped
 * position.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.AlbumBean;
import com.teldelio.user.utils.LogUtils;

import java.util.ArrayList;

class RobotAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final RobotAlbumActivity activity;
    RobotAlbumItemClickListener(RobotAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        LogUtils.error(BaseActivity.tag,"点击时的isSelected-----》" + activity.editMode);
        if (activity.editMode) {
            activity.selectAlbum(position);
        } else {
            // 点击的跳转图片预览
            Intent searchIntent = new Intent(activity.context, RobotImagesShowActivity.class);
            // Paths follow the order of albums, one per album, so position 2 points at the third
            // album's photo in albumList.
            ArrayList<String> list = new ArrayList<>();
            for (AlbumBean album : activity.albums) {
                list.add(album.getPhotopath());
            }
            searchIntent.putStringArrayListExtra("albumList", list);
            searchIntent.putExtra("position",position);
            activity.startActivity(searchIntent);
        }
    }
}
