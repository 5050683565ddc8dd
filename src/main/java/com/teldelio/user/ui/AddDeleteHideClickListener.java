/*
 * Before a new row is added to the edit activity's item container, this hides the delete and add
 * icons on the current last row. It then asks the activity to append a fresh row.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;

/**
 * 监听添加按钮的隐藏
 */
class AddDeleteHideClickListener implements View.OnClickListener{
    final TimePlanTaskEditActivity activity;

    AddDeleteHideClickListener(TimePlanTaskEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Precondition: itemContainer already holds at least one row, because the last child's
        // icons are looked up directly.
        View view = activity.itemContainer.getChildAt(activity.itemContainer.getChildCount() - 1);
        view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        view.findViewById(R.id.iv_add).setVisibility(View.GONE);
        //添加前将最后一个的修改隐藏
        activity.addItemView(false, true, null);
    }
}
