package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.bean.GameBean;

class SceneGameItemClickListener implements AdapterView.OnItemClickListener {
    final SceneGameActivity activity;

    SceneGameItemClickListener(SceneGameActivity sceneGameActivity) {
        this.activity = sceneGameActivity;
    }

    /**
     * Position indexes games directly, so the adapter must list games in that same order. The
     * same position is passed on as the game index.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //游戏中间页
        GameInterimActivity.launch(activity, activity.games.get(position).getName(),
                activity.games.get(position).getIconId(), activity.robot, position,
                activity.games.get(position).getInTroIconId(),
                activity.games.get(position).getSplaIconId());
    }
}
