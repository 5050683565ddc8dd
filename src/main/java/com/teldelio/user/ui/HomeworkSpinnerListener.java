/*
 * Acts as the spinner selection listener for the homework plan edit activity. Selecting an item or
 * clearing the selection leaves everything unchanged.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 作业计划-选项选取
 */
class HomeworkSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TPlanHomeworkEditActivity activity;

    HomeworkSpinnerListener(TPlanHomeworkEditActivity homeworkEditActivity){
        this.activity = homeworkEditActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
