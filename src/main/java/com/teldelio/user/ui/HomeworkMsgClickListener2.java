/*
 * Click handler for a homework message row. It marks the message as checked in the outer activity
 * if it is not already. It then opens InspectRecordDetailActivity with the outer robot and the
 * first homework detail of the message.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.domain.HomeworkMsgBean;

import java.io.Serializable;

class HomeworkMsgClickListener2 implements View.OnClickListener {
    final HomeworkMsgActivity.HomeworkMsgAdapter adapter;
    final HomeworkMsgBean bean;

    HomeworkMsgClickListener2(HomeworkMsgActivity.HomeworkMsgAdapter adapter, HomeworkMsgBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The check avoids marking an already checked message a second time.
        if(!adapter.outer.isMessageChecked(bean)){
            adapter.outer.markMessageChecked(bean);
        }
        // get(0) throws if the detail list is empty. The element is cast to Serializable, so its
        // type must implement it or the click fails with ClassCastException.
        adapter.outer.startActivity(new Intent(adapter.outer.context, InspectRecordDetailActivity.class)
                .putExtra("robot_obj",adapter.outer.robot).putExtra("workData",(Serializable) bean.getHomeworkDetail().get(0) ));
    }
}
