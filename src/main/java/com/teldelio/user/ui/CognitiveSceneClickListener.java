/*
 * Handles a tap on a scene item. It copies the tapped view's tag into robotQaText and sends that
 * text to peerName as an "order_robotsay_allscene" order with a CognitiveSceneSendListener. It
 * then shows the QA buttons built from the detail's data.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.domain.InitiationInfoBean;
import com.teldelio.user.utils.MessageSender;

class CognitiveSceneClickListener implements View.OnClickListener {
   final CognitiveEnlightenActivity activity;
   final InitiationInfoBean detail;

   CognitiveSceneClickListener(CognitiveEnlightenActivity activity, InitiationInfoBean detail) {
      this.activity = activity;
      this.detail = detail;
   }

   @Override
   public void onClick(View v) {
      this.activity.robotQaText.setText(v.getTag().toString());
      String type = "order_robotsay_allscene";
      // The text is read back from the view, so the message equals the tag's string, for example
      // "hello" for a tag of "hello".
      String message = this.activity.robotQaText.getText().toString();
      MessageSender.sendOrderMessageWithCallback(type, message, this.activity.peerName, new CognitiveSceneSendListener(this));
      this.activity.showQaButtons(this.detail.getDetailData());
   }
}
