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
      if(!this.adapter.this$0.isMsgChecked(this.bean)) {
         THomeworkMsgActivity.access$10600(this.adapter.this$0, this.bean);
      }

      if(StringUtils.isNotEmpty(this.bean.getMsgtype()) && "1".equals(this.bean.getMsgtype())) {
         this.adapter.this$0.startActivity((new Intent(this.adapter.this$0.context, TInspectRecordDetailActivity.class)).putExtra("workData", (Serializable)this.bean.getHomeworkDetail().get(0)));
      } else if(StringUtils.isNotEmpty(this.bean.getMsgtype()) && "2".equals(this.bean.getMsgtype())) {
         this.adapter.this$0.startActivity((new Intent(this.adapter.this$0.context, TStudentInspectRecordDetailActivity.class)).putExtra("studentId", Integer.parseInt(this.bean.getStudentid())).putExtra("workData", (Serializable)this.bean.getHomeworkDetail().get(0)));
      }

   }
}
