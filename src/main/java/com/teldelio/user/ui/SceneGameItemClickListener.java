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
     * Position i indexes games directly, so the adapter must list games in that same order. The
     * same i is passed on as the game index.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //游戏中间页
        GameInterimActivity.launch(activity, activity.games.get(i).getName(),
                activity.games.get(i).getIconId(), activity.robot, i,
                activity.games.get(i).getInTroIconId(),
                activity.games.get(i).getSplaIconId());
    }
}
