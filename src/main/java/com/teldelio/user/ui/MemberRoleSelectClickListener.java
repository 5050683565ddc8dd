package com.teldelio.user.ui;

import android.view.View;

class MemberRoleSelectClickListener implements View.OnClickListener {
    final MemberTransferClickListener owner;
    final View view;

    MemberRoleSelectClickListener(MemberTransferClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The row position and the selected view are both stored before transferRole is called.
        this.owner.owner.activity.selectedPosition = this.owner.adapter.position;
        this.view.setSelected(true);
        this.owner.owner.activity.roleSelectedView = this.view;

        this.owner.owner.activity.transferRole();
    }
}
