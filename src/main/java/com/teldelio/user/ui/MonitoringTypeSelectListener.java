/*
 * Spinner selection listener on MonitoringActivity that switches the question list to the chosen
 * entry of secondTypes. A selection hides the selected view's v_line, resets selectedIndex to 0
 * and sets highlightSelected. It then stores that entry's code as currentTypeId and loads the list
 * for it, starting from "0".
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

class MonitoringTypeSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final MonitoringActivity activity;

    MonitoringTypeSelectListener(MonitoringActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.error(MonitoringActivity.TAG, (new StringBuilder("sp_type_second\u70b9\u51fb\u4e86------>")).append(position).toString());
        view.findViewById(R.id.v_line).setVisibility(View.GONE);
        // selectedIndex is reset before the load, so the new list does not start at an index
        // carried over from the old one.
        activity.selectedIndex = 0;
        activity.highlightSelected = true;
        // position must be a valid index into secondTypes, which must follow the spinner's item
        // order.
        activity.currentTypeId =  activity.secondTypes.get(position).getCode();
        activity.loadQuesList( activity.currentTypeId, "0");
    }

    @Override
	public void onNothingSelected(AdapterView<?> parent) {
    }
}
