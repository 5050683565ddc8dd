/*
 * Reloads voices when a tag is picked in the spinner. The tag's bqid becomes the voice type,
 * paging restarts at 1, and both the cached and displayed voices are cleared before page "1" is
 * requested. onNothingSelected does nothing.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.bean.BiaoqianData;

class PsychoanalyticTagSelectedListener implements AdapterView.OnItemSelectedListener {
    private final PsychoanalyticDetailActivity activity;

    PsychoanalyticTagSelectedListener(PsychoanalyticDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects every biaoqianList entry to be a BiaoqianData; any other type throws
        // ClassCastException.
        activity.voiceType = ((BiaoqianData) activity.biaoqianList.get(position)).getBqid();
        activity.page = 1;
        activity.voiceCache.clear();
        activity.voiceItems.clear();
        activity.loadVoices(true, activity.voiceType, activity.page + "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
