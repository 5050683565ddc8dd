/*
 * Opens the album screen for a tapped education category, choosing the target screen by the item's
 * source id. Both branches pass the same classify_id, classify_name and hxusername extras and the
 * same flags.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class EducationClassifyItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final EducationClassifyActivity activity;

	EducationClassifyItemClickListener(EducationClassifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Source id 1 goes to YFAlbumActivity and any other id to NAmusementActivity. The id is
		// read from classifyItems while the extras come from adapter.getItem, so both must hold
		// the same order.
		if (activity.classifyItems.get(position).getSourceId() == 1) {
			// Appending "" turns yfid into a String for classify_id.
			activity.startActivity((new Intent(activity, YFAlbumActivity.class)).putExtra("classify_id", (new StringBuilder()).append(activity.adapter.getItem(position).getYfid()).append("").toString()).putExtra("classify_name", activity.adapter.getItem(position).getName()).putExtra("hxusername", activity.username).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
			return;
		} else {
			// Logs a fixed message with the tapped item's yfid.
			LogUtils.error(BaseActivity.tag, (new StringBuilder()).append("\u70B9\u51FB\u4E86---->").append(activity.adapter.getItem(position).getYfid()).toString());
			// SINGLE_TOP with CLEAR_TOP reuses a running instance of the target in the task and
			// closes the activities above it, rather than stacking a new copy.
			activity.startActivity((new Intent(activity, NAmusementActivity.class)).putExtra("classify_id", (new StringBuilder()).append(activity.adapter.getItem(position).getYfid()).append("").toString()).putExtra("classify_name", activity.adapter.getItem(position).getName()).putExtra("hxusername", activity.username).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
			return;
		}
	}
}
