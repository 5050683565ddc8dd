/*
 * Removes its row from the time-plan editor's container, then shows the icons on the new last row.
 * With two or more rows left, that row shows delete and add; with one left it shows add only; with
 * none, nothing more happens.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;

/**
 * 定时计划-删除某项
 */
class TimePlanItemRemoveListener implements View.OnClickListener{
    final TimePlanTaskEditActivity activity;

    final View itemView;

    TimePlanItemRemoveListener(TimePlanTaskEditActivity activity,View itemView){
        this.activity = activity;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        //删除时间计划
        activity.itemContainer.removeView(itemView);
        // For example, removing the third of three rows leaves two, so the second row shows both
        // delete and add.
        if (activity.itemContainer.getChildCount()>1){
            //显示最后一项的删除和添加按钮
            View item=activity.itemContainer.getChildAt(activity.itemContainer.getChildCount()-1);
            item.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
            item.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
        }else if (activity.itemContainer.getChildCount()==1){
            View item=activity.itemContainer.getChildAt(activity.itemContainer.getChildCount()-1);
            item.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
        }
    }
}
