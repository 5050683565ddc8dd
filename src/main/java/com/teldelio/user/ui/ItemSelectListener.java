package com.teldelio.user.ui;

import android.app.Activity;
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
        // The click position indexes runOrders directly, so the list must not have header rows.
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("data_obj", (Serializable) this.activity.runOrders.get(position)));
        this.activity.finish();
    }
}
