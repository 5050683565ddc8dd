/*
 * Confirm callback for deleting one quick-language entry: it reads the key at the given adapter
 * position and stores it as pendingKey. It then removes that key from the static map and saves,
 * reloads the static showList from PreferenceKeys.QUICK_LANGUAGES and gives the list to the
 * adapter.
 */
package com.teldelio.user.ui;

import com.teldelio.user.bean.QuickLanguageBean;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.PreferenceKeys;

class QuickLanguageSelectListener implements DialogUtils.ConfirmListener {
    final DeleteConfirmListener holder;
    final int position;

    QuickLanguageSelectListener(DeleteConfirmListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        this.holder.activity.pendingKey = ((QuickLanguageBean)this.holder.activity.adapter.getItem(this.position)).getKey();
        this.holder.activity.removeAndSave(this.holder.activity, this.holder.activity.pendingKey, QuickLanguageActivity.quickLanguageMap);
        // showList is cleared before loadQuickLanguages runs, and only after that is it set on the
        // adapter.
        QuickLanguageActivity.showList.clear();
        this.holder.activity.loadQuickLanguages(this.holder.activity, PreferenceKeys.QUICK_LANGUAGES);
        this.holder.activity.adapter.setItems(QuickLanguageActivity.showList);
    }
}
