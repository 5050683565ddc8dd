package com.teldelio.user.ui;

import android.view.View;

class MembersTabClickListener
        implements android.view.View.OnClickListener {

    final View deleteView;
    final MembersDeleteClickListener listener;

    MembersTabClickListener(MembersDeleteClickListener listener, View deleteView) {
        this.listener = listener;
        this.deleteView = deleteView;
    }

    @Override
    public void onClick(View v) {
        // The position and view are stored on the activity before deleteUser runs, and it
        // receives that same stored position.
        this.listener.adapter.activity.selectedPosition = this.listener.holder.position;
        this.listener.adapter.activity.deleteSelectedView = this.deleteView;
        this.deleteView.setSelected(true);
        this.listener.adapter.activity.deleteUser(this.listener.adapter.activity.selectedPosition);
    }
}
