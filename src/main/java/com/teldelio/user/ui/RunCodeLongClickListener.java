/*
 * Long-press handler for the run-code list. It records the pressed position on the activity and
 * opens a delete confirmation prompt, returning true so the press is consumed.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class RunCodeLongClickListener implements AdapterView.OnItemLongClickListener {
    final RunCodeListActivity activity;

    RunCodeLongClickListener(RunCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View parentView, final int position, long id) {
        activity.selectedPosition = position;
        PromptDialogActivity.launch(activity, "确定删除该条吗?", "", true, 3);
        return true;
    }
}
