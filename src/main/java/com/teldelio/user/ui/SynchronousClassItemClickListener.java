/*
 * Opens an album screen for a tapped class item, chosen by its sourceId. A value of 1 opens
 * YFAlbumActivity with yfid as classify_id, the name and the hx user name. Any other value opens
 * SyncAlbumActivity with course, category, name and hx user name. Both use CLEAR_TOP and
 * SINGLE_TOP, so an instance already in the task is reused.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class SynchronousClassItemClickListener implements AdapterView.OnItemClickListener {
    final SynchronousClassActivity activity;

    SynchronousClassItemClickListener(SynchronousClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // sourceId comes from activity.classList while the extras come from classAdapter, so both
        // must hold the same items in the same order for a position to mean the same class.
        if (activity.classList.get(position).getSourceId() == 1) {
            // The id extra is made text by "" concatenation, so a yfid of 7 is sent as "7".
            activity.startActivity(
                    new Intent(activity,
                            YFAlbumActivity.class)
                            .putExtra("classify_id", "" + activity.classAdapter.getItem(position).getYfid())
                            .putExtra("classify_name", activity.classAdapter.getItem(position).getName())
                            .putExtra("hxusername", activity.username)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {

            // Logs yfid, even though this branch sends course and category instead of it.
            LogUtils.error(BaseActivity.tag, "点击了---->" + activity.classAdapter.getItem(position).getYfid());
            activity.startActivity(
                    new Intent(activity,
                            SyncAlbumActivity.class)
                            .putExtra("course", activity.classAdapter.getItem(position).getCourse())
                            .putExtra("category", activity.classAdapter.getItem(position).getCategory())
                            .putExtra("classify_name", activity.classAdapter.getItem(position).getName())
                            .putExtra("hxusername", activity.username)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
