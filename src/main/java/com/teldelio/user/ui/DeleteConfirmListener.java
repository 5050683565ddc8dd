/*
 * Puts a confirmation dialog in front of deleting a quick phrase from the swipe list. The swiped
 * position goes to QuickLanguageSelectListener, which acts only on confirm. The cancel side has no
 * listener, so nothing is removed.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.view.SwipeDeleteListView;

class DeleteConfirmListener implements SwipeDeleteListView.OnDeleteListener {
    final QuickLanguageActivity activity;

    DeleteConfirmListener(QuickLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        // 弹出删除确认框
        DialogUtils.showCustomConfirmDialog(activity, "", "确定删除该条快捷语吗?", "",
                new QuickLanguageSelectListener(this, position), null);
    }
}
