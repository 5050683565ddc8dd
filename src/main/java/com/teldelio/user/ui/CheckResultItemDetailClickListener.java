/*
 * Click listener that holds one EggCkItemResultBean. On click it asks the activity enclosing the
 * adapter, reached through adapter.outer, to show the reason dialog for that item.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.domain.EggCkItemResultBean;

class CheckResultItemDetailClickListener implements View.OnClickListener {
    final CheckResultItemActivity.CheckResultItemAdapter adapter;
    final EggCkItemResultBean item;

    CheckResultItemDetailClickListener(CheckResultItemActivity.CheckResultItemAdapter adapter, EggCkItemResultBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
	public void onClick(View view) {
        adapter.outer.showReasonDialog(item);
    }
}
