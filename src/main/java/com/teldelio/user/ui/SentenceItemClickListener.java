/*
 * Item click handler that sends the tapped sentence to the user in username as an order_robotsay
 * message. It then sends an order_curvemove message chosen by position.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.MessageSender;

class SentenceItemClickListener implements AdapterView.OnItemClickListener {
   final SentenceActivity activity;

   SentenceItemClickListener(SentenceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // dockDatas must have an entry at every clickable position.
      MessageSender.sendOrderMessage("order_robotsay", this.activity.dockDatas[position], this.activity.username);
      // Positions 1, 2, 3, 5, 6 and 7 send curve move (4, 0), and positions 4 and 8 send (4, 1).
      // Any other position, such as 0, sends only the say message.
      if(position != 1 && position != 2 && position != 3 && position != 6) {
         if(position == 4 || position == 8) {
            MessageSender.sendOrderMessage("order_curvemove", this.activity.buildCurveMoveJson(4, 1), this.activity.username);
         } else if(position == 5 || position == 7) {
            MessageSender.sendOrderMessage("order_curvemove", this.activity.buildCurveMoveJson(4, 0), this.activity.username);
         }
      } else {
         MessageSender.sendOrderMessage("order_curvemove", this.activity.buildCurveMoveJson(4, 0), this.activity.username);
      }

   }
}
