/*
 * Click handler for one row of the scene list. If the scene at the stored position has resources,
 * it sends an audio order with the scene id as a string and the scene description; otherwise it
 * shows a toast.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.common.ToastUtils;

class SceneCategoryClickListener implements android.view.View.OnClickListener {
    SceneCategoryClickListener(com.teldelio.user.ui.ScenePlayerActivity.SceneListAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    public void onClick(View v) {
        // position is fixed when the listener is built, so get throws if the list has since shrunk
        // below it.
        if (host.scenes.get(position).getResource().size() != 0) {
            // The StringBuilder turns whatever getSceneid returns into its string form.
            host.activity.sendAudioOrder((new StringBuilder()).append(host.scenes.get(position).getSceneid()).toString(), host.scenes.get(position).getScenedes());
        } else {
            ToastUtils.showToast(host.activity, "此分类暂时没有资源");
        }
        return;
    }

    final com.teldelio.user.ui.ScenePlayerActivity.SceneListAdapter host;
    final int position;
}
