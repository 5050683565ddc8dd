/*
 * Confirm handler for a delete dialog. It removes the entry at the index captured when the dialog
 * was set up and notifies the adapter so the list redraws.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class ItemRemoveCallback implements DialogUtils.ConfirmListener {

	final CourseRandomDeleteListener owner;
	final int index;
	
	ItemRemoveCallback(CourseRandomDeleteListener owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	
		@Override
		public void onConfirm() {
			owner.activity.textList.remove(index);
			owner.activity.adapter.notifyDataSetChanged();
		}
	}
