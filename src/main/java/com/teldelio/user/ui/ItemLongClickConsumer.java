/*
 * Long-press listener for the quick phrase list; it takes no action and always returns true, which
 * tells the list the long press was handled.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 快捷语列表长按事件
 */
class ItemLongClickConsumer implements AdapterView.OnItemLongClickListener {
    final QuickLanguageActivity languageActivity;

    ItemLongClickConsumer(QuickLanguageActivity languageActivity) {
        this.languageActivity = languageActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {	//子项长按监听
        return true;
    }
}
