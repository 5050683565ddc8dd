package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final RunCodeListActivity activity;

    ItemSelectListener(RunCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // -1 is RESULT_OK. The click position indexes runOrders directly, so the list must not
        // have header rows.
        this.activity.setResult(-1, new Intent().putExtra("data_obj", (Serializable) this.activity.runOrders.get(position)));
        this.activity.finish();
    }
}
