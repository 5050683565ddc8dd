/*
 * Records which member row was chosen, marks that row's view selected and keeps it on the
 * activity, then asks the activity to transfer the role.
 */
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
        this.owner.adapter.activity.selectedPosition = this.owner.holder.position;
        this.view.setSelected(true);
        this.owner.adapter.activity.roleSelectedView = this.view;

        // Position and view are stored first, so they are already in place when transferRole runs.
        this.owner.adapter.activity.transferRole();
    }
}
