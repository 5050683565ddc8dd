/*
 * Click handler for one homework message row. On the first click it marks the message as checked.
 * It then opens a detail screen chosen by the message type, passing the first homework detail as
 * workData.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkMsgBean;

import java.io.Serializable;

class HomeworkMsgClickListener implements View.OnClickListener {
   final THomeworkMsgActivity.HomeworkMsgAdapter adapter;
   final HomeworkMsgBean bean;

   HomeworkMsgClickListener(THomeworkMsgActivity.HomeworkMsgAdapter adapter, HomeworkMsgBean bean) {
      this.adapter = adapter;
      this.bean = bean;
   }

   @Override
   public void onClick(View view) {
      // Checking first keeps repeat clicks from marking the same message again.
      if(!this.adapter.activity.isMsgChecked(this.bean)) {
         this.adapter.activity.markMsgChecked(this.bean);
      }

      // Type "1" opens TInspectRecordDetailActivity and type "2" opens
      // TStudentInspectRecordDetailActivity. Any other or empty type only marks the message. Both
      // branches read element 0 of getHomeworkDetail, so that list must be non-empty.
      if(StringUtils.isNotEmpty(this.bean.getMsgtype()) && "1".equals(this.bean.getMsgtype())) {
         this.adapter.activity.startActivity((new Intent(this.adapter.activity.context, TInspectRecordDetailActivity.class)).putExtra("workData", (Serializable)this.bean.getHomeworkDetail().get(0)));
      } else if(StringUtils.isNotEmpty(this.bean.getMsgtype()) && "2".equals(this.bean.getMsgtype())) {
         // studentid must parse as a decimal int; Integer.parseInt throws NumberFormatException
         // otherwise.
         this.adapter.activity.startActivity((new Intent(this.adapter.activity.context, TStudentInspectRecordDetailActivity.class)).putExtra("studentId", Integer.parseInt(this.bean.getStudentid())).putExtra("workData", (Serializable)this.bean.getHomeworkDetail().get(0)));
      }

   }
}
