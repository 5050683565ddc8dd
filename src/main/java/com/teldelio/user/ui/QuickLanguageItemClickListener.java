/*
 * Opens the add screen in edit mode for a tapped quick phrase. It passes the phrase's key and
 * content so they can be edited, and the result returns under request code 2.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.bean.QuickLanguageBean;

class QuickLanguageItemClickListener implements AdapterView.OnItemClickListener {
    final QuickLanguageActivity activity;

    QuickLanguageItemClickListener(QuickLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, QuickLanguageAddActivity.class);
        // The item is fetched by the tapped position from the activity's adapter, which must still
        // hold the list the view shows.
        intent.putExtra("key", ((QuickLanguageBean) activity.adapter.getItem(position)).getKey());
        intent.putExtra("content",
                ((QuickLanguageBean) activity.adapter.getItem(position)).getContent());
        intent.putExtra("is_edit", true);// 表示编辑
        activity.startActivityForResult(intent, 2);
    }
}
