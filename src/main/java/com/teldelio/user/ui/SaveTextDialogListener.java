/*
 * A dialog button handler that saves the entered text into CourseRandomTextActivity's textList. In
 * edit mode it replaces the entry at position; otherwise it appends. Then it notifies the adapter.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class SaveTextDialogListener implements DialogInterface.OnClickListener {
    final EditText input;
    final boolean editMode;
    /**
     * Used only in edit mode, where it must be a valid index into textList, or set throws
     * IndexOutOfBoundsException.
     */
    final int position;
    final CourseRandomTextActivity activity;

    SaveTextDialogListener(CourseRandomTextActivity activity, EditText editText, boolean editMode, int position) {
        this.activity = activity;
        input = editText;
        this.editMode = editMode;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is stored as entered, empty or not. No check is made before saving.
        String s = input.getText().toString();
        activity.showToastMessage((editMode ? "编辑-> " : "新增-> ") + s);
        if (editMode) {
            activity.textList.set(position, s);
        } else {
            activity.textList.add(s);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
