/*
 * Switches ChatKeyWordActivity to the keyword held in the tapped view's tag. It clears the voice
 * list, restarts at page 1, loads voices for that label, then calls renderWords with advice.
 */
package com.teldelio.user.ui;

import android.view.View;

class ChatKeyWordTagClickListener implements View.OnClickListener {
  final ChatKeyWordActivity activity;

  ChatKeyWordTagClickListener(final ChatKeyWordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.label = v.getTag().toString();
    if (activity.voiceList != null) {
      activity.voiceList.clear();
    }
    activity.page = 1;
    activity.loadVoices(true, activity.label, "" + (activity.page));
    activity.renderWords(activity.advice);
  }
}
